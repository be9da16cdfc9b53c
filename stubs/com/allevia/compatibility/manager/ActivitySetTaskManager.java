// Stand-in of the host platform: the manager of the activity-set tasks.
package com.allevia.compatibility.manager;

import com.allevia.compatibility.client.ActivitySetTask;

public class ActivitySetTaskManager extends ObjectManager<ActivitySetTask> {
    public ActivitySetTaskManager(ServerImpl server) { super(server, ActivitySetTask.class); }
    /** A new, unsaved task with its one (empty) activity-set item. */
    public ActivitySetTask createActivitySetTask(String name) {
        ActivitySetTask task = create(name);
        task.createNewActivitySetTaskItem(null);
        return task;
    }
}

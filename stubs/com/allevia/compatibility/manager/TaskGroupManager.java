// Stand-in of the host platform: the manager of the task groups.
package com.allevia.compatibility.manager;

import com.allevia.compatibility.client.TaskGroup;

public class TaskGroupManager extends ObjectManager<TaskGroup> {
    public TaskGroupManager(ServerImpl server) { super(server, TaskGroup.class); }
    /** A new, unsaved task group (the host's name of the method). */
    public TaskGroup creatTaskGroup(String name) { return create(name); }
}

package com.talvaria.af.foundation.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.ui.ActivityControl;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivitySetContainer;

import org.junit.BeforeClass;
import org.junit.Test;

/** A4: an activity-set task runs its set step by step: back, pause, resume, stop, and a stored run resumed. */
public class ActivitySetTaskTest {

    /** A visual step that completes when its user is done. */
    public static class StepControl extends ActivityControl {
        public Response activityExecute() { return new Response(); }
        public ItemDescriptor[] configurationDescriptors() { return new ItemDescriptor[0]; }
        public ItemDescriptor[] inputDescriptors() { return new ItemDescriptor[0]; }
        public ItemDescriptor[] outputDescriptors() { return new ItemDescriptor[0]; }
        public void done() { complete(); }
    }

    @BeforeClass
    public static void storeATask() {
        ActivitySet set = new ActivitySet();
        set.setName("Two Steps");
        set.setPersistenceType(0);
        set.addVariable("Back", Boolean.class);
        set.addVariable("Lot", String.class);
        for (String name : new String[] { "A", "B" }) {
            ActivitySetStep step = new ActivitySetStep();
            step.setName(name);
            step.setActivityClassName(StepControl.class.getName());
            set.addStep(step);
        }
        set.addTransition("Start", "A");
        set.addTransition("A", "B");
        set.addTransition("B", "End");
        set.addTransition("B", "A").setCondition("Back");
        assertTrue(set.save().isOk());
        ActivitySetTask task = new ActivitySetTask();
        task.setName("Two Steps");
        task.createNewActivitySetTaskItem(set).setBackVariable("Back");
        Parameter lot = task.addParameter("Lot");
        lot.setCategory("DATA_CONTEXT_VALUE");
        lot.setValue("L-7");
        assertTrue(task.save().isOk());
        TaskGroup group = new TaskGroup();
        group.setName("Testing");
        group.addTaskGroupTaskRelationship(task);
        assertTrue(group.save().isOk());
    }

    private static StepControl step(StandardActivitySetNavigationView view, String name) {
        ActivitySetContainer c = view.getActivitySetContainer();
        return (StepControl) c.getActivityContainer(c.getActivitySet().getStepByName(name));
    }

    private static void act(Runnable r) throws Exception {
        ShellFixture.edt(() -> { r.run(); return null; });
        ShellFixture.idle();
    }

    @Test
    public void runsBackPauseResumeAndResumesAStoredRun() throws Exception {
        ShellFixture shell = new ShellFixture();
        StandardActivitySetNavigationView view = (StandardActivitySetNavigationView) shell.runTask("Two Steps");
        ActivitySetContainer container = view.getActivitySetContainer();
        RuntimeActivitySet run = container.getRuntimeActivitySet();
        try {
            assertEquals(IActivity.STATE_RUNNING, container.getState());
            assertEquals("L-7", run.getValue("Lot"));   // a task's one context parameter reaches the run
            assertEquals(IActivity.STATE_RUNNING, step(view, "A").getState());
            assertTrue(ShellFixture.edt(() -> step(view, "A").getJComponent().isShowing()));

            act(() -> step(view, "A").done());
            assertEquals(IActivity.STATE_RUNNING, step(view, "B").getState());

            act(() -> view.doBack());
            assertEquals(IActivity.STATE_RUNNING, step(view, "A").getState());
            assertEquals(Boolean.FALSE, run.getValue("Back"));

            act(() -> step(view, "A").done());
            act(() -> view.doPause());
            assertEquals(IActivity.STATE_HELD, container.getState());
            assertEquals(IActivity.STATE_HELD, ((RuntimeActivitySet) ShellFixture.server().store().byKey(RuntimeActivitySet.class, run.getKey())).getState());
            assertNotNull(((ActivitySetTask) view.getTask()).getPausedNavigator());
            assertEquals(null, shell.taskGroupView().runningTaskNavigationView);
        } finally {
            shell.close();
        }

        // a new client (whose task objects know nothing of the old client's paused view) finds the
        // held run in the store and goes on with it at its step
        ((ActivitySetTask) ShellFixture.server().manager(ActivitySetTask.class).getObject("Two Steps")).setPausedNavigator(null);
        ShellFixture again = new ShellFixture();
        try {
            StandardActivitySetNavigationView resumed = (StandardActivitySetNavigationView) again.runTask("Two Steps");
            assertSame(run, resumed.getActivitySetContainer().getRuntimeActivitySet());
            assertEquals(IActivity.STATE_RUNNING, step(resumed, "B").getState());
            act(() -> step(resumed, "B").done());
            assertEquals(IActivity.STATE_COMPLETE, resumed.getActivitySetContainer().getState());
            assertEquals(null, again.taskGroupView().runningTaskNavigationView);
        } finally {
            again.close();
        }
    }

    @Test
    public void stopEndsTheRun() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            StandardActivitySetNavigationView view = (StandardActivitySetNavigationView) shell.runTask("Two Steps");
            act(() -> view.doStop());
            assertEquals(IActivity.STATE_STOPPED, view.getActivitySetContainer().getState());
            assertEquals(IActivity.STATE_STOPPED, step(view, "A").getState());
            assertEquals(null, shell.taskGroupView().runningTaskNavigationView);
        } finally {
            shell.close();
        }
    }
}

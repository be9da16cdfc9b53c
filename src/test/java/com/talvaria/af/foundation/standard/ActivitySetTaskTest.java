/*
 * Drives the seeded activity-set task through the shell fixture and checks the states that the
 * container, its steps and the stored run reach after each button press. The helpers find a step's
 * control by step name through the container. They click buttons on the event thread and then wait
 * for the fixture to go idle, so the assertions that follow read settled state. The first test
 * spans two fixtures. The run paused under the first fixture is found in the shared server's store
 * by the second, once the task object's paused navigator has been cleared. The second test stops a
 * run and reads a context parameter's value on a new run.
 */
package com.talvaria.af.foundation.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.FlatButton;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.ActivitySetContainer;

import org.junit.Test;

/**
 * A4: the seeded activity-set task "Inspection" (two form steps, Check and Confirm) run from the
 * shell: OK, Back, Pause, a stored run resumed, Stop; a task's context parameter reaches its run.
 */
public class ActivitySetTaskTest {

    /**
     * Resolves the name to a step of the activity set, then asks the container for the control it
     * made for that step. The cast expects every step of these tasks to be shown as an
     * ActivityControl.
     */
    private static ActivityControl step(StandardActivitySetNavigationView view, String name) {
        ActivitySetContainer c = view.getActivitySetContainer();
        return (ActivityControl) c.getActivityContainer(c.getActivitySet().getStepByName(name));
    }

    /** Presses a button (a toolbar button, or OK on the form of a step) as the user does. */
    private static void press(FlatButton button) throws Exception {
        // The click runs on the event thread. The idle wait after it keeps the next assertion from
        // reading state before the click's effects have been processed.
        ShellFixture.edt(() -> { button.performClick(); return null; });
        ShellFixture.idle();
    }

    /**
     * Each step's form is expected to hold a button named "ok", looked up on that step's own
     * control.
     */
    private static FlatButton ok(StandardActivitySetNavigationView view, String step) {
        return step(view, step).findNamedControl(FlatButton.class, "ok");
    }

    @Test
    public void runsBackPauseResumeAndResumesAStoredRun() throws Exception {
        ShellFixture shell = new ShellFixture();
        StandardActivitySetNavigationView view = (StandardActivitySetNavigationView) shell.runTask("Inspection");
        ActivitySetContainer container = view.getActivitySetContainer();
        RuntimeActivitySet run = container.getRuntimeActivitySet();
        try {
            // Starting the task leaves both the set and its first step running, with the step's
            // component on screen.
            assertEquals(IActivity.STATE_RUNNING, container.getState());
            assertEquals(IActivity.STATE_RUNNING, step(view, "Check").getState());
            assertTrue(ShellFixture.edt(() -> step(view, "Check").getJComponent().isShowing()));

            press(ok(view, "Check"));
            assertEquals(IActivity.STATE_RUNNING, step(view, "Confirm").getState());

            // Back returns to Check, and afterwards the run's "Back" value reads false.
            press(view.backButton);
            assertEquals(IActivity.STATE_RUNNING, step(view, "Check").getState());
            assertEquals(Boolean.FALSE, run.getValue("Back"));

            press(ok(view, "Check"));
            // Pausing holds the container and stores the held state, read back here by the run's
            // key. It also keeps a paused navigator on the task and clears the task group's
            // running view.
            press(view.pauseButton);
            assertEquals(IActivity.STATE_HELD, container.getState());
            assertEquals(IActivity.STATE_HELD, ShellFixture.server().store().byKey(RuntimeActivitySet.class, run.getKey()).getState());
            assertNotNull(((ActivitySetTask) view.getTask()).getPausedNavigator());
            assertEquals(null, shell.taskGroupView().runningTaskNavigationView);
        } finally {
            shell.close();
        }

        // a new client (whose task objects know nothing of the old client's paused view) finds the
        // held run in the store and goes on with it at its step
        ShellFixture.server().manager(ActivitySetTask.class).getObject("Inspection").setPausedNavigator(null);
        // With the paused navigator cleared, the second fixture can only reach the run through the
        // store.
        ShellFixture again = new ShellFixture();
        try {
            StandardActivitySetNavigationView resumed = (StandardActivitySetNavigationView) again.runTask("Inspection");
            // The resumed view reuses the very run object that was paused and reopens at Confirm,
            // the step reached before the pause.
            assertSame(run, resumed.getActivitySetContainer().getRuntimeActivitySet());
            assertEquals(IActivity.STATE_RUNNING, step(resumed, "Confirm").getState());
            // OK on the last step completes the whole set and clears the running view.
            press(ok(resumed, "Confirm"));
            assertEquals(IActivity.STATE_COMPLETE, resumed.getActivitySetContainer().getState());
            assertEquals(null, again.taskGroupView().runningTaskNavigationView);
        } finally {
            again.close();
        }
    }

    @Test
    public void stopEndsTheRunAndATasksContextParameterReachesItsRun() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            StandardActivitySetNavigationView view = (StandardActivitySetNavigationView) shell.runTask("Inspection");
            // Stop puts both the set and its current step in the stopped state and clears the
            // running view.
            press(view.stopButton);
            assertEquals(IActivity.STATE_STOPPED, view.getActivitySetContainer().getState());
            assertEquals(IActivity.STATE_STOPPED, step(view, "Check").getState());
            assertEquals(null, shell.taskGroupView().runningTaskNavigationView);

            // the seeded task "Quantity Check" has one DATA_CONTEXT_VALUE parameter, unit
            StandardActivitySetNavigationView quantity = (StandardActivitySetNavigationView) shell.runTask("Quantity Check");
            // The value "kg" here comes from the task's parameter. The run is then stopped like
            // the first one.
            assertEquals("kg", quantity.getActivitySetContainer().getRuntimeActivitySet().getValue("unit"));
            press(quantity.stopButton);
        } finally {
            shell.close();
        }
    }
}

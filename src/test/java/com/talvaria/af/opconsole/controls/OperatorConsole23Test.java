package com.talvaria.af.opconsole.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetFilter;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.talvaria.activity.IActivity;
import com.talvaria.af.activity.form.FormActivityCntrl23;
import com.talvaria.af.activity.subroutine.SubroutineActivity23;
import com.talvaria.af.foundation.activitysethandler.ActivitySetHandler23;
import com.talvaria.af.foundation.laf.BrownTheme;

import java.awt.Color;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The seeded form "Operator Console" at the station "Line 1" for the user "operator": the task
 * groups the user's FS_TASK_GROUPS UDA names, their form tasks and activity-set tasks.
 */
public class OperatorConsole23Test {
  static final Class<?>[] ACTIVITIES = { FormActivityCntrl23.class, SubroutineActivity23.class, ActivitySetHandler23.class };

  private Form form;
  private OperatorConsole23 console;

  private static String user, station;

  @BeforeClass
  public static void signIn() {
    // setProperty returns the earlier value, kept here for signOut.
    user = System.setProperty("stubs.user", "operator");
    station = System.setProperty("stubs.station", "Line 1");
  }

  @AfterClass
  public static void signOut() {
    // A property that had no earlier value is cleared rather than set to null.
    if (user == null) System.clearProperty("stubs.user"); else System.setProperty("stubs.user", user);
    if (station == null) System.clearProperty("stubs.station"); else System.setProperty("stubs.station", station);
  }

  private static <T> T waitFor(Callable<T> found) throws Exception {
    for (int i = 0; i < 400; i++) {
      // An empty invokeAndWait flushes pending event-thread work before each check, so state
      // changed by a click is visible.
      SwingUtilities.invokeAndWait(() -> { });
      T t = found.call();
      // Up to 400 tries 25 ms apart, about ten seconds. Any non-null value other than
      // Boolean.FALSE ends the wait, so a callable returning true ends it on the first try.
      if (t != null && !Boolean.FALSE.equals(t)) return t;
      Thread.sleep(25);
    }
    throw new AssertionError("timed out");
  }
  /** The user's clicks happen on the event thread. */
  private static void click(final FlatButton button) throws Exception {
    SwingUtilities.invokeAndWait(button::performClick);
  }


  private <T extends CComponent> T named(final Class<T> type, final String name) throws Exception {
    // Polls until the form holds a control of this type and name, because task buttons appear only
    // after the form has started.
    return waitFor(() -> {
      for (Object o : form.getAllControls()) if (type.isInstance(o) && name.equals(((CComponent) o).getName())) return type.cast(o);
      return null;
    });
  }

  private void open() throws Exception {
    open(false, null);
  }

  /** A given frame shows the console before the first click, so its split panes get a real size. */
  private void open(boolean autoHideTaskToolbar, JFrame frame) throws Exception {
    form = new FunctionsImpl(new FormEnvironment().getFunctionContext()).getForm("Operator Console");
    form.setEnvironment(new FormEnvironment());
    // Set before form.start, while the console has not started yet.
    if (autoHideTaskToolbar) form.findNamedControl(OperatorConsole23.class, "console").setConfigurationItem("autoHideTaskToolbar", Boolean.TRUE);
    form.start(false);
    console = form.findNamedControl(OperatorConsole23.class, "console");
    if (frame != null) {
      frame.add(form.getJComponent());
      frame.setSize(900, 600);
      frame.setVisible(true);
    }
    // Every test starts with the "Line Tasks" group selected, which shows its task buttons.
    click(named(FlatButton.class, "Line Tasks"));
  }

  @Test
  public void runsTheActivitySetTaskOfTheUsersTaskGroup() throws Exception {
    open();
    click(named(FlatButton.class, "Quantity Check"));
    final FormActivityCntrl23 step = waitFor(() -> {
      FormActivityCntrl23 fac = console.findNamedControl(FormActivityCntrl23.class, null);
      // Only a running step inside this form counts, not one of another form.
      return fac != null && fac.getState() == IActivity.STATE_RUNNING && fac.getTopParent() == form ? fac : null;
    });
    Form shown = step.findNamedControl(Form.class, null);
    shown.findNamedControl(Edit.class, "quantity").setText("7");
    // Entering 7 and confirming lets the "Quantity Check" set run on to completion.
    click(shown.findNamedControl(FlatButton.class, "ok"));

    ActivitySet set = ServerImpl.getDefaultServer().manager(ActivitySet.class).getObject("Quantity Check");
    RuntimeActivitySetFilter filter = new RuntimeActivitySetFilter(ServerImpl.getDefaultServer());
    filter.forActivitySetKeyEqualTo(set.getKey());
    boolean done = false;
    // The |= makes any one completed run with total 14 enough, whatever other runs of the set
    // exist.
    for (Object o : filter.exec()) done |= ((RuntimeActivitySet) o).getState() == IActivity.STATE_COMPLETE && Integer.valueOf(14).equals(((RuntimeActivitySet) o).getValue("total"));
    assertTrue(done);
  }

  @Test
  public void showsTheFormOfAFormTask() throws Exception {
    open();
    click(named(FlatButton.class, "Quantity Check In Form"));
    FormTaskHandler23 handler = waitFor(() -> console.findNamedControl(FormTaskHandler23.class, null));
    for (Object o : handler.pToolbar.getAllControls()) {
      // Every toolbar button of the form task's handler is clicked, which brings up its embedded
      // form.
      if (o instanceof FormTaskHandler23.ToolbarButton) click((FlatButton) o);
    }
    EmbeddedForm shown = waitFor(() -> handler.findNamedControl(EmbeddedForm.class, null));
    assertNotNull(shown.getDsForm().findNamedControl(ActivitySetHandler23.class, "handler"));
    click(handler.btnQuit);
    // Quitting a form task completes its handler.
    assertEquals(IActivity.STATE_COMPLETE, handler.getState());
  }

  @Test
  public void aRunningActivitySetTaskIsPausedWhileAnotherTaskShows() throws Exception {
    open();
    click(named(FlatButton.class, "Quantity Check"));
    final ActivitySetTaskHandler23 task = waitFor(() -> {
      ActivitySetTaskHandler23 h = console.findNamedControl(ActivitySetTaskHandler23.class, null);
      return h != null && h.getActivityState() == IActivity.STATE_RUNNING ? h : null;
    });
    click(named(FlatButton.class, "Quantity Check In Form"));
    // Showing another task holds the running activity set; choosing its task again resumes it.
    assertEquals(IActivity.STATE_HELD, task.getActivityState());
    click(named(FlatButton.class, "Quantity Check"));
    assertEquals(IActivity.STATE_RUNNING, task.getActivityState());
    click(task.btnQuit);
    // Quitting stops the activity set rather than completing it.
    assertEquals(IActivity.STATE_STOPPED, task.getActivityState());
  }

  @Test
  public void settingTheTargetAgainStopsTheRunningActivitySet() throws Exception {
    open();
    click(named(FlatButton.class, "Quantity Check"));
    final ActivitySetTaskHandler23 task = waitFor(() -> console.findNamedControl(ActivitySetTaskHandler23.class, null));
    final FormActivityCntrl23 step = waitFor(() -> {
      FormActivityCntrl23 fac = console.findNamedControl(FormActivityCntrl23.class, null);
      return fac != null && fac.getState() == IActivity.STATE_RUNNING ? fac : null;
    });
    ActivitySetTask target = ServerImpl.getDefaultServer().manager(ActivitySetTask.class).getObject("Quantity Check");
    SwingUtilities.invokeAndWait(() -> task.setInputItem("target", target));
    // A callable that returns true ends waitFor after a single flush of the event queue.
    waitFor(() -> true);
    // Setting the target again stops the running step, while the task handler itself keeps
    // running.
    assertEquals(IActivity.STATE_STOPPED, step.getState());
    assertEquals(IActivity.STATE_RUNNING, task.getActivityState());
    click(task.btnQuit); // no run left for a later shell to resume
  }

  @Test
  public void everyStepViewOfTheTargetTakesTheThemeStyle() throws Exception {
    open();
    click(named(FlatButton.class, "Quantity Check"));
    final ActivitySetTaskHandler23 task = waitFor(() -> console.findNamedControl(ActivitySetTaskHandler23.class, null));
    // The theme is set before the new target, so the step views built for that target take it.
    SwingUtilities.invokeAndWait(() -> task.setConfigurationItem("theme", new BrownTheme()));
    // two form steps, each with its view
    ActivitySetTask target = ServerImpl.getDefaultServer().manager(ActivitySetTask.class).getObject("Inspection");
    SwingUtilities.invokeAndWait(() -> task.setInputItem("target", target));
    waitFor(() -> true);
    int views = 0;
    for (CComponent card : task.dMain.getControls()) {
      if (card instanceof ActivitySetTaskHandler23.ActivityControlView) {
        views++;
        // Each step view of the target must get a white background under the theme.
        assertEquals(Color.WHITE, card.getBackColor());
      }
    }
    assertTrue(views >= 2);
    click(task.btnQuit);
  }

  @Test
  public void theAutoHiddenTaskColumnComesBackWhenTheTaskCloses() throws Exception {
    JFrame frame = new JFrame();
    open(true, frame);
    click(named(FlatButton.class, "Quantity Check"));
    final ActivitySetTaskHandler23 task = waitFor(() -> console.findNamedControl(ActivitySetTaskHandler23.class, null));
    // The task group panel's horizontal split holds the task column whose divider is checked.
    final JSplitPane split = (JSplitPane) console.findNamedControl(TaskGroupPanel.class, null).hSplitPane.getJComponent();
    // With autoHideTaskToolbar set, the divider goes to 0 while a task shows and moves back above
    // 0 once the task is quit.
    waitFor(() -> split.getDividerLocation() == 0);
    click(task.btnQuit);
    waitFor(() -> split.getDividerLocation() > 0);
    frame.dispose();
  }
}

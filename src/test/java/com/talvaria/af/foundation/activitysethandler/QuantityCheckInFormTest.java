/*
 * Clicks the seeded form's Start button and drives the activity set it launches through the
 * handler's own controls. Clicks go through the event thread, while each wait polls until the
 * handler's form step is running or the handler has completed. One test checks the kept runtime
 * set's outputs after a quantity is entered, one pauses and resumes a run, and one shows that a
 * second run in the same form can still be paused.
 */
package com.talvaria.af.foundation.activitysethandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetFilter;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.talvaria.activity.IActivity;
import com.talvaria.af.activity.form.FormActivityCntrl23;
import com.talvaria.af.activity.subroutine.SubroutineActivity23;

import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The seeded form "Quantity Check In Form": its Start button runs the activity set "Quantity
 * Check" inside the form's ActivitySetHandler23, which shows the set's form step in its own deck.
 */
public class QuantityCheckInFormTest {
  static final Class<?> SUBROUTINE_STEP = SubroutineActivity23.class;

  /**
   * JUnit makes a new instance for each test, so each test gets its own loaded form and handler.
   */
  private final Form form = new FunctionsImpl(new FormEnvironment().getFunctionContext()).getForm("Quantity Check In Form");
  private final ActivitySetHandler23 handler = form.findNamedControl(ActivitySetHandler23.class, "handler");

  /**
   * Polls up to 200 times, 25 ms apart (about 5 s in all), returning the first result that is
   * neither null nor false; otherwise the test fails with "timed out".
   */
  private static <T> T waitFor(Callable<T> found) throws Exception {
    for (int i = 0; i < 200; i++) {
      T t = found.call();
      if (t != null && !Boolean.FALSE.equals(t)) return t;
      Thread.sleep(25);
    }
    throw new AssertionError("timed out");
  }
  /** The user's clicks happen on the event thread. */
  private static void click(final FlatButton button) throws Exception {
    // invokeAndWait returns only after the click has been handled on the event thread.
    SwingUtilities.invokeAndWait(button::performClick);
  }


  /**
   * Gives the form an environment and starts it, clicks Start, then waits until a form step looked
   * up by type alone appears in the handler and reports running.
   */
  private FormActivityCntrl23 start() throws Exception {
    form.setEnvironment(new FormEnvironment());
    form.start(false);
    click(form.findNamedControl(FlatButton.class, "start"));
    return waitFor(() -> {
      FormActivityCntrl23 fac = handler.findNamedControl(FormActivityCntrl23.class, null);
      return fac != null && fac.getState() == IActivity.STATE_RUNNING ? fac : null;
    });
  }

  private void enter(FormActivityCntrl23 fac, String quantity) throws Exception {
    // The form step shows its own form, where the quantity is typed and OK is clicked.
    Form shown = fac.findNamedControl(Form.class, null);
    shown.findNamedControl(Edit.class, "quantity").setText(quantity);
    click(shown.findNamedControl(FlatButton.class, "ok"));
  }

  @Test
  public void theSetRunsInTheFormAndKeepsItsOutputs() throws Exception {
    enter(start(), "4");
    waitFor(() -> handler.getState() == IActivity.STATE_COMPLETE);
    ActivitySet set = ServerImpl.getDefaultServer().manager(ActivitySet.class).getObject("Quantity Check");
    RuntimeActivitySetFilter filter = new RuntimeActivitySetFilter(ServerImpl.getDefaultServer());
    filter.forActivitySetKeyEqualTo(set.getKey());
    RuntimeActivitySet kept = null;
    // Of the runtime sets for "Quantity Check", the last one carrying the handler's form-object
    // attribute is kept.
    for (Object o : filter.exec()) if (((RuntimeActivitySet) o).getUDA(ActivitySetHandler23.RT_AS_UDA_FO_KEY) != null) kept = (RuntimeActivitySet) o;
    assertNotNull(kept);
    // With quantity 4 the set's outputs are "4 kg" and 8.
    assertEquals("4 kg", kept.getValue("summary"));
    assertEquals(8, kept.getValue("total"));
  }

  @Test
  public void pauseHoldsTheSetAndResumeGoesOn() throws Exception {
    // Slot 0 counts pause notices and slot 1 counts resume notices.
    final int[] told = new int[2];
    handler.addASStateChangedListener(new ASStateChangedListener() {
      public void onActivitySetPaused() { told[0]++; }
      public void onActivitySetResumed() { told[1]++; }
    });
    FormActivityCntrl23 fac = start();
    FlatButton pause = handler.findNamedControl(FlatButton.class, "btnPause111");
    click(pause);
    // Pausing holds both the set and its running form step, and the button turns into "Resume".
    assertEquals(IActivity.STATE_HELD, handler.getActivitySetState());
    assertEquals(IActivity.STATE_HELD, fac.getState());
    assertEquals("Resume", pause.getText());
    click(pause);
    assertEquals(IActivity.STATE_RUNNING, handler.getActivitySetState());
    // The notices are waited for rather than asserted at once; entering a quantity afterwards lets
    // the set finish.
    waitFor(() -> told[0] == 1 && told[1] == 1);
    enter(fac, "1");
    waitFor(() -> handler.getState() == IActivity.STATE_COMPLETE);
  }

  @Test
  public void aSecondRunCanBePausedToo() throws Exception {
    enter(start(), "4");
    waitFor(() -> handler.getState() == IActivity.STATE_COMPLETE);
    // The second run starts in the same form and handler once the first has completed.
    click(form.findNamedControl(FlatButton.class, "start"));
    FormActivityCntrl23 fac = waitFor(() -> {
      FormActivityCntrl23 f = handler.findNamedControl(FormActivityCntrl23.class, null);
      return f != null && f.getState() == IActivity.STATE_RUNNING ? f : null;
    });
    FlatButton pause = handler.findNamedControl(FlatButton.class, "btnPause111");
    // The pause button is still found for the second run.
    assertNotNull(pause);
    click(pause);
    assertEquals(IActivity.STATE_HELD, handler.getActivitySetState());
    click(pause);
    enter(fac, "4");
    waitFor(() -> handler.getState() == IActivity.STATE_COMPLETE);
  }
}

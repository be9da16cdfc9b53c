/*
 * Runs the seeded activity set "Quantity Check" inside a plain shell form. A listener adds each
 * step that starts running and is an ActivityControl to the shell, so the form step can be driven
 * through its controls. Each test starts the run through startQuantityCheck, which records the
 * container in a field, and the @After method stops that container. The tests cover the outputs of
 * a full run, a validation that fails, and reconfiguring the form step with an unchanged form
 * name.
 */
package com.talvaria.af.activity.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.af.activity.subroutine.SubroutineActivity23;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.activityset.RuntimeStepEventListener;

import org.junit.After;
import org.junit.Test;

/**
 * The seeded activity set "Quantity Check": a stored form run as a step (its User1-4 scripts), then
 * a stored subroutine run as a step; the shell shows the running form step in its form.
 */
public class QuantityCheckTest {

  /**
   * A new shell form exists for each test instance, and the running steps' controls are added to
   * it.
   */
  private final Form shell = new Form();
  private ActivitySetContainer run;

  /**
   * Starts the shell and the set, then returns the first active step, which must be the form step;
   * any other kind fails with a ClassCastException.
   */
  private FormActivityCntrl23 startQuantityCheck() throws Exception {
    shell.setEnvironment(new FormEnvironment());
    shell.start(false);
    ActivitySet set = ServerImpl.getDefaultServer().manager(ActivitySet.class).getObject("Quantity Check");
    run = new ActivitySetContainer(set);
    run.setEnvironment(shell.getEnvironment());
    // Seeds the input "unit", which the form step shows as its "unit" property.
    run.setValue("unit", "kg");
    // the shell shows a step's control when it runs
    run.addRuntimeStepEventListener(new RuntimeStepEventListener() {
      public void onBeforeStepActivated(RuntimeStepEvent e) { }
      public void onAfterStepActivated(RuntimeStepEvent e) { }
      public void onBeforeStepDeactivated(RuntimeStepEvent e) { }
      public void onAfterStepDeactivated(RuntimeStepEvent e) { }
      public void onStepStateChanged(RuntimeStepEvent e) {
        IActivity a = e.getRuntimeStep().getActivityContainer();
        // Only a running step whose container is an ActivityControl is added, so non-visual steps
        // never reach the shell.
        if (e.getState() == IActivity.STATE_RUNNING && a instanceof ActivityControl) shell.add((ActivityControl) a);
      }
    });
    run.activityStart();
    IActivity step = run.getActiveSteps().get(0).getActivityContainer();
    return (FormActivityCntrl23) step;
  }

  private Edit quantity(FormActivityCntrl23 fac) {
    return fac.theForm.findNamedControl(Edit.class, "quantity");
  }

  private void pressOk(FormActivityCntrl23 fac) {
    fac.theForm.findNamedControl(FlatButton.class, "ok").performClick();
  }

  @After
  public void endTheRun() {
    run.activityStop();
  }

  static final Class<?> SUBROUTINE_STEP = SubroutineActivity23.class;

  @Test
  public void formStepThenSubroutineStepGiveTheirOutputs() throws Exception {
    // Entering 21 and pressing OK runs the whole set to completion: qty is 21, summary joins it
    // with the unit, and total is 42.
    FormActivityCntrl23 fac = startQuantityCheck();
    assertEquals("kg", fac.theForm.getProperty("unit"));
    quantity(fac).setText("21");
    pressOk(fac);
    assertEquals(IActivity.STATE_COMPLETE, run.getState());
    assertEquals(21, run.getValue("qty"));
    assertEquals("21 kg", run.getValue("summary"));
    assertEquals(42, run.getValue("total"));
  }

  @Test
  public void aFailedValidationKeepsTheFormStepRunning() throws Exception {
    FormActivityCntrl23 fac = startQuantityCheck();
    // "many" is not a number, so the OK press must not complete the step.
    quantity(fac).setText("many");
    pressOk(fac);
    assertEquals(IActivity.STATE_RUNNING, fac.getState());
    // Still the very same container at the head of the active steps, so the run did not move on.
    assertSame(fac, run.getActiveSteps().get(0).getActivityContainer());
  }

  @Test
  public void settingTheSameFormNameKeepsTheLoadedForm() throws Exception {
    FormActivityCntrl23 fac = startQuantityCheck();
    ActivityForm loaded = fac.theForm;
    // "Quantity Entry" is the form already loaded, so setting it again must keep the same
    // ActivityForm instance.
    fac.setConfigurationItem(FormActivityCntrl23.CFG_FORM_NAME, "Quantity Entry");
    assertSame(loaded, fac.theForm);
  }
}

package com.talvaria.af.activity.form;

import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.Form;

import java.util.List;

import pnuts.lang.Context;

/**
 * This is a specialized version of Form, which should only be used by FormActivityCntrl.
 * It wraps the configured form and carries a copy of its controls. Retrieves are
 * delegated to the contained form through the retrieve method.
 */
public class ActivityForm extends Form {

  private FormActivityCntrl23 fac = null;
  private Form form = null;

  /**
   * The constructor never throws. Any failure is printed, and the form is left built only as far
   * as it got.
   */
  public ActivityForm(Form containedForm, FormActivityCntrl23 theFAC) {
    super();
    try {
      form = containedForm;
      fac = theFAC;
      String originalFormsScript = form.getFormPropertyChangedScript();
      setServer(form.getServer());
      if (originalFormsScript != null && originalFormsScript.trim().length() > 0) {
        setFormPropertyChangedScript(originalFormsScript);
      }
      // First, because the form in the configuration may have been modified,
      // we want to copy those properties up to this form.
      fac.copyProperties(this, form, Form.class); //copy complete form properties down to activity form
      // Now copy down the Controls themselves to the ActivityForm, using a
      // deserialized copy of the configuration form.
      Form tempForm = (Form)CComponent.fromByteArray(form.toByteArray());
      setControls(tempForm.getControls());
      Context context = form.getContext();
      pnuts.lang.Package pkg = form.getPackage();
      // NOTE: I set the state AFTER setting controls becuase I want to
      // overwrite the version of the context/package that was set during
      // the setting of the controls with this version.
      setScriptState(context, pkg);
      if (context != null && pkg != null) {
        // These names are bound in the contained form's package so its scripts can reach the
        // control, the working form and each copied control. A control with a null name throws
        // here, and the controls after it stay unbound.
        pkg.set(FormActivityCntrl23.BASE_NAME.intern(), fac, context);
        pkg.set("runControlScript".intern(), new runControlScript(), context);
        pkg.set("activeDsForm".intern(), (Form)this, context);
        // Each copied control reports its script events to the control's listener rather than to
        // its own.
        for (CComponent component : (List<CComponent>) (List) getAllControls()) {
          component.setScriptListener(fac.getScriptListener());
          pkg.set(component.getName().intern(), component, context);
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * Before the configured form is handed out, current property values are copied from this working
   * copy back onto it. If that copy fails, the form is still returned, possibly only partly
   * updated.
   */
  protected Form getContainedForm() {
    Form containedForm = null;
    try {
      fac.copyFormProperties(this,form);
      containedForm = form;
    }
    catch (Exception e) {
      containedForm = form;
    }
    return containedForm;
  }
  
  public Form getTopParent() {
    return this;
  }
  
  public boolean isInActivity() {
    return true;
  }
  
  public String retrieve(String id) {
    // Retrieves go to the configured form, not to this copy.
    return form.retrieve(id);
  }  
}

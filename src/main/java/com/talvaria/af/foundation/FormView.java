package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.Form;
import com.talvaria.af.foundation.laf.Theme;

/**
 * This class is the view in which a Form gets placed.
 */
public class FormView extends CardView {

    /**
     * This is the reference to a form that is to be managed.  Listeners
     * are notified when this property changes.
     */
    protected Form   managedForm = null;

    /**
     * This is a reference to the embedded form that shows the managed form.
     */
    protected FoundationEmbeddedForm embeddedForm = null;


    /**
     * This constructs a form view that has no form associated with it.
     */
    public FormView() {
        super();
        setLayoutStyle(0);

        // The embedded form is created once here and reused for every managed form.
        embeddedForm = new FoundationEmbeddedForm();
        embeddedForm.setDock(5);
        embeddedForm.setScrollable(true);
        embeddedForm.setName( ControllerUtil.generateName(null) );

        add(embeddedForm);
    }


    /**
     * This returns the embedded form that is in use.
     * @return      ---> the embedded form
     */
    public FoundationEmbeddedForm getEmbeddedForm() {
	return embeddedForm;
    }

    /**
     * This returns the form that is managed by this component's parent.
     * @return      ---> a reference to the form (if any) that is managed
     */
    public Form getManagedForm() {
        return managedForm;
    }

    /**
     * This sets the form that is managed by this view and notifies
     * listeners of the change.  A null form is not passed on to the
     * embedded form.
     * @param newForm      ---> the form to be managed
     */
    public void setManagedForm(Form newForm) {
        Form oldForm = managedForm;
        managedForm = newForm;
        // Listeners are notified before the embedded form is updated, so they hear of the change
        // even if setDsForm fails.
        firePropertyChange("managedForm", oldForm, managedForm);
        // Setting null leaves the embedded form showing the form it had before.
        if (managedForm != null) {
            try {
                embeddedForm.setDsForm(managedForm);
            }
            catch (Exception ex) {
                // Failures are only logged; managedForm keeps the new value even when the embedded
                // form did not take it.
                ControllerUtil.writeException(ex, this, "setManagedForm");
            }
        }
    }


    /**
     * Sets the controller on this view and on the embedded form, and
     * applies the controller's style to the embedded form.
     * @param controller
     */
    public final void setController(FoundationController controller) {
        // controller must be non-null, since applyStyle is called on it below.
        super.setController(controller);
        embeddedForm.setController(controller);
        controller.applyStyle(embeddedForm);
    }


 	public final void updateUI(Theme theme) {
        //take care of important components in this view
        if (theme != null) {
            // A null theme leaves the background as it was.
            this.setBackColor( theme.getVeryLightColor() );
        }
    }

}

// Stand-in of the host platform: a stored form: its definition (controls by class name with their
// configuration items, and its scripts). getForm gives it as bytes that CComponent.fromByteArray
// turns into a new Form; createForm builds one directly.
package com.allevia.compatibility.client;

import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.FormDefinition;

public class DeAnzaForm extends Categorical {
    private FormDefinition definition = new FormDefinition();

    public FormDefinition getDefinition() { return definition; }
    public void setDefinition(FormDefinition definition) { this.definition = definition; forceChanged(); }
    public byte[] getForm() { return definition.toByteArray(getName()); }
    /** Stores the form written as bytes (Form.toByteArray). */
    public void setForm(byte[] bytes) {
        try {
            setDefinition(FormDefinition.read(bytes));
        } catch (Exception e) {
            throw new IllegalArgumentException("Not a form: " + e, e);
        }
    }
    public Form createForm() { return definition.build(getName()); }
}

// Stand-in of the host platform: edits a text without showing it.
package com.allevia.plantops.property.editor;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class PasswordPropertyEditor extends StringPropertyEditor {
    protected JTextField createField() { return new JPasswordField(); }
    public String getAsText() { return getValue() == null ? "" : "********"; }
}

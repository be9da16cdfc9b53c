// Stand-in of the host platform: shows a value (an object) as a read-only label.
package com.allevia.plantops.property.editor;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;

public class ObjectLabelPropertyEditor extends EditorSupport {
    private final JLabel label = new JLabel();

    public ObjectLabelPropertyEditor() {
        panel.setLayout(new BorderLayout());
        panel.add(label, BorderLayout.CENTER);
    }
    /** The text shown for the value. */
    protected String toString(Object value) { return value == null ? "" : value.toString(); }
    public void setValue(Object value) {
        label.setText(toString(value));
        super.setValue(value);
    }
    public String getAsText() { return toString(getValue()); }
    public void setFont(Font font) { label.setFont(font); }
}

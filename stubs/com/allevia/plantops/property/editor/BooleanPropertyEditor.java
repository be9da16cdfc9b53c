// Stand-in of the host platform: edits a Boolean with a check box.
package com.allevia.plantops.property.editor;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JCheckBox;

public class BooleanPropertyEditor extends EditorSupport {
    private final JCheckBox box = new JCheckBox();

    public BooleanPropertyEditor() {
        panel.setLayout(new BorderLayout());
        panel.add(box, BorderLayout.CENTER);
        box.addActionListener(e -> super.setValue(Boolean.valueOf(box.isSelected())));
    }
    public void setValue(Object value) {
        box.setSelected(Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(String.valueOf(value)));
        super.setValue(value);
    }
    public String getAsText() { return getValue() == null ? "" : String.valueOf(getValue()); }
    public void setFont(Font font) { box.setFont(font); }
}

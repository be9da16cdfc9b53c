// Stand-in of the host platform: edits the name of a unit of measure, chosen in a combo box of the
// stored units (init() fills it).
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.UnitOfMeasure;

import java.awt.BorderLayout;

import javax.swing.JComboBox;

public class UnitOfMeasurePropertyEditor extends EditorSupport {
    private final JComboBox<String> box = new JComboBox<String>();

    public UnitOfMeasurePropertyEditor() {
        panel.setLayout(new BorderLayout());
        panel.add(box, BorderLayout.CENTER);
        box.addActionListener(e -> {
            Object name = box.getSelectedItem();
            if (!java.util.Objects.equals(name, getValue())) super.setValue(name);
        });
    }
    /** Lists the stored units (an empty entry first: no unit). */
    public void init() {
        box.removeAllItems();
        box.addItem(null);
        for (UnitOfMeasure u : getServer().manager(UnitOfMeasure.class).getObjects()) box.addItem(u.getName());
    }
    public void setValue(Object value) {
        box.setSelectedItem(value);
        super.setValue(value);
    }
    public String getAsText() { return getValue() == null ? "" : getValue().toString(); }
}

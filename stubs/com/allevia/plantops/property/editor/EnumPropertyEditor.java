// Stand-in of the host platform: edits a value chosen from a descriptor's "enumerationValues":
// triples of display name, value and the value's source text, shown in a combo box by name.
package com.allevia.plantops.property.editor;

import com.talvaria.activity.ItemDescriptor;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public class EnumPropertyEditor extends EditorSupport {
    private final JComboBox<String> box = new JComboBox<String>();
    private final List<Object> values = new ArrayList<Object>();

    public EnumPropertyEditor() {
        panel.setLayout(new BorderLayout());
        panel.add(box, BorderLayout.CENTER);
        box.addActionListener(e -> {
            int i = box.getSelectedIndex();
            if (i >= 0 && i < values.size()) super.setValue(values.get(i));
        });
    }
    public void init(ItemDescriptor descriptor) {
        Object[] triples = (Object[]) descriptor.getValue("enumerationValues");
        box.removeAllItems();
        values.clear();
        for (int i = 0; triples != null && i + 1 < triples.length; i += 3) {
            values.add(triples[i + 1]);
            box.addItem(String.valueOf(triples[i]));
        }
    }
    public void setValue(Object value) {
        super.setValue(value);
        int i = values.indexOf(value);
        if (i >= 0 && box.getSelectedIndex() != i) box.setSelectedIndex(i);
    }
    public String getAsText() {
        int i = values.indexOf(getValue());
        return i >= 0 ? box.getItemAt(i) : String.valueOf(getValue());
    }
}

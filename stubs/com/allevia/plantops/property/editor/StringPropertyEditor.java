// Stand-in of the host platform: edits a value as text in a field; the value is set when Enter
// is pressed or the field loses focus. Subclasses read other value types from the text.
package com.allevia.plantops.property.editor;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class StringPropertyEditor extends EditorSupport {
    protected final JTextField field = createField();

    public StringPropertyEditor() {
        panel.setLayout(new BorderLayout());
        panel.add(field, BorderLayout.CENTER);
        field.addActionListener(e -> commit());
        field.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) { commit(); }
        });
    }

    protected JTextField createField() { return new JTextField(); }
    /** The value of the text (null for no text); throws when the text is not a value. */
    protected Object parse(String text) throws Exception { return text; }
    protected String format(Object value) { return value == null ? "" : value.toString(); }

    private void commit() {
        try {
            String text = field.getText();
            Object value = text == null || text.length() == 0 ? null : parse(text);
            if (!java.util.Objects.equals(value, getValue())) super.setValue(value);
        } catch (Exception e) {
            field.setText(format(getValue()));
        }
    }
    public void setValue(Object value) {
        field.setText(format(value));
        super.setValue(value);
    }
    public String getAsText() { return format(getValue()); }
    public void setAsText(String text) throws IllegalArgumentException {
        try {
            setValue(parse(text));
        } catch (Exception e) {
            throw new IllegalArgumentException(text);
        }
    }
    public void setFont(Font font) { field.setFont(font); }
}

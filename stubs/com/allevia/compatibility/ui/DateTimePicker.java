// Stand-in of the host platform: a date and time field (a JTextField taking "yyyy-MM-dd HH:mm:ss").
// Its value is a Time, or null when the field is empty and "none" is allowed (setShowNone). Fires
// "valueChanged" when a typed date is taken (Enter or leaving the field) or a value is set, and
// "leave" when it loses the focus.
package com.allevia.compatibility.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class DateTimePicker extends CControl {
    private final JTextField field = new JTextField();
    private boolean showNone = false;
    private Time value;

    public DateTimePicker() {
        field.addActionListener(e -> typed());
        field.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                typed();
                fire("leave");
            }
        });
    }

    /** Takes the typed text as the value; text that is no date shows the value again. */
    private void typed() {
        String text = field.getText().trim();
        try {
            setValue(text.isEmpty() ? (showNone ? null : value) : new Time(text));
        } catch (RuntimeException e) {
            show();
        }
    }
    private void show() { field.setText(value == null ? "" : value.toString()); }

    public Object getNativeComponent() { return field; }
    protected JComponent inner() { return field; }
    public String getBaseName() { return "dateTimePicker"; }
    public String[] getEvents() { return new String[] { "valueChanged", "leave" }; }

    public Time getValue() { return value; }
    public void setValue(Time newValue) {
        if (newValue == null && !showNone) newValue = new Time();
        Time old = value;
        value = newValue;
        show();
        if (!Objects.equals(old, newValue)) fire("valueChanged", "value", newValue);
    }
    /** Back to no value (or now, when "none" is not allowed). */
    public void resetValue() { setValue(null); }
    public void setShowNone(boolean showNone) { this.showNone = showNone; }
    public void setFormat(int format) { }
    public void setShowUpDown(boolean showUpDown) { }
    // The stand-in takes any date and shows it in its one format.
    public void setMinDate(Time min) { }
    public void setMaxDate(Time max) { }
    public void setCustomFormat(String format) { }
    protected String getText_() { return field.getText(); }
}

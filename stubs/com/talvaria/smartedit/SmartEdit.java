// Stand-in of the host platform: a labelled field showing a value through its editor support
// class (a java.beans.PropertyEditor of the project). Fires "valueChanged" when the value changes.
// The label sits West of the field by default (setComponentsLocation "West", "East", "North" ...).
package com.talvaria.smartedit;

import com.allevia.compatibility.ui.CControl;
import com.allevia.core.eventlog.EventLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyEditor;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SmartEdit extends CControl {
    private final JPanel panel = new JPanel(new BorderLayout(5, 0));
    private final JLabel label = new JLabel();
    private final JTextField field = new JTextField();
    private String componentsLocation = "West";
    private String editorSupportClass;
    private Object value;

    public SmartEdit() {
        field.setEditable(false);
        panel.add(label, BorderLayout.WEST);
        panel.add(field, BorderLayout.CENTER);
    }

    public Object getNativeComponent() { return panel; }
    protected JComponent inner() { return field; }
    public String getBaseName() { return "smartEdit"; }
    public String[] getEvents() { return new String[] { "valueChanged" }; }

    public JLabel getLabel() { return label; }
    public boolean getLabelVisible() { return label.isVisible(); }
    public void setLabelVisible(boolean visible) { label.setVisible(visible); }
    public void setLabelText(String text) { label.setText(text); }
    public int getLabelWidth() { return label.getPreferredSize().width; }
    public void setLabelWidth(int width) { label.setPreferredSize(new Dimension(width, label.getPreferredSize().height)); }
    public String getComponentsLocation() { return componentsLocation; }
    public void setComponentsLocation(String location) {
        componentsLocation = location;
        panel.remove(label);
        panel.add(label, "East".equals(location) ? BorderLayout.EAST : "North".equals(location) ? BorderLayout.NORTH
                : "South".equals(location) ? BorderLayout.SOUTH : BorderLayout.WEST);
        panel.revalidate();
    }

    public String getEditorSupportClass() { return editorSupportClass; }
    public void setEditorSupportClass(String className) { editorSupportClass = className; show(); }

    public Object getValue() { return value; }
    public void setValue(Object newValue) {
        Object old = value;
        value = newValue;
        show();
        if (!Objects.equals(old, newValue)) fire("valueChanged", "value", newValue);
    }

    /** The value's text as the editor support class gives it (its own text without one). */
    private void show() {
        String text = value == null ? "" : value.toString();
        if (editorSupportClass != null) {
            try {
                PropertyEditor editor = (PropertyEditor) Class.forName(editorSupportClass).getDeclaredConstructor().newInstance();
                editor.setValue(value);
                if (editor.getAsText() != null) text = editor.getAsText();
            } catch (Exception e) {
                EventLog.logException(e, this, "editor support " + editorSupportClass);
            }
        }
        field.setText(text);
    }
}

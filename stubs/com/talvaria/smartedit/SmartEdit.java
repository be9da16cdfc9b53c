// Stand-in of the host platform: a labelled field showing a value through its editor support
// class (a java.beans.PropertyEditor of the project). Fires "valueChanged" when the value changes,
// and "editTextChanged" too when it changes by text edited in the field, and "editClick" when the
// field or its editor is clicked.
// The label sits West of the field by default (setComponentsLocation "West", "East", "North" ...).
package com.talvaria.smartedit;

import com.allevia.compatibility.ui.CControl;
import com.allevia.core.eventlog.EventLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyEditor;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SmartEdit extends CControl {
    private final JPanel panel = new JPanel(new BorderLayout(5, 0));
    private final JLabel label = new JLabel();
    private final JTextField field = new JTextField();
    private String componentsLocation = "West";
    private com.allevia.compatibility.ui.MessageIdHolder labelTextId;
    private String editorSupportClass;
    private Object value;
    private Object oldValue;
    private PropertyEditor support;
    private final java.awt.event.MouseListener clicks = new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent e) { fire("editClick"); }
    };

    public SmartEdit() {
        field.setEditable(false);
        field.addMouseListener(clicks);
        panel.add(label, BorderLayout.WEST);
        panel.add(field, BorderLayout.CENTER);
        // Without a custom editor, text typed in the field goes through the support's setAsText.
        field.addActionListener(e -> typed());
        field.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent e) { typed(); }
        });
    }

    private void typed() {
        if (!field.isEditable() || support == null || field.getText().equals(support.getAsText())) return;
        try {
            support.setAsText(field.getText());
            setValue(support.getValue());
            fire("editTextChanged", "text", field.getText());
        } catch (IllegalArgumentException e) {
            field.setText(support.getAsText());
        }
    }

    public Object getNativeComponent() { return panel; }
    protected JComponent inner() { return field; }
    public String getBaseName() { return "smartEdit"; }
    public String[] getEvents() { return new String[] { "valueChanged", "editClick" }; }

    public JLabel getLabel() { return label; }
    public boolean getLabelVisible() { return label.isVisible(); }
    public void setLabelVisible(boolean visible) { label.setVisible(visible); }
    public void setLabelText(String text) { label.setText(text); }
    public void setLabelForeColor(java.awt.Color color) { label.setForeground(color); }
    public void setLabelBackColor(java.awt.Color color) { label.setBackground(color); }
    public void setEditorTextAlign(int align) { field.setHorizontalAlignment((align & 7) == 2 ? JTextField.CENTER : (align & 7) == 4 ? JTextField.RIGHT : JTextField.LEFT); }
    // The stand-in draws its label one way and has no keyboard shortcuts.
    public void setLabelStyle(int style) { }
    public void setEditorKeyShortcut(String shortcut) { }
    public void setLabelFont(java.awt.Font font) { label.setFont(font); }
    /** Aligns the label's text as FlatLabel.setTextAlign does (low bits: 2 centre, 4 right, else left). */
    public void setLabelTextAlign(int align) {
        label.setHorizontalAlignment((align & 7) == 2 ? javax.swing.SwingConstants.CENTER : (align & 7) == 4 ? javax.swing.SwingConstants.RIGHT : javax.swing.SwingConstants.LEFT);
    }
    /** The message id of the label text (the stand-in shows the text given by setLabelText). */
    public void setLabelTextId(com.allevia.compatibility.ui.MessageIdHolder id) { labelTextId = id; }
    public com.allevia.compatibility.ui.MessageIdHolder getLabelTextId() { return labelTextId; }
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
    private String alternativeEditorSupportClass;
    /** The editor support class the designer offers besides the main one (the stand-in keeps it only). */
    public String getAlternativeEditorSupportClass() { return alternativeEditorSupportClass; }
    public void setAlternativeEditorSupportClass(String className) { alternativeEditorSupportClass = className; }
    public void setEditorSupportClass(String className) { editorSupportClass = className; support = null; show(); }

    public Object getValue() { return value; }
    /** Without an editor support class of its own, the value takes the editor registered for its type. */
    public void setValue(Object newValue) {
        if (editorSupportClass == null && newValue != null) {
            com.allevia.plantops.property.editor.DefaultEditors.register();
            PropertyEditor registered = java.beans.PropertyEditorManager.findEditor(newValue.getClass());
            if (registered != null) setEditorSupportClass(registered.getClass().getName());
        }
        Object old = oldValue = value;
        value = newValue;
        show();
        if (!Objects.equals(old, newValue)) fire("valueChanged", "value", newValue);
    }

    /** The value's text as shown. */
    protected String getText_() { return field.getText(); }
    /** Sets the value from its text, through the editor support class when there is one (no "valueChanged"). */
    protected void setText_(String text) {
        // The text already shown (the value's own text, as a grid cell gives it back) changes nothing.
        if (Objects.equals(text == null ? "" : text, field.getText())) return;
        try {
            if (support() != null) {
                support.setAsText(text);
                setValueOnly(support.getValue());
                return;
            }
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            EventLog.logException(e, this, "setText " + text);
        }
        setValueOnly(text);
    }

    /** Sets the value without firing "valueChanged". */
    public void setValueOnly(Object newValue) { oldValue = value; value = newValue; show(); }
    /** The value before the last change. */
    public Object getOldValue() { return oldValue; }
    public Object getValueOnly() { return value; }
    public void setEditorBorderStyle(int style) { field.setBorder(style == 0 ? BorderFactory.createEmptyBorder() : new JTextField().getBorder()); }
    public void setBorderStyle(int style) { panel.setBorder(style == 0 ? null : BorderFactory.createEtchedBorder()); }
    public void setComponentsSpacing(int spacing) { ((BorderLayout) panel.getLayout()).setHgap(spacing); }

    /** The editor support object: one instance of the editor support class, kept while the class stays. */
    private PropertyEditor support() throws ReflectiveOperationException {
        if (support == null && editorSupportClass != null) {
            support = (PropertyEditor) Class.forName(editorSupportClass).getDeclaredConstructor().newInstance();
            attach(support);
        }
        return support;
    }
    /** Shows the support's own editor in the field's place; a value edited there becomes this control's value. */
    private void attach(final PropertyEditor editor) {
        java.awt.Component shown = ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
        java.awt.Component custom = editor.supportsCustomEditor() ? editor.getCustomEditor() : null;
        if (shown != null) panel.remove(shown);
        if (custom != null) custom.addMouseListener(clicks);
        panel.add(custom != null ? custom : field, BorderLayout.CENTER);
        field.setEditable(custom == null);
        panel.revalidate();
        editor.addPropertyChangeListener(e -> {
            if (editor != support || Objects.equals(editor.getValue(), value)) return;
            oldValue = value;
            value = editor.getValue();
            field.setText(editor.getAsText());
            fire("valueChanged", "value", value);
            fire("editTextChanged", "text", field.getText());
        });
    }
    public EditorSupportControl getEditorSupportControl() { return new EditorSupportControl(); }
    /** Gives the editor support object (typed as the caller expects it). */
    public class EditorSupportControl {
        @SuppressWarnings("unchecked")
        public <T> T getEditorSupport() {
            try {
                return (T) support();
            } catch (ReflectiveOperationException e) {
                EventLog.logException(e, SmartEdit.this, "editor support " + editorSupportClass);
                return null;
            }
        }
    }

    /** The value's text as the editor support class gives it (its own text without one). */
    private void show() {
        String text = value == null ? "" : value.toString();
        if (editorSupportClass != null) {
            try {
                PropertyEditor editor = support();
                editor.setValue(value);
                if (editor.getAsText() != null) text = editor.getAsText();
            } catch (Exception e) {
                EventLog.logException(e, this, "editor support " + editorSupportClass);
            }
        }
        field.setText(text);
    }
}

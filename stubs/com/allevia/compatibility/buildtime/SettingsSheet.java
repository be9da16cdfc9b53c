// Stand-in of the host platform: the designer's settings sheet of a control: one row a
// configuration item (the control's configurationDescriptors), edited with the descriptor's
// "propertyEditorClass" (a java.beans.PropertyEditor; an EditorSupport is given init(descriptor),
// then each descriptor attribute named as a public method of the editor is handed to it: that method
// called with the attribute's value, an Object[] its arguments, e.g. "setDefinition"), else with the
// host's editor of the item's type. An edited value is set as the control's
// configuration item and shown again by the editor; OK reads each editor's value once more.
package com.allevia.compatibility.buildtime;

import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.BooleanPropertyEditor;
import com.allevia.plantops.property.editor.EditorSupport;
import com.allevia.plantops.property.editor.ObjectLabelPropertyEditor;
import com.allevia.plantops.property.editor.StringPropertyEditor;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyEditor;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SettingsSheet extends JPanel {
    private final IActivity control;
    private final Map<String, PropertyEditor> editors = new LinkedHashMap<String, PropertyEditor>();
    private final Map<String, Object> shown = new LinkedHashMap<String, Object>();

    public SettingsSheet(IActivity control) {
        super(new GridBagLayout());
        this.control = control;
        ItemDescriptor[] descriptors = control.configurationDescriptors();
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 4, 2, 4);
        c.fill = GridBagConstraints.BOTH; // an editor of no height of its own takes its row's
        for (int i = 0; descriptors != null && i < descriptors.length; i++) {
            final ItemDescriptor d = descriptors[i];
            final PropertyEditor editor = editorOf(d);
            if (editor == null) continue;
            editors.put(d.getName(), editor);
            editor.setValue(control.getConfigurationItem(d.getName()));
            shown.put(d.getName(), editor.getValue());
            editor.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                private boolean showing = false;
                public void propertyChange(java.beans.PropertyChangeEvent e) {
                    if (showing) return;
                    showing = true;
                    try {
                        Object value = editor.getValue();
                        SettingsSheet.this.control.setConfigurationItem(d.getName(), value);
                        editor.setValue(value);
                        shown.put(d.getName(), editor.getValue());
                    } finally {
                        showing = false;
                    }
                }
            });
            JLabel label = new JLabel(d.getName());
            label.setToolTipText(d.getShortDescription());
            c.gridy = i;
            c.gridx = 0;
            c.weightx = 0;
            add(label, c);
            c.gridx = 1;
            c.weightx = 1;
            Component custom = editor.getCustomEditor();
            add(custom != null ? custom : new JLabel(editor.getAsText()), c);
        }
    }

    /** The editor of the item: the descriptor's class, else the host's editor of the item's type. */
    private static PropertyEditor editorOf(ItemDescriptor d) {
        try {
            PropertyEditor editor;
            Class<?> c = d.getPropertyEditorClass();
            if (c != null) editor = (PropertyEditor) c.getDeclaredConstructor().newInstance();
            else if (d.getPropertyType() == Boolean.class) editor = new BooleanPropertyEditor();
            else if (d.getPropertyType() == String.class) editor = new StringPropertyEditor();
            else editor = new ObjectLabelPropertyEditor();
            if (editor instanceof EditorSupport) ((EditorSupport) editor).init(d);
            for (java.util.Enumeration<String> names = d.attributeNames(); names.hasMoreElements();) {
                String name = names.nextElement();
                Object[] arguments = d.getValue(name) instanceof Object[] ? (Object[]) d.getValue(name) : new Object[] { d.getValue(name) };
                for (java.lang.reflect.Method m : editor.getClass().getMethods()) {
                    if (m.getName().equals(name) && m.getParameterCount() == arguments.length) m.invoke(editor, arguments);
                }
            }
            return editor;
        } catch (Exception e) {
            EventLog.logException(e, SettingsSheet.class, "editor of " + d.getName());
            return null;
        }
    }

    /** The editor of a configuration item shown on the sheet. */
    public PropertyEditor getEditor(String itemName) { return editors.get(itemName); }

    /** Shows the settings of the control (the designer's part). */
    public static void showDialog(Component parent, IActivity control) {
        SettingsSheet sheet = new SettingsSheet(control);
        JOptionPane.showMessageDialog(parent, new JScrollPane(sheet), "Settings", JOptionPane.PLAIN_MESSAGE);
        sheet.apply();
    }

    /** Sets the items whose editors hold another value than last shown (an editor may tell no change, as a pack and id pair). */
    private void apply() {
        for (Map.Entry<String, PropertyEditor> e : editors.entrySet()) {
            Object value = e.getValue().getValue();
            if (!java.util.Objects.deepEquals(value, shown.get(e.getKey()))) control.setConfigurationItem(e.getKey(), value);
        }
    }
}

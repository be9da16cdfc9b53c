// Stand-in of the host platform: the designer's property pane: a table of the bean properties of
// an object (name and value); text, number and yes/no properties with a setter can be edited in
// place. With the hint shown, the selected property's description stands below the table.
package com.talvaria.compatibility.ui.propertypane;

import com.allevia.compatibility.ui.CControl;
import com.allevia.core.eventlog.EventLog;

import java.awt.BorderLayout;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class PropertyPaneControl extends CControl {
    private final JPanel panel = new JPanel(new BorderLayout());
    private final JLabel hint = new JLabel(" ");
    private final List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>();
    private final Model model = new Model();
    private final JTable table = new JTable(model);
    private Object object;

    public PropertyPaneControl() {
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        panel.add(hint, BorderLayout.SOUTH);
        table.getSelectionModel().addListSelectionListener(e -> {
            int r = table.getSelectedRow();
            hint.setText(r < 0 ? " " : properties.get(r).getShortDescription());
        });
    }
    public Object getNativeComponent() { return panel; }
    public String getBaseName() { return "propertyPane"; }
    public String[] getEvents() { return new String[0]; }
    public void setShowHint(boolean show) { hint.setVisible(show); }
    /** The host can name properties after its data dictionary; the stand-in shows the bean names. */
    public void setUseDataDictionary(boolean use) { }

    public Object getObject() { return object; }
    /** Shows the readable properties of the object. */
    public void setObject(Object object) {
        this.object = object;
        properties.clear();
        if (object != null) {
            try {
                for (PropertyDescriptor d : Introspector.getBeanInfo(object.getClass(), Object.class).getPropertyDescriptors()) {
                    if (d.getReadMethod() != null && !d.isHidden()) properties.add(d);
                }
            } catch (Exception e) {
                EventLog.logException(e, this, "setObject");
            }
        }
        model.fireTableDataChanged();
    }

    private class Model extends AbstractTableModel {
        public int getRowCount() { return properties.size(); }
        public int getColumnCount() { return 2; }
        public String getColumnName(int c) { return c == 0 ? "Property" : "Value"; }
        public Object getValueAt(int r, int c) {
            PropertyDescriptor d = properties.get(r);
            if (c == 0) return d.getDisplayName();
            try {
                return d.getReadMethod().invoke(object);
            } catch (Exception e) {
                return null;
            }
        }
        public boolean isCellEditable(int r, int c) {
            PropertyDescriptor d = properties.get(r);
            Class<?> t = d.getPropertyType();
            return c == 1 && d.getWriteMethod() != null && (t == String.class || t == int.class || t == long.class
                    || t == boolean.class || t == Boolean.class);
        }
        public void setValueAt(Object value, int r, int c) {
            PropertyDescriptor d = properties.get(r);
            Class<?> t = d.getPropertyType();
            String text = String.valueOf(value).trim();
            try {
                Object v = t == int.class ? Integer.valueOf(text) : t == long.class ? Long.valueOf(text)
                        : t == boolean.class || t == Boolean.class ? Boolean.valueOf(text) : value;
                d.getWriteMethod().invoke(object, v);
            } catch (Exception e) {
                EventLog.logException(e, PropertyPaneControl.this, "set " + d.getName());
            }
            fireTableRowsUpdated(r, r);
        }
    }
}

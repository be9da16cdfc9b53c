// Stand-in of the host platform: an invisible control that shows the properties of a bound object
// in the controls added to it: each control gets the value of its property's getter (a smart edit
// its value, a check box its state, any other control the value as text).
package com.allevia.compatibility.ui;

import com.talvaria.smartedit.SmartEdit;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

public class ObjectBinder extends CControl {
    private final JPanel panel = new JPanel();
    private final Map<CComponent, String> properties = new LinkedHashMap<CComponent, String>();
    private String boundClassType;

    public ObjectBinder() { panel.setVisible(false); }

    public Object getNativeComponent() { return panel; }
    public String getBaseName() { return "objectBinder"; }
    public String getBoundClassType() { return boundClassType; }
    public void setBoundClassType(String className) { boundClassType = className; }

    /** Binds the control to the property (e.g. "lDArea": getLDArea or isLDArea). */
    public void addControl(CComponent control, String property, Object format) { properties.put(control, property); }

    public void setBoundObject(Object object) {
        for (Map.Entry<CComponent, String> e : properties.entrySet()) {
            Object value = object != null ? read(object, e.getValue()) : null;
            CComponent c = e.getKey();
            if (c instanceof SmartEdit) ((SmartEdit) c).setValue(value);
            else if (c instanceof FlatCheckBox) ((FlatCheckBox) c).setChecked(Boolean.TRUE.equals(value));
            else if (c instanceof CheckBox) ((CheckBox) c).setChecked((Boolean) value);
            else c.setText(value != null ? value.toString() : "");
        }
    }

    private static Object read(Object object, String property) {
        String name = Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (String prefix : new String[] { "get", "is" }) {
            try {
                return object.getClass().getMethod(prefix + name).invoke(object);
            } catch (NoSuchMethodException e) {
                // try the next form of getter
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read " + property + " of " + object, e);
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no property " + property);
    }
}

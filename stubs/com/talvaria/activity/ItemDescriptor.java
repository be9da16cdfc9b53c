// Stand-in of the host platform: describes a configuration, input or output item of an activity:
// its name and type, and attributes such as "shortDescription" and "propertyEditorClass".
package com.talvaria.activity;

import java.beans.FeatureDescriptor;

public class ItemDescriptor extends FeatureDescriptor {
    private final Class<?> owner;
    private final Class<?> propertyType;

    protected ItemDescriptor(Class<?> owner, String name, Class<?> propertyType) {
        this.owner = owner;
        this.propertyType = propertyType;
        setName(name);
    }

    /** attributes: pairs of attribute name and value. */
    public static ItemDescriptor createItemDescriptor(Class<?> owner, String name, Class<?> type, Object[] attributes) {
        ItemDescriptor d = new ItemDescriptor(owner, name, type);
        for (int i = 0; attributes != null && i + 1 < attributes.length; i += 2) {
            String attribute = (String) attributes[i];
            d.setValue(attribute, attributes[i + 1]);
            if ("shortDescription".equals(attribute)) d.setShortDescription((String) attributes[i + 1]);
            if ("displayName".equals(attribute)) d.setDisplayName((String) attributes[i + 1]);
        }
        return d;
    }

    public Class<?> getOwner() { return owner; }
    public Class<?> getPropertyType() { return propertyType; }
    public Class<?> getPropertyEditorClass() { return (Class<?>) getValue("propertyEditorClass"); }
    public String toString() { return getName(); }
}

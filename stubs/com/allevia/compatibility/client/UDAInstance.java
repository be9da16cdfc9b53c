// Stand-in of the host platform: the user-defined attribute values of one object (kept as the
// object's UDAs), read and written by the names of its type's UDA definition items. A text is
// read as the item's data type (2 Long, 3 Float, 5 BigDecimal, 6 DateTime, 9 Boolean).
package com.allevia.compatibility.client;

import com.allevia.compatibility.ui.Time;

import java.math.BigDecimal;
import java.util.Vector;

public class UDAInstance {
    private final Keyed owner;

    public UDAInstance(Keyed owner) { this.owner = owner; }

    /** The definition items of the owner's type. */
    public Vector<UDADefinitionItem> getItems() {
        UDADefinition d = ClientUtility.getUDADefinition(owner.getClass());
        return d == null ? new Vector<UDADefinitionItem>() : d.getItems();
    }
    public Object getUDA(String name) throws AlleviaException { return owner.getUDA(name); }
    public void setUDA(Object value, String name) throws AlleviaException { owner.setUDA(value, name); }
    public void setUDATime(String name, Time time) throws AlleviaException { owner.setUDA(time, name); }
    public void setUDAString(String name, String text) throws AlleviaException {
        UDADefinitionItem item = null;
        for (UDADefinitionItem i : getItems()) if (i.getName().equals(name)) item = i;
        Object value = text;
        try {
            String t = text.trim();
            switch (item == null ? 4 : item.getType()) {
                case 2: value = Long.valueOf(t); break;
                case 3: value = Float.valueOf(t); break;
                case 5: value = new BigDecimal(t); break;
                case 6: value = new Time(t); break;
                case 9: value = Boolean.valueOf(t); break;
                default: break;
            }
        } catch (RuntimeException e) {
            throw new AlleviaException("UDA " + name + ": " + text + " is not a value of its type");
        }
        owner.setUDA(value, name);
    }
}

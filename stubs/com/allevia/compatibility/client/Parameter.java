// Stand-in of the host platform: a named parameter of a stored object, holding one value. It is
// kept and saved with its owner.
package com.allevia.compatibility.client;

public class Parameter extends Keyed {
    private final Keyed owner;
    private Object value;

    public Parameter(Keyed owner, String name) {
        this.owner = owner;
        setName(name);
    }
    public Keyed getOwner() { return owner; }
    public Object getValue() { return value; }
    public void setValue(Object value) { Object old = this.value; this.value = value; changed("value", old, value); }
    protected void changed(String property, Object oldValue, Object newValue) {
        super.changed(property, oldValue, newValue);
        if (owner != null) owner.forceChanged();
    }
}

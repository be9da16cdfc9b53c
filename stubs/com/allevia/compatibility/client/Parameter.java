// Stand-in of the host platform: a named parameter of a stored object, holding one value. It is
// kept and saved with its owner.
package com.allevia.compatibility.client;

public class Parameter extends Keyed {
    private final Keyed owner;
    private Object value;

    private static long lastParameterKey = 0;

    /** A parameter has its own key (kept with copies of its owner) from the start. */
    public Parameter(Keyed owner, String name) {
        this.owner = owner;
        synchronized (Parameter.class) { key = --lastParameterKey; }
        setName(name);
    }
    public Keyed getOwner() { return owner; }
    /** The steps of the owner when it is a route (none else). */
    @SuppressWarnings("rawtypes")
    public java.util.Vector getSteps() { return owner instanceof Route ? ((Route) owner).getSteps() : new java.util.Vector(); }
    public Object getValue() { return value; }
    public void setValue(Object value) { Object old = this.value; this.value = value; changed("value", old, value); }
    private short type;
    private short objectType;
    private String group;
    private String unitOfMeasure;
    private int decimalScale;
    private Specification specification;

    /** The value type code (2 Long, 4 String, 5 BigDecimal, 6 DateTime, 8 object, 9 Boolean, 10 MeasuredValue). */
    public short getType() { return type; }
    public void setType(short type) { changed("type", this.type, this.type = type); }
    /** The object type code (IObjectTypes) of an object value. */
    public short getObjectType() { return objectType; }
    public void setObjectType(short objectType) { changed("objectType", this.objectType, this.objectType = objectType); }
    public String getGroup() { return group; }
    public void setGroup(String group) { changed("group", this.group, this.group = group); }
    public String getUnitOfMeasure() { return unitOfMeasure; }
    public void setUnitOfMeasure(String unit) { changed("unitOfMeasure", unitOfMeasure, unitOfMeasure = unit); }
    public int getDecimalScale() { return decimalScale; }
    public void setDecimalScale(int scale) { changed("decimalScale", decimalScale, decimalScale = scale); }
    public Specification getSpecification() { return specification; }
    /** Gives the parameter a new, empty specification (its limits). */
    public Specification createSpecification() {
        specification = new Specification(this);
        forceChanged();
        if (getOwner() != null) getOwner().forceChanged();
        return specification;
    }
    /** A change inside the value (e.g. its row) makes the parameter, and its owner, changed. */
    public void propertyChange(java.beans.PropertyChangeEvent e) { changed(e.getPropertyName(), e.getOldValue(), e.getNewValue()); }
    protected void changed(String property, Object oldValue, Object newValue) {
        super.changed(property, oldValue, newValue);
        if (owner != null) owner.forceChanged();
    }
}

// Stand-in of the host platform: a declared variable of an activity set.
package com.allevia.compatibility.client;

public class ActivitySetVariable extends Keyed {
    private Class<?> dataType = Object.class;

    public Class<?> getDataType() { return dataType; }
    public void setDataType(Class<?> dataType) { this.dataType = dataType; forceChanged(); }

    private String tag;
    private boolean setupVariable;
    /** The live-data tag (a tag of the set's tag-set definition) the variable is mapped to. */
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; forceChanged(); }
    public boolean isSetupVariable() { return setupVariable; }
    private Object defaultValue;
    /** The value a run of the set starts with (null: none). */
    public Object getDefaultValue() { return defaultValue; }
    public void setDefaultValue(Object value) { defaultValue = value; forceChanged(); }
    public void setSetupVariable(boolean setup) { setupVariable = setup; forceChanged(); }
}

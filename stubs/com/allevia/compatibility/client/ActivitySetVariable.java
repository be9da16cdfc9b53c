// Stand-in of the host platform: a declared variable of an activity set.
package com.allevia.compatibility.client;

public class ActivitySetVariable extends Keyed {
    private Class<?> dataType = Object.class;

    public Class<?> getDataType() { return dataType; }
    public void setDataType(Class<?> dataType) { this.dataType = dataType; forceChanged(); }
}

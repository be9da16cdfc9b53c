// Stand-in of the host platform: a user-defined attribute of an object type: name, data type
// (8 an object of the object type), list support, default value and description.
package com.allevia.compatibility.client;

public class UDADefinitionItem implements java.io.Serializable {
    private final String name;
    private final short type;
    private short objectType;
    private boolean listSupport;
    private Object defaultValue;
    private String description;
    private Keyed definition;

    public UDADefinitionItem(String name, short type) {
        this.name = name;
        this.type = type;
    }
    public String getName() { return name; }
    public short getType() { return type; }
    public short getObjectType() { return objectType; }
    public void setObjectType(short objectType) { this.objectType = objectType; }
    public boolean isListSupport() { return listSupport; }
    public void setListSupport(boolean listSupport) { this.listSupport = listSupport; }
    public Object getDefaultValue() { return defaultValue; }
    public void setDefaultValue(Object value) { defaultValue = value; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    /** The list an attribute's values come from, if any. */
    public Keyed getDefinition() { return definition; }
    public void setDefinition(Keyed definition) { this.definition = definition; }
    public String toString() { return name; }
}

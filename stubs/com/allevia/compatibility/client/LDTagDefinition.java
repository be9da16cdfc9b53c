// Stand-in of the host platform: a tag definition of a tag-set definition: a name and a data type
// (IDataTypes code; shown as the Java class name of the type).
package com.allevia.compatibility.client;

public class LDTagDefinition extends Keyed {
    private static final String[] TYPE_NAMES = { null, "java.lang.Integer", "java.lang.Long", "java.lang.Float", "java.lang.String",
            "java.math.BigDecimal", "java.util.Date", null, null, "java.lang.Boolean", null, null, "java.lang.Double" };
    private LDTagSetDefinition owner;
    private short dataType;

    public LDTagDefinition() { }
    LDTagDefinition(LDTagSetDefinition owner, String name, short dataType) {
        this.owner = owner;
        this.dataType = dataType;
        setName(name);
    }

    public LDTagSetDefinition getTagSetDefinition() { return owner; }
    public short getDataType() { return dataType; }
    public void setDataType(short dataType) { changed("dataType", this.dataType, this.dataType = dataType); }
    public String getDataTypeString() { return typeShortToString(dataType); }

    /** The Java class name of a type code (null for a code without one). */
    public static String typeShortToString(short type) { return type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : null; }
    /** The Java class name of a live-data item's data type (its item property 1: the TagServer's code, 12 a double). */
    public static String ftldTypeToJavaType(int type) { return type == 12 ? "java.lang.Double" : typeShortToString((short) type); }
    /** The type code of a Java class name, -1 for none. */
    public static short typeStringToShort(String type) {
        for (short i = 0; i < TYPE_NAMES.length; i++) if (TYPE_NAMES[i] != null && TYPE_NAMES[i].equals(type)) return i;
        return -1;
    }

    protected void changed(String property, Object oldValue, Object newValue) {
        super.changed(property, oldValue, newValue);
        if (owner != null) owner.forceChanged();
    }
}

// Stand-in of the host platform: makes the filter of the objects of a class.
package com.allevia.compatibility.client;

public class FilterSupport {
    /** The filter classes whose names are not the class's name and "Filter". */
    private static final String[][] FILTER_NAMES = { { "BillOfMaterials", "BomFilter" }, { "DsList", "ListFilter" },
            { "DsMessages", "MessagesFilter" }, { "DeAnzaForm", "FormFilter" }, { "DsImage", "ImageFilter" },
            { "ProcessBillOfMaterials", "ProcessBomFilter" }, { "RTBom", "RuntimeBomFilter" },
            { "ChecklistDefinition", "ChecklistFilter" }, { "Checklist", "ChecklistInstanceFilter" },
            { "Step", "RouteStepFilter" }, { "Queue", "RouteQueueFilter" } };

    /** The filter class of the objects of the class (or of its nearest superclass that has one), or null. */
    public static Class<?> getFilterType(Class<?> objectClass) {
        for (Class<?> c = objectClass; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getSimpleName() + "Filter";
            for (String[] n : FILTER_NAMES) if (n[0].equals(c.getSimpleName())) name = n[1];
            try {
                Class<?> f = Class.forName(Filter.class.getPackage().getName() + "." + name);
                if (Filter.class.isAssignableFrom(f)) return f;
            } catch (ClassNotFoundException e) {
                // try the superclass
            }
        }
        return null;
    }
    /**
     * A filter of the stored objects of the class: its filter class when that is made from the
     * server alone, else a plain filter (null for a class that is not a stored kind).
     */
    public static Filter createFilter(Class<?> objectClass, Server server) {
        if (objectClass == null || !Keyed.class.isAssignableFrom(objectClass)) return null;
        Class<?> type = getFilterType(objectClass);
        if (type != null) {
            try {
                Filter f = (Filter) type.getConstructor(Server.class).newInstance(server);
                if (f.getObjectClass() == objectClass) return f;
            } catch (ReflectiveOperationException e) {
                // no such constructor: a plain filter
            }
        }
        return new Filter(server, objectClass);
    }
    /** A filter of the stored objects of a type code (IObjectTypes). */
    public static Filter createFilter(short objectType, Server server) {
        return createFilter(com.allevia.plantops.common.constants.IObjectTypes.Codes.toClass(objectType), server);
    }
    /** The filter's data, to keep (as bytes) and make a filter of again. */
    public static com.allevia.plantops.common.dataobjects.DFilter getData(Filter filter) {
        return new com.allevia.plantops.common.dataobjects.DFilter(filter);
    }
    public static Filter createFilter(com.allevia.plantops.common.dataobjects.DFilter data, Server server) {
        return data == null ? null : data.getFilter();
    }
}

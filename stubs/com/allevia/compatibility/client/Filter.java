// Stand-in of the host platform: the base of the filters. A filter holds constraints on the
// objects of one class (name, key, state, a column) and exec() returns the stored objects that
// meet all of them, in the order stored. A column is read by the object's getter of that name,
// else as its UDA or its column value (getValue(column)) where it has one.
package com.allevia.compatibility.client;

import com.allevia.compatibility.manager.ServerImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

public class Filter implements java.io.Serializable {
    private transient Server server;
    private final Class<?> objectType;
    private final List<Object[]> constraints = new ArrayList<Object[]>();
    private int maxRows = 0;

    public Filter(Server server, Class<?> objectType) {
        this.server = server;
        this.objectType = objectType;
    }

    public ServerImpl getServer() { return server instanceof ServerImpl ? (ServerImpl) server : ServerImpl.getDefaultServer(); }
    public Class<?> getObjectClass() { return objectType; }
    public String getObjectType() { return objectType.getSimpleName(); }
    public int getMaxRows() { return maxRows; }
    public void setMaxRows(int maxRows) { this.maxRows = maxRows; }

    public void setWithContainedOjbect(boolean withContained) { }
    /** The columns (attribute names, "TABLE.column" takes the column) of the objects that pass, one array a row. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Vector getArrayData(String[] columns) {
        Vector rows = new Vector();
        for (Object o : exec()) {
            String[] row = new String[columns.length];
            for (int i = 0; i < columns.length; i++) {
                String c = columns[i].substring(columns[i].lastIndexOf('.') + 1);
                row[i] = String.valueOf(read(o, c.endsWith("_name") ? "name" : c));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Adds a constraint: the attribute's value must (or, equal false, must not) be the value. */
    protected void constrain(String attribute, Object value, boolean equal) {
        constraints.add(new Object[] { attribute, value, equal });
    }
    /** Search attribute 6 is the name; the value matches as a prefix, or as a pattern with * or %. */
    public void addSearchBy(short attribute, short operator, String value) {
        if (attribute == 6) constrain("name", java.util.regex.Pattern.compile(
                (value.contains("*") || value.contains("%") ? value : value + "*").replaceAll("[^*%]+", "\\\\Q$0\\\\E").replaceAll("[*%]", ".*"),
                java.util.regex.Pattern.CASE_INSENSITIVE), true);
    }
    public void forNameEqualTo(String name) { constrain("name", name, true); }
    public void forKeyEqualTo(long key) { constrain("key", key, true); }
    public void forStateEqualTo(Object state) { constrain("state", state, true); }
    public void forColumnNameEqualTo(String column, Object value) { constrain(column, value, true); }
    public void forColumnNameNotEqualTo(String column, Object value) { constrain(column, value, false); }

    /** Does the object meet every constraint? */
    public boolean accepts(Object o) {
        for (Object[] c : constraints) {
            Object v = read(o, (String) c[0]);
            if (c[1] instanceof java.util.regex.Pattern) {
                if (v == null || !((java.util.regex.Pattern) c[1]).matcher(v.toString()).matches()) return false;
                continue;
            }
            boolean same = v instanceof Number && c[1] instanceof Number
                    ? ((Number) v).doubleValue() == ((Number) c[1]).doubleValue()
                    : Objects.equals(v == null ? null : v instanceof String || c[1] == null ? v : v.toString(),
                            c[1] == null || c[1] instanceof String ? c[1] : c[1].toString());
            if (same != (Boolean) c[2]) return false;
        }
        return true;
    }

    static Object read(Object o, String attribute) {
        String getter = "get" + Character.toUpperCase(attribute.charAt(0)) + attribute.substring(1);
        try {
            Method m = o.getClass().getMethod(getter);
            return m.invoke(o);
        } catch (NoSuchMethodException e) {
            try {
                return o.getClass().getMethod("getValue", String.class).invoke(o, attribute);
            } catch (NoSuchMethodException e2) {
                return o instanceof Keyed ? ((Keyed) o).getUDA(attribute) : null;
            } catch (ReflectiveOperationException e2) {
                return null;
            }
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The stored objects that meet the constraints (at most getMaxRows when that is set). */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Vector exec() {
        Vector result = new Vector();
        for (Object o : getServer().store().all(objectType)) {
            if (accepts(o)) result.add(o);
            if (maxRows > 0 && result.size() >= maxRows) break;
        }
        return result;
    }
}

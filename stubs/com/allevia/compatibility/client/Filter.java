// Stand-in of the host platform: the base of the filters. A filter holds constraints on the
// objects of one class and exec() returns the stored objects that meet them, in the order stored
// or by its order constraints, at most getMaxRows. Search constraints (FilterSearchConstraint)
// name a column by an attribute code (the public short constants of the filter's class: KEY 2,
// NAME 3, DESCRIPTION 5, CATEGORY 6 here, subclasses add theirs; 9 is the name and 10..12 the
// revision where a class declares none) or by an identifier (a UDA, an application-table,
// state-attribute or data-collection column), and compare it with a value by a relation
// (IFilterComparisonOperators: 1 equal, 2 in, 3 not equal, 4 >, 5 <, 6 >=, 7 <=, 8 starts with,
// 9 ends with, 10 contains, 11..16 today, yesterday, this week, last week, this month, last month,
// 17 like with * or %; texts compare ignoring case). A sub-filter constraint asks the column to be
// among the values of the sub-filter's column over its objects. An object passes when it meets all
// constraints or passes one of the OR filters. A column is read by the object's getter of that
// name (X_KEY: the key of its property X), else as its column value (getValue(column)) or UDA.
package com.allevia.compatibility.client;

import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.Time;
import com.allevia.plantops.common.utility.DataTypeMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;
import java.util.regex.Pattern;

public class Filter implements java.io.Serializable {
    public static final short KEY = 2;
    public static final short NAME = 3;
    public static final short DESCRIPTION = 5;
    public static final short CATEGORY = 6;

    private transient Server server;
    /** The stored object holding this filter (a named filter): changes mark it changed. */
    private transient Keyed owner;
    private final Class<?> objectType;
    private final List<Object[]> constraints = new ArrayList<Object[]>();
    private final List<FilterSearchConstraint> searchBy = new ArrayList<FilterSearchConstraint>();
    private final Vector<Filter> orFilters = new Vector<Filter>();
    private final List<FilterSortConstraint> orderBy = new ArrayList<FilterSortConstraint>();
    private boolean distinctOnly = false;
    private int maxRows = 0;

    public Filter(Server server, Class<?> objectType) {
        this.server = server;
        this.objectType = objectType;
    }

    public ServerImpl getServer() { return server instanceof ServerImpl ? (ServerImpl) server : ServerImpl.getDefaultServer(); }
    public Class<?> getObjectClass() { return objectType; }
    /** The object type code (IObjectTypes) of the class or its nearest superclass that has one, -1 when none has. */
    public short getObjectType() {
        for (Class<?> c = objectType; c != null; c = c.getSuperclass()) {
            short code = DataTypeMapper.getObjectTypeByClassName(c.getName());
            if (code >= 0) return code;
        }
        return -1;
    }
    /** The definition whose objects the filter looks at (an application table ...), null here. */
    public String getObjectIdentifier() { return null; }
    public String getName() { return getClass().getSimpleName(); }
    public int getMaxRows() { return maxRows; }
    public void setMaxRows(int maxRows) { this.maxRows = maxRows; changed(); }
    public boolean isDistinctOnly() { return distinctOnly; }
    public void setDistinctOnly(boolean distinctOnly) { this.distinctOnly = distinctOnly; changed(); }
    public void setWithContainedOjbect(boolean withContained) { }

    /** Keeps the stored object that holds the filter (and its OR and sub-filters), to mark it changed. */
    void setOwner(Keyed owner) {
        this.owner = owner;
        for (Filter f : orFilters) f.setOwner(owner);
        for (FilterSearchConstraint c : searchBy) {
            c.setFilter(this);
            if (c.getSubFilter() != null) c.getSubFilter().getFilter().setOwner(owner);
        }
        for (FilterSortConstraint c : orderBy) c.setFilter(this);
    }
    void changed() {
        if (owner != null) owner.forceChanged();
    }

    // ---- search constraints -----------------------------------------------------------------------
    /** Adds a constraint: the attribute's value must (or, equal false, must not) be the value. */
    protected void constrain(String attribute, Object value, boolean equal) {
        constraints.add(new Object[] { attribute, value, equal });
        changed();
    }
    private FilterSearchConstraint add(FilterSearchConstraint c) {
        c.setFilter(this);
        if (c.getSubFilter() != null) c.getSubFilter().getFilter().setOwner(owner);
        searchBy.add(c);
        changed();
        return c;
    }
    /** The attribute's column compared with the value by the relation (a value of 2, in, is an array or collection). */
    public FilterSearchConstraint addSearchBy(short attribute, short relation, Object value) {
        return add(new FilterSearchConstraint(attribute, relation, value));
    }
    public FilterSearchConstraint addSearchBy(short attribute, short relation, String value) {
        return add(new FilterSearchConstraint(attribute, relation, value));
    }
    /** The column named by the identifier (attribute 1 a UDA, 6 a state attribute, 7 a table column, 17 a data item). */
    public FilterSearchConstraint addSearchBy(String identifier, short attribute, short relation, Object value) {
        return add(new FilterSearchConstraint(identifier, attribute, relation, value));
    }
    /** The attribute's column related to the sub-filter's column of the sub-attribute (2: among its values). */
    public FilterSearchConstraint addSearchBy(short attribute, short relation, short subAttribute, Filter subFilter) {
        return addSearchForSubFilter(attribute, relation, subAttribute, subFilter);
    }
    public FilterSearchConstraint addSearchForSubFilter(short attribute, short relation, short subAttribute, Filter subFilter) {
        return add(new FilterSearchConstraint(null, attribute, relation, new SubFilter(subFilter, subAttribute, null)));
    }
    public FilterSearchConstraint addSearchForSubFilter(String identifier, short attribute, short relation,
            String subIdentifier, short subAttribute, Filter subFilter) {
        return add(new FilterSearchConstraint(identifier, attribute, relation, new SubFilter(subFilter, subAttribute, subIdentifier)));
    }
    /** The search constraints of the attribute, in the order added. */
    public List<FilterSearchConstraint> getSearchBy(short attribute) {
        List<FilterSearchConstraint> found = new ArrayList<FilterSearchConstraint>();
        for (FilterSearchConstraint c : searchBy) if (c.getAttribute() == attribute) found.add(c);
        return found;
    }
    public List<FilterSearchConstraint> getSearchBy() { return searchBy; }
    /** The search constraints on the column named by the identifier. */
    public Vector<FilterSearchConstraint> getConstraint(String identifier) {
        Vector<FilterSearchConstraint> found = new Vector<FilterSearchConstraint>();
        for (FilterSearchConstraint c : searchBy) if (identifier.equals(c.getAttributeIdentifier())) found.add(c);
        return found;
    }
    public void removeSearchBy(short attribute) { searchBy.removeAll(getSearchBy(attribute)); changed(); }
    public void removeSearchBy(FilterSearchConstraint constraint) { if (searchBy.remove(constraint)) changed(); }
    public void forNameEqualTo(String name) { constrain("name", name, true); }
    public void forNameEqualWith(String name) { forNameEqualTo(name); }
    private final List<Filter> parentFilters = new ArrayList<Filter>();
    /** The object must be held (a reference of a Connectable) by an object that passes one of these filters. */
    protected void forParentsIn(Filter parents) { parentFilters.add(parents); changed(); }
    private boolean heldByOne(Object o) {
        for (Filter f : parentFilters) for (Object p : f.exec()) if (p instanceof Connectable && ((Connectable) p).getReferences().contains(o)) return true;
        return false;
    }
    public int getCount() throws AlleviaException { return exec().size(); }
    public void forKeyEqualTo(long key) { constrain("key", key, true); }
    public void forStateEqualTo(Object state) { constrain("state", state, true); }
    public Filter forColumnNameEqualTo(String column, Object value) { constrain(column, value, true); return this; }
    public Filter forColumnNameNotEqualTo(String column, Object value) { constrain(column, value, false); return this; }

    // ---- OR filters and order -----------------------------------------------------------------------
    public Vector<Filter> getOrFilters() { return orFilters; }
    /** An alternative: an object passing it passes this filter too. */
    public void addOr(Filter filter) {
        filter.setOwner(owner);
        orFilters.add(filter);
        changed();
    }
    public void removeOr(Filter filter) { if (orFilters.remove(filter)) changed(); }
    public List<FilterSortConstraint> getOrderBy() { return orderBy; }
    /** Sorts by the attribute's column (order 1 ascending, 2 descending). */
    public FilterSortConstraint addOrderBy(short attribute, short sortOrder) { return addOrderBy(null, attribute, sortOrder); }
    public FilterSortConstraint addOrderBy(String identifier, short attribute, short sortOrder) {
        FilterSortConstraint c = new FilterSortConstraint(identifier, attribute, sortOrder);
        c.setFilter(this);
        orderBy.add(c);
        changed();
        return c;
    }
    public void removeOrderBy(FilterSortConstraint constraint) { if (orderBy.remove(constraint)) changed(); }

    /** A copy of the filter with copies of its constraints. */
    public Object duplicate() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            Filter copy = (Filter) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            copy.server = server;
            copy.setOwner(null);
            return copy;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot copy " + getName() + ": " + e, e);
        }
    }
    /** Drops the search and order constraints and the OR filters; the class and definition stay. */
    public void reset() {
        searchBy.clear();
        orFilters.clear();
        orderBy.clear();
        distinctOnly = false;
        maxRows = 0;
        changed();
    }

    // ---- columns ------------------------------------------------------------------------------------
    /** The name of the column constant of the attribute code (this class's before its superclasses'), or null. */
    public String getColumnName(short attribute) {
        for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isPublic(m) || !Modifier.isStatic(m) || f.getType() != short.class) continue;
                try {
                    if (f.getShort(null) == attribute) return f.getName();
                } catch (IllegalAccessException e) {
                    // not a column
                }
            }
        }
        return attribute == 9 ? "NAME" : attribute >= 10 && attribute <= 12 ? "REVISION" : null;
    }
    /** The value of a constraint's column of the object. */
    Object columnValue(Object o, short attribute, String identifier) {
        if (identifier != null) return read(o, identifier);
        String column = getColumnName(attribute);
        return column == null ? null : column(o, column);
    }
    /** The value of a column constant's property of the object (KEY its key, X_KEY the key of its X). */
    static Object column(Object o, String constant) {
        if (constant.equals("KEY")) return o instanceof Keyed ? Long.valueOf(((Keyed) o).getKey()) : read(o, "key");
        String property = camel(constant);
        Method getter = getter(o, property);
        if (getter != null) return invoke(getter, o);
        if (constant.endsWith("_KEY")) return keyOf(column(o, constant.substring(0, constant.length() - 4)));
        return read(o, property);
    }
    static String camel(String constant) {
        StringBuilder b = new StringBuilder();
        for (String part : constant.toLowerCase(Locale.ENGLISH).split("_")) {
            if (part.isEmpty()) continue;
            b.append(b.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return b.toString();
    }
    /** The getter of the property (its name in any case). */
    private static Method getter(Object o, String property) {
        for (Method m : o.getClass().getMethods()) {
            if (m.getParameterCount() == 0 && m.getReturnType() != void.class
                    && (m.getName().equalsIgnoreCase("get" + property) || m.getName().equalsIgnoreCase("is" + property))) return m;
        }
        return null;
    }
    private static Object invoke(Method m, Object o) {
        try {
            return m.invoke(o);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
    private static Object keyOf(Object v) {
        if (v instanceof Keyed) return Long.valueOf(((Keyed) v).getKey());
        if (v instanceof Collection) {
            Vector<Object> keys = new Vector<Object>();
            for (Object e : (Collection<?>) v) keys.add(keyOf(e));
            return keys;
        }
        return v;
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
                return o instanceof Keyed ? ((Keyed) o).getUDAs().get(attribute) : null;
            } catch (ReflectiveOperationException e2) {
                return null;
            }
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // ---- evaluation ---------------------------------------------------------------------------------
    /** Does the object meet every constraint, or pass one of the OR filters? */
    public boolean accepts(Object o) {
        if (meetsAll(o)) return true;
        for (Filter f : orFilters) if (f.accepts(o)) return true;
        return false;
    }
    private boolean meetsAll(Object o) {
        if (!parentFilters.isEmpty() && !heldByOne(o)) return false;
        for (FilterSearchConstraint c : searchBy) {
            Object want = c.getSubFilter() != null ? c.getSubFilter().values() : c.getValue();
            if (!meets(columnValue(o, c.getAttribute(), c.getAttributeIdentifier()), c.getRelation(), want)) return false;
        }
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

    /** Does a column value stand in the relation to the wanted value? A column of several values: does one? */
    static boolean meets(Object v, short relation, Object want) {
        if (v instanceof Collection && relation != 3) {
            for (Object e : (Collection<?>) v) if (meets(e, relation, want)) return true;
            return false;
        }
        switch (relation) {
            case 1: return same(v, want);
            case 2:
                for (Object w : values(want)) if (same(v, w)) return true;
                return false;
            case 3:
                if (v instanceof Collection) {
                    for (Object e : (Collection<?>) v) if (same(e, want)) return false;
                    return true;
                }
                return !same(v, want);
            case 4: return v != null && compare(v, want) > 0;
            case 5: return v != null && compare(v, want) < 0;
            case 6: return v != null && compare(v, want) >= 0;
            case 7: return v != null && compare(v, want) <= 0;
            case 8: return v != null && text(v).startsWith(text(want));
            case 9: return v != null && text(v).endsWith(text(want));
            case 10: return v != null && text(v).contains(text(want));
            case 11: case 12: case 13: case 14: case 15: case 16: return v != null && inPeriod(millis(v), relation);
            case 17:
                return v != null && Pattern.compile(text(want).replaceAll("[^*%]+", "\\\\Q$0\\\\E").replaceAll("[*%]", ".*"),
                        Pattern.DOTALL).matcher(text(v)).matches();
            default: return true;
        }
    }
    private static List<Object> values(Object want) {
        List<Object> list = new ArrayList<Object>();
        if (want instanceof Collection) list.addAll((Collection<?>) want);
        else if (want != null && want.getClass().isArray()) for (int i = 0; i < Array.getLength(want); i++) list.add(Array.get(want, i));
        else list.add(want);
        return list;
    }
    private static String text(Object o) { return o == null ? "" : String.valueOf(o).toLowerCase(Locale.ENGLISH); }
    private static Object plain(Object o) {
        if (o instanceof Keyed) return Long.valueOf(((Keyed) o).getKey());
        if (o instanceof Time || o instanceof Date || o instanceof Calendar) return millis(o);
        return o;
    }
    private static boolean same(Object a, Object b) {
        a = plain(a);
        b = plain(b);
        if (a == null || b == null) return a == b || text(a).equals(text(b));
        Double x = number(a), y = number(b);
        if (x != null && y != null) return x.doubleValue() == y.doubleValue();
        return text(a).equals(text(b));
    }
    private static int compare(Object a, Object b) {
        a = plain(a);
        if (a instanceof Long && !(b instanceof Number) && (b instanceof Time || b instanceof Date || b instanceof Calendar
                || (b instanceof String && number(b) == null))) {
            return Long.compare((Long) a, millis(b));
        }
        Double x = number(a), y = number(plain(b));
        if (x != null && y != null) return Double.compare(x, y);
        return text(a).compareTo(text(b));
    }
    private static Double number(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Boolean) return (Boolean) o ? 1.0 : 0.0;
        if (o instanceof String) {
            String s = ((String) o).trim();
            if (s.equalsIgnoreCase("true")) return 1.0;
            if (s.equalsIgnoreCase("false")) return 0.0;
            try {
                return Double.valueOf(s);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
    private static long millis(Object o) {
        if (o instanceof Time) return ((Time) o).getTimeInMillis();
        if (o instanceof Date) return ((Date) o).getTime();
        if (o instanceof Calendar) return ((Calendar) o).getTimeInMillis();
        if (o instanceof Number) return ((Number) o).longValue();
        return new Time(String.valueOf(o)).getTimeInMillis();
    }
    /** Is the time in the period of the relation (11 today, 12 yesterday, 13 this week, 14 last week, 15 this month, 16 last month)? */
    private static boolean inPeriod(long t, short relation) {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        int unit = Calendar.DAY_OF_MONTH;
        if (relation == 13 || relation == 14) {
            from.set(Calendar.DAY_OF_WEEK, from.getFirstDayOfWeek());
            unit = Calendar.WEEK_OF_YEAR;
        } else if (relation == 15 || relation == 16) {
            from.set(Calendar.DAY_OF_MONTH, 1);
            unit = Calendar.MONTH;
        }
        if (relation == 12 || relation == 14 || relation == 16) from.add(unit, -1);
        Calendar to = (Calendar) from.clone();
        to.add(unit, 1);
        return t >= from.getTimeInMillis() && t < to.getTimeInMillis();
    }

    /** The stored objects that meet the constraints, sorted by the order constraints, at most getMaxRows when that is set. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Vector exec() {
        Vector result = new Vector();
        for (Object o : getServer().store().all(objectType)) {
            if (accepts(o)) result.add(o);
        }
        if (!orderBy.isEmpty()) result.sort(order());
        if (maxRows > 0 && result.size() > maxRows) result.setSize(maxRows);
        return result;
    }
    private Comparator<Object> order() {
        return (a, b) -> {
            for (FilterSortConstraint c : orderBy) {
                Object x = columnValue(a, c.getAttribute(), c.getAttributeIdentifier());
                Object y = columnValue(b, c.getAttribute(), c.getAttributeIdentifier());
                int r = x == null ? (y == null ? 0 : -1) : y == null ? 1 : compare(x, y);
                if (r != 0) return c.getSortOrder() == 2 ? -r : r;
            }
            return 0;
        };
    }

    /**
     * The columns of the objects that pass: the text of one column a row, or an array of the
     * columns' texts. A column is a column constant of the filter (any case), a "TABLE.x_name"
     * column (the name), or a property of the objects; another name is an invalid column.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Vector getArrayData(String[] columns) throws AlleviaException {
        Vector rows = new Vector();
        Vector objects = exec();
        String[] resolved = new String[columns.length];
        for (int i = 0; i < columns.length; i++) resolved[i] = resolve(columns[i], objects.isEmpty() ? null : objects.get(0));
        for (Object o : objects) {
            String[] row = new String[columns.length];
            for (int i = 0; i < columns.length; i++) {
                Object v = column(o, resolved[i]);
                row[i] = v == null ? null : String.valueOf(plainText(v));
            }
            rows.add(columns.length == 1 ? row[0] : row);
        }
        if (distinctOnly) {
            Vector distinct = new Vector();
            LinkedHashSet<String> seen = new LinkedHashSet<String>();
            for (Object r : rows) if (seen.add(r instanceof String[] ? String.join("\u0000", (String[]) r) : String.valueOf(r))) distinct.add(r);
            rows = distinct;
        }
        return rows;
    }
    private static Object plainText(Object v) {
        if (v instanceof Keyed) return ((Keyed) v).getKey();
        return v;
    }
    /** The column constant (or property) a column name stands for. */
    private String resolve(String column, Object sample) throws AlleviaException {
        String c = column.substring(column.lastIndexOf('.') + 1).trim();
        if (c.toLowerCase(Locale.ENGLISH).endsWith("_name")) return "NAME";
        for (Field f : getClass().getFields()) {
            if (f.getType() == short.class && Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase(c)) return f.getName();
        }
        if (sample == null || getter(sample, camel(c)) != null) return c.toUpperCase(Locale.ENGLISH);
        throw new AlleviaException(Response.error("Invalid column " + column + " for " + getName()));
    }
}

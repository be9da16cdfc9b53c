// Stand-in of the host platform: the manager of one kind of stored object: finds the objects of
// its class in the store by name or key and creates new ones.
package com.allevia.compatibility.manager;

import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.Keyed;

import java.util.Vector;

public class ObjectManager<T extends Keyed> {
    protected final ServerImpl server;
    protected final Class<T> type;

    public ObjectManager(ServerImpl server, Class<T> type) {
        this.server = server;
        this.type = type;
    }

    public Class<T> getObjectClass() { return type; }
    public T getObject(String name) { return server.store().byName(type, name); }
    public T getObject(long key) { return server.store().byKey(type, key); }
    public T getObjectFromCache(String name) { return getObject(name); }
    public Vector<T> getObjects() { return new Vector<T>(server.store().all(type)); }
    public Vector<T> getCachedObjects() { return getObjects(); }
    public Vector<T> getObjects(long[] keys) {
        Vector<T> found = new Vector<T>();
        for (long k : keys) {
            T o = getObject(k);
            if (o != null) found.add(o);
        }
        return found;
    }
    public Vector<?> getObjectsFromDB(Filter filter) { return filter.exec(); }
    /** The stored objects meeting the filter (all of them for a null filter). */
    public Vector<?> getObjects(Filter filter) throws com.allevia.compatibility.client.AlleviaException { return filter == null ? getObjects() : filter.exec(); }
    public int getCount(Filter filter) { return filter.exec().size(); }
    /** The columns of the objects that pass the filter (Filter.getArrayData). */
    public Vector<?> getObjectAttributes(String[] columns, Filter filter) throws com.allevia.compatibility.client.AlleviaException { return filter.getArrayData(columns); }
    /** The stored objects that refer to the object (the designer's cross reference). */
    public com.allevia.compatibility.client.XRefResults xref(Keyed object) { return com.allevia.compatibility.client.XRefResults.find(server, object); }

    /** A new, unsaved object of this kind with the given name. */
    public T create(String name) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            object.setName(name);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create a " + type.getSimpleName(), e);
        }
    }
}

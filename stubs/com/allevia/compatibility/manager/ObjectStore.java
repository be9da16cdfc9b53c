// Stand-in of the host platform: the in-memory object store behind ServerImpl. Objects are kept
// by key and found by class and name. Each save keeps a snapshot of the object's fields so that
// refresh can throw away unsaved changes; stored objects it refers to stay shared references.
package com.allevia.compatibility.manager;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ObjectStore {
    private final Map<Long, Keyed> objects = new LinkedHashMap<Long, Keyed>();
    private final Map<Long, byte[]> snapshots = new LinkedHashMap<Long, byte[]>();
    private long lastKey = 0;

    /** Every stored object of the class (or a subclass), in the order first saved. */
    public synchronized <T> List<T> all(Class<T> type) {
        List<T> result = new ArrayList<T>();
        for (Keyed k : objects.values()) if (type.isInstance(k)) result.add(type.cast(k));
        return result;
    }
    public synchronized <T> T byName(Class<T> type, String name) {
        for (Keyed k : objects.values()) {
            if (type.isInstance(k) && name != null && name.equals(k.getName())) return type.cast(k);
        }
        return null;
    }
    public synchronized <T> T byKey(Class<T> type, long key) {
        Keyed k = objects.get(key);
        return type.isInstance(k) ? type.cast(k) : null;
    }

    public synchronized Response save(Keyed k) {
        if (k.getName() == null || k.getName().trim().length() == 0) {
            return Response.error("A " + k.getClassType() + " needs a name");
        }
        Object other = byName(kindOf(k.getClass()), k.getName());
        if (other != null && other != k) {
            return Response.error("A " + k.getClassType() + " named " + k.getName() + " already exists");
        }
        if (k.getKey() == 0 || objects.get(k.getKey()) != k) {
            setKey(k, ++lastKey);
            objects.put(k.getKey(), k);
        }
        snapshots.put(k.getKey(), snapshot(k));
        Response r = new Response();
        r.setResult(k);
        return r;
    }

    public synchronized Response delete(Keyed k) {
        if (objects.get(k.getKey()) != k) return Response.error(k.getClassType() + " " + k.getName() + " is not stored");
        objects.remove(k.getKey());
        snapshots.remove(k.getKey());
        return new Response();
    }

    public synchronized Response refresh(Keyed k) {
        byte[] saved = snapshots.get(k.getKey());
        if (saved == null || objects.get(k.getKey()) != k) {
            return Response.error(k.getClassType() + " " + k.getName() + " is not stored");
        }
        try {
            copyFields(restore(saved), k);
            return new Response();
        } catch (Exception e) {
            return Response.error("Cannot refresh " + k.getName() + ": " + e);
        }
    }

    /** Sets every non-transient field of the target (but its key) to the source's value. */
    public static void copyFields(Keyed from, Keyed to) {
        try {
            for (Class<?> c = to.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || (c == Keyed.class && f.getName().equals("key"))) continue;
                    f.setAccessible(true);
                    f.set(to, f.get(from));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of the object's fields as bytes; the stored objects it refers to stay references. */
    public synchronized byte[] snapshot(Keyed root) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Out out = new Out(bytes, root);
            out.writeObject(root);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot keep " + root.getClassType() + " " + root.getName() + ": " + e, e);
        }
    }

    /** A new object of a snapshot's fields. */
    public synchronized Keyed restore(byte[] snapshot) {
        try {
            return (Keyed) new In(snapshot).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read an object back: " + e, e);
        }
    }

    /** The class under Keyed that names a kind: names are unique within it. */
    static Class<?> kindOf(Class<?> c) {
        while (c.getSuperclass() != null && c.getSuperclass() != Keyed.class && Keyed.class.isAssignableFrom(c.getSuperclass())
                && !Modifier.isAbstract(c.getSuperclass().getModifiers())) {
            c = c.getSuperclass();
        }
        return c;
    }

    private static void setKey(Keyed k, long key) {
        try {
            Field f = Keyed.class.getDeclaredField("key");
            f.setAccessible(true);
            f.setLong(k, key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stands for another stored object inside a snapshot. */
    private static final class Ref implements Serializable {
        final long key;
        Ref(long key) { this.key = key; }
    }

    private final class Out extends ObjectOutputStream {
        private final Keyed root;
        Out(ByteArrayOutputStream bytes, Keyed root) throws IOException {
            super(bytes);
            this.root = root;
            enableReplaceObject(true);
        }
        protected Object replaceObject(Object o) {
            if (o instanceof Keyed && o != root && objects.get(((Keyed) o).getKey()) == o) return new Ref(((Keyed) o).getKey());
            return o;
        }
    }

    private final class In extends ObjectInputStream {
        In(byte[] bytes) throws IOException {
            super(new ByteArrayInputStream(bytes));
            enableResolveObject(true);
        }
        protected Object resolveObject(Object o) {
            return o instanceof Ref ? objects.get(((Ref) o).key) : o;
        }
    }
}

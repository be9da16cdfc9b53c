// Stand-in of the host platform: the in-memory object store behind ServerImpl. Objects are kept
// by key and found by class and name. Each save keeps a snapshot of the object's fields so that
// refresh can throw away unsaved changes; stored objects it refers to stay shared references.
package com.allevia.compatibility.manager;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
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
        for (Object other : all(kindOf(k.getClass()))) {
            if (other != k && k.getName().equals(((Keyed) other).getName()) && k.sharesNamesWith((Keyed) other)) {
                return Response.error("A " + k.getClassType() + " named " + k.getName() + " already exists");
            }
        }
        if (k.getKey() == 0 || objects.get(k.getKey()) != k) {
            setKey(k, ++lastKey);
            objects.put(k.getKey(), k);
        }
        if (k instanceof ProcessBillOfMaterials) {
            // its items are saved with it: a new one (no key yet, or -1 in a copy) is given its key
            for (Keyed item : ((ProcessBillOfMaterials) k).getBomItems()) if (item.getKey() <= 0) setKey(item, ++lastKey);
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
        restoreInto(saved, k);
        return new Response();
    }

    /** Gives the target (its key stays) the state of the source: see snapshot. */
    public static void copyFields(Keyed from, Keyed to) {
        ObjectStore store = ServerImpl.getDefaultServer().store();
        store.restoreInto(store.snapshot(from), to);
    }

    /**
     * The state of an object as bytes: its fields but the key. The parts it owns are copied with it;
     * the other stored objects it refers to stay references, and its parts' references to the
     * object itself become references to whichever object the bytes are restored into.
     */
    public synchronized byte[] snapshot(Keyed root) {
        try {
            Map<String, Object> state = new LinkedHashMap<String, Object>();
            for (Field f : fields(root.getClass())) state.put(f.getDeclaringClass().getName() + "." + f.getName(), f.get(root));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Out out = new Out(bytes, root);
            out.writeObject(state);
            out.close();
            return bytes.toByteArray();
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot keep " + root.getClassType() + " " + root.getName() + ": " + e, e);
        }
    }

    /** Sets the target's fields to a snapshot's state. */
    @SuppressWarnings("unchecked")
    public synchronized void restoreInto(byte[] snapshot, Keyed target) {
        try {
            Map<String, Object> state = (Map<String, Object>) new In(snapshot, target).readObject();
            for (Field f : fields(target.getClass())) {
                String name = f.getDeclaringClass().getName() + "." + f.getName();
                if (state.containsKey(name)) f.set(target, state.get(name));
            }
        } catch (IOException | ClassNotFoundException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot read an object back: " + e, e);
        }
    }

    /** A new object of the class with a snapshot's state. */
    public Keyed restore(byte[] snapshot, Class<? extends Keyed> type) {
        try {
            Keyed k = type.getDeclaredConstructor().newInstance();
            restoreInto(snapshot, k);
            return k;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make a " + type.getName() + ": " + e, e);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> all = new ArrayList<Field>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || (c == Keyed.class && f.getName().equals("key"))) continue;
                f.setAccessible(true);
                all.add(f);
            }
        }
        return all;
    }

    /** The class under Keyed that names a kind: names are unique within it. */
    static Class<?> kindOf(Class<?> c) {
        while (c.getSuperclass() != null && c.getSuperclass() != Keyed.class && Keyed.class.isAssignableFrom(c.getSuperclass())
                && !Modifier.isAbstract(c.getSuperclass().getModifiers())) {
            c = c.getSuperclass();
        }
        return c;
    }

    /** Sets the object's key (its inner data's key is the object's own). */
    public static void setKey(Keyed k, long key) {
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

    /** Stands for the object whose snapshot it is. */
    private static final class Root implements Serializable { }

    private final class Out extends ObjectOutputStream {
        private final Keyed root;
        Out(ByteArrayOutputStream bytes, Keyed root) throws IOException {
            super(bytes);
            this.root = root;
            enableReplaceObject(true);
        }
        protected Object replaceObject(Object o) {
            if (o == root) return new Root();
            if (o instanceof Keyed && objects.get(((Keyed) o).getKey()) == o) return new Ref(((Keyed) o).getKey());
            return o;
        }
    }

    private final class In extends ObjectInputStream {
        private final Keyed target;
        In(byte[] bytes, Keyed target) throws IOException {
            super(new ByteArrayInputStream(bytes));
            this.target = target;
            enableResolveObject(true);
        }
        protected Object resolveObject(Object o) {
            if (o instanceof Root) return target;
            return o instanceof Ref ? objects.get(((Ref) o).key) : o;
        }
    }
}

// Stand-in of the host platform: the DSX exporter. A DSX file here holds a description and the
// stored objects chosen, each as its kind, name and fields; another stored object a field refers
// to is written as its kind and name and found again by name on import (DSXUtilities.read).
// Runtime objects are not exported.
package com.allevia.compatibility.dsx;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Parameter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DSXExporter {
    /** Writes the objects to the file (".dsx" is added when the name has no such ending). */
    public static void exportObjects(List objects, String file, String description) throws IOException {
        if (!file.trim().toUpperCase().endsWith(".DSX")) file += ".dsx";
        List<Keyed> written = new ArrayList<Keyed>();
        for (Object o : objects) {
            if (o instanceof Keyed && !o.getClass().getSimpleName().startsWith("Runtime")) written.add((Keyed) o);
        }
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        try {
            out.writeUTF(description != null ? description : "");
            out.writeInt(written.size());
            for (Keyed k : written) {
                out.writeUTF(k.getClass().getName());
                out.writeUTF(k.getName());
                out.writeObject(fields(k));
            }
        } finally {
            out.close();
        }
    }

    private static byte[] fields(final Keyed root) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes) {
            { enableReplaceObject(true); }
            protected Object replaceObject(Object o) {
                if (o instanceof Keyed && o != root && !(o instanceof Parameter)) return new NameRef(o.getClass().getName(), ((Keyed) o).getName());
                return o;
            }
        };
        out.writeObject(root);
        out.close();
        return bytes.toByteArray();
    }

    /** Another object in a DSX file: its class and name. */
    static final class NameRef implements Serializable {
        final String className;
        final String name;
        NameRef(String className, String name) { this.className = className; this.name = name; }
    }

}

// Stand-in of the host platform: reads a DSX file written by DSXExporter and shows its summary.
package com.allevia.compatibility.dsx;

import com.allevia.compatibility.buildtime.ClassUtility;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.manager.ServerImpl;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DSXUtilities {
    /** Shows the description and the objects of a DSX file. */
    public static void show(Component frame, String title, File file) {
        StringBuilder text = new StringBuilder();
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                text.append(in.readUTF()).append('\n');
                for (int i = in.readInt(); i > 0; i--) {
                    String className = in.readUTF();
                    text.append(className.substring(className.lastIndexOf('.') + 1)).append(' ').append(in.readUTF()).append('\n');
                    in.readObject();
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            text.append(e.getMessage());
        }
        JTextArea area = new JTextArea(text.toString(), 12, 40);
        area.setEditable(false);
        JOptionPane.showMessageDialog(frame, new JScrollPane(area), title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * The objects of a DSX file, new and unsaved. A reference to another object is the stored object
     * of that kind and name, else the one read before it from the file, else null.
     */
    public static List<Keyed> read(File file) throws IOException, ClassNotFoundException {
        final List<Keyed> objects = new ArrayList<Keyed>();
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        try {
            in.readUTF();
            for (int i = in.readInt(); i > 0; i--) {
                in.readUTF();
                in.readUTF();
                ObjectInputStream fields = new ObjectInputStream(new ByteArrayInputStream((byte[]) in.readObject())) {
                    { enableResolveObject(true); }
                    protected Object resolveObject(Object o) {
                        return o instanceof DSXExporter.NameRef ? find(objects, (DSXExporter.NameRef) o) : o;
                    }
                };
                objects.add((Keyed) fields.readObject());
            }
        } finally {
            in.close();
        }
        return objects;
    }

    private static Object find(List<Keyed> read, DSXExporter.NameRef ref) {
        try {
            Object stored = ServerImpl.getDefaultServer().store().byName(Class.forName(ref.className), ref.name);
            if (stored != null) return stored;
        } catch (ClassNotFoundException e) {
            return null;
        }
        for (Keyed k : read) if (k.getClass().getName().equals(ref.className) && ref.name.equals(k.getName())) return k;
        return null;
    }

    /** "Work Center WC1". */
    static String label(Keyed k) { return ClassUtility.getDisplayName(k.getClass()) + " " + k.getName(); }
}

// Stand-in of the host platform: the designer's helpers for the task editors: the classes the
// shell can edit (those with an editor registered with EditorControl), the message ids of a
// message pack, the bean properties of a class and the default task icon.
package com.allevia.compatibility.buildtime;

import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.ui.controls.EditorControl;

import java.awt.image.BufferedImage;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

public class FoundationGUIHelper {
    /** The classes with an editor, by name. */
    public static Vector<Class> getEditableClasses() {
        Vector<Class> result = new Vector<Class>();
        for (String name : EditorControl.getRegisteredClassNames()) {
            try {
                result.add(Class.forName(name));
            } catch (ClassNotFoundException e) {
                // a registration of a class that is not there is skipped
            }
        }
        return result;
    }
    /** The names of the classes whose objects a display item can show. */
    public static Vector<String> getSourceClassNames() {
        return new Vector<String>(EditorControl.getRegisteredClassNames());
    }
    /** The message ids of the pack (a new vector). */
    public static Vector<String> getMessageIDsForMessagePack(DsMessages pack) {
        return pack == null ? new Vector<String>() : new Vector<String>(pack.getMessageIDs());
    }
    /** The readable bean properties of the class, by name (none for an unknown class). */
    public static String[] getProperties(String className) {
        List<String> names = new ArrayList<String>();
        try {
            for (PropertyDescriptor d : Introspector.getBeanInfo(Class.forName(className)).getPropertyDescriptors()) {
                if (d.getReadMethod() != null && !"class".equals(d.getName())) names.add(d.getName());
            }
        } catch (Exception e) {
            // no properties
        }
        return names.toArray(new String[names.size()]);
    }
    /** The icon of a task without an image. */
    public static ImageIcon getStandardIcon() { return new ImageIcon(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB)); }
    /** The icon shown for no image: a blank one. */
    public static ImageIcon getMastheadIcon() { return new ImageIcon(new BufferedImage(75, 75, BufferedImage.TYPE_INT_ARGB)); }
}

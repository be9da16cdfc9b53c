// Stand-in of the host platform: the designer's images of the object classes. The stand-in has no
// designer images: every class gets the same empty 16x16 image.
package com.allevia.compatibility.buildtime;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconFactory {
    private static final ImageIcon EMPTY = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    public static Icon getDefaultImage(Class<?> objectClass) { return EMPTY; }
    public static Icon getFolderImage(Class<?> objectClass) { return EMPTY; }
    public static Icon getIconForObject(Object object) { return getDefaultImage(object.getClass()); }
}

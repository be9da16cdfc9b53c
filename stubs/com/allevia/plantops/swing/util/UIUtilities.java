// Stand-in of the host platform: layout helpers of the host's dialogs.
package com.allevia.plantops.swing.util;

import java.awt.Dimension;

import javax.swing.JComponent;

public class UIUtilities {
    /** Gives each component the largest preferred width of them all as its maximum width. */
    public static void setMaximumWidthToMaximumPreferredWidth(JComponent[] components) {
        int width = 0;
        for (JComponent c : components) width = Math.max(width, c.getPreferredSize().width);
        for (JComponent c : components) c.setMaximumSize(new Dimension(width, c.getMaximumSize().height));
    }
}

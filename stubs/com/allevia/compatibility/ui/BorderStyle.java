// Stand-in of the host platform: the border style codes (0 none, 1 line, 2 lowered, 3 raised).
package com.allevia.compatibility.ui;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class BorderStyle {
    public static void checkValid(int style) {
        if (style < 0 || style > 3) throw new IllegalArgumentException("Invalid BorderStyle value");
    }
    static Border border(int style) {
        switch (style) {
            case 1: return BorderFactory.createLineBorder(java.awt.Color.black);
            case 2: return BorderFactory.createBevelBorder(BevelBorder.LOWERED);
            case 3: return BorderFactory.createBevelBorder(BevelBorder.RAISED);
            default: return BorderFactory.createEmptyBorder();
        }
    }
}

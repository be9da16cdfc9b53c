// Stand-in of the host platform: the host's colour, an AWT colour with the host's named constants.
package com.allevia.compatibility.ui;

public class Color extends java.awt.Color {
    public static final Color WHITE = new Color(255, 255, 255);
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color BLUE = new Color(0, 0, 255);
    public static final Color RED = new Color(255, 0, 0);
    public static final Color GREEN = new Color(0, 128, 0);
    public static final Color GRAY = new Color(128, 128, 128);
    public static final Color AQUA = new Color(0, 255, 255);

    public Color(int r, int g, int b) { super(r, g, b); }
    public Color(int r, int g, int b, int a) { super(r, g, b, a); }
    public Color(int rgb) { super(rgb); }

    /** The host colour of an AWT colour (null stays null). */
    public static Color of(java.awt.Color c) {
        if (c == null || c instanceof Color) return (Color) c;
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
    }
}

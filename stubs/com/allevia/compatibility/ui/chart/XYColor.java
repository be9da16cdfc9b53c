// Stand-in of the host platform: the colors of the charts by name (the common web color names).
package com.allevia.compatibility.ui.chart;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class XYColor {
    private static final Map<String, Color> COLORS = new HashMap<String, Color>();
    static {
        Object[] named = { "aquamarine", 0x7FFFD4, "blue", 0x0000FF, "blueviolet", 0x8A2BE2, "brown", 0xA52A2A,
            "cadetblue", 0x5F9EA0, "chocolate", 0xD2691E, "coral", 0xFF7F50, "cornflowerblue", 0x6495ED, "cyan", 0x00FFFF,
            "darkgoldenrod", 0xB8860B, "darkgreen", 0x006400, "darkkhaki", 0xBDB76B, "darkolivegreen", 0x556B2F,
            "darkorange", 0xFF8C00, "darkorchid", 0x9932CC, "darksalmon", 0xE9967A, "darkslateblue", 0x483D8B,
            "darkslategray", 0x2F4F4F, "darkturquoise", 0x00CED1, "darkviolet", 0x9400D3, "deeppink", 0xFF1493,
            "deepskyblue", 0x00BFFF, "dodgerblue", 0x1E90FF, "firebrick", 0xB22222, "forestgreen", 0x228B22, "gold", 0xFFD700,
            "goldenrod", 0xDAA520, "green", 0x008000, "greenyellow", 0xADFF2F, "hotpink", 0xFF69B4, "indianred", 0xCD5C5C,
            "lawngreen", 0x7CFC00, "lightcoral", 0xF08080, "lightsalmon", 0xFFA07A, "lightseagreen", 0x20B2AA,
            "lightslateblue", 0x8470FF, "lightslategray", 0x778899, "limegreen", 0x32CD32, "magenta", 0xFF00FF,
            "maroon", 0x800000, "mediumaquamarine", 0x66CDAA, "mediumblue", 0x0000CD, "mediumorchid", 0xBA55D3,
            "mediumpurple", 0x9370DB, "mediumseagreen", 0x3CB371, "mediumslateblue", 0x7B68EE, "mediumspringgreen", 0x00FA9A,
            "mediumturquoise", 0x48D1CC, "mediumvioletred", 0xC71585, "midnightblue", 0x191970, "navyblue", 0x000080,
            "olivedrab", 0x6B8E23, "orange", 0xFFA500, "orangered", 0xFF4500, "orchid", 0xDA70D6, "palevioletred", 0xDB7093,
            "purple", 0x800080, "red", 0xFF0000, "royalblue", 0x4169E1, "saddlebrown", 0x8B4513, "salmon", 0xFA8072,
            "sandybrown", 0xF4A460, "seagreen", 0x2E8B57, "sienna", 0xA0522D, "slateblue", 0x6A5ACD, "slategray", 0x708090,
            "springgreen", 0x00FF7F, "steelblue", 0x4682B4, "tomato", 0xFF6347, "turquoise", 0x40E0D0, "violetred", 0xD02090,
            "yellow", 0xFFFF00, "yellowgreen", 0x9ACD32 };
        for (int i = 0; i < named.length; i += 2) COLORS.put((String) named[i], new Color((Integer) named[i + 1]));
    }

    /** The color of the name; black for a name it does not know. */
    public Color get(String name) {
        Color c = COLORS.get(name);
        return c != null ? c : Color.BLACK;
    }
}

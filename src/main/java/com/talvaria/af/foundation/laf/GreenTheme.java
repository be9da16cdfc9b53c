/*
 * Theme whose four shades are derived from a fixed muted green base colour.
 */
package com.talvaria.af.foundation.laf;

import com.allevia.compatibility.ui.Color;

public class GreenTheme extends Theme
{
    public GreenTheme()
    {
        setColor(new Color(139, 163, 101));
    }
}

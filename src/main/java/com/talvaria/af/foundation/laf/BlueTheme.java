/*
 * Theme whose four shades are derived from a fixed light blue base colour.
 */
package com.talvaria.af.foundation.laf;

import com.allevia.compatibility.ui.Color;

public class BlueTheme extends Theme
{
    public BlueTheme()
    {
        setColor(new Color(143, 179, 214));
    }
}

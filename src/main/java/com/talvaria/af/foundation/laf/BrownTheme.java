/*
 * Theme whose four shades are derived from a fixed light brown base colour.
 */
package com.talvaria.af.foundation.laf;

import com.allevia.compatibility.ui.Color;

public class BrownTheme extends Theme
{
    public BrownTheme()
    {
        setColor(new Color(205, 184, 152));
    }
}

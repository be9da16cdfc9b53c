/*
 * Theme whose equal-channel base colour yields pure grey shades from light to very dark.
 */
package com.talvaria.af.foundation.laf;

import com.allevia.compatibility.ui.Color;

public class GrayTheme extends Theme
{
    public GrayTheme()
    {
        setColor(new Color(174, 174, 174));
    }
}

/*
 * Abstract InfoView whose final updateUI sets only the background to the theme's light colour and
 * skips a null theme.
 */
package com.talvaria.af.foundation;

import com.talvaria.af.foundation.laf.Theme;

public abstract class EditorInfoView extends InfoView {
    public EditorInfoView() {
        super();
    }


    public final void updateUI(Theme currentTheme) {
        if (currentTheme != null) {
            setBackColor(currentTheme.getLightColor());
        }
    }
}

package com.talvaria.af.foundation;

import com.talvaria.af.foundation.laf.Theme;

/**
 * This is a base class for information views in Form.  Basically it is
 * just like InfoView, but it draws itself differently.
 */
public abstract class FormTaskInfoView extends InfoView {

    /**
     * This updates the user interface based on the styling
     * information in the current theme.  Here we just set the
     * background color to the very light color defined by this
     * theme.
     * @param theme         ---> the new theme to show in the user interface
     */
    public final void updateUI(Theme theme) {
        //take care of components in the view's control area
        if (theme != null) {
            // A null theme leaves the background as it was.
            setBackColor( theme.getVeryLightColor() );
        }
    }
}

/*
 * Shared look-and-feel constants for the console's UI interfaces. They include four theme
 * instances created once when the interface initializes, a round border size, and toolbar button
 * dimensions and gaps. TaskGroupPanel takes its default button size and its task strip spacing
 * from here.
 */
package com.talvaria.af.opconsole.controls;

import com.talvaria.af.foundation.laf.BlueTheme;
import com.talvaria.af.foundation.laf.BrownTheme;
import com.talvaria.af.foundation.laf.GrayTheme;
import com.talvaria.af.foundation.laf.GreenTheme;
import com.talvaria.af.foundation.laf.Theme;

interface ICommonUIConstants {

    ////////// Constants
    //
    // Add all of the SI constants here

    public final static Theme BLUE_THEME = new BlueTheme();
    public final static Theme BROWN_THEME = new BrownTheme();
    public final static Theme GRAY_THEME = new GrayTheme();
    public final static Theme GREEN_THEME = new GreenTheme();
	
    //========== Round border size
    public final static int ROUND_BORDER_SIZE = 15;
    
    
	//========== Toolbar Button
    public static final int TOOLBAR_BUTTON_WIDTH = 75;
    public static final int TOOLBAR_BUTTON_HEIGHT = 40;
    public static final int TOOLBAR_HGAP = 10;
    public static final int TOOLBAR_VGAP = 10;

}

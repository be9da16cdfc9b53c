package com.talvaria.af.foundation;

import com.talvaria.af.foundation.laf.Theme;

/**
 * An ActivitySetInfoView is a CardView that is shown inside the InfoArea on the left side of a FoundationLayout.
 * This type of view is typically used to capture information that is needed to
 * initialize an ActivitySetNavigationView. 
 * 
 *
 */
abstract public class ActivitySetInfoView extends InfoView
{

	/**
	 * Constructor
	 */
	public ActivitySetInfoView() {
	}

	/**
	 * Updates the UI when the theme is changed.
	 * 
	 * @param theme
	 */
	public void updateUI( Theme theme )
	{
		// A null theme leaves the background unchanged. Info views use the light colour, while
		// ActivityView uses the very light one.
		if ( theme != null ){
			setBackColor( theme.getLightColor() );
		}
	}
	
}

package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.Card;
import com.talvaria.af.foundation.laf.Theme;

/**
 * A CardView is the base class used for all container views inside the 
 * FoundationLayout WorkArea, InfoArea, and TaskNavigationArea. 
 * 
 *
 */
public abstract class CardView extends Card
{
	/**
	 * This stays null until setController is called. Subclasses call getController() without null
	 * checks, so it must be set before the view is built or themed.
	 */
	protected FoundationController controller = null;

    // ****** Constructors
    public CardView() { } 

	/**
	 * Returns the FoundationController assigned to this view
	 * 
	 * @return FoundationController
	 */
	public final FoundationController getController() {
		return controller;
	}
	
	/**
	 * Sets the FoundationController assigned to this view.
	 * @param controller
	 */
	public void setController(FoundationController controller) { 
		this.controller = controller;
	}
	
	/**
	 * Updates the UI when the theme changes.  A view should update it's own
	 * display and change style properties on it's children to be consistent
	 * the the specified theme.
	 * 
	 * @param theme
	 */
	abstract public void updateUI( Theme theme );

	
}

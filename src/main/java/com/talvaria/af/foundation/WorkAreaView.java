package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.Deck;
import com.talvaria.af.foundation.laf.Theme;

/**
 * Base class for work area views. WorkAreaViews are decks, so views can be
 * stacked upon one another.
 */
public abstract class WorkAreaView extends Deck
{
    // The controller to use for generating views, reports, etc
    protected FoundationController controller = null;

    // The navigation view that controls the work area this view applies to
    protected TaskNavigationView navigationView = null;

    public final FoundationController getController()
    {
        return controller;
    }

    public final TaskNavigationView getNavigationView()
    {
        return navigationView;
    }

    /**
     * Sets the controller for use by this work area view. The controller may
     * be used to find reports, views, and various other UI elements.
     * 
     * @param controller
     *            The new value of the controller property.
     */
    public final void setController( FoundationController controller )
    {
        this.controller = controller;
    }

    public final void setNavigationView( TaskNavigationView navigationView )
    {
        // This is stored only. This view does not register itself with the navigation view.
        this.navigationView = navigationView;
    }

    /**
     * Applies the theme's very light color as the background color.
     * 
     * @param theme
     *            the theme to apply
     */
    public final void updateUI( Theme theme )
    {
        // A null theme leaves the background unchanged. The method is final, so subclasses cannot
        // pick another theme color.
        if ( theme != null )
            setBackColor( theme.getVeryLightColor() );
    }
}

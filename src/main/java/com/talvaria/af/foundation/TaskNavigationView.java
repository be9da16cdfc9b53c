package com.talvaria.af.foundation;

import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.Panel;
import com.talvaria.af.foundation.laf.Theme;

import java.awt.Frame;

/**
 * Base class for views used to navigate the foundation.
 */
public abstract class TaskNavigationView extends Panel
{
    // The controller to use for generating views, reports, etc
    protected FoundationController controller = null;

    // The task that is to be run with this navigation view used to control the
    // flow of activities in the foundation
    protected Task task = null;

    protected FoundationLayout foundationLayout = null;

    public final Task getTask()
    {
        return task;
    }

    public final FoundationController getController()
    {
        return controller;
    }

    /**
     * Gets the frame of the controller.
     * 
     * @return The frame value
     */
    protected Frame getFrame()
    {
        // The controller must be set first. Before setController this call fails on a null
        // controller.
        return getController().getFrame();
    }

    public final FoundationLayout getLayout()
    {
        return foundationLayout;
    }

    /**
     * Gets the server of the controller's environment.
     * 
     * @return The server value
     */
    protected ServerImpl getServer()
    {
        // This has the same precondition as getFrame. The controller's environment must also be
        // present.
        return getController().getEnvironment().getServer();
    }

    public abstract void initialize();

    /**
     * Main processing method for the navigation view.
     */
    public abstract void runTask();

    /**
     * Sets the controller for use by this navigation view. The controller may
     * be used to find reports, views, and various other UI elements.
     * 
     * @param controller
     *            The new value of the controller property.
     */
    public final void setController( FoundationController controller )
    {
        this.controller = controller;
    }

    public final void setLayout( FoundationLayout foundationLayout )
    {
        this.foundationLayout = foundationLayout;
    }

    public final void setTask( Task task )
    {
        this.task = task;
    }

    /**
     * Stops the Task
     * 
     * @return true if the Task was stopped, false otherwise.
     */
    public abstract boolean stopTask();

    /**
     * Sets up the default look and feel.
     * 
     * @param theme
     *            the theme to apply
     */
    public void updateUI( Theme theme )
    {
        // A null theme leaves the current background unchanged. Navigation views use the light
        // color, toolbars the medium one and work areas the very light one.
        if ( theme != null )
            setBackColor( theme.getLightColor() );
    }
}

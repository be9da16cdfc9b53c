package com.talvaria.af.foundation;

import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.ui.Panel;
import com.talvaria.af.foundation.laf.Theme;

/**
 * Base class for views built from an array of task groups. The controller, layout and groups are
 * set from outside. Subclasses implement initialize, start, taskCompleted and updateUI.
 */
public abstract class TaskGroupView extends Panel
{
    // The controller to use for generating views, reports, etc
    protected FoundationController controller = null;

    // The layout that contains this view
    protected FoundationLayout foundationLayout = null;

    // An array of task groups to use when constructing this task group view
    protected TaskGroup[] taskGroups;

    public final FoundationController getController()
    {
        return controller;
    }

    public final FoundationLayout getLayout()
    {
        return foundationLayout;
    }

    /**
     * Returns the task groups associated with this task group view.
     * 
     * @return The value of the taskGroups property.
     */

    public TaskGroup[] getTaskGroups()
    {
        return taskGroups;
    }

    /**
     * Called after the controller has been set in this view, and before the
     * view is activated. Use this method to perform any initialization using
     * the resources provided by the controller.
     */
    public abstract void initialize();

    /**
     * Sets the controller for use by this view. The controller may be used to
     * find reports, views, and various other UI elements.
     * 
     * @param controller
     *            The new value of the controller property.
     */
    public final void setController( FoundationController controller )
    {
        this.controller = controller;
    }

    /**
     * This stores only the FoundationLayout reference and lays out nothing.
     */
    public final void setLayout( FoundationLayout foundationLayout )
    {
        this.foundationLayout = foundationLayout;
    }

    /**
     * Sets the task groups associated with this task group view.
     * <p>
     * Changing this property calls firePropertyChange with
     * property "taskGroups".
     * 
     * @param taskGroups
     *            The new value of the taskGroups property.
     */
    public void setTaskGroups( TaskGroup[] taskGroups )
    {
        TaskGroup[] oldTaskGroups = this.taskGroups;
        // The array is stored as given, not copied, so the caller's later changes to its elements
        // show through getTaskGroups. Null is accepted.
        this.taskGroups = taskGroups;
        firePropertyChange( "taskGroups", oldTaskGroups, this.taskGroups );
    }

    /**
     * Starts this view.
     */
    public abstract void start();

    /**
     * Called when a task has completed.
     * 
     * @param task
     *            the task that is complete
     */
    public abstract void taskCompleted( Task task );

    /**
     * Updates this view to reflect the Look And Feel theme at run time.
     * 
     * @param theme
     *            the theme to apply
     */
    public abstract void updateUI( Theme theme );
}

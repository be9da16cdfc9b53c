package com.talvaria.af.foundation;

import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.ui.Panel;
import com.talvaria.af.foundation.laf.Theme;

/**
 * This class is the visualization of the information page that is seen when a Task is 
 * not active but can be activated.
 * This class is abstract so best used with concrete implementation.
 * <p>
 */
abstract public class InfoView extends Panel {

	/**
	 * Defines an image position for a InfoView of an activity.
	 */
	public static final int IMAGE_POSITION_LEFT = 1;

	/**
	 * Defines an image position for a InfoView of an activity.
	 */
	public static final int IMAGE_POSITION_RIGHT = 2;

	/**
	 * This variable keeps reference to controller.
	 */
	protected FoundationController controller = null;

	/**
	 * This variable keeps the navigation page. If this is given it is very easy to navigate to other
	 * activities.
	 */
	protected TaskNavigationView navigationView = null;

	/**
	 * This variable keeps the Task, for which the information page is defined.
	 */
	protected Task task = null;

	/**
	 * This method starts all components available on this InfoPage in the interface.
	 */
	protected abstract void start();
	
	/**
	 * Subclasses apply the theme's colours. Whether theme can be null is up to each subclass.
	 */
	public abstract void updateUI(Theme theme);


	/**
	 * This method returns the used controller, for the information page.
	 * @return The controller of this information page.
	 */
	public final FoundationController getController() {
		// Null until setController is called.
		return controller;
	}

	/**
	 * This method returns the Task, for which the information page is defined.
	 * @return The task
	 */
	public Task getTask() {
		// Null until setTask is called.
		return task;
	}

	/**
	 * This method returns the TaskNavigationView of information page (if available).
	 * @return the navigation view of information page (if available).
	 */
	public final TaskNavigationView getTaskNavigationView() {
    // May be null, because a navigation view is optional.
    return navigationView;
	}

	/**
	 * This method sets the controller for the information page.
	 * @param mycontroller The controller to bind to information page.
	 */
	public final void setController(FoundationController mycontroller) {
		// The final setters cannot be overridden, but setTask can be, so subclasses may react when
		// the task changes.
		controller = mycontroller;
	}

	/**
	 * This method sets the task for this information page.
	 * @param myactivity The task of this information page.
	 */
	public void setTask(Task myactivity) {
		task = myactivity;
	}

	/**
	 * This method sets the task navigation view for the information page
	 * @param mytaskNavigationView The navigation view to be related to information page.
	 */
	public final void setTaskNavigationView(TaskNavigationView mytaskNavigationView) {
	    navigationView = mytaskNavigationView;
	}

}

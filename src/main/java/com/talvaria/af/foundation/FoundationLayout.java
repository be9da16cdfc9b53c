package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.Panel;
import com.talvaria.af.foundation.laf.Theme;

/**
 * This class is intended to be the base class for all layout
 * implementations for the Foundation framework.
 *
 */
public abstract class FoundationLayout extends Panel {
	/**
	 * Null until setController runs; subclasses read it directly. The six views each have a
	 * getter, a setter and a visibility pair that subclasses provide.
	 */
	protected FoundationController controller = null;

	/**
	 * Interface:: Returns the controller set via setController.
	 *
	 * @return The controller of this layout
	 */
	public final FoundationController getController()
	{
		// Final, like setController, so subclasses cannot change how the controller is stored.
		return controller;
	}

	/**
	 * Interface:: Returns the InfoView for the layout.
	 *
	 * @return The InfoView for the layout.
	 */
	public abstract InfoView getInfoView();

	/**
	 * Interface:: Returns the StatusBar for the layout.
	 *
	 * @return The StatusBar for the layout.
	 */
	public abstract StatusBar getStatusBar();

	/**
	 * Interface:: Returns the TaskGroupView for the layout.
	 *
	 * @return The TaskGroupView for the layout.
	 */
	public abstract TaskGroupView getTaskGroupView();

	/**
	 * Interface:: Returns the TaskNavigationView for the layout.
	 *
	 * @return The TaskNavigationView for the layout.
	 */
	public abstract TaskNavigationView getTaskNavigationView();

	/**
	 * Interface:: Returns the Toolbar for the layout.
	 *
	 * @return The Toolbar for the layout.
	 */
	public abstract Toolbar getToolbar();

	/**
	 * Interface:: Returns the WorkAreaView for the layout.
	 *
	 * @return The WorkAreaView for the layout.
	 */
	public abstract WorkAreaView getWorkAreaView();

	/**
	 * Interface:: Method used to construct the views and top level
	 *             panel for this layout.
	 */
	public abstract void initialize();
	
	/**
	 * Hide infoview and/or navigation part of the layout.
	 * 
	 * @param infoVisible
	 * @param navigationVisible
	 */
	public abstract void hidePanels(boolean infoVisible, boolean navigationVisible);

	/**
	 * Interface:: This method returns the flag that indicates whether the
	 *             info view is visible or not.
	 *
	 * @return true if info view is visible.
	 */
	public abstract boolean isInfoViewVisible();

	/**
	 * Interface:: This method returns the flag that indicates whether the
	 *             status bar is visible or not.
	 *
	 * @return true if the status bar is visible.
	 */
	public abstract boolean isStatusBarVisible();

	/**
	 * Interface:: This method returns the flag that indicates whether the
	 *             task group view is visible or not.
	 *
	 * @return true if the task group view is visible.
	 */
	public abstract boolean isTaskGroupViewVisible();

	/**
	 * Interface:: This method returns the flag that indicates whether the
	 *             task navigation view is visible or not.
	 *
	 * @return true if the task navigation view is visible.
	 */
	public abstract boolean isTaskNavigationViewVisible();

	/**
	 * Interface:: This method returns the flag that indicates whether the
	 *             toolbar is visible or not.
	 *
	 * @return true if the toolbar is visible.
	 */
	public abstract boolean isToolbarVisible();

	/**
	 * Interface:: This method returns the flag that indicates whether the
	 *             work area view is visible or not.
	 *
	 * @return true if the work area view is visible.
	 */
	public abstract boolean isWorkAreaViewVisible();

	/**
	 * Interface:: Set the controller for this layout.
	 *
	 * @param controller
	 */
	public final void setController(FoundationController controller)
	{
		// Only stores the reference; views already built are not told of the change here.
		this.controller = controller;
	}

	/**
	 * Interface:: Sets the visible state of the info view.
	 *
	 * @param visible The boolean value indicating visible state for the info view.
	 */
	public abstract void setInfoViewVisible(boolean visible);

	/**
	 * Interface:: Sets the info view of the layout.
	 *
	 * @param view
	 */
	public abstract void setInfoView(InfoView view);

	/**
	 * Interface:: Sets the visible state of the status bar.
	 *
	 * @param visible The boolean value indicating visible state for the status bar.
	 */
	public abstract void setStatusBarVisible(boolean visible);

	/**
	 * Interface:: Sets the status bar of the layout.
	 *
	 * @param bar
	 */
	public abstract void setStatusBar(StatusBar bar);

	/**
	 * Interface:: Sets the visible state of the task group view.
	 *
	 * @param visible The boolean value indicating visible state for the task group view.
	 */
	public abstract void setTaskGroupViewVisible(boolean visible);

	/**
	 * Interface:: Sets the task group view of the layout.
	 *
	 * @param view
	 */
	public abstract void setTaskGroupView(TaskGroupView view);

	/**
	 * Interface:: Sets the visible state of the task navigation view.
	 *
	 * @param visible The boolean value indicating visible state for the task navigation.
	 */
	public abstract void setTaskNavigationViewVisible(boolean visible);

	/**
	 * Interface:: Sets the task navigation view of the layout.
	 *
	 * @param view
	 */
	public abstract void setTaskNavigationView(TaskNavigationView view);

	/**
	 * Interface:: Sets the visible state of the toolbar.
	 *
	 * @param visible The boolean value indicating visible state for the toolbar.
	 */
	public abstract void setToolbarVisible(boolean visible);

	/**
	 * Interface:: Sets the toolbar of the layout.
	 *
	 * @param bar
	 */
	public abstract void setToolbar(Toolbar bar);

	/**
	 * Interface:: Sets the visible state of the work area view.
	 *
	 * @param visible The boolean value indicating visible state for the work area view.
	 */
	public abstract void setWorkAreaViewVisible(boolean visible);

	/**
	 * Interface:: Sets the work area view of the layout.
	 *
	 * @param view
	 */
	public abstract void setWorkAreaView(WorkAreaView view);

	
	/**
	 * Inteface:: Updates UI look and feel with the background color of
	 *            the specified Theme.
	 * 
	 * @param theme
	 */
	public void updateUI(Theme theme) 
	{
		// A null theme leaves the background as it is. Only this panel's background is set here,
		// not that of the views.
		if (theme != null)
		{
			setBackColor(theme.getVeryLightColor()) ;			
		}
	}
}

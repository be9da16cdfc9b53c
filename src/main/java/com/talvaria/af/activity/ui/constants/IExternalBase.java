package com.talvaria.af.activity.ui.constants;

import java.util.EventListener;

/**
 * This is the base interface all FS External Framework objects should derive
 * from internally
 * 
 * This interfaces allows passing of objects and setting common data between
 * internal framework and customer ext framework objects;
 */
public interface IExternalBase {
	/**
	 * isNew and isChanged both count from the last save. Add and remove calls must pass the same
	 * listener class, or a listener is not removed.
	 */
	public String getUniqueName();

	/**
	 * This returns true if it has been created since last save
	 */
	public boolean isNew();

	/**
	 * This returns true if it has been changed since last save
	 */
	public boolean isChanged();

	/**
	 * This method adds the passed in listener for the given listener class.
	 */
	public void addEventListener(Class listenerClass, EventListener l);

	/**
	 * This method removes the passed in listener for the given listener class.
	 */
	public void removeEventListener(Class listenerClass, EventListener l);

}

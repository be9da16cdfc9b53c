package com.talvaria.af.activity.ui.constants;

import com.allevia.compatibility.client.ParentATRow;

/**
 * This interface is the returned from addExternalComponent API for implement ATControllable interface in customer project.  
 * It is returned to customer framework/container.
 */
public interface IExternalObject extends IExternalBase {
	/**
	 * ParentATRow for Tree Component Objects
	 */
	public ParentATRow getAtRowStorage();

	/**
	 * Calls on delete when it occurs
	 */
	public void fireDeleted();

	/**
	 * Calls on save when it occurs
	 */
	public void fireSaved();

	/**
	 * ATControllable Support
	 */
	public int getFunctionLevel();
}

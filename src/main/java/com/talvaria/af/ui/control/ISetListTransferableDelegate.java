package com.talvaria.af.ui.control;

import java.awt.datatransfer.Transferable;

/**
 * The interface that objects can implement to delegate the creation of Transferable objects to other objects.
 */
public interface ISetListTransferableDelegate {
	/**
	 * Checks whether the delegate creates the Transferable for the SetList object.
	 * @param object The SetList object for which the delegate may create a Transferable object.
	 * @return boolean <code>true</code> to delegate to the delegate; <code>false</code> otherwise.
	 */
	public boolean canDelegate(Object object);
	/**
	 * Creates and returns a Transferable object for the SetList object.
	 * @param object The SetList object for which a Transferable object is created.
	 * @return Transferable The SetList object's Transferable object.
	 */
	public Transferable toTransferable(Object object);
}

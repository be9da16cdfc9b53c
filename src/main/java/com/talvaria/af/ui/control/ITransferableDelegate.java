package com.talvaria.af.ui.control;

/**
 * The interface that resolves the contents of a Transferable object back to objects.
 */
public interface ITransferableDelegate {
	/**
	 * Creates and returns an object for the Transferable object.
	 * @param clazz The class of the transferable object to create.
	 * @param params the parameter to create the transferable object.
	 * @return Object The transferable object.
	 */
	public Object toObject(Class clazz, Object... params) throws Exception;
}

package com.talvaria.af.utility;

/**
 *	Delegate that supplies the object for a given class and key.
 **/
public interface ITransferableDelegate {
	
	/**
	 * @param tClass the class of the object
	 * @param key the key of the object
	 * @return the object for the given class and key
	 * @throws Exception 
	 */
	Object toObject(Class tClass, long key) throws Exception; 
}

package com.talvaria.af.ui.control;

import java.util.List;

/**
 * The interface to check where context objects are being used.
 */
public interface ISetListInUseReferenceCallback {
	/**
	 * Checks where the context object is being used.
	 * @param context The object for which references are collected.
	 * @return List The references for the context object.
	 */
	public List getReferences(Object context);
	/**
	 * Indicates how often the references should be collected.
	 * @return If <code>true</code>, references are collected as needed; if <code>false</code>, they are collected once and cached.
	 */
	public boolean noReferencesCaching();
}

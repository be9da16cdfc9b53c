/*
 * Keeps separate registries of save, save-as and delete callbacks. Each list is created on its
 * first add; null callbacks are ignored, and duplicates are rejected through contains, which uses
 * equals. addCallback and removeCallback apply an adapter to all three lists, since the adapter
 * implements every callback interface. Subclasses read the registrations through the protected
 * getters, which return an array built from the list, or null when nothing was ever added to that
 * kind.
 */
package com.talvaria.af.foundation;

import com.allevia.core.utility.Utility;

import java.util.List;
import java.util.Vector;

public class ObjectDelegateCallbackSupport implements IObjectDelegateCallback
{

	public void addCallback(ObjectDelegateCallbackAdapter callback)
	{
		addSaveCallback(callback);
		addSaveAsCallback(callback);
		addDeleteCallback(callback);
	}

	public void removeCallback(ObjectDelegateCallbackAdapter callback)
	{
		removeSaveCallback(callback);
		removeSaveAsCallback(callback);
		removeDeleteCallback(callback);
	}

	// IObjectDelegateSaveCallback methods

	public void addSaveCallback(IObjectDelegateSaveCallback callback)
	{
		if (callback != null)
		{
			if (lSaveCallbacks == null)
				lSaveCallbacks = new Vector<IObjectDelegateSaveCallback>();

			// Because of this check, a callback registered twice is still held, and invoked, only
			// once.
			if (!lSaveCallbacks.contains(callback))
				lSaveCallbacks.add(callback);
		}
	}

	public void removeSaveCallback(IObjectDelegateSaveCallback callback)
	{
		if (callback != null && lSaveCallbacks != null)
			lSaveCallbacks.remove(callback);
	}

	protected IObjectDelegateSaveCallback[] getSaveCallbacks()
	{
		// Null rather than an empty array when no callback of this kind was ever added, so callers
		// must check it; after every callback has been removed, the list still exists.
		if (lSaveCallbacks != null)
			return (IObjectDelegateSaveCallback[])Utility.toArray(IObjectDelegateSaveCallback.class,
				lSaveCallbacks);

		return null;
	}

	// IObjectDelegateSaveAsCallback methods

	public void addSaveAsCallback(IObjectDelegateSaveAsCallback callback)
	{
		if (callback != null)
		{
			if (lSaveAsCallbacks == null)
				lSaveAsCallbacks = new Vector<IObjectDelegateSaveAsCallback>();

			if (!lSaveAsCallbacks.contains(callback))
				lSaveAsCallbacks.add(callback);
		}
	}

	public void removeSaveAsCallback(IObjectDelegateSaveAsCallback callback)
	{
		if (callback != null && lSaveAsCallbacks != null)
			lSaveAsCallbacks.remove(callback);
	}

	protected IObjectDelegateSaveAsCallback[] getSaveAsCallbacks()
	{
		if (lSaveAsCallbacks != null)
			return (IObjectDelegateSaveAsCallback[])Utility.toArray(IObjectDelegateSaveAsCallback.class,
				lSaveAsCallbacks);

		return null;
	}

	// IObjectDelegateDeleteCallback methods

	public void addDeleteCallback(IObjectDelegateDeleteCallback callback)
	{
		if (callback != null)
		{
			if (lDeleteCallbacks == null)
				lDeleteCallbacks = new Vector<IObjectDelegateDeleteCallback>();

			if (!lDeleteCallbacks.contains(callback))
				lDeleteCallbacks.add(callback);
		}
	}

	public void removeDeleteCallback(IObjectDelegateDeleteCallback callback)
	{
		if (callback != null && lDeleteCallbacks != null)
			lDeleteCallbacks.remove(callback);
	}

	protected IObjectDelegateDeleteCallback[] getDeleteCallbacks()
	{
		if (lDeleteCallbacks != null)
			return (IObjectDelegateDeleteCallback[])Utility.toArray(IObjectDelegateDeleteCallback.class,
				lDeleteCallbacks);

		return null;
	}

	List<IObjectDelegateSaveCallback> lSaveCallbacks;
	List<IObjectDelegateSaveAsCallback> lSaveAsCallbacks;
	List<IObjectDelegateDeleteCallback> lDeleteCallbacks;
}

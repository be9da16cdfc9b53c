package com.talvaria.af.foundation;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;

/**
 * Empty implementation of all three callback interfaces, so subclasses override only what they
 * need. Methods returning Response give a new default Response instead of null.
 */
public class ObjectDelegateCallbackAdapter
	implements IObjectDelegateSaveAsCallback, IObjectDelegateSaveCallback,
		IObjectDelegateDeleteCallback
{

	//
	// Do not do anything in the interface methods.
	//
	// Descendants are free to implement the only required methods.
	//

	// IObjectDelegateSaveAsCallback methods

	public void backupReferences(Keyed obj)
	{
	}

	public void copied(Keyed obj, Keyed copy)
	{
	}

	public Response deleted(Keyed obj)
	{
		return new Response();
	}

	public void restoreReferences(Keyed obj)
	{
	}

	// IObjectDelegateSaveCallback methods

	public Response saveReferencesAfter(Keyed obj)
	{
		return new Response();
	}

	public Response saveReferencesBefore(Keyed obj)
	{
		return new Response();
	}

	// IObjectDelegateDeleteCallback methods

	public void dealWithLeftOver(Keyed obj)
	{
	}
}

package com.talvaria.af.foundationclient.util;

import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.FoundationObjectSupport;
import com.talvaria.af.ui.control.ITransferableDelegate;

/**
 * Attempts to resolve a Production Model object given its class and an ID.
 */
public class TransferableDelegate implements ITransferableDelegate
{
	ServerImpl serverImpl;

	public TransferableDelegate(ServerImpl server)
	{
		this.serverImpl = server;
	}

	/**
	 * ProcessBomItem needs its own manager, and every other class is resolved through the object
	 * manager for that class.
	 */
	private Object getObject(Class cls, long id) throws AlleviaException
	{
		if (cls == ProcessBomItem.class)
			return serverImpl.getProcessBomManager().getProcessBomItem(id);
		else
			return serverImpl.getObjectManager(cls).getObject(id);
	}

	/**
	 * A first element that is not a Number gives id 0. Foundation object classes are checked
	 * before FoundationFunction.
	 */
	public Object toObject(Class cls, Object... data) throws Exception
	{
		long id = (data[0] instanceof Number) ? ((Number) data[0]).longValue() : 0;
		// to handle the case of function association in Library
		// for library management, if the classType is FoundationFunction
		// then data[1] is for class type for the parent library that contains
		// the function
		// data[2] is for the function name
		try
		{
			if (FoundationObjectSupport.isFoundationObjectClass(cls))
				return FoundationObjectSupport.getFoundationObjectByKey(cls, id);
			else if (cls == FoundationFunction.class)
			{
				// Here id is the key of the parent library, not of the function.
				AbstractFoundationObject lib = FoundationObjectSupport.getFoundationObjectByKey((Class) data[1],	id);
				if(lib!=null)
					return lib.getFunctionByName(((String) data[2]));
				else 
					return null;
			}
			else
				return getObject(cls, id);
		}
		catch (Throwable throwable)
		{
			// Any failure is logged and returns null rather than propagating.
			EventLog.logException(throwable, this, "toObject(" + cls + ", " + id + ")");
			return null;
		}
	}
}

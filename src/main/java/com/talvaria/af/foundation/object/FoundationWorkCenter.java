package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.IObjectDelegateDeleteCallback;
import com.talvaria.transactiongrouping.UserTransaction;

import java.util.Vector;

/**
 * A work center is a resource that operates on material and has characteristics such as
 * capacity, location, and priority.
 */
public class FoundationWorkCenter extends AbstractSupport
{
	/**
	 * Creates and returns a new instance of <code>FoundationWorkCenter</code> for a given <code>ParentATRow</code>.
	 * @param atrow the <code>ParentATRow</code> for which an instance is to be returned
	 * @return the <code>FoundationWorkCenter</code>
	 * @throws Exception if an instance could not be created
	 */
	public static FoundationWorkCenter getFoundationWorkCenter(ParentATRow atrow) throws Exception
	{
		try
		{
			// Each call builds a new instance with no work center attached. The work center is
			// found later by the name stored in the row.
			return new FoundationWorkCenter(null, atrow);
		}
		catch(Exception exception)
		{
			EventLog.writeError(exception.getMessage());
			throw exception;
		}
	}

	/**
	 * Creates and returns an instance of <code>FoundationWorkCenter</code> for a given <code>WorkCenter</code>.
	 * A new instance is created and assigned to <code>WorkCenter</code> if one is not already assigned.
	 * @param workCenter the object for which an instance is to be returned
	 * @return the <code>FoundationWorkCenter</code>
	 * @throws Exception if an instance could not be returned or created
	 */
	public static FoundationWorkCenter getFoundationWorkCenter(WorkCenter workCenter) throws Exception
	{
		// Any failure, including the null check below, is logged here and then rethrown unchanged.
		try
		{
			if(workCenter == null)
			{
				throw new Exception("WorkCenter object cannot be null");
			}
			// Wrappers created but not yet saved are cached per work center, so repeated calls
			// before a save share one instance.
			FoundationWorkCenter fwc = (FoundationWorkCenter)
			FoundationObjectSupport.retrieveUnsavedAbstractSupportObject(workCenter);
			if(fwc == null)
			{
				ParentATRow atrow =
					(ParentATRow)workCenter.getUDA("FS_WORK_CENTER_SUPPORT");
				fwc = new FoundationWorkCenter(workCenter, atrow);
				Object o = workCenter.getUDA("FS_FOUNDATION_OBJECT");
				// A new work center, a new support row, or a missing or different "2.0" marker
				// triggers setup of the marker, name and method type.
				if(workCenter.isNew() || fwc.isNew() || !"2.0".equals(o))
				{
					workCenter.setUDA("2.0", "FS_FOUNDATION_OBJECT");
					fwc.setFoundationName(workCenter.getName());
					// Runs only during setup. It moves the METHOD_TYPE parameter onto the
					// foundation object and removes it from the work center.
					fwc.setMethodType(getMethodType(workCenter));
				}
				// Recorded only after setup, so a later lookup gets the initialised wrapper.
				FoundationObjectSupport.recordUnsavedAbstractSupportObject(workCenter, fwc);
			}
			return fwc;
		}
		catch(Exception exception)
		{
			EventLog.logException(exception, FoundationWorkCenter.class, "getFoundationWorkCenter");
			throw exception;
		}
	}

	/**
	 * Reads the METHOD_TYPE parameter of the work center and removes it.
	 * Returns null if there is none or if reading or removing it fails.
	 */
	private static String getMethodType(WorkCenter wc)
	{
		String returnValue = null;
		try
		{
			// When several parameters share this name, only the first is read and removed.
			Parameter parameters[] = wc.getParameters("METHOD_TYPE");
			if(parameters.length > 0)
			{
				returnValue = (String)parameters[0].getValue();
				wc.removeParameter(parameters[0]);
			}
			return returnValue;
		}
		// $JL-EXC$ - ignore exception
		catch(Exception exception)
		{
			// Any failure, including a value that is not a String, yields null rather than an
			// exception.
			return null;
		}
	}

	/**
	 * Creates a new instance of <code>FoundationWorkCenter</code>. The new <code>FoundationWorkCenter</code> must
     * be assigned to a <code>WorkCenter</code> instance. 
     */
	protected FoundationWorkCenter()
	{
		this(null, null);
	}
    
    /**
     * Creates a new instance of <code>FoundationWorkCenter</code> with a given
     * <code>WorkCenter</code> instance and <code>ParentATRow</code> instance.
     * @param keyedObject the <code>WorkCenter</code> instance for this instance
     * @param atrow the <code>ParentATRow</code> instance for this instance
     */
	private FoundationWorkCenter(WorkCenter keyedObject, ParentATRow atrow)
	{
		// Private, so outside this class, wrappers with a work center attached come only from the
		// factories.
		super(keyedObject, atrow);
	}

	/* (non-Javadoc)
	 * @see com.talvaria.af.foundation.object.AbstractSupport#delete(com.allevia.compatibility.ui.Time, java.lang.String, com.allevia.compatibility.client.AccessPrivilege)
	 */
    // $JL-EXC$ - inherited general Exception
	@Override
	public void delete(Time time, String reason, AccessPrivilege accessPrivilege) throws Exception
	{
		delete(time, reason, accessPrivilege, null);
	}

	/* (non-Javadoc)
	 * @see com.talvaria.af.foundation.object.AbstractFoundationObject#delete(com.allevia.compatibility.ui.Time, java.lang.String, com.allevia.compatibility.client.AccessPrivilege, com.talvaria.af.foundation.IObjectDelegateDeleteCallback[])
	 */
	// $JL-EXC$ - inherited general Exception
	@Override
	public void delete(Time currentTime, String reason, AccessPrivilege accessPrivilege, IObjectDelegateDeleteCallback[] fCallbacks)
			throws Exception
	{
        boolean success = false;
        UserTransaction transaction = null;		
        try
        {
        	try
			{
        		// $JL-EXC$ - ignore exception
				transaction = new UserTransaction(serverImpl);
				// If a transaction cannot be created or begun, the delete still runs without one.
				transaction.begin();
			}
			catch (Throwable ex)
			{
				transaction = null;
			}         	
        	WorkCenter workCenter = (WorkCenter)getKeyedObject();
            // The work center is deleted before the foundation data. An error response becomes an
            // exception, so the finally block rolls back.
            Response response = workCenter.delete(currentTime, reason);
            if(response.isError())
            {
                throw new AlleviaException(response);
            }
            super.delete(currentTime, reason, accessPrivilege, fCallbacks);	  
            // Set only after both deletes succeed. Any exception leaves it false and leads to a
            // rollback.
            success = true;
        }
        finally
        {
        	if ( transaction != null )
        	{
        		if ( success )
            	{
            		transaction.commit();
            	}
            	else
            	{
            		transaction.rollback();
            	}       		
        	}
        }      
	}

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getATDefinitionName()
     */
	@Override
	protected String getATDefinitionName()
	{
		return "WorkCenterSupport";
	}

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getChildATDefinition()
     */
	@Override
	protected ATDefinition getChildATDefinition() throws Exception
	{
		return null;
	}

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getChildren()
     */
	@Override
	// $JL-EXC$ - superclass declaration of Exception
	public Vector<AbstractFoundationObject> getChildren() throws Exception
	{
		// No children of work centers.
		return new Vector<AbstractFoundationObject>();
	}

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getFoundationObject(com.allevia.compatibility.client.ParentATRow)
     */
	@Override
	protected AbstractFoundationObject getFoundationObject(ParentATRow atrow) throws Exception
	{
		return getFoundationWorkCenter(atrow);
	}

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getFunctionATDefinitionName()
     */
	@Override
	protected String getFunctionATDefinitionName()
	{
		return "WorkCenterSupportFuncs";
	}

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getKeyedObject()
     */
	@Override
	public Keyed getKeyedObject()
	{
		try
		{
			if(keyedObject == null)
			{
				// Looked up only while the field is null. A failed lookup is logged and returns
				// null, and the next call tries again.
				keyedObject =
					serverImpl.getWorkCenterManager().
					getObject(getKeyedObjectName());
			}
		}
		catch(Exception exception)
		{
			EventLog.logException(exception, this, "getKeyedObject");
		}
		return keyedObject;
	}

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getKeyedObjectName()
     */
	@Override
	protected String getKeyedObjectName()
	{
    	return (String)atrow.getValue("WORK_CENTER_NAME");	}

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getParent()
     */
	@Override
	public AbstractFoundationObject getParent()
	{
		try
		{
			// Without a parent row, the parent already held, if any, is returned unchanged.
			ParentATRow row = getParentATRow();
			if(row != null)
			{
				if(parent == null)
				{
					parent = WorkCenterTemplate.getWorkCenterTemplate(row);
				}
				else
				{
					parent.assignATRow(row);
				}
			}
		}
		catch(Exception exception)
		{
			EventLog.logException(exception, this, "getParent");
			// Cleared after a failure, so a later call builds the parent anew.
			parent = null;
		}
		return parent;	}

	/* (non-Javadoc)
	 * @see com.talvaria.af.foundation.object.AbstractSupport#getTSDATDefinitionName()
	 */
	@Override
	protected String getTSDATDefinitionName()
	{
		return "WorkCenterSupportTSDef";
	}

	/**
	 * @see com.talvaria.af.foundation.object.AbstractFoundationObject#setCapacity(com.allevia.compatibility.client.MeasuredValue)
	 */
	@Override
	public void setCapacity(MeasuredValue capacity)
	{
		try
		{
			// Failures are logged and not rethrown, unlike setLocation and setPriority.
			WorkCenter workCenter = (WorkCenter)getKeyedObject();
			workCenter.setCapacity(capacity);
		}
		catch(Exception exception)
		{
			EventLog.logException(exception, this, "setCapacity");
		}
	}

	/**
	 * @see com.talvaria.af.foundation.object.AbstractFoundationObject#setSublotCapacity(com.allevia.compatibility.client.MeasuredValue)
	 */
	@Override
	public void setSublotCapacity(MeasuredValue capacity)
	{
		try
		{
			WorkCenter workCenter = (WorkCenter)getKeyedObject();
			workCenter.setSublotCapacity(capacity);
		}
		catch(Exception exception)
		{
			EventLog.logException(exception, this, "setSublotCapacity");
		}
	}
	
	/**
	 * @see com.talvaria.af.foundation.object.AbstractFoundationObject#setLocation(com.allevia.compatibility.client.Location)
	 */
	@Override
	public void setLocation(Location location)
	{
		// Not wrapped in a try block, so any exception reaches the caller.
		WorkCenter workCenter = (WorkCenter)getKeyedObject();
		workCenter.setLocation(location);
	}
	
	/**
	 * @see com.talvaria.af.foundation.object.AbstractFoundationObject#setPriority(int)
	 */
	@Override
	public void setPriority(int priority)
	{
		WorkCenter workCenter = (WorkCenter)getKeyedObject();
		workCenter.setPriority(priority);
	}

	@Override
	protected void setUDAFoundationObject() throws Exception
	{
		WorkCenter workCenter = (WorkCenter)getKeyedObject();
		// Writes the support row back under the UDA name the factory reads.
		workCenter.setUDA(atrow, "FS_WORK_CENTER_SUPPORT");
	}

 	/* (non-Javadoc)
 	 * @see com.talvaria.af.foundation.object.AbstractSupport#setKeyedObjectName(java.lang.String)
 	 */
	@Override
	protected void setKeyedObjectName(String objectName)
	{
		// Uses the same column name as getKeyedObjectName; the two must change together.
		atrow.setValue("WORK_CENTER_NAME", objectName);
	}
}

package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.IObjectDelegateDeleteCallback;
import com.talvaria.transactiongrouping.UserTransaction;

import java.util.Vector;

/**
 * A storage unit is a depository for material. A storage unit has characteristics such as a capacity,
 * location, and priority.
 */
public class FoundationStorageUnit extends AbstractSupport
{
    /**
     * Creates and returns an instance of <code>FoundationStorageUnit</code> for a given <code>StorageUnit</code>.
     * A new instance is created and assigned to <code>StorageUnit</code> if one is not already assigned.
     * @param storageUnit the object for which an instance is to be returned
     * @return the <code>FoundationStorageUnit</code>
     * @throws Exception if an instance could not be returned or created
     */
    public static FoundationStorageUnit getFoundationStorageUnit(StorageUnit storageUnit) throws Exception
    {
        // Any failure, including the null check below, is logged here and then rethrown unchanged,
        // so callers still see the original exception.
        try
        {
            if(storageUnit == null)
            {
                throw new Exception("StorageUnit object cannot be null");
            }
            // Wrappers created but not yet saved are cached per storage unit, so repeated calls
            // before a save share one instance and its pending changes.
            FoundationStorageUnit fsu = (FoundationStorageUnit)
                FoundationObjectSupport.retrieveUnsavedAbstractSupportObject(storageUnit);
            if(fsu == null)
            {
            	 // The support row is kept in a UDA on the storage unit. It may be null for a unit
            	 // that never had one, and the constructor receives it as is.
            	 ParentATRow atrow =
            		 (ParentATRow)storageUnit.getUDA("FS_STORAGE_UNIT_SUPPORT");
                fsu = new FoundationStorageUnit(storageUnit, atrow);
                Object o = storageUnit.getUDA("FS_FOUNDATION_OBJECT");
                // The "2.0" marker shows whether the unit was already set up as a foundation
                // object. A new unit, a new support row, or a missing or different marker
                // re-stamps it and copies the unit name into the foundation name.
                if(storageUnit.isNew() || fsu.isNew() || !"2.0".equals(o))
                {
                	storageUnit.setUDA("2.0", "FS_FOUNDATION_OBJECT");
                    fsu.setFoundationName(storageUnit.getName());
                }
                // Recorded only after setup, so a later lookup gets the initialised wrapper.
                FoundationObjectSupport.recordUnsavedAbstractSupportObject(storageUnit, fsu);
            }
            return fsu;
        }
        catch(Exception exception)
        {
            EventLog.logException(exception, FoundationStorageUnit.class, "getFoundationStorageUnit");
            throw exception;
        }
    }

    /**
     * Creates and returns a new instance of <code>FoundationStorageUnit</code> for a given <code>ParentATRow</code>.
     * @param atrow the <code>ParentATRow</code> for which an instance is to be returned
     * @return the <code>FoundationStorageUnit</code>
     * @throws Exception if an instance could not be created
     */
    public static FoundationStorageUnit getFoundationStorageUnit(ParentATRow atrow) throws Exception
    {
        try
        {
            // Built straight from a row, with no cache lookup and no storage unit. Each call
            // yields a new instance, and the unit is found by name on the first call to
            // getKeyedObject.
            return new FoundationStorageUnit(null, atrow);
        }
        catch(Exception exception)
        {
            EventLog.writeError(exception.getMessage());
            throw exception;
        }
    }

    /**
	 * Creates a new instance of <code>FoundationStorageUnit</code>. The new <code>FoundationStorageUnit</code> must
     * be assigned to a <code>StorageUnit</code> instance. 
     */
    protected FoundationStorageUnit()
    {
        this(null, null);
    }

    /**
     * Creates a new instance of <code>FoundationStorageUnit</code> with a given
     * <code>StorageUnit</code> instance and <code>ParentATRow</code> instance.
     * @param keyedObject the <code>StorageUnit</code> instance for this instance
     * @param atrow the <code>ParentATRow</code> instance for this instance
     */
    protected FoundationStorageUnit(StorageUnit keyedObject, ParentATRow atrow)
    {
        super(keyedObject, atrow);
    }

	/* (non-Javadoc)
	 * @see com.talvaria.af.foundation.object.AbstractSupport#delete(com.allevia.compatibility.ui.Time, java.lang.String, com.allevia.compatibility.client.AccessPrivilege)
	 */
    // $JL-EXC$ - inherited general Exception
	@Override
	public void delete(Time time, String reason, AccessPrivilege accessPrivilege) throws Exception
	{
		// Delegates with no delete callbacks.
		delete(time, reason, accessPrivilege, null);	
	}

	/* (non-Javadoc)
	 * @see com.talvaria.af.foundation.object.AbstractFoundationObject#delete(com.allevia.compatibility.ui.Time, java.lang.String, com.allevia.compatibility.client.AccessPrivilege, com.talvaria.af.foundation.IObjectDelegateDeleteCallback[])
	 */
	  // $JL-EXC$ general Exception
	@Override
	public void delete(Time currentTime, String reason, AccessPrivilege accessPrivilege, IObjectDelegateDeleteCallback[] fCallbacks) 
			throws Exception
	{
        boolean success = false;
        UserTransaction transaction = null;		
        try
        {
        	// If a transaction cannot be created or begun, the delete still runs without one, and
        	// nothing is committed or rolled back.
        	try
			{
        		// $JL-EXC$ - ignore exception
				transaction = new UserTransaction(serverImpl);
				transaction.begin();
			}
			catch (Throwable ex)
			{
				transaction = null;
			}         	
            // Goes through getKeyedObject, so the unit is looked up by name if not yet held.
            StorageUnit storageUnit = (StorageUnit)getKeyedObject();
            // The storage unit is deleted before the foundation data. An error response becomes an
            // exception, so the finally block rolls back.
            Response response = storageUnit.delete(currentTime, reason);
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
        return "StorageUSupport";
    }

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getChildATDefinition()
     */
    @Override
    protected ATDefinition getChildATDefinition() throws Exception
    {
        // No child definition, matching the empty list from getChildren.
        return null;
    }

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getChildren()
     */
    @Override
    // $JL-EXC$ - superclass declaration of Exception
    public Vector<AbstractFoundationObject> getChildren() throws Exception
    {
    	// No children of storage units.
        return new Vector<AbstractFoundationObject>();
    }

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getFoundationObject(com.allevia.compatibility.client.ParentATRow)
     */
    @Override
    protected AbstractFoundationObject getFoundationObject(ParentATRow atrow) throws Exception
    {
        return getFoundationStorageUnit(atrow);
    }

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getFunctionATDefinitionName()
     */
    @Override
    protected String getFunctionATDefinitionName()
    {
        return "StorageUSupportFuncs";
    }

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getKeyedObject()
     */
    @Override
    public Keyed getKeyedObject()
    {
        try
        {
            // The lookup by name runs only while the field is null. A failed lookup is logged and
            // leaves it null, so callers may get null and the next call tries again.
            if(keyedObject == null)
            {
                keyedObject =
                	serverImpl.getStorageUnitManager().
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
        return (String)atrow.getValue("STORAGE_UNIT_NAME");    }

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
                // An existing parent is reused and pointed at the current row instead of being
                // rebuilt.
                if(parent == null)
                {
                	parent = StorageUnitTemplate.getStorageUnitTemplate(row);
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
            // Cleared after a failure, so the caller gets null and a later call builds the parent
            // anew.
            parent = null;
        }
        return parent;	}

	/* (non-Javadoc)
	 * @see com.talvaria.af.foundation.object.AbstractSupport#getTSDATDefinitionName()
	 */
	@Override
	protected String getTSDATDefinitionName()
	{
        return "StorageUSupportTSDef";
	}

	/**
	 * @see com.talvaria.af.foundation.object.AbstractFoundationObject#setCapacity(com.allevia.compatibility.client.MeasuredValue)
	 */
	@Override
	public void setCapacity(MeasuredValue capacity)
	{
		try
		{
			// A storage unit's capacity is stored as its sublot capacity. Failures are logged and
			// not rethrown.
			StorageUnit storageUnit = (StorageUnit)getKeyedObject();
			storageUnit.setSublotCapacity(capacity);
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
		// Ignore
	}
	
	/**
	 * @see com.talvaria.af.foundation.object.AbstractFoundationObject#setLocation(com.allevia.compatibility.client.Location)
	 */
	@Override
	public void setLocation(Location location)
	{
		// Ignore
	}
	
	/**
	 * @see com.talvaria.af.foundation.object.AbstractFoundationObject#setPriority(int)
	 */
	@Override
	public void setPriority(int priority)
	{
		// Ignore
	}

	/* (non-Javadoc)
	 * @see com.talvaria.af.foundation.object.AbstractSupport#setUDAFoundationObject()
	 */
	@Override
	protected void setUDAFoundationObject() throws Exception
	{
		StorageUnit storageUnit = (StorageUnit)getKeyedObject();
		// Writes the support row back under the same UDA name the factory reads it from.
		storageUnit.setUDA(atrow, "FS_STORAGE_UNIT_SUPPORT");
	}

 	/* (non-Javadoc)
 	 * @see com.talvaria.af.foundation.object.AbstractSupport#setKeyedObjectName(java.lang.String)
 	 */
	@Override
	protected void setKeyedObjectName(String objectName)
	{
        // Uses the same column name as getKeyedObjectName; the two must change together.
        atrow.setValue("STORAGE_UNIT_NAME", objectName);	}
}

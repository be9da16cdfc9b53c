package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.IObjectDelegateDeleteCallback;
import com.talvaria.transactiongrouping.UserTransaction;

import java.util.Vector;

/**
 * A storage zone is a depository for material. A storage zone has characteristics such as a capacity,
 * location, and priority.
 */
public class FoundationStorageZone extends AbstractSupport
{
    /**
     * Creates and returns an instance of <code>FoundationStorageZone</code> for a given <code>StorageZone</code>.
     * A new instance is created and assigned to <code>StorageZone</code> if one is not already assigned.
     * @param storageZone the object for which an instance is to be returned
     * @return the <code>FoundationStorageZone</code>
     * @throws Exception if an instance could not be returned or created
     */
    public static FoundationStorageZone getFoundationStorageZone(StorageZone storageZone) throws Exception
    {
        // Any failure, including the null check below, is logged here and then rethrown unchanged.
        try
        {
            if(storageZone == null)
            {
                throw new Exception("StorageZone object cannot be null");
            }
            // Wrappers created but not yet saved are cached per storage zone, so repeated calls
            // before a save share one instance.
            FoundationStorageZone fsz = (FoundationStorageZone)
                FoundationObjectSupport.retrieveUnsavedAbstractSupportObject(storageZone);
            if(fsz == null)
            {

            	 // The support row comes from a UDA on the zone and may be null for a zone that
            	 // never had one.
            	 ParentATRow atrow =
                     (ParentATRow)storageZone.getUDA("FS_STORAGE_ZONE_SUPPORT");
                fsz = new FoundationStorageZone(storageZone, atrow);
                Object o = storageZone.getUDA("FS_FOUNDATION_OBJECT");
                // A new zone, a new support row, or a missing or different "2.0" marker re-stamps
                // the zone and copies its name into the foundation name.
                if(storageZone.isNew() || fsz.isNew() || !"2.0".equals(o))
                {
                	storageZone.setUDA("2.0", "FS_FOUNDATION_OBJECT");
                    fsz.setFoundationName(storageZone.getName());
                }
                // Recorded only after setup, so a later lookup gets the initialised wrapper.
                FoundationObjectSupport.recordUnsavedAbstractSupportObject(storageZone, fsz);
            }
            return fsz;
        }
        catch(Exception exception)
        {
            EventLog.logException(exception, FoundationStorageZone.class, "getFoundationStorageZone");
            throw exception;
        }
    }

    /**
     * Creates and returns a new instance of <code>FoundationStorageZone</code> for a given <code>ParentATRow</code>.
     * @param atrow the <code>ParentATRow</code> for which an instance is to be returned
     * @return the <code>FoundationStorageZone</code>
     * @throws Exception if an instance could not be created
     */
    public static FoundationStorageZone getFoundationStorageZone(ParentATRow atrow) throws Exception
    {
        try
        {
            // Each call builds a new instance with no zone attached. The zone is found later by
            // the name stored in the row.
            return new FoundationStorageZone(null, atrow);
        }
        catch(Exception exception)
        {
            EventLog.writeError(exception.getMessage());
            throw exception;
        }
    }

    /**
	 * Creates a new instance of <code>FoundationStorageZone</code>. The new <code>FoundationStorageZone</code> must
     * be assigned to a <code>StorageZone</code> instance. 
     */
    protected FoundationStorageZone()
    {
        this(null, null);
    }

    /**
     * Creates a new instance of <code>FoundationStorageZone</code> with a given
     * <code>StorageZone</code> instance and <code>ParentATRow</code> instance.
     * @param keyedObject the <code>StorageZone</code> instance for this instance
     * @param atrow the <code>ParentATRow</code> instance for this instance
     */
    protected FoundationStorageZone(StorageZone keyedObject, ParentATRow atrow)
    {
        super(keyedObject, atrow);
    }

	/* (non-Javadoc)
	 * @see com.talvaria.af.foundation.object.AbstractSupport#delete(com.allevia.compatibility.ui.Time, java.lang.String, com.allevia.compatibility.client.AccessPrivilege)
	 */
    // $JL-EXC$ general Exception
	@Override
	public void delete(Time time, String reason, AccessPrivilege accessPrivilege) throws Exception
	{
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
        	// If a transaction cannot be created or begun, the delete still runs without one.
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
            // Looks the zone up by name when the field is not yet set.
            StorageZone storageZone = (StorageZone)getKeyedObject();
            // The zone is deleted before the foundation data. An error response becomes an
            // exception, so the finally block rolls back.
            Response response = storageZone.delete(currentTime, reason);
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
        return "StorageZSupport";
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
    	// No children of storage zones.
        return new Vector<AbstractFoundationObject>();
    }

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getFoundationObject(com.allevia.compatibility.client.ParentATRow)
     */
    @Override
    protected AbstractFoundationObject getFoundationObject(ParentATRow atrow) throws Exception
    {
        return getFoundationStorageZone(atrow);
    }

    /* (non-Javadoc)
     * @see com.talvaria.af.foundation.object.AbstractSupport#getFunctionATDefinitionName()
     */
    @Override
    protected String getFunctionATDefinitionName()
    {
        return "StorageZSupportFuncs";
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
                	serverImpl.getStorageZoneManager().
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
        return (String)atrow.getValue("STORAGE_ZONE_NAME");    }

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
                // An existing parent is reused and pointed at the current row.
                if(parent == null)
                {
                	parent = StorageZoneTemplate.getStorageZoneTemplate(row);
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
        return parent;	
    }

	/* (non-Javadoc)
	 * @see com.talvaria.af.foundation.object.AbstractSupport#getTSDATDefinitionName()
	 */
	@Override
	protected String getTSDATDefinitionName()
	{
        return "StorageZSupportTSDef";
	}

	/**
	 * @see com.talvaria.af.foundation.object.AbstractFoundationObject#setCapacity(com.allevia.compatibility.client.MeasuredValue)
	 */
	@Override
	public void setCapacity(MeasuredValue capacity)
	{
		// Ignore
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
		// Not wrapped in a try block, so any exception from the lookup, the cast or the setter
		// reaches the caller.
		StorageZone storageZone = (StorageZone)getKeyedObject();
		storageZone.setLocation(location);
	}
	
	/**
	 * @see com.talvaria.af.foundation.object.AbstractFoundationObject#setPriority(int)
	 */
	@Override
	public void setPriority(int priority)
	{
		// Ignore
	}

	@Override
	protected void setUDAFoundationObject() throws Exception
	{
		StorageZone storageZone = (StorageZone)getKeyedObject();
		// Writes the support row back under the UDA name the factory reads.
		storageZone.setUDA(atrow, "FS_STORAGE_ZONE_SUPPORT");
	}

 	/* (non-Javadoc)
 	 * @see com.talvaria.af.foundation.object.AbstractSupport#setKeyedObjectName(java.lang.String)
 	 */
	@Override
	protected void setKeyedObjectName(String objectName)
	{
        // Uses the same column name as getKeyedObjectName; the two must change together.
        atrow.setValue("STORAGE_ZONE_NAME", objectName);
	}
}

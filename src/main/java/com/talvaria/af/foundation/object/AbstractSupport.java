package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.AccessResource;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.ClientUtility;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.ManagerSupport;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.Time;
import com.allevia.compatibility.utility.ErrorHandling;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.dataobjects.DATRow;
import com.allevia.plantops.common.dataobjects.DKeyed;
import com.allevia.plantops.common.utility.DataObjectCopier;
import com.allevia.plantops.common.utility.DataTypeMapper;
import com.talvaria.af.foundation.IObjectDelegateDeleteCallback;
import com.talvaria.af.foundation.IObjectDelegateSaveCallback;
import com.talvaria.af.parameter.EngineeringParameterSet;
import com.talvaria.af.utility.ObjectFactory;
import com.talvaria.transactiongrouping.UserTransaction;

import java.util.Hashtable;

/**
 * Foundation object backed by an EES Keyed object. Name, category and description are mirrored
 * onto the keyed object, and save and delete also handle its engineering parameter row. Function
 * level 4 sits below template (3), group (2) and library (1).
 */
public abstract class AbstractSupport extends AbstractFoundationObject {
	protected Keyed keyedObject = null;
	static final String SETLIST_CATEGORY = "CPG_RESERVED";
	private static final int level = 4;

	protected AbstractSupport( Keyed obj, ParentATRow atrow1 ) {
		super(atrow1);
		keyedObject = obj;
	}


	/**
	 * Deletes the entity permanently.
	 */
	public void delete( Time timeParam, String eSignId, AccessPrivilege accessPrivilege)
			throws Exception {
		delete( timeParam, eSignId, accessPrivilege, null );
	}

	/**
	 * Deletes the entity permanently.
	 */
	public void delete( Time timeParam, String eSignId, AccessPrivilege accessPrivilege, IObjectDelegateDeleteCallback[] callbacks)
			throws Exception {
		// The engineering parameter row is deleted before the foundation row. If that delete
		// fails, the exception leaves the foundation row and the unsaved record untouched.
		if (getKeyedObject() != null) { // if engineering parameters exist, delete them
			Parameter[] udaParams = getKeyedObject().getParameters( "EngineeringParameters" );
			ParentATRow engineeringAtrow = null;
			if ( udaParams != null && udaParams.length > 0 ) {
				engineeringAtrow = (ParentATRow)udaParams[ 0 ].getValue();
			}
			if ( engineeringAtrow != null ) {
				Response response = engineeringAtrow.delete( timeParam, eSignId, accessPrivilege );
				if (response.isError()) { throw new AlleviaException(response); }
			}
			// if deletion of keyed object succeeds, remove the keyed object from
			// the list of unsaved keyed objects
			FoundationObjectSupport.removeUnsavedAbstractSupportFromRecord( getKeyedObject() );
		}
		// Runs even when there is no keyed object.
		super.delete( timeParam, eSignId, accessPrivilege );
		
		// Callbacks run only after both deletes have succeeded. A callback error is logged and the
		// remaining callbacks still run, so the method does not fail. Each callback receives the
		// keyed object, which may be null.
		if ( callbacks != null ) {
			for ( int i = 0; i < callbacks.length; i++ ) {
				Response response = callbacks[i].deleted( getKeyedObject() );
				if ( response.isError() ) {
					EventLog.writeError( response.getFirstErrorMessage() );
				}
			}			
		}

	}

	/**
	 * Utility function that clones the ATRow and saves the clone in the database.
	 * @param sourceATRow The ATRow to clone.
	 * @param keyedObj The keyed object to which the ATRow Clone is to be related to.
	 * @return The ATRow clone saved and linked to the keyed object.
	 * @throws Exception.
	 */
	private ATRow cloneATRow( ATRow sourceATRow, Keyed keyedObj ) throws Exception {
		short objectType = DataTypeMapper.getObjectTypeByClassName(keyedObj.getClassType());
		// The clone works on a deep copy of the source row's data, so changes to it do not reach
		// the source row.
		DATRow rowData = (DATRow)DataObjectCopier.deepCopy( ManagerSupport.getData(sourceATRow) );
		rowData.setModificationFlag( (short) 0 );
		// prefix the row name with the object type of the keyed object
		rowData.setName( objectType + ":" + keyedObj.getName() );
		// The copied key is replaced with -1 so the clone does not keep the source row's key.
		rowData.setKey( -1L );
		ATRow clone = ManagerSupport.createATRow( rowData, sourceATRow.getATDefinition() );
		// Saved with no time, e-signature or privilege. An error response becomes an exception.
		Response response = clone.save( null, null, null );
		if ( response.isError() ) { throw new AlleviaException( response ); }
		return clone;
	}


	public AbstractFoundationObject duplicate( final String newName )
	        throws Exception {
		// The duplicate's set list and engineering parameter rows are replaced by saved clones
		// named after the duplicate, so the duplicate gets rows of its own.
		Keyed newKeyedObj = ObjectFactory.getInstance(serverImpl).duplicate( getKeyedObject(), newName );
		//clone Set List
		Parameter[] orig = newKeyedObj.getParameters( "CPG_SetList" );
		if ( orig != null && orig.length > 0 ) {
			ATRow clone = cloneATRow( (ATRow) orig[ 0 ].getValue(), newKeyedObj );
			orig[0].setValue( clone );
		}

		//clone Engineering Parameters
		Parameter[] udaParams = newKeyedObj.getParameters( "EngineeringParameters" );
		if ( udaParams != null && udaParams.length > 0 ) {
			Parameter engineeringParam = udaParams[ 0 ];
			ParentATRow engineeringAtrow = (ParentATRow)engineeringParam.getValue();
			if ( engineeringAtrow != null ) {
				engineeringParam.setValue( cloneATRow( engineeringAtrow, newKeyedObj ) );
			}
		}

		// setFoundationName also renames the keyed object and its unsaved-record entry, so it must
		// run after setKeyedObject.
		final AbstractSupport copiedObject = (AbstractSupport) super.duplicate( newName );
		copiedObject.setKeyedObject( newKeyedObj );
		copiedObject.setFoundationName( newName );
		return copiedObject;
	}


	public String getCategory() {
		// The keyed object's category wins. The foundation value is used only when there is no
		// keyed object or its category is null. The keyed object must implement Categorical.
		String keyedObjectCategory = null;
		if ( getKeyedObject() != null ) {
			keyedObjectCategory = ( (Categorical) getKeyedObject() ).getCategory();
		}
		if ( keyedObjectCategory == null ) {
			keyedObjectCategory = super.getCategory();
		}
		return keyedObjectCategory;
	}


	/**
	 * Returns the CPG set list of the keyed object.
	 *
	 * @return ATRow
	 */
	public ATRow getCPGSetList() throws Exception {
		// Only the first CPG_SetList parameter is read. Returns null when there is no keyed object
		// or no such parameter.
		Keyed obj = getKeyedObject();
		if ( obj != null ) {
			Parameter p[] = obj.getParameters( "CPG_SetList" );
			if ( p != null && p.length > 0 ) { return (ATRow) p[ 0 ].getValue(); }
		}
		return null;
	}


	/**
	 * Let derived classes to override it.
	 */
	public void setCPGSetList( ATRow list ) {
		// A null list or a missing keyed object leaves everything unchanged. Failures are logged,
		// not thrown, so callers get no signal.
		try {
			Keyed obj = getKeyedObject();
			if ( obj != null && list != null ) {
				Parameter p[] = obj.getParameters( "CPG_SetList" );
				if ( p != null && p.length > 0 ) {
					p[ 0 ].setValue( list );
				}
				else {
					// On first use the parameter is created under the reserved CPG category.
					Parameter param = obj.addParameter( "CPG_SetList" );
					param.setCategory( SETLIST_CATEGORY );
					param.setType( (short) 8 );
					param.setObjectType( (short) 64 );
					param.setValue( list );
				}
			}
		} catch (Exception e) {
			EventLog.logException( e, this, "setCPGSetList()");
		}
	}


	public String getDescription() {
		String keyedObjectDescription = null;
		if ( getKeyedObject() != null ) {
			keyedObjectDescription = ( (Categorical) getKeyedObject() ).getDescription();
		}
		if ( keyedObjectDescription == null ) {
			keyedObjectDescription = super.getDescription();
		}
		return keyedObjectDescription;
	}


	/**
	 * AbstractSupport objects are linked to an EES Keyed object.
	 * This returns the underlying object.
	 */
	public abstract Keyed getKeyedObject();


	public String getFoundationName() {
		// The keyed object's name wins over the stored foundation name.
		String keyedObjectName = getKeyedObjectName();
		if ( keyedObjectName != null ) {
			return keyedObjectName;
		}
		return super.getFoundationName();
	}


	/**
	 * Method getKeyedObjectName
	 *
	 * @return String
	 */
	protected abstract String getKeyedObjectName();


	/**
	 * Method setKeyedObjectName
	 *
	 */
	protected abstract void setKeyedObjectName( String name );


	/**
	 * Returns the function level of the foundation object.
	 */
	public int getFunctionLevel() {
		return level;
	}


	/**
	 * Let any TSD objects to implement this.
	 */
	public abstract void setPriority( int priority );


	public Response save( Time timeParam, String eSignId, AccessPrivilege accessPrivilege ) {
		return save( timeParam, eSignId, accessPrivilege, null );
	}
	
	/**
	 * Saves within a user transaction; on failure the transaction is rolled back
	 * and the keyed object's data is restored from a backup copy.
	 */
	public Response save( Time timeParam, String eSignId, AccessPrivilege accessPrivilege, IObjectDelegateSaveCallback[] callbacks ) {
		// Order: begin the transaction, back up the keyed data, save a new keyed object, save the
		// foundation row, save a changed engineering row, set the UDA object, then save the keyed
		// object again. Callbacks bracket these steps. Errors come back as a response and nothing
		// is thrown.
		boolean success = false;
		Response response = new Response();
		UserTransaction transaction = null;
		Hashtable tempTable = new Hashtable();
		try {
			// If the transaction cannot be created, the save still runs, but with no commit, no
			// rollback and no restore from the backup.
			try {
				transaction = new UserTransaction( serverImpl );
				response = transaction.begin();
			} catch (Throwable ex) {
				//ignore
				transaction = null;
			}

			if ( response.isOk() ) {
				if ( callbacks != null ) {
					for ( int i = 0; i < callbacks.length; i++ ) {
						callbacks[i].backupReferences( keyedObject );
					}
				}
				Object innerDataBackup = ClientUtility.getInnerData( keyedObject );
				// The serialize and deserialize round trip gives an independent copy of the inner
				// data, kept for restoring after a rollback.
				innerDataBackup = Utility.fromByteArray( Utility.toByteArray(innerDataBackup) );
				// The backup is keyed by hashCode and looked up again with the same key in the
				// finally block.
				tempTable.put( new Integer(keyedObject.hashCode()), innerDataBackup );
				if (callbacks != null) {
					for (int i = 0; i < callbacks.length && response.isOk(); i++)
						response = callbacks[i].saveReferencesBefore(keyedObject);
				}
			}
			if ( response.isOk() ) {
				// A new keyed object is saved before the foundation row, so it already exists when
				// that row is saved.
				if ( keyedObject.isNew() ) {
					response = ((Categorical)keyedObject).save( timeParam, eSignId );
					if ( response.isError() ) { throw new AlleviaException( response ); }
				}
				response = super.save( timeParam, eSignId, accessPrivilege );
				if ( response.isError() ) { throw new AlleviaException( response ); }
				if ( getKeyedObject() != null ) {
					Parameter[] udaParams = getKeyedObject().getParameters( "EngineeringParameters" );
					ParentATRow engineeringAtrow = null;
					if ( udaParams != null && udaParams.length > 0 ) {
						engineeringAtrow = (ParentATRow)udaParams[ 0 ].getValue();
					}
					// The engineering row is saved only when it has changes.
					if ( engineeringAtrow != null && engineeringAtrow.isChanged() ) {
						response = engineeringAtrow.save( timeParam, eSignId, null );
						if ( response.isError() ) { throw new AlleviaException( response ); }
					}
				}
				setUDAFoundationObject();
				// save again after the UDA foundation object has been set
				response = ((Categorical)keyedObject).save( timeParam, eSignId );
				if ( response.isOk() && callbacks != null ) {
					for ( int i = 0; i < callbacks.length && response.isOk(); i++ ) {
						response = callbacks[i].saveReferencesAfter( keyedObject );
					}
				}
			}
			// Any error response, including one from begin or a callback, becomes an exception.
			// Control then reaches the catch, and the transaction rolls back.
			if ( response.isError() ) { throw new AlleviaException( response ); }
			success = true;
		} catch (Exception e) {
			success = false;
			EventLog.logException( e, this, "save" );
			response = ErrorHandling.createResponse( e, serverImpl );
		} finally {
			if (transaction != null)
				if (success) {
					transaction.commit();
					if (callbacks != null) {
						for (int i = 0; i < callbacks.length; i++)
							callbacks[i].dealWithLeftOver( keyedObject );
					}
				} else {
					transaction.rollback();
					if (callbacks != null) {
						for (int i = 0; i < callbacks.length; i++)
							callbacks[i].restoreReferences( keyedObject );
					}
					Object tmpObj = tempTable.get(new Integer(keyedObject.hashCode()));
					try {
						if ( tmpObj != null ) ClientUtility.setInnerData( keyedObject, (DKeyed)tmpObj );
					} catch (Exception e) {
						// A failed restore is only logged. The save's error response is still
						// returned.
						EventLog.logException( e, this, "ClientUtility.setInnerData(" + keyedObject.getName() + "," + (DKeyed)tmpObj + ")");
					}
				}
		}

		return response;

	}


	public EngineeringParameterSet getEngineeringParameterSet() throws Exception {
		EngineeringParameterSet engineeringParameterSet = null;
		// Returns null unless the keyed object is an AccessResource.
		if ( getKeyedObject() instanceof AccessResource ) {
			engineeringParameterSet = EngineeringParameterSet.getEngineeringParameterSet( (AccessResource)getKeyedObject() );
		}
		return engineeringParameterSet;
	}


	/**
	 * Set the equipment capacity. Let cascade down throuth interface.
	 */
	public abstract void setCapacity( MeasuredValue value );


	/**
	 * Set the carrier capacity. Let cascade down thru interface.
	 */
	public abstract void setSublotCapacity( MeasuredValue value );


	/**
	 * Sets the category for the foundation object.
	 *
	 * @param category
	 */
	public void setCategory( String category ) {
		// The foundation value is stored first, then mirrored onto the keyed object when there is
		// one.
		super.setCategory( category );
		if ( getKeyedObject() != null ) {
			( (Categorical) getKeyedObject() ).setCategory( category );
		}
	}


	/**
	 * Sets the description for the foundation object.
	 *
	 * @param description 
	 */
	public void setDescription( String description ) {
		super.setDescription( description );
		if ( getKeyedObject() != null ) {
			( (Categorical) getKeyedObject() ).setDescription( description );
		}
	}


	public void setFoundationName( String rmName ) {
		super.setFoundationName( rmName );
		if ( getKeyedObject() != null ) {
			// The unsaved-record entry is taken out before the rename and put back after it, only
			// if one was recorded.
			AbstractSupport unsavedSupport = FoundationObjectSupport.removeUnsavedAbstractSupportFromRecord( getKeyedObject() );
			getKeyedObject().setName( rmName );
			this.setKeyedObjectName( rmName );
			if ( unsavedSupport != null ) {
				FoundationObjectSupport.recordUnsavedAbstractSupportObject( getKeyedObject(), this );
			}
		}
	}


	/**
	 * Sets the keyed object.
	 */
	protected void setKeyedObject( Keyed keyedObject ) throws Exception {
		// keyedObject must not be null. Its name is copied through setKeyedObjectName.
		this.keyedObject = keyedObject;
		setKeyedObjectName( keyedObject.getName() );
	}


	/**
	 * Let any TSD equipment objects to implement this.
	 */
	public abstract void setLocation( Location location );


	/**
	 * setUDAFoundationObject
	 * @throws Exception 
	 *
	 */
	protected abstract void setUDAFoundationObject() throws Exception;


	/**
	 * Returns the parent AT row of the foundation object.
	 */
	protected ParentATRow getParentATRow() throws Exception {
		// refresh the row unless the keyed object has unsaved changes
		if ( !keyedObject.isChanged() ) {
			atrow.refresh();
		}
		return super.getParentATRow();
	}

}

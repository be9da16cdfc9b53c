/*
 * Links a Carrier to its foundation support row, which is kept in the carrier's FS_CARRIER_SUPPORT
 * UDA and holds the carrier's name in CARRIER_NAME. The factory reuses an unsaved instance
 * recorded for the carrier, or builds and records one, so callers that reach the same carrier
 * before saving share one object. Setters, save and delete work on the carrier loaded lazily
 * through getKeyedObject. delete removes the carrier and then the support row inside one user
 * transaction when one can be started. The object is a leaf under a carrier template.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.IObjectDelegateDeleteCallback;
import com.talvaria.af.foundation.IObjectDelegateSaveCallback;
import com.talvaria.transactiongrouping.UserTransaction;

import java.util.Vector;

/**
 * The CarrierSupport entity supports the Foundation part of a Carrier.
 *
 */
public class FoundationCarrier extends AbstractSupport {

	public static FoundationCarrier getFoundationCarrier(Carrier carrier) throws Exception {
		try {
			if (carrier == null)
				throw new Exception("Carrier object cannot be null");
			// Looks first in the register of unsaved support objects, so a second call for the
			// same carrier before saving returns the instance already being edited.
			FoundationCarrier fc = (FoundationCarrier)FoundationObjectSupport.retrieveUnsavedAbstractSupportObject(carrier);
			if (fc == null){
				ParentATRow atRow = (ParentATRow)carrier.getUDA("FS_CARRIER_SUPPORT");
				fc = new FoundationCarrier(carrier, atRow);
				Object foundationUDA = carrier.getUDA("FS_FOUNDATION_OBJECT");
				// The marker and name are reset when the carrier or support row is new, or when
				// FS_FOUNDATION_OBJECT holds anything other than "2.0", including null for a
				// carrier never marked.
				if (carrier.isNew() || fc.isNew() || !"2.0".equals(foundationUDA)){
					carrier.setUDA("2.0", "FS_FOUNDATION_OBJECT");
					fc.setFoundationName(carrier.getName());
				}
				FoundationObjectSupport.recordUnsavedAbstractSupportObject(carrier, fc);
			}
			return fc;
		} catch (Exception ex) {
			EventLog.logException(ex, FoundationCarrier.class, "getFoundationCarrier");
			throw ex;
		}
	}
	
	/**
	 * Builds from a row alone, with no lookup in the unsaved register; the carrier stays null and
	 * is later loaded by name through getKeyedObject.
	 */
	public static FoundationCarrier getFoundationCarrier(ParentATRow atRow) throws Exception { 
		try {
			return new FoundationCarrier(null, atRow);
		} catch (Exception e) {
			EventLog.writeError(e.getMessage());
			throw e;
		}
	}
	protected FoundationCarrier() {
		this(null, null);
	}
	protected FoundationCarrier(Carrier carrier, ParentATRow atRow) {
		super(carrier, atRow);
	}

	public void delete(Time effectiveDate, String rationale, AccessPrivilege privilege, IObjectDelegateDeleteCallback[] objDelDeleteCallback) throws Exception {	
		UserTransaction trans = null;
		boolean commit = false;
		try {
			try {
				// If a transaction cannot be created or begun, trans stays null and the deletes
				// run with no commit or rollback.
				trans = new UserTransaction(serverImpl);
				trans.begin();
			} catch (Throwable t) {
				trans = null;
			}
			// Goes through getKeyedObject, so the carrier is loaded by name when the factory
			// did not set it.
			Response response = ((Carrier)this.getKeyedObject()).delete(effectiveDate, rationale);
			// An error response becomes an exception, so super.delete is skipped and the finally
			// block rolls back.
			if (response.isError())
				throw new AlleviaException(response);
			super.delete(effectiveDate, rationale, privilege, objDelDeleteCallback);
			commit = true;
		} catch (Exception ex) {
			commit = false;
			throw ex;
		} finally {
			if (trans != null)
				if (commit)
					trans.commit();
				else
					trans.rollback();
		}
	}
	
	public void delete(Time effectiveDate, String rationale, AccessPrivilege privilege) throws Exception {
		this.delete(effectiveDate, rationale, privilege, null);
	}
	
	protected String getATDefinitionName() {
		return "CarrierSupport";
	}
	
	protected ATDefinition getChildATDefinition() throws Exception {
		return null;
	}
	
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		Vector<AbstractFoundationObject> children = new Vector<AbstractFoundationObject>();
		return children;
	}
	
	protected AbstractFoundationObject getFoundationObject(ParentATRow atRow) throws Exception {
		return getFoundationCarrier(atRow);
	}

	protected String getFunctionATDefinitionName() {
		return "CarrierSupportFuncs";
	}

	public Keyed getKeyedObject() {
		try {
			// Loads once by CARRIER_NAME; a failed lookup is logged and keyedObject stays null, so
			// the next call tries again.
			if (keyedObject == null)
				keyedObject = serverImpl.getCarrierManager().getObject(getKeyedObjectName());
		} catch (Exception ex) {
			EventLog.logException(ex, this, "getKeyedObject");
		}
		return keyedObject;
	}
	
	protected String getKeyedObjectName() {
		return (String)atrow.getValue("CARRIER_NAME");
	}
	
	public AbstractFoundationObject getParent() {
		try {
			ParentATRow parentRow = getParentATRow ();
			if (parentRow != null)
			{			
				// An existing parent is kept and pointed at the current parent row rather than
				// replaced; any exception resets it to null.
				if (parent == null)
					parent = CarrierTemplate.getCarrierTemplate(parentRow);
				else 
					parent.assignATRow(parentRow);
			}
		} catch (Exception ex) {
			EventLog.logException(ex, this, "getParent");
			parent = null;
		}
		return parent;
	}
	
	protected String getTSDATDefinitionName ()
	{
		return "CarrierSupportTSDef";
	}
	
	public Response save(Time effectiveDate, String reasonCode, AccessPrivilege accessPrivilege, IObjectDelegateSaveCallback[] saveCallback) {
		Carrier carrier = (Carrier)this.getKeyedObject();
		if (carrier != null) {
			MeasuredValue capacity = carrier.getSublotCapacity();
			// Example: a sublot capacity of 10 with no unit makes save return a one-error response
			// without calling the superclass; a null capacity passes.
			if (capacity != null && capacity.getUnitOfMeasure() == null){
				Response response = new Response();
				response.addError(new com.allevia.compatibility.client.Error(new Exception("Cannot save Carrier " + carrier.getName() + ". Please add a Unit of Measure to Capacity."), carrier.getServer()));
				return response;
			}
		}
		return super.save(effectiveDate, reasonCode, accessPrivilege, saveCallback);
	}
	
	public Response save(Time effectiveDate, String reasonCode, AccessPrivilege accessPrivilege) {
		return this.save(effectiveDate, reasonCode, accessPrivilege, null);
	}
	
	public void setCapacity(MeasuredValue capacity) {
		try {
			// A null capacity sets the integer capacity to 0 and the sublot capacity to null;
			// otherwise the integer capacity is the value's intValue and the whole measured value
			// becomes the sublot capacity.
			int cap = 0;
			if (capacity != null)
				cap = capacity.getValue().intValue();
			((Carrier)this.getKeyedObject()).setCapacity(cap);
			((Carrier)this.getKeyedObject()).setSublotCapacity(capacity);
		} catch (Exception ex) {
			EventLog.logException(ex, this, "setCapacity");
		}
	}
	
	public void setSublotCapacity(MeasuredValue capacity) {

	}
	
	public void setLocation(Location location) {
		Response r = ((Carrier)this.getKeyedObject()).changeLocation(location);
		// A failed location change is only logged, so the caller sees no error.
		if (r.isError())
			EventLog.logException(new AlleviaException(r), this, "setLocation");
	}
	
	public void setPriority(int priority) {

	}
	
	/**
	 * Stores this row in the carrier's FS_CARRIER_SUPPORT UDA, the same UDA the factory reads it
	 * back from.
	 */
	protected void setUDAFoundationObject() throws Exception {
		((Carrier)this.getKeyedObject()).setUDA(atrow, "FS_CARRIER_SUPPORT");
	}
	
	protected void setKeyedObjectName(String keyedObjectName) {
		atrow.setValue("CARRIER_NAME", keyedObjectName);
	}

	
}

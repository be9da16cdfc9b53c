/*
 * Links an Equipment to its foundation support row, which is kept in the equipment's
 * FS_EQUIPMENT_SUPPORT UDA and holds the equipment's name in EQUIPMENT_NAME. The factory shares
 * one unsaved instance per equipment through the unsaved register. When it first marks an
 * equipment, it moves the equipment's METHOD_TYPE parameter into the support object. Setters pass
 * values to the equipment loaded lazily by getKeyedObject. delete removes the equipment and then
 * the support row in one user transaction when one can be started.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.IObjectDelegateDeleteCallback;
import com.talvaria.transactiongrouping.UserTransaction;

import java.util.Vector;

/**
 * The EquipmentSupport entity supports the Foundation part of an Equipment.
 *
 */
public class FoundationEquipment extends AbstractSupport {

	public static FoundationEquipment getFoundationEquipment(Equipment equip) throws Exception {
		try {
			if (equip == null)
				throw new Exception("Equipment object cannot be null");
			FoundationEquipment fe = (FoundationEquipment)FoundationObjectSupport.retrieveUnsavedAbstractSupportObject(equip);
			if (fe == null){
				ParentATRow atRow = (ParentATRow)equip.getUDA("FS_EQUIPMENT_SUPPORT");
				fe = new FoundationEquipment(equip, atRow);
				Object foundationUDA = equip.getUDA("FS_FOUNDATION_OBJECT");
				// When the equipment or row is new, or FS_FOUNDATION_OBJECT is not "2.0", the
				// marker is set, the name copied and the method type taken over.
				if (equip.isNew() || fe.isNew() || !"2.0".equals(foundationUDA)){
					equip.setUDA("2.0", "FS_FOUNDATION_OBJECT");
					fe.setFoundationName(equip.getName());
					fe.setMethodType(getMethodType(equip));
				}
				FoundationObjectSupport.recordUnsavedAbstractSupportObject(equip, fe);
			}
			return fe;
		} catch (Exception ex) {
			EventLog.logException(ex, FoundationEquipment.class, "getFoundationEquipment");
			throw ex;
		}
	}
	
	// Reads the METHOD_TYPE parameter and removes it from the equipment
	private static String getMethodType(Equipment equip) throws Exception {
		String methodType = null;
		try {
			// Only the first METHOD_TYPE parameter is read and removed; a second one stays on the
			// equipment. Any exception, including a value that is not a String, yields null.
			Parameter[] param = equip.getParameters("METHOD_TYPE");
			if (param.length > 0) {
				methodType = (String)param[0].getValue();
				equip.removeParameter(param[0]);
			}
		} catch (Exception e) {
			methodType = null;
		}
		return methodType;
	}
	
	public static FoundationEquipment getFoundationEquipment(ParentATRow atRow) throws Exception { 
		try {
			// No register lookup here; the equipment is loaded later by name.
			return new FoundationEquipment(null, atRow);
		} catch (Exception e) {
			EventLog.writeError(e.getMessage());
			throw e;
		}
	}
	protected FoundationEquipment() {
		this(null, null);
	}
	protected FoundationEquipment(Equipment equip, ParentATRow atRow) {
		super(equip, atRow);
	}

	public void delete(Time effectiveDate, String rationale, AccessPrivilege privilege, IObjectDelegateDeleteCallback[] objDelDeleteCallback) throws Exception {	
		UserTransaction trans = null;
		boolean commit = false;
		try {
			try {
				// On failure to start a transaction, trans stays null and the deletes run
				// unguarded.
				trans = new UserTransaction(serverImpl);
				trans.begin();
			} catch (Throwable t) {
				trans = null;
			}
			// Uses getKeyedObject, so the equipment is loaded by name when it is not yet loaded.
			Response response = ((Equipment)getKeyedObject()).delete(effectiveDate, rationale);
			// The error becomes an exception, so the support row is not deleted and the
			// transaction rolls back.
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
		return "EquipmentSupport";
	}
	
	protected ATDefinition getChildATDefinition() throws Exception {
		return null;
	}
	
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		Vector<AbstractFoundationObject> children = new Vector<AbstractFoundationObject>();
		return children;
	}
	
	protected AbstractFoundationObject getFoundationObject(ParentATRow atRow) throws Exception {
		return getFoundationEquipment(atRow);
	}
	
	protected String getFunctionATDefinitionName() {
		return "EquipmentSupportFuncs";
	}

	public Keyed getKeyedObject() {
		try {
			// Loads once by EQUIPMENT_NAME; after a logged failure the field stays null and the
			// next call retries.
			if (keyedObject == null)
				keyedObject = serverImpl.getEquipmentManager().getObject(getKeyedObjectName());
		} catch (Exception ex) {
			EventLog.logException(ex, this, "getKeyedObject");
		}
		return keyedObject;
	}
	
	protected String getKeyedObjectName() {
		return (String)atrow.getValue("EQUIPMENT_NAME");
	}
	
	public AbstractFoundationObject getParent() {
		try {
			ParentATRow parentRow = getParentATRow ();
			if (parentRow != null)
			{			
				// Keeps an existing parent and reassigns its row; an exception clears it.
				if (parent == null)
					parent = EquipmentTemplate.getEquipmentTemplate(parentRow);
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
		return "EquipmentSupportTSDef";
	}
	
	/**
	 * Unlike the carrier version, the measured value goes to the equipment whole, and any failure
	 * is logged rather than thrown.
	 */
	public void setCapacity(MeasuredValue capacity) {
		try {
			((Equipment)this.getKeyedObject()).setCapacity(capacity);
		} catch (Exception ex) {
			EventLog.logException(ex, this, "setCapacity");
		}
	}
	
	public void setSublotCapacity(MeasuredValue capacity) {
		try {
			((Equipment)this.getKeyedObject()).setSublotCapacity(capacity);
		} catch (Exception ex) {
			EventLog.logException(ex, this, "setSublotCapacity");
		}
	}
	
	/**
	 * No try here, so an exception from the equipment, such as a null keyed object, reaches the
	 * caller.
	 */
	public void setLocation(Location location) {
		((Equipment)this.getKeyedObject()).setLocation(location);
	}
	
	public void setPriority(int priority) {
		((Equipment)this.getKeyedObject()).setPriority(priority);
	}
	
	/**
	 * Writes the row into the FS_EQUIPMENT_SUPPORT UDA that the factory reads.
	 */
	protected void setUDAFoundationObject() throws Exception {
		((Equipment)this.getKeyedObject()).setUDA(atrow, "FS_EQUIPMENT_SUPPORT");
	}
	
	/**
	 * Sets the name that getKeyedObjectName reads and getKeyedObject loads by.
	 */
	protected void setKeyedObjectName(String keyedObjectName) {
		atrow.setValue("EQUIPMENT_NAME", keyedObjectName);
	}

}

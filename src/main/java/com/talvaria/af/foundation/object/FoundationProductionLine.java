/*
 * Links a ProductionLine to the support row that holds its foundation data, kept in the line's
 * FS_PRODUCTION_LINE_SUPPORT UDA. The static factory first checks FoundationObjectSupport's cache
 * of unsaved supports. If nothing is cached, it builds the support from the UDA row, migrates
 * older lines to the "2.0" marker, and records the new support in that cache. Instance methods
 * load the keyed line lazily by the PRODUCTION_LINE_NAME column, pass capacity, location and
 * priority through to the line, and build the parent template from the parent row. Deletion
 * removes the line and then the support, inside a transaction when one can be started.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.IObjectDelegateDeleteCallback;
import com.talvaria.transactiongrouping.UserTransaction;

import java.util.Vector;

public class FoundationProductionLine extends AbstractSupport {
	
	/**
	 * A support already cached for the same line class, name and hash code is returned as is, so
	 * repeated calls during one edit share a single object. A null line throws, and the exception
	 * is logged and rethrown.
	 */
	public static FoundationProductionLine getFoundationProductionLine(ProductionLine productionLineObject) throws Exception{
		try {
			if (productionLineObject == null) {
				throw new Exception("ProductionLine object cannot be null");
			} 			
			FoundationProductionLine productionLineSupport = (FoundationProductionLine) 
					FoundationObjectSupport.retrieveUnsavedAbstractSupportObject(productionLineObject);
			if (productionLineSupport == null) {
				ParentATRow atRow = (ParentATRow)productionLineObject.getUDA("FS_PRODUCTION_LINE_SUPPORT");
								
				// Create the production line support from the support row, if any
				productionLineSupport = new FoundationProductionLine(productionLineObject, atRow);
								
				Object value = productionLineObject.getUDA("FS_FOUNDATION_OBJECT");
				// For example, an existing line whose FS_FOUNDATION_OBJECT is null or "1.0" is
				// stamped "2.0" and gets its name and method type copied. An existing line already
				// at "2.0" that has a support row keeps its stored values.
				if ((productionLineObject.isNew() || productionLineSupport.isNew()) || !"2.0".equals(value)){
					// New objects and objects not yet on foundation version 2.0 get the version, foundation name and method type set
					productionLineObject.setUDA("2.0", "FS_FOUNDATION_OBJECT");
					
					productionLineSupport.setFoundationName(productionLineObject.getName());
					productionLineSupport.setMethodType(getMethodType(productionLineObject));
				}
				
				// Record this unsaved production line for later retrieval.
				FoundationObjectSupport.recordUnsavedAbstractSupportObject(productionLineObject, productionLineSupport);
			}				
			return productionLineSupport;
		} catch (Exception t) {
			EventLog.logException(t, FoundationProductionLine.class, "getFoundationProductionLine");
			throw t;
		}
	}
	
	/**
	 * Moves the first METHOD_TYPE parameter off the line: its value is returned and the parameter
	 * is removed. If there is no such parameter, or any exception occurs, including a failed
	 * String cast, the result is null.
	 */
	private static String getMethodType(ProductionLine wcObj) throws Exception {
		Parameter[] params;
		String methodType = null;
		try {
			params = wcObj.getParameters("METHOD_TYPE");
			if (params.length>0) {
				methodType = (String) params[0].getValue();
				wcObj.removeParameter(params[0]);
			}
		} catch (Exception ex) {
			return null;
		}
		return methodType;
	}
		
	public static FoundationProductionLine getFoundationProductionLine(ParentATRow supportATRow) throws Exception {
		try {
			// No keyed object is passed here; getKeyedObject later loads it by the name stored in
			// the row.
			return new FoundationProductionLine(null, supportATRow);
		} catch (Exception t) {
			EventLog.writeError(t.getMessage());
			throw t;
		}
	}

	protected FoundationProductionLine() {
		this(null, null);
	}

	protected FoundationProductionLine(ProductionLine keyedObject, ParentATRow supportATRow){
		super(keyedObject, supportATRow);
	}
	
	@Override
	protected AbstractFoundationObject getFoundationObject(ParentATRow supportATRow) throws Exception {
		return FoundationProductionLine.getFoundationProductionLine(supportATRow);
	}	
	
	@Override
	public void delete(Time when, String reason, AccessPrivilege accessPrivilege, IObjectDelegateDeleteCallback[] irsCallbacks) throws Exception {
		// Wrap the delete in a transaction when one can be started
		UserTransaction tcTran = null;
		boolean commit = false;
		try {
			// If the transaction cannot begin, tcTran stays null and both deletes run with nothing
			// to commit or roll back.
			try { 
				tcTran = new UserTransaction(serverImpl);
				tcTran.begin(); 
			} catch (Throwable tThrowable) { 
				tcTran = null; 
			}
					
			// The production line is deleted first. An error Response is thrown as
			// AlleviaException, which skips super.delete and rolls back any open transaction.
			Response osResponse = ((ProductionLine) getKeyedObject()).delete(when, reason);
			if (osResponse.isError()) {
				throw new AlleviaException(osResponse);
			}
			
			super.delete(when, reason, accessPrivilege, irsCallbacks);
			commit = true;
		} 
		catch (Exception e) {
			commit = false;
			throw e;
		} 
		finally {
			if (tcTran != null) {
				if (commit) {
					tcTran.commit();
				} else {
					tcTran.rollback();
				}
			}
		}
	}
	
	@Override
	public void delete(Time when, String reason, AccessPrivilege accessPrivilege) throws Exception {
		delete(when, reason, accessPrivilege, null);
	}
	
	@Override
	protected String getATDefinitionName() {
		return "ProdLineSupport";
	}

	@Override
	protected ATDefinition getChildATDefinition() throws Exception {
		// ProductionLine are always child of a ProductionLineTemplate
		return null;
	}
	
	@Override
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		// ProductionLine are always child of a ProductionLineTemplate
		return new Vector<AbstractFoundationObject>();
	}
	
	@Override
	protected String getFunctionATDefinitionName() {
		return "ProdLineSupportFuncs";
	}

	@Override
	public Keyed getKeyedObject() {
		// The line is loaded by name only once and cached in keyedObject. A failed lookup is
		// logged, and null or the previous value is returned.
		try {
			if (keyedObject == null) {
				keyedObject = serverImpl.getProductionLineManager().getObject(getKeyedObjectName());
			}
		} catch (Exception t) {
			EventLog.logException(t, this, "getKeyedObject");
		}
		return keyedObject;
	}
	
	@Override
	protected String getKeyedObjectName() {
		return (String)atrow.getValue("PRODUCTION_LINE_NAME");
	}

	@Override
	public AbstractFoundationObject getParent() {
		try {
			ParentATRow parentATRow = this.getParentATRow();
			if (parentATRow != null) {
				// The existing parent object is reused and given the current row, so callers keep
				// the same instance. Any failure is logged and clears the parent to null.
				if (parent == null) {
					parent = ProductionLineTemplate.getProductionLineTemplate(parentATRow);
				} else {
					parent.assignATRow(parentATRow);
				}
			}
		} catch (Exception t) {
			EventLog.logException(t, this, "getParent");
			parent = null;
		}
		return parent;
	}
	
	@Override
	protected String getTSDATDefinitionName() {
		return "ProdLineSupportTSDef";
	}

	@Override
	public void setCapacity(MeasuredValue capacity) {
		// Exceptions are logged and swallowed here. setLocation and setPriority let them
		// propagate.
		try {
			((ProductionLine)getKeyedObject()).setCapacity(capacity);
		} catch (Exception t) {
			EventLog.logException(t, this, "setCapacity");
		}
	}
	
	@Override
	public void setSublotCapacity(MeasuredValue capacity) {
		try {
			((ProductionLine)getKeyedObject()).setSublotCapacity(capacity);
		} catch (Exception t) {
			EventLog.logException(t, this, "setSublotCapacity");
		}
	}
	
	@Override
	public void setLocation(Location location) {
		((ProductionLine)getKeyedObject()).setLocation(location);
	}
	
	@Override
	public void setPriority(int priority) {
		((ProductionLine)getKeyedObject()).setPriority(priority);
	}
	
	/**
	 * Writes the support row into the same UDA that getFoundationProductionLine reads back.
	 */
	@Override
	protected void setUDAFoundationObject() throws Exception{
		((ProductionLine)getKeyedObject()).setUDA(atrow, "FS_PRODUCTION_LINE_SUPPORT");
	}
	
	@Override
	protected void setKeyedObjectName(String keyedName) {
		atrow.setValue("PRODUCTION_LINE_NAME", keyedName);
	}
}

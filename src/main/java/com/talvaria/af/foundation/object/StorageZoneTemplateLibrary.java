/*
 * Root of the storage-zone template tree. It reports no parent and turns each child row into a
 * StorageZoneTemplateGroup, whose definition name, StorageZTemplateGrp, is the child definition
 * requested here.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

public class StorageZoneTemplateLibrary extends AbstractTemplateLibrary {
	
	protected static StorageZoneTemplateLibrary getStorageZoneTemplateLibrary(ParentATRow row) {
		return new StorageZoneTemplateLibrary(row);
	}
	
	protected StorageZoneTemplateLibrary()
	{
		this((ParentATRow)null);
	}

	protected StorageZoneTemplateLibrary(ParentATRow row)
	{
		super(row);
	}
	
	@Override
	protected String getFunctionATDefinitionName() {
		return "StorageZTemplateLibFuncs";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected String getTSDATDefinitionName() {
		return "StorageZTemplateLibTSDef";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected String getATDefinitionName() {
		return "StorageZTemplateLib";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected ATDefinition getChildATDefinition()
			throws Exception {
		return (ATDefinition)serverImpl.getATDefinitionManager().getObject("StorageZTemplateGrp");
	}

	@Override
	public AbstractFoundationObject getParent() {
		// Always null, because no type sits above a library.
		return null;
	}
	
	@Override
	protected AbstractFoundationObject getFoundationObject(ParentATRow row)
			throws Exception {
		// Each call wraps the row in a fresh library object, with no caching.
		return getStorageZoneTemplateLibrary(row);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		// Raw Vector, hence the unchecked suppression. A null row list makes the loop throw
		// NullPointerException, which is logged and rethrown along with every other error.
		Vector children = new Vector();
		try {
			Vector<ParentATRow> childATRows = getChildATRows();
			for (ParentATRow row : childATRows)
				children.add(StorageZoneTemplateGroup.getStorageZoneTemplateGroup(row));
			return children;
		} catch (Exception e) {
			EventLog.logException(e, this, "getChildren");
			throw e;
		}
	}
}

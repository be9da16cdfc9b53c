/*
 * Root of the storage-unit template tree. It has no parent and wraps each child row in a
 * StorageUnitTemplateGroup, whose own definition name, StorageUTemplateGrp, is the child
 * definition looked up here.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

public class StorageUnitTemplateLibrary extends AbstractTemplateLibrary {
	
	protected static StorageUnitTemplateLibrary getStorageUnitTemplateLibrary(ParentATRow row) {
		return new StorageUnitTemplateLibrary(row);
	}
	
	protected StorageUnitTemplateLibrary() {
		this((ParentATRow)null);
	}

	protected StorageUnitTemplateLibrary(ParentATRow row) {
		super(row);
	}
	
	@Override
	protected String getFunctionATDefinitionName() {
		return "StorageUTemplateLibFuncs";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected String getTSDATDefinitionName() {
		return "StorageUTemplateLibTSDef";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected String getATDefinitionName() {
		return "StorageUTemplateLib";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected ATDefinition getChildATDefinition()
			throws Exception {
		return (ATDefinition)serverImpl.getATDefinitionManager().getObject("StorageUTemplateGrp");
	}

	@Override
	public AbstractFoundationObject getParent() {
		// Always null, because no type sits above a library.
		return null;
	}
	
	@Override
	protected AbstractFoundationObject getFoundationObject(ParentATRow row)
			throws Exception {
		// Wraps the given row in a new library object. Nothing is cached.
		return getStorageUnitTemplateLibrary(row);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		// Raw Vector under the unchecked suppression. If getChildATRows returns null, the loop
		// throws NullPointerException, which is logged and rethrown like any other error.
		Vector children = new Vector();
		try {
			Vector<ParentATRow> childATRows = getChildATRows();
			for (ParentATRow row : childATRows)
				children.add(StorageUnitTemplateGroup.getStorageUnitTemplateGroup(row));
			return children;
		} catch (Exception e) {
			EventLog.logException(e, this, "getChildren");
			throw e;
		}
	}
}

/*
 * Group level of the storage-unit template tree. Its parent is a StorageUnitTemplateLibrary built
 * from the parent row. Each child row becomes a StorageUnitTemplate, whose definition name,
 * StorageUTemplate, is the child definition fetched here.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

public class StorageUnitTemplateGroup extends AbstractTemplateGroup {
	
	protected static StorageUnitTemplateGroup getStorageUnitTemplateGroup(ParentATRow row) {
		return new StorageUnitTemplateGroup(row);
	}
	
	protected StorageUnitTemplateGroup() {
		this((ParentATRow)null);
	}

	protected StorageUnitTemplateGroup(ParentATRow row) {
		super(row);
	}

	@SuppressWarnings("unused")
	@Override
	protected String getATDefinitionName() {
		return "StorageUTemplateGrp";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected ATDefinition getChildATDefinition()
			throws Exception {
		// The cast fails with ClassCastException if the manager holds an object of another type
		// under this name.
		return (ATDefinition)serverImpl.getATDefinitionManager().getObject("StorageUTemplate");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		// Errors while reading rows or building templates are logged under getChildren and
		// rethrown. The local list is then dropped, so callers never see part of it.
		Vector children = new Vector();
		try {
			Vector<ParentATRow> childATRows = getChildATRows();
			for (ParentATRow row : childATRows)
				children.add(StorageUnitTemplate.getStorageUnitTemplate(row));
			return children;
		} catch (Exception e) {
			EventLog.logException(e, this, "getChildren");
			throw e;
		}
	}

	@Override
	protected AbstractFoundationObject getFoundationObject(ParentATRow row)
			throws Exception {
		return getStorageUnitTemplateGroup(row);
	}

	@Override
	protected String getFunctionATDefinitionName() {
		return "StorageUTemplateGrpFuncs";
	}

	@Override
	public AbstractFoundationObject getParent() {
		// Uses the same caching as the template level: the library is created once, and later
		// calls reassign its row. A null row keeps the cached value, and any exception clears it
		// to null.
		try {
			ParentATRow row = getParentATRow();
			if (row != null)
				if (parent == null)
					parent = StorageUnitTemplateLibrary.getStorageUnitTemplateLibrary(row);
				else
					parent.assignATRow(row);
		} catch (Exception e) {
			EventLog.logException(e, this, "getParent");
			parent = null;
		}
		return parent;
	}

	@Override
	protected String getTSDATDefinitionName() {
		return "StorageUTemplateGrpTSDef";
	}

}

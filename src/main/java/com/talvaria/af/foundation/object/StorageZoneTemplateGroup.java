/*
 * Group level of the storage-zone template tree. Its parent is a StorageZoneTemplateLibrary made
 * from the parent row. Each child row becomes a StorageZoneTemplate, and StorageZTemplate, that
 * template's definition name, is what getChildATDefinition asks the manager for.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

public class StorageZoneTemplateGroup extends AbstractTemplateGroup {
	
	protected static StorageZoneTemplateGroup getStorageZoneTemplateGroup(ParentATRow row) {
		return new StorageZoneTemplateGroup(row);
	}
	
	protected StorageZoneTemplateGroup() {
		this((ParentATRow)null);
	}

	protected StorageZoneTemplateGroup(ParentATRow row) {
		super(row);
	}

	@SuppressWarnings("unused")
	@Override
	protected String getATDefinitionName() {
		return "StorageZTemplateGrp";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected ATDefinition getChildATDefinition()
			throws Exception {
		// An object of another type under this name fails the cast with ClassCastException.
		return (ATDefinition)serverImpl.getATDefinitionManager().getObject("StorageZTemplate");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		// Failures while reading rows or wrapping templates are logged under getChildren and
		// rethrown. The partly filled list is discarded, and an empty row set returns an empty
		// Vector.
		Vector children = new Vector();
		try {
			Vector<ParentATRow> childATRows = getChildATRows();
			for (ParentATRow row : childATRows)
				children.add(StorageZoneTemplate.getStorageZoneTemplate(row));
			return children;
		} catch (Exception e) {
			EventLog.logException(e, this, "getChildren");
			throw e;
		}
	}

	@Override
	protected AbstractFoundationObject getFoundationObject(ParentATRow row)
			throws Exception {
		return getStorageZoneTemplateGroup(row);
	}

	@Override
	protected String getFunctionATDefinitionName() {
		return "StorageZTemplateGrpFuncs";
	}

	@Override
	public AbstractFoundationObject getParent() {
		// The library is created once and then only given the current parent row. A null row
		// leaves the cached library unchanged. Any exception is logged and resets the cache to
		// null, which is returned.
		try {
			ParentATRow row = getParentATRow();
			if (row != null)
				if (parent == null)
					parent = StorageZoneTemplateLibrary.getStorageZoneTemplateLibrary(row);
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
		return "StorageZTemplateGrpTSDef";
	}

}

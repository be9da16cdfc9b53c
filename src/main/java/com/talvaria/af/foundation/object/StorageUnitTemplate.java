/*
 * Template level of the storage-unit tree, between StorageUnitTemplateGroup above it and
 * FoundationStorageUnit objects below it. Definition names are fixed strings, and StorageUTemplate
 * is the name StorageUnitTemplateGroup asks for as its child definition. Parents are cached in the
 * inherited parent field, while children are rebuilt on every call.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

public class StorageUnitTemplate extends AbstractTemplate {
	
	protected static StorageUnitTemplate getStorageUnitTemplate(ParentATRow row) {
		return new StorageUnitTemplate(row);
	}

	protected StorageUnitTemplate() {
		this((ParentATRow)null);
	}

	protected StorageUnitTemplate(ParentATRow row) {
		super(row);
	}

	@SuppressWarnings("unused")
	@Override
	protected String getATDefinitionName() {
		return "StorageUTemplate";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected ATDefinition getChildATDefinition()
			throws Exception {
		return (ATDefinition) serverImpl.getATDefinitionManager().getObject("StorageUSupport");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		// Errors from reading rows or building a unit are logged and rethrown, so no partial list
		// is returned. No child rows yields an empty Vector.
		Vector children = new Vector();
		try {
			Vector<ParentATRow> childATRows = getChildATRows();
			for (ParentATRow row : childATRows)
				children.add(FoundationStorageUnit.getFoundationStorageUnit(row));
			return children;
		} catch (Exception e) {
			EventLog.logException(e, this, "getChildren");
			throw e;
		}
	}

	@Override
	protected AbstractFoundationObject getFoundationObject(ParentATRow row)
			throws Exception {
		return getStorageUnitTemplate(row);
	}

	@Override
	protected String getFunctionATDefinitionName() {
		return "StorageUTemplateFuncs";
	}

	@Override
	public AbstractFoundationObject getParent() {
		// Creates the group once and afterwards only hands it the current parent row. A null
		// parent row leaves any cached parent as it was. An exception is logged, and the cache is
		// cleared so null is returned.
		try {
			ParentATRow row = getParentATRow();
			if (row != null)
				if (parent == null)
					parent = StorageUnitTemplateGroup.getStorageUnitTemplateGroup(row);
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
		return "StorageUTemplateTSDef";
	}
}

/*
 * Template level of the storage-zone tree. It reaches up to a StorageZoneTemplateGroup built from
 * its parent row and down to one FoundationStorageZone per child row. StorageZTemplate is also the
 * child definition name that StorageZoneTemplateGroup fetches. The parent object is kept in the
 * inherited parent field between calls.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

public class StorageZoneTemplate extends AbstractTemplate {
	
	protected static StorageZoneTemplate getStorageZoneTemplate(ParentATRow row) {
		return new StorageZoneTemplate(row);
	}

	protected StorageZoneTemplate() {
		this((ParentATRow)null);
	}

	protected StorageZoneTemplate(ParentATRow row) {
		super(row);
	}

	@SuppressWarnings("unused")
	@Override
	protected String getATDefinitionName() {
		return "StorageZTemplate";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected ATDefinition getChildATDefinition()
			throws Exception {
		return (ATDefinition) serverImpl.getATDefinitionManager().getObject("StorageZSupport");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		// Any exception from reading rows or building a zone is logged against this object and
		// rethrown, so no partial list escapes. No rows gives an empty Vector.
		Vector children = new Vector();
		try {
			Vector<ParentATRow> childATRows = getChildATRows();
			for (ParentATRow row : childATRows)
				children.add(FoundationStorageZone.getFoundationStorageZone(row));
			return children;
		} catch (Exception e) {
			EventLog.logException(e, this, "getChildren");
			throw e;
		}
	}

	@Override
	protected AbstractFoundationObject getFoundationObject(ParentATRow row)
			throws Exception {
		return getStorageZoneTemplate(row);
	}

	@Override
	protected String getFunctionATDefinitionName() {
		return "StorageZTemplateFuncs";
	}

	@Override
	public AbstractFoundationObject getParent() {
		// The group is built on the first call, and later calls reassign its row instead of
		// rebuilding it. A null parent row returns whatever is already cached. A failure is logged
		// and leaves parent null.
		try {
			ParentATRow row = getParentATRow();
			if (row != null)
				if (parent == null)
					parent = StorageZoneTemplateGroup.getStorageZoneTemplateGroup(row);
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
		return "StorageZTemplateTSDef";
	}
}

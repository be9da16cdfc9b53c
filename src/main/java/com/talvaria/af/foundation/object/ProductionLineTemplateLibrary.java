/*
 * Top level of the production-line template tree. It supplies the fixed definition names its base
 * class reads, reports no parent, and wraps each child row in a ProductionLineTemplateGroup.
 * Instances come from the static factory or the constructors, and the no-argument constructor
 * gives a null row.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

public class ProductionLineTemplateLibrary extends AbstractTemplateLibrary {
	
	protected static ProductionLineTemplateLibrary getProductionLineTemplateLibrary(ParentATRow row) {
		return new ProductionLineTemplateLibrary(row);
	}
	
	protected ProductionLineTemplateLibrary() {
		this((ParentATRow)null);
	}

	protected ProductionLineTemplateLibrary(ParentATRow row) {
		super(row);
	}
	
	@Override
	protected String getFunctionATDefinitionName() {
		return "ProdLineTemplateLibFuncs";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected String getTSDATDefinitionName() {
		return "ProdLineTemplateLibTSDef";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected String getATDefinitionName() {
		return "ProdLineTemplateLib";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected ATDefinition getChildATDefinition()
			throws Exception {
		// Fetched by name from the server's definition manager. An entry of another type fails the
		// cast with ClassCastException.
		return (ATDefinition)serverImpl.getATDefinitionManager().getObject("ProdLineTemplateGrp");
	}
	
	@Override
	public AbstractFoundationObject getParent() {
		return null; // top-level type
	}
	
	@Override
	protected AbstractFoundationObject getFoundationObject(ParentATRow row)
			throws Exception {
		return getProductionLineTemplateLibrary(row);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		// Raw Vector, hence the unchecked suppression. Errors from reading rows or building a
		// group are logged under getChildren and rethrown, so the partly filled local list is
		// never returned. No rows gives an empty Vector.
		Vector children = new Vector();
		try {
			Vector<ParentATRow> childATRows = getChildATRows();
			for (ParentATRow row : childATRows)
				children.add(ProductionLineTemplateGroup.getProductionLineTemplateGroup(row));
			return children;
		} catch (Exception e) {
			EventLog.logException(e, this, "getChildren");
			throw e;
		}
	}

}

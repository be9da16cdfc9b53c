/*
 * Wraps the equipment template library row as a foundation object whose children are equipment
 * template groups. The superclass supplies the rows and this class names the definitions to use,
 * turning each child row into a group through the group's static factory. getParent returns null,
 * so the library is the top of this hierarchy.
 */
package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Iterator;
import java.util.Vector;

/**
 * The Equipment Template Library class represents the collection of Equipment Templates.
 *
 * <i>Contained In</i>
 *
 * Not applicable.
 *
 * <i>Contains</i>
 *
 * Equipment Template Groups
 *
 */

public class EquipmentTemplateLibrary extends AbstractTemplateLibrary {



	    /**
	     * Get the name of the AbstractFoundationObject definition
	     * @return the name of the AbstractFoundationObject definition
	     */

	@Override
	protected String getATDefinitionName(){
		return "EquipmentTemplateLib";
	}

	protected static EquipmentTemplateLibrary getEquipmentTemplateLibrary(ParentATRow atrow){
		return new EquipmentTemplateLibrary(atrow);
	}
    /**
     * Constructor
     */
	protected EquipmentTemplateLibrary(){
		this((ParentATRow)null);
	}

    /**
     * Constructor
     * @param atrow ParentATRow
     */
	protected EquipmentTemplateLibrary(ParentATRow atrow){
		super(atrow);
	}

	
	@Override
	protected AbstractFoundationObject getFoundationObject(ParentATRow atrow) throws Exception{
		return getEquipmentTemplateLibrary(atrow);
	}

	@Override
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		Vector<AbstractFoundationObject> children = new Vector<AbstractFoundationObject>();
		try {
			Iterator<ParentATRow> iter = getChildATRows().iterator();
			ParentATRow row;
			while (iter.hasNext()) {
				row = iter.next();
				// Each call builds new group objects from the child rows, so two calls give
				// distinct objects for the same rows.
				children.add(EquipmentTemplateGroup.getEquipmentTemplateGroup(row));
			}
		} catch (Exception ex) {
			// A failure is logged under this object and rethrown, so the caller never receives a
			// partial list.
			EventLog.logException(ex, this, "getChildren");
			throw ex;
		}
		return children;
	}

	@Override
	protected String getFunctionATDefinitionName ()
	{
		return "EquipmentTemplateLibFuncs";
	}

	@Override
	protected ATDefinition getChildATDefinition() throws Exception {
		// The child definition name matches the one the group class returns from
		// getATDefinitionName, which keeps child rows and their wrappers aligned.
		return (ATDefinition)serverImpl.getATDefinitionManager().getObject("EquipmentTemplateGrp");
	}
	@Override
	public AbstractFoundationObject getParent() {
		return null;
	}
	@Override
	protected String getTSDATDefinitionName ()
	{
		return "EquipmentTemplateLibTSDef";
	}
}

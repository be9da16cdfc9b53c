package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Iterator;
import java.util.Vector;

/**
 * The Equipment Template Group class represents an Equipment Template Group in the enterprise model. Equipment Template Groups are
 * repositories for similar Equipment Templates within the enterprise model.
 *
 * <i>Contained In</i>
 *
 * Equipment Template Library
 *
 * <i> Contains</i>
 *
 * Equipment Templates
 *
 */

public class EquipmentTemplateGroup extends AbstractTemplateGroup{



	    /**
	     * Get the name of the AbstractFoundationObject definition
	     * @return the name of the AbstractFoundationObject definition
	     */

	@Override
	protected String getATDefinitionName(){
		// Definition name of the group rows. The library's child definition is looked up under
		// this same string.
		return "EquipmentTemplateGrp";
	}

	/**
	 * Builds a new wrapper on every call. Nothing is cached, so two calls with one row give two
	 * distinct objects.
	 */
	protected static EquipmentTemplateGroup getEquipmentTemplateGroup(ParentATRow atrow){
		return new EquipmentTemplateGroup(atrow);
	}
    /**
     * Constructor
     */
	protected EquipmentTemplateGroup(){
		this((ParentATRow)null);
	}

    /**
     * Constructor
     * @param atrow ParentATRow
     */
	protected EquipmentTemplateGroup(ParentATRow atrow){
		super(atrow);
	}

	
	@Override
	protected AbstractFoundationObject getFoundationObject(ParentATRow atrow) throws Exception{
		return getEquipmentTemplateGroup(atrow);
	}

	/**
	 * Each child row is wrapped as an EquipmentTemplate. A failure on any row is logged and
	 * rethrown, so callers never get a partial list.
	 */
	@Override
	public Vector<AbstractFoundationObject> getChildren() throws Exception {
		Vector<AbstractFoundationObject> children = new Vector<AbstractFoundationObject>();
		try {
			Iterator<ParentATRow> iter = getChildATRows().iterator();
			ParentATRow row;
			while (iter.hasNext()) {
				row = iter.next();
				children.add(EquipmentTemplate.getEquipmentTemplate(row));
			}
		} catch (Exception ex) {
			EventLog.logException(ex, this, "getChildren");
			throw ex;
		}
		return children;
	}

	@Override
	protected String getFunctionATDefinitionName ()
	{
		return "EquipmentTemplateGrpFuncs";
	}

	@Override
	protected ATDefinition getChildATDefinition() throws Exception {
		return (ATDefinition)serverImpl.getATDefinitionManager().getObject("EquipmentTemplate");
	}
	/**
	 * Reuses the cached parent and rebinds it to the current row instead of building a new one.
	 * With no parent row, the cached value is returned unchanged. Any failure clears the cache and
	 * returns null.
	 */
	@Override
	public AbstractFoundationObject getParent() {
		try {
			ParentATRow parentRow = getParentATRow ();
			if (parentRow != null)
			{			
				if (parent == null)
					parent = EquipmentTemplateLibrary.getEquipmentTemplateLibrary(parentRow);
				else 
					parent.assignATRow(parentRow);
			}
		} catch (Exception ex) {
			EventLog.logException(ex, this, "getParent");
			parent = null;
		}
		return parent;
	}
	@Override
	protected String getTSDATDefinitionName ()
	{
		return "EquipmentTemplateGrpTSDef";
	}
}

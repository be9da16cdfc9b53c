package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

/**
 * This represents a workcentertemplate group in the model.
 */

public class WorkCenterTemplateGroup extends AbstractTemplateGroup
{

	/**
	 * Get a WorkCenterTemplateGroup from a ParentATRow
	 * 
	 * @return WorkCenterTemplateGroup
	 * @param atrow
	 *            ParentATRow
	 */
	protected static WorkCenterTemplateGroup getWorkCenterTemplateGroup(
			ParentATRow atrow)
	{
		// Each call builds a new wrapper. Two calls for the same row do not return the same
		// object.
		return new WorkCenterTemplateGroup(atrow);
	}

	/**
	 * WorkCenterTemplateGroup constructor comment.
	 */
	protected WorkCenterTemplateGroup()
	{
		// Builds a group with no row behind it.
		this((ParentATRow) null);
	}

	/**
	 * WorkCenterTemplateGroup constructor comment.
	 * 
	 * @param row
	 *            The ParentATRow for this definition.
	 */
	protected WorkCenterTemplateGroup(ParentATRow row)
	{
		super(row);
	}

	/**
	 * Gets the AT definition of the object
	 * 
	 * @return String the AT definition file
	 */
	protected String getATDefinitionName()
	{
		return "WorkCenterTemplateGrp";
	}

	/**
	 * Get the child ATDefinition for the group
	 * 
	 * @return com.allevia.compatibility.client.ATDefinition
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	protected ATDefinition getChildATDefinition() throws Exception
	{
		// Children of a group are WorkCenterTemplate rows, one level below the group.
		return (ATDefinition) serverImpl
				.getATDefinitionManager().getObject("WorkCenterTemplate");
	}

	/**
	 * getChildren method comment.
	 * 
	 * @return java.util.Vector containing WorkCenterTemplates
	 * @exception java.lang.Exception
	 *                The exception description.
	 */

	public Vector<AbstractFoundationObject> getChildren() throws Exception
	{

		Vector<AbstractFoundationObject> children = new Vector<AbstractFoundationObject>();
		try
		{
			// If any child fails, the exception is logged and rethrown, and the partly built list
			// is discarded.
			Vector<ParentATRow> childATRows = getChildATRows();

			for (ParentATRow row : childATRows)
			{
				children.add(WorkCenterTemplate.getWorkCenterTemplate(row));
			}
			return children;
		}
		catch (Exception e)
		{
			EventLog.logException(e, this, "getChildren");
			throw e;
		}
	}

	/**
	 * Returns a WorkCenterTemplateGroup for the ATRow passed in.
	 * 
	 * @param row
	 *            com.allevia.compatibility.client.ParentATRow
	 * @return com.talvaria.af.foundation.object.AbstractFoundationObject
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	protected AbstractFoundationObject getFoundationObject(
			ParentATRow row) throws Exception
	{
		// Produces a group wrapper, not a template, for the given row.
		return getWorkCenterTemplateGroup(row);
	}

	/**
	 * Gets the function description for this function gro
	 * 
	 * @return String
	 */
	protected String getFunctionATDefinitionName()
	{
		return "WorkCenterTemplateGrpFuncs";
	}

	/**
	 * Gets the parent of the foundation object has.
	 * 
	 * @return foundation object
	 */
	public AbstractFoundationObject getParent()
	{

		try
		{
			ParentATRow parentATRow = getParentATRow();
			if (parentATRow != null)
			{
				// The library wrapper is created once, then rebound to the current parent row on
				// later calls. On any failure it is cleared, so null is returned.
				if (parent == null)
				{
					parent = WorkCenterTemplateLibrary
							.getWorkCenterTemplateLibrary(parentATRow);
				}
				else
				{
					parent.assignATRow(parentATRow);
				}
			}
		}
		catch (Exception e)
		{
			EventLog.logException(e, this, "getParent");
			parent = null;
		}
		return parent;
	}

	/**
	 * Gets the AT definition of the object
	 * 
	 * @return String the AT definition file
	 */
	protected String getTSDATDefinitionName()
	{
		return "WorkCenterTemplateGrpTSDef";
	}

}

package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

/**
 * Represents WorkCenterTemplates in the Object Model
 */
public class WorkCenterTemplate extends AbstractTemplate
{

	/**
	 * Get an WorkCenterTemplate from an ParentATRow
	 * 
	 * @return WorkCenterTemplate
	 * @param atrow
	 *            ParentATRow
	 */
	protected static WorkCenterTemplate getWorkCenterTemplate(
			ParentATRow atrow)
	{
		// Each call builds a new wrapper. Two calls for the same row do not return the same
		// object.
		return new WorkCenterTemplate(atrow);
	}

	/**
	 * WorkCenterTemaple constructor comment.
	 */
	protected WorkCenterTemplate()
	{
		// Builds a template with no row behind it.
		this((ParentATRow) null);
	}

	/**
	 * WorkCenterTemaple constructor comment.
	 * 
	 * @param atrow
	 *            The ATrow for this definition.
	 */
	protected WorkCenterTemplate(ParentATRow atrow)
	{
		super(atrow);
	}

	/**
	 * Gets the AT definition of the object
	 * 
	 * @return String the AT definition file
	 */
	protected String getATDefinitionName()
	{
		return "WorkCenterTemplate";
	}

	/**
	 * Get the child ATDefinition for the foundation object
	 * 
	 * @return com.allevia.compatibility.client.ATDefinition
	 */
	protected ATDefinition getChildATDefinition() throws Exception
	{
		// The children are built as FoundationWorkCenter objects from rows of this child
		// definition.
		return (ATDefinition) serverImpl
				.getATDefinitionManager().getObject("WorkCenterSupport");
	}

	/**
	 * getChildren method comment.
	 * 
	 * @return java.util.Vector
	 */
	public Vector<AbstractFoundationObject> getChildren() throws Exception
	{

		Vector<AbstractFoundationObject> children = new Vector <AbstractFoundationObject>();
		try
		{
			// If any child fails, the exception is logged and rethrown, and the partly built list
			// is discarded.
			Vector<ParentATRow> childATRows = getChildATRows();

			for (ParentATRow row : childATRows)
			{
				children.add(FoundationWorkCenter.getFoundationWorkCenter(row));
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
	 * Returns a WorkCenterTemplate for the ATRow passed in.
	 * 
	 * @param atrow
	 *            com.allevia.compatibility.client.ParentATRow
	 * @return com.talvaria.af.foundation.object.AbstractFoundationObject
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	protected AbstractFoundationObject getFoundationObject(
			ParentATRow atrow) throws Exception
	{
		return getWorkCenterTemplate(atrow);
	}

	/**
	 * Gets the function description for this function gro
	 * 
	 * @return String
	 */
	protected String getFunctionATDefinitionName()
	{
		return "WorkCenterTemplateFuncs";
	}

	/**
	 * Gets the parent of the object
	 * 
	 * @return definitions object containing this object
	 */
	public AbstractFoundationObject getParent()
	{

		try
		{
			ParentATRow parentATRow = getParentATRow();
			if (parentATRow != null)
			{
				// The parent wrapper is created once, then rebound to the current parent row on
				// later calls. On any failure it is cleared, so null is returned.
				if (parent == null)
				{
					parent = WorkCenterTemplateGroup
							.getWorkCenterTemplateGroup(parentATRow);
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
		return "WorkCenterTemplateTSDef";
	}
}

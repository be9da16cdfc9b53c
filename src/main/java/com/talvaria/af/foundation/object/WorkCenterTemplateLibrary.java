package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.core.eventlog.EventLog;

import java.util.Vector;

/**
 * WorkCenterTemplateLibrary represent ay WorkCenterTemplate Library in the
 * model.
 */
public class WorkCenterTemplateLibrary extends AbstractTemplateLibrary
{

	/**
	 * Get a WorkCenterTemplateLibrary from a ParentATRow
	 * 
	 * @return WorkCenterTemplateLibrary
	 * @param row
	 *            com.allevia.compatibility.client.ParentATRow
	 */
	protected static WorkCenterTemplateLibrary getWorkCenterTemplateLibrary(
			ParentATRow row)
	{
		// Each call builds a new wrapper. Two calls for the same row do not return the same
		// object.
		return new WorkCenterTemplateLibrary(row);
	}

	/**
	 * WorkCenterTemplateLibrary constructor comment.
	 */
	protected WorkCenterTemplateLibrary()
	{
		// Builds a library with no row behind it.
		this((ParentATRow) null);
	}

	/**
	 * WorkCenterTemplateLibrary constructor comment.
	 * 
	 * @param row
	 *            The ParentATRow for this definition.
	 */
	protected WorkCenterTemplateLibrary(ParentATRow row)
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
		return "WorkCenterTemplateLib";
	}

	/**
	 * Get the child ATDefinition for the library
	 * 
	 * @return com.allevia.compatibility.client.ATDefinition
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	protected ATDefinition getChildATDefinition() throws Exception
	{
		// Children of a library are WorkCenterTemplateGrp rows, one level below the library.
		return (ATDefinition) serverImpl
				.getATDefinitionManager().getObject("WorkCenterTemplateGrp");
	}

	/**
	 * getChildren method comment.
	 * 
	 * @return java.util.Vector containing WorkCenterTemplateGroups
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

			for (ParentATRow node : childATRows)
			{
				children.add(WorkCenterTemplateGroup.getWorkCenterTemplateGroup(node));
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
	 * Returns a WorkCenterTemplateLibrary for the ATRow passed in.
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
		// Produces a library wrapper for the given row, the same as the static factory.
		return getWorkCenterTemplateLibrary(row);
	}

	/**
	 * Gets the function description for this function gro
	 * 
	 * @return String
	 */
	protected String getFunctionATDefinitionName()
	{
		return "WorkCenterTemplateLibFuncs";
	}

	/**
	 * Gets the parent of the foundation object has.
	 * 
	 * @return foundation object
	 */
	public AbstractFoundationObject getParent()
	{
		// The library is the top of this hierarchy, so it never has a parent and never looks up a
		// parent row.
		return null;
	}

	/**
	 * Gets the AT definition of the object
	 * 
	 * @return String the AT definition file
	 */
	protected String getTSDATDefinitionName()
	{
		return "WorkCenterTemplateLibTSDef";
	}

}

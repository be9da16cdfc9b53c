/*
 * Gives a set-list control its data for one foundation object class, which is fixed at
 * construction. Filters are built on a server: the controller's environment server, or the default
 * server when there is no controller. The name, category and description helpers each keep at most
 * one constraint per column and can read it back. Objects are fetched by filter, by keys or by
 * name. Display values are read from each object's ATRow storage, and a CPG set-list row is
 * created and attached to an object the first time it is needed. Backend failures are logged to
 * EventLog and returned as null or empty results instead of being thrown.
 */
package com.talvaria.af.foundationclient.util;

import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSearchConstraint;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.FoundationObjectSupport;
import com.talvaria.af.foundation.stdex.StdExController;
import com.talvaria.af.ui.control.ISetListSupport;
import com.talvaria.af.ui.control.SetList23;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Subclasses only pick the object class. Every filter and value accessor goes through
 * getNameColumn, getCategoryColumn or getDescriptionColumn, so a subclass can remap columns by
 * overriding those methods.
 */
abstract class HierarchyObjectSetListSupport implements ISetListSupport
{
	/**
	 * May be null; getServer and getImage then fall back to ServerImpl's default server and to
	 * UIUtilities images.
	 */
	protected StdExController controller;
	/**
	 * Foundation object class used for building filters, looking up names and choosing images.
	 */
	protected Class type;

	/**
	 * Default column names, used both as filter columns and as keys into an object's ATRow
	 * storage.
	 */
	static final String NAME = "FOUNDATION_NAME";

	static final String CATEGORY = "CATEGORY";

	static final String DESCRIPTION = "DESCRIPTION";

	HierarchyObjectSetListSupport(Class type, StdExController controller)
	{
		this.controller = controller;
		this.type = type;
	}
	
	/**
	 * Returns null instead of throwing when the filter cannot be built; the cause is only logged.
	 */
	public Filter createFilter()
	{
		try
		{
			return FoundationObjectSupport.createATRowFilter(type, getServer());
		}
		catch (Throwable e)
		{
			EventLog.logException(e, this, "createFilter");
			return null;
		}
	}
	
	/**
	 * Returns the same filter it was given after changing it, so name, category and description
	 * calls can be chained on one filter.
	 */
	public Filter forCategory(Filter filter, short operator, String value)
	{
		return forColumn(filter, getCategoryColumn(), operator, value);
	}

	/**
	 * Replaces rather than adds: every existing constraint on the column is removed first, so each
	 * column holds at most one. A null or empty value therefore just clears the column. A filter
	 * that is not an ATRowFilter is returned unchanged.
	 */
	private Filter forColumn(Filter filter, String column, short operator, String value)
	{
		if (filter instanceof ATRowFilter)
		{
			// Remove any filters on this column
			for (FilterSearchConstraint constraint : (Vector<FilterSearchConstraint>) filter.getConstraint(column))
				filter.removeSearchBy(constraint);

			// Add the new filter on this column
			if ((value != null) && !value.isEmpty())
				((ATRowFilter) filter).addSearchBy(column, (short) 7, operator, value);
		}
		return filter;
	}
	
	public Filter forDescription(Filter filter, short operator, String value)
	{
		return forColumn(filter, getDescriptionColumn(), operator, value);
	}
	
	public Filter forName(Filter filter, short operator, String value)
	{
		return forColumn(filter, getNameColumn(), operator, value);
	}
	
	protected String getCategoryColumn()
	{
		return CATEGORY;
	}

	/**
	 * Null when the column has no constraint or the filter is not an ATRowFilter.
	 */
	public String getCategoryConstraint(Filter filter)
	{
		return getColumnValue(filter, getCategoryColumn());
	}

	public short getCategoryOperator(Filter filter)
	{
		return getColumnOperator(filter, getCategoryColumn(), DEFAULT_CATEGORY_OPERATOR);
	}

	public String getCategoryValue(Object object)
	{
		return getValue(object, getCategoryColumn());
	}

	/**
	 * Reads only the first constraint, which is the one forColumn left, since forColumn keeps at
	 * most one per column.
	 */
	private FilterSearchConstraint getColumnConstraint(Filter filter, String column)
	{
		FilterSearchConstraint constraint = null;
		if (filter instanceof ATRowFilter)
		{
			List constraints = filter.getConstraint(column);
			if ((constraints != null) && !constraints.isEmpty())
				constraint = (FilterSearchConstraint) constraints.get(0);
		}
		return constraint;
	}

	/**
	 * For example, a fresh filter with no name constraint gives the interface's
	 * DEFAULT_NAME_OPERATOR.
	 */
	private short getColumnOperator(Filter filter, String column, short defaultOperator)
	{
		FilterSearchConstraint constraint = getColumnConstraint(filter, column);
		return (constraint != null) ? constraint.getRelation() : defaultOperator;
	}

	private String getColumnValue(Filter filter, String column)
	{
		FilterSearchConstraint constraint = getColumnConstraint(filter, column);
		// The constraint value is cast to String, so a constraint holding any other type throws
		// ClassCastException.
		return (constraint != null) ? (String) constraint.getValue() : null;
	}
	
	protected String getDescriptionColumn()
	{
		return DESCRIPTION;
	}

	public String getDescriptionConstraint(Filter filter)
	{
		return getColumnValue(filter, getDescriptionColumn());
	}
	
	public short getDescriptionOperator(Filter filter)
	{
		return getColumnOperator(filter, getDescriptionColumn(), DEFAULT_DESCRIPTION_OPERATOR);
	}
	
	public String getDescriptionValue(Object object)
	{
		return getValue(object, getDescriptionColumn());
	}

	/**
	 * Prefers the controller's class image; without a controller it uses UIUtilities.
	 */
	public ImageIcon getImage(boolean bLarge)
	{
		return (controller != null) ? controller.getClassImage(type, bLarge) : UIUtilities.getImage(type, bLarge);
	}

	/**
	 * Unwraps a foundation object to its ATRow storage. Anything that is not, and does not wrap,
	 * an ATRow gets key 0.
	 */
	public long getKey(Object object)
	{
		if (object instanceof AbstractFoundationObject)
			object = ((AbstractFoundationObject) object).getAtRowStorage();
		if (object instanceof ATRow)
			return ((ATRow) object).getKey();
		else
			return 0;
	}

	protected String getNameColumn()
	{
		return NAME;
	}

	public String getNameConstraint(Filter filter)
	{
		return getColumnValue(filter, getNameColumn());
	}

	public short getNameOperator(Filter filter)
	{
		return getColumnOperator(filter, getNameColumn(), DEFAULT_NAME_OPERATOR);
	}

	public String getNameValue(Object object)
	{
		return getValue(object, getNameColumn());
	}

	/**
	 * Returns an empty list for a null or non-ATRow filter. It also returns an empty list when the
	 * fetch throws, because the exception is logged and the initial list is kept.
	 */
	public List getObjects(Filter filter) throws AlleviaException
	{
		ArrayList objects = new ArrayList();
		if (filter instanceof ATRowFilter)
			try
			{
				objects = FoundationObjectSupport.getFoundationObjectsByFilter((ATRowFilter) filter);
			}
			catch (Exception e)
			{
				EventLog.logException(e, this, "getObjects");
			}

		return objects;
	}

	/**
	 * A null keys array gives an empty Vector. If the filter cannot be created it stays null, and
	 * getObjects(Filter) then returns an empty list.
	 */
	public List getObjects(long[] keys) throws AlleviaException
	{
		if (keys != null)
		{
			ATRowFilter filter = null;
			try
			{
				filter = FoundationObjectSupport.createATRowFilter(type, getServer());
				filter.addSearchBy((short) 2, (short) 2, keys);
			}
			catch (Exception e)
			{
				EventLog.logException(e, this, "getObjects");
			}
			return getObjects(filter);
		}
		else
			return new Vector();
	}

	/**
	 * Both a null name and a failed lookup give null.
	 */
	public Object getObject(String name) throws AlleviaException
	{
		if (name != null)
			try
			{
				return FoundationObjectSupport.getFoundationObjectByName(type, name);
			}
			catch (Exception e)
			{
				EventLog.logException(e, this, "getObject(" + name + ")");
				return null;
			}
		else
			return null;
	}

	/**
	 * Used by createFilter, getObjects(long[]) and getSetting.
	 */
	protected ServerImpl getServer()
	{
		if (controller != null)
			return controller.getEnvironment().getServer();
		else
			return ServerImpl.getDefaultServer();
	}

	/**
	 * Creates the setting lazily: when the object has no CPG set list, a new row is made on the
	 * server and stored through setCPGSetList before it is returned. Non-foundation objects and
	 * failures give null.
	 */
	public ATRow getSetting(Object object)
	{
		Object setList = null;
		if (object instanceof AbstractFoundationObject)
		{
			AbstractFoundationObject ao = (AbstractFoundationObject) object;
			try
			{
				setList = ao.getCPGSetList();
				if (setList == null)
				{
					setList = SetList23.createATRow(getServer());
					if (setList != null)
					{
						((AbstractFoundationObject) object).setCPGSetList((ATRow) setList);
					}
				}
			}
			catch (Exception exc)
			{
				EventLog.logException(exc, this, "getSetting");
			}
		}
		return (setList instanceof ATRow) ? (ATRow) setList : null;
	}

	/**
	 * Same unwrapping as getKey; the column value is cast to String, and anything other than an
	 * ATRow gives null.
	 */
	private String getValue(Object object, String column)
	{
		if (object instanceof AbstractFoundationObject)
			object = ((AbstractFoundationObject) object).getAtRowStorage();
		if ((object instanceof ATRow) && (column != null))
			return (String) ((ATRow) object).getValue(column);

		return null;
	}

	/**
	 * A bare ATRow stores the row in its CPG_SetList column; objects of any other type are
	 * ignored.
	 */
	public void setSetting(Object object, ATRow setList)
	{
		if (object instanceof AbstractFoundationObject)
			((AbstractFoundationObject) object).setCPGSetList(setList);
		else if (object instanceof ATRow)
			((ATRow) object).setValue("CPG_SetList", setList);
	}
	
}

package com.talvaria.af.foundation.object;

import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.IBoundObject;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.core.eventlog.EventLog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Array;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.EventListenerList;

/**
 * Wraps one dependent AT row that holds the tag set settings of a foundation object. Getters read
 * the row and fall back to the container or to defaults. Setters write the row, create an override
 * first when the holder is inherited, and mark the container modified.
 */
public class TSDHolder implements IBoundObject
{

	private static final int DEFAULT_RATE = 250;

	/** The system name. */
	public static final int SYSTEM_NAME_INDEX = 0;

	/** The tag set definition. */
	public static final int TAG_SET_DEF_INDEX = 1;

	/** The tag set. */
	public static final int TAG_SET_INDEX = 2;

	/** The lD area. */
	public static final int LD_AREA_INDEX = 3;

	/** The plc. */
	public static final int PLC_INDEX = 4;

	/** The group rate. */
	public static final int GROUP_RATE_INDEX = 5;

	/** The template. */
	public static final int TEMPLATE_INDEX = 6;

	/** The dynamic group. */
	public static final int DYNAMIC_GROUP_INDEX = 7;

	/** The sfc _ event. */
	public static final String SFC_EVENT = "SFC_Event";

	/** The tsd properties. */
	public static final String[] TSDPROPERTIES = {"systemName",
			"tSDefinitionName", "tagSetName", "lDArea", "plc", "rate",
			"templateName", "dynamicGroup"};

	/** The ENGINEERING_PARAMETERS. */
	public static final String ENGINEERING_PARAMETERS = "Engineering_Paramenters";

	private AbstractFoundationObject containerObject;

	private AbstractFoundationObject sourceObject;

	/** The template. */
	private LDTemplate template;

	/** The ts_def. */
	private LDTagSetDefinition ts_def;

	/** The tsd holder atrow. */
	private DependentATRow tsdHolderATRow;

	/**
	 * Used to flag the initialization process. Overrides are not created during
	 * this process.
	 */
	private boolean initializing = false;

	/**
	 * Property change listeners attached to this holder.
	 */
	transient EventListenerList listeners = new EventListenerList();

	/**
	 * TSDHolder constructor comment.
	 * 
	 * @param sourceObject
	 * @param parentObject
	 * @param tsdHolderATRow
	 */
	public TSDHolder(AbstractFoundationObject sourceObject,
			AbstractFoundationObject parentObject,
			DependentATRow tsdHolderATRow)
	{
		this.sourceObject = sourceObject;
		this.containerObject = parentObject;
		this.tsdHolderATRow = tsdHolderATRow;
	}

	/**
	 * TSDHolder constructor comment.
	 */
	public TSDHolder(AbstractFoundationObject sourceObject,
			AbstractFoundationObject parentObject,
			DependentATRow tsdHolderATRow, String systemName,
			LDTagSetDefinition ts_def)
	{
		// Tag set name null lets setTagName pick the first tag set of ts_def. Rate defaults to
		// 250, and PLC and area come from the container.
		this(sourceObject, parentObject, tsdHolderATRow, systemName, ts_def,
				null, DEFAULT_RATE, false, null, null, null);
	}

	/**
	 * TSDHolder constructor comment.
	 */
	public TSDHolder(AbstractFoundationObject sourceObject,
			AbstractFoundationObject parentObject,
			DependentATRow tsdHolderATRow, String systemName,
			LDTagSetDefinition ts_def, String tagSetName, int group_rate,
			boolean hasdynamicgroup, String plc, String livedataarea,
			LDTemplate template)
	{
		// While this flag is set, the setters below skip override creation, so building an
		// inherited holder does not copy it into an override.
		initializing = true;

		this.sourceObject = sourceObject;
		this.containerObject = parentObject;
		this.tsdHolderATRow = tsdHolderATRow;
		setSystemName(systemName);
		setTSDefinition(ts_def);
		setTagName(tagSetName);
		setRate(group_rate);
		setDynamGrp(hasdynamicgroup);

		// defaults to system
		if (plc == null)
			plc = getPlc();
		setPlc(plc);

		// defaults to system
		if (livedataarea == null)
			livedataarea = getLDArea();
		setLDArea(livedataarea);
		setTemplate(template);

		// Cleared only after the last setter, so every setter in this constructor sees
		// initializing set.
		initializing = false;
	}

	/**
	 * createOverrideTSDHolderIfNeeded method comment.
	 */
	public synchronized void createOverrideTSDHolderIfNeeded()
	{
		try
		{
			// An override is only requested for an inherited holder outside construction. A
			// failure is logged and not rethrown, so the calling setter still writes to this
			// holder's row.
			if (!initializing && isInherited())
			{
				sourceObject.createOverrideTSDHolder(this);
			}
		}
		catch (Exception e)
		{
			EventLog.logException(e, this, "createOverrideFunctionIfNeeded");
		}
	}

	/**
	 * Returns true if both objects are equal. Performs a check for null before
	 * calling equals() on the object itself.
	 * 
	 * @parm obj1 The first object to check
	 * @parm obj2 The second object to check
	 * @return true if both objects are equal
	 */
	private boolean equal(Object obj1, Object obj2)
	{
		if (obj1 == null)
		{
			return obj2 == null;
		}
		return obj1.equals(obj2);
	}

	/**
	 * Gets the containerObject property (AbstractFoundationObject)
	 * 
	 * @return The containerObject property value
	 * 
	 * @see #setContainerObject
	 */
	public AbstractFoundationObject getContainerObject()
	{
		return containerObject;
	}

	/**
	 * Gets the dynamicGroup property (java.lang.Boolean)
	 * 
	 * @return The dynamicGroup property value
	 * 
	 * @see #setDynamGrp
	 */
	public boolean isDynamicGroup()
	{

		Boolean b = false;

		// With no row, or no stored value, the result is false.
		if (tsdHolderATRow != null)
		{
			b = (Boolean) tsdHolderATRow.getValue("DYNAMIC_GROUP");
		}
		return (b == null) ? false : b.booleanValue();

	}

	/**
	 * Gets the lDArea property (java.lang.String)
	 * 
	 * @return The lDArea property value
	 * 
	 * @see #setLDArea
	 */
	public String getLDArea()
	{
		String ldArea = null;
		if (tsdHolderATRow != null)
		{
			ldArea = (String) tsdHolderATRow.getValue("LIVEDATA_AREA");
		}
		// An empty string counts as unset, the same as null, and the container's area is returned
		// instead.
		if ((ldArea == null || ldArea.length() == 0) && containerObject != null)
		{
			ldArea = containerObject.getLdArea();
		}
		return ldArea;
	}

	/**
	 * Gets the plc property (java.lang.String)
	 * 
	 * @return The plc property value
	 * 
	 * @see #setPlc
	 */
	public String getPlc()
	{
		String plc = null;

		if (tsdHolderATRow != null)
		{
			plc = (String) tsdHolderATRow.getValue("PLC");
		}

		// An empty string counts as unset, the same as null, and the container's PLC is returned
		// instead.
		if ((plc == null || plc.length() == 0) && containerObject != null)
		{
			plc = containerObject.getPLC();
		}
		return plc;
	}

	/**
	 * Gets the Rate property (int)
	 * 
	 * @return The Rate property value
	 * 
	 * @see #setRate
	 */
	public int getRate()
	{

		// Returns 250 when there is no row or no stored rate. The value is read as a Number
		// because setRate stores a Long.
		int i = DEFAULT_RATE;
		if (tsdHolderATRow != null)
		{
			Number value = (Number) (tsdHolderATRow.getValue("GROUP_RATE"));
			if (value != null)
			{
				i = value.intValue();
			}
		}
		return i;
	}

	/**
	 * Gets the SystemName property (java.lang.String)
	 * 
	 * @return The SystemName property value
	 * 
	 * @see #setSystemName
	 */
	public String getSystemName()
	{
		if (tsdHolderATRow != null)
		{
			return (String) tsdHolderATRow.getValue("SYSTEM_NAME");
		}
		return null;
	}

	/**
	 * Gets the tagSetName property (java.lang.String)
	 * 
	 * @return The tagSetName property value
	 * 
	 * @see #setTagName
	 */
	public String getTagSetName()
	{
		if (tsdHolderATRow != null)
		{
			return (String) tsdHolderATRow.getValue("TAG_SET");
		}
		return null;
	}

	/**
	 * Gets the template property (LDTemplate)
	 * 
	 * @return The template property value
	 * 
	 * @see #setTemplate
	 */
	public LDTemplate getTemplate()
	{
		if (tsdHolderATRow != null)
		{
			// Loaded from the row on first use and cached in the field after that; setTemplate
			// updates the cache.
			if (template == null)
			{
				Response r = tsdHolderATRow.getKeyed("TEMPLATE");
				template = (LDTemplate) r.getResult();
			}
			return template;
		}
		return null;
	}

	/**
	 * Gets the templateName property (java.lang.String)
	 * 
	 * @return The templateName property value
	 */
	public String getTemplateName()
	{
		String templateName = null;
		LDTemplate template = getTemplate();
		if (template != null)
		{
			templateName = template.getName();
		}
		return templateName;
	}

	/**
	 * Gets the tSDefinition property (LDTagSetDefinition)
	 * 
	 * @return The tSDefinition property value
	 * 
	 * @see #setTSDefinition
	 */
	public LDTagSetDefinition getTSDefinition()
	{
		// Loaded lazily. A null result is not cached, so the next call looks it up again.
		if (ts_def == null && tsdHolderATRow != null)
		{
			Response r = tsdHolderATRow.getKeyed("TAG_SET_DEFINITION");
			ts_def = (LDTagSetDefinition) r.getResult();
		}
		return ts_def;
	}

	/**
	 * Gets the tSDefinitionName property (java.lang.String)
	 * 
	 * @return The tSDefinitionName property value
	 */
	public String getTSDefinitionName()
	{
		String tsDefinitionName = null;
		LDTagSetDefinition tsDefinition = getTSDefinition();
		if (tsDefinition != null)
		{
			tsDefinitionName = tsDefinition.getName();
		}
		// Returns "" rather than null when there is no definition or no name.
		return tsDefinitionName == null ? "" : tsDefinitionName;
	}

	/**
	 * getTSDHolderATRow method comment.
	 * 
	 * @return com.allevia.compatibility.client.DependentATRow
	 */
	public DependentATRow getTSDHolderATRow()
	{
		return tsdHolderATRow;
	}

	/**
	 * getTSDTags method comment.
	 * 
	 * @return java.lang.String[]
	 * @param ts_def
	 *            com.allevia.compatibility.client.LDTagSetDefinition
	 */
	public String[] getTSDTags(LDTagSetDefinition ts_def)
	{
		// With no definition the result is a single-space entry rather than an empty array. With a
		// definition that has no tag sets, the array is empty.
		String[] tsdTags = {" "};
		if (ts_def != null)
		{
			Vector tagsets = ts_def.getTagSets();
			tsdTags = new String[tagsets.size()];
			int i = 0;
			for (Iterator it = tagsets.iterator(); it.hasNext();)
			{
				tsdTags[i++] = it.next().toString();
			}

		}
		return tsdTags;
	}

	public ParentATRow getProcParamDefaultParentATRow()
	{

		// tsdHolderATRow must be non-null. An error response is logged and yields null.
		Response response = tsdHolderATRow.getKeyed("FUNC_PROC_PARAMS");
		if (response.isError())
		{
			ParentATRow atrow_error = null;
			String error = response.getFirstErrorMessage();
			EventLog.writeError(error, this,
					"getValue(FUNC_PROC_PARAMS)");
			return atrow_error;
		}

		ParentATRow procParamsParentATRow = (ParentATRow) response.getResult();

		return procParamsParentATRow;

	}

	/**
	 * Returns true if the source object is not the container object.
	 * 
	 * @return boolean
	 */
	public boolean isInherited()
	{
		// sourceObject must be non-null here. Equality, not identity, decides whether the holder
		// is inherited.
		if (this.sourceObject.equals(containerObject))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * setContainerObject method comment.
	 * 
	 * @param newContainerObject
	 *            com.talvaria.af.foundation.object.AbstractFoundationObject
	 */
	public void setContainerObject(
			AbstractFoundationObject newContainerObject)
	{
		this.containerObject = newContainerObject;
	}

	/**
	 * Sets the dynamicGroup property (java.lang.Boolean)
	 * 
	 * @see #isDynamicGroup
	 */
	public void setDynamGrp(java.lang.Boolean dynamic)
	{
		// Every setter needs a non-null row and container, so the holder from getNullTSDHolder
		// cannot be modified.
		createOverrideTSDHolderIfNeeded();
		tsdHolderATRow.setValue("DYNAMIC_GROUP", dynamic);
		containerObject.markTSDsHolderModify();
	}

	/**
	 * Sets the lDArea property (java.lang.String)
	 * 
	 * @see #getLDArea
	 */
	public void setLDArea(java.lang.String lDArea)
	{
		createOverrideTSDHolderIfNeeded();
		tsdHolderATRow.setValue("LIVEDATA_AREA", lDArea);
		containerObject.markTSDsHolderModify();
	}

	/**
	 * Sets the plc property (java.lang.String)
	 * 
	 * @see #getPlc
	 */
	public void setPlc(java.lang.String plc)
	{
		createOverrideTSDHolderIfNeeded();
		tsdHolderATRow.setValue("PLC", plc);
		containerObject.markTSDsHolderModify();
	}

	/**
	 * Sets the Rate property (int)
	 * 
	 * @see #getRate
	 */
	public void setRate(int newRate)
	{
		createOverrideTSDHolderIfNeeded();
		// Stored as a Long. For example, setRate(250) stores 250L, and getRate reads it back as
		// 250.
		tsdHolderATRow.setValue("GROUP_RATE", new Long(newRate));
		containerObject.markTSDsHolderModify();
	}

	/**
	 * setSourceObject method comment.
	 * 
	 * @param newSourceObject
	 *            com.talvaria.af.foundation.object.AbstractFoundationObject
	 */
	public void setSourceObject(
			AbstractFoundationObject newSourceObject)
	{
		this.sourceObject = newSourceObject;
	}

	/**
	 * Sets the SystemName property (java.lang.String)
	 * 
	 * @see #getSystemName
	 */
	public void setSystemName(java.lang.String systemName)
	{
		createOverrideTSDHolderIfNeeded();
		tsdHolderATRow.setValue("SYSTEM_NAME", systemName);
		containerObject.markTSDsHolderModify();
	}

	/**
	 * Sets the tagSetName property (java.lang.String)
	 * <p>
	 * This sets the tagName if the name is not null otherwise the first tagName
	 * in the TSDefinition is used.
	 * </p>
	 * <p>
	 * notifies container object that the TSDHolder has been modified.
	 * </p>
	 * 
	 * @param tagName
	 *            java.lang.String
	 */
	public void setTagName(String tagName)
	{
		createOverrideTSDHolderIfNeeded();
		String newTagName = null;
		// A given name is stored as is. Null selects the first tag set of the current definition,
		// or null when there is no definition or it has no tag sets.
		if (tagName != null)
		{
			newTagName = tagName;
		}
		else if (ts_def != null)
		{
			String[] tsdTags = getTSDTags(ts_def);
			if (tsdTags != null && tsdTags.length > 0)
			{
				newTagName = tsdTags[0];
			}
		}
		tsdHolderATRow.setValue("TAG_SET", newTagName);
		containerObject.markTSDsHolderModify();
	}

	/**
	 * Sets the template property (LDTemplate)
	 * 
	 * @see #getTemplate
	 */
	public void setTemplate(LDTemplate newTemplate)
	{
		// Read before the change so the event carries the previous value. This may fetch it from
		// the row first.
		LDTemplate oldTemplate = this.getTemplate();

		createOverrideTSDHolderIfNeeded();
		this.template = newTemplate;
		tsdHolderATRow.setValue("TEMPLATE", newTemplate);
		containerObject.markTSDsHolderModify();
		this.firePropertyChange("template", oldTemplate, newTemplate);
	}

	/**
	 * Sets the tSDefinition property (LDTagSetDefinition)
	 * <p>
	 * when the tag set definition is set, the container object is also
	 * notified.
	 * </p>
	 * 
	 * @param newTSDef
	 *            com.allevia.compatibility.client.LDTagSetDefinition
	 * @see #getTSDefinition
	 */
	public void setTSDefinition(LDTagSetDefinition newTSDef)
	{
		createOverrideTSDHolderIfNeeded();
		// Goes through the getter because the field may not have been loaded yet.
		LDTagSetDefinition oldTSDefinition = this.getTSDefinition();
		// Setting the same definition again does nothing; the tag set name and listeners are left
		// alone.
		if (!equal(oldTSDefinition, newTSDef))
		{
			this.ts_def = newTSDef;
			tsdHolderATRow.setValue("TAG_SET_DEFINITION", newTSDef);

			// update tag name
			setTagName(null);
			containerObject.markTSDsHolderModify();
			this.firePropertyChange("tSDefinition", oldTSDefinition, newTSDef);
		}
	}

	/**
	 * Sets the TSDHolderATRow property (com.allevia.compatibility.client.DependentATRow)
	 * 
	 * @param newTSDHolderATRow
	 *            com.allevia.compatibility.client.DependentATRow
	 * @see #getTSDHolderATRow
	 */
	protected void setTSDHolderATRow(DependentATRow newTSDHolderATRow)
	{
		this.tsdHolderATRow = newTSDHolderATRow;
	}

	/**
	 * This methods returns the systemName of the tsdHolder.
	 */
	public String toString()
	{
		return getSystemName();
	}

	/**
	 * Delete the processParamDefaultValueParentATRow attached to this TSDHolder
	 */
	public void deleteProcessParameterDefaults()
	{

		// get the procParamDefaultValueParentATRow
		ParentATRow procParamDefaultParentATRow = getProcParamDefaultParentATRow();
		// Order matters: keep the row for a later save, clear the reference, save the holder's
		// parent, then delete the row. The saved holder then no longer points at the deleted row.
		if (procParamDefaultParentATRow != null)
		{
			// save if for update later
			storeParentATRow(procParamDefaultParentATRow);

			// set the TSDHolder value to null
			tsdHolderATRow.setValue("FUNC_PROC_PARAMS", null);

			// save the TSDHolderATRow
			tsdHolderATRow.getParent().save(null, null, null);

			// delete the extension
			procParamDefaultParentATRow.delete();
		}

	}

	/**
	 * Keeps the given row in the "delete" transient property of the holder row.
	 * 
	 * @param parentATRow
	 */
	private void storeParentATRow(ParentATRow parentATRow)
	{

		// The "delete" transient property collects rows across calls. The list is created on the
		// first call and saved later by saveStoredParentATRows.
		List parentList = (List) tsdHolderATRow
				.getTransientProperty("delete");
		if (parentList == null)
		{
			// first time
			parentList = new Vector();
		}
		parentList.add(parentATRow);
		tsdHolderATRow
				.setTransientProperty("delete", parentList);
	}

	/**
	 * Saves the rows kept in the "delete" transient property.
	 */
	public void saveStoredParentATRows()
	{

		List parentList = (List) tsdHolderATRow
				.getTransientProperty("delete");
		if (parentList != null)
		{
			Iterator iter = parentList.iterator();
			while (iter.hasNext())
			{
				Object element = iter.next();
				// Entries that are not ParentATRow are skipped.
				if (element instanceof ParentATRow)
				{
					((ParentATRow) element).save(null, null, null);
				}
			}
		}

	}

	/**
	 * Adds a keyed status listener. See also {@link #removeKeyedStatusListener}.
	 * Not used.
	 * 
	 * @param listener
	 *            A tool keyed status listener
	 */
	public void addKeyedStatusListener(KeyedStatusListener listener)
	{
	}

	/**
	 * Adds a property change listener. See also {@link #removePropertyChangeListener}.
	 * 
	 * @param listener
	 *            Object The property change listener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Removing first means a listener added twice is held only once.
		listeners.remove(PropertyChangeListener.class, listener);
		listeners.add(PropertyChangeListener.class, listener);
	}

	/**
	 * Removes a keyed status listener. See also {@link #addKeyedStatusListener}.
	 * Not used.
	 * 
	 * @param listener
	 *            A tool keyed status listener
	 */
	public void removeKeyedStatusListener(KeyedStatusListener listener)
	{
	}

	/**
	 * Removes a property change listener. See also {@link #addPropertyChangeListener}.
	 * 
	 * @param listener
	 *            Object The property change listener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		listeners.remove(PropertyChangeListener.class, listener);
	}

	/**
	 * Fire a property changed only if old and new values differ. This is a
	 * helper for all properties.
	 * 
	 * @param property
	 *            The name of the property.
	 * @param oldValue
	 *            Object The old value of the property.
	 * @param newValue
	 *            Object The new value of the property.
	 */
	private void firePropertyChange(String property, Object oldValue,
			Object newValue)
	{
		// An event is fired only when the values differ by equals; two nulls count as equal.
		if (!equal(oldValue, newValue))
		{
			firePropertyChangeEvent(property, oldValue, newValue);
		}
	}

	/**
	 * Fire a property change event with this holder as the source. The
	 * listeners are notified in the reverse order.
	 * 
	 * @param property
	 *            The name of the property.
	 * @param oldValue
	 *            Object The old value of the property.
	 * @param newValue
	 *            Object The new value of the property.
	 */
	private final void firePropertyChangeEvent(String property,
			Object oldValue, Object newValue)
	{
		EventListener[] listeners = getListeners(PropertyChangeListener.class);
		if (listeners.length > 0)
		{
			PropertyChangeEvent event = new PropertyChangeEvent(this, property,
					oldValue, newValue);
			// Notified from last to first, so the most recently added listener hears the change
			// first.
			for (int i = listeners.length - 1; i >= 0; --i)
			{
				((PropertyChangeListener) listeners[i]).propertyChange(event);
			}
		}
	}

	/**
	 * Get listeners array if not null or empty array otherwise.
	 */
	private final EventListener[] getListeners(Class t)
	{
		// listeners is transient, so it can be null after deserialization. An empty array of the
		// requested type is returned then.
		if (listeners != null)
		{
			return listeners.getListeners(t);
		}
		else
		{
			return (EventListener[]) Array.newInstance(t, 0);
		}
	}

	/**
	 * Return a NULL TSDHolder object
	 * 
	 * @return com.talvaria.af.foundation.object.TSDHolder
	 */
	public static TSDHolder getNullTSDHolder()
	{
		// Every field is null. Getters return null, false, 250 or "", and setters throw.
		return new TSDHolder(null, null, null);
	}

}

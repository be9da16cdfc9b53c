/*
 * Wraps one ParentATRow as a foundation object that owns two lists built from its dependent rows,
 * functions and TSD holders, and can inherit both from a parent object. The constructor and
 * assignATRow call initialize, which resolves the AT definition and the two dependent definitions
 * from names supplied by subclasses and rebuilds both lists from the row; refresh reloads the row
 * and repeats this. Getters such as getFunctions, getTSDHolders, getLdArea and getPLC walk up
 * getParent and merge or fall back to inherited values. Setters write the row and go through
 * firePropertyChangeEvent, which marks the object changed and notifies the keyed object and the
 * registered listeners. Saving, deleting, duplicating and overriding all create or copy dependent
 * rows through the same atrow field.
 */
package com.talvaria.af.foundation.object;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.activity.ui.constants.IExternalObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.EventListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.EventListenerList;

public abstract class AbstractFoundationObject implements IExternalObject,
		PropertyChangeListener {

	/**
	 * The persistent row this object wraps; every attribute getter and setter reads or writes its
	 * columns, and initialize replaces a null value with a freshly created row.
	 */
	protected ParentATRow atrow;
	/**
	 * Must be set before initialize runs, because initialize uses it to look up the AT definition
	 * when no row was supplied.
	 */
	protected ServerImpl serverImpl = null;
	/**
	 * Definition of atrow, filled by initialize; assignATRow and fetchATRowsByFilter compare
	 * incoming definition names against its name.
	 */
	protected ATDefinition atDefinition = null;
	/**
	 * Cleared by objectSaved; isNew reads atrow.isNew rather than this flag.
	 */
	private boolean flagNew;
	/**
	 * Set by markChanged on every firePropertyChangeEvent and cleared by objectSaved; isChanged
	 * reports it.
	 */
	private boolean changed;

	/**
	 * Cleared by initialize and set here only by setParent; the inherited lookups go through the
	 * subclass's getParent instead.
	 */
	protected AbstractFoundationObject parent = null;

	/**
	 * Functions whose rows are dependents of atrow, rebuilt by initialize; the virtual copies that
	 * mergeFunctions builds for parent functions are not kept here.
	 */
	Vector<FoundationFunction> foundationFunctions = null;

	/**
	 * TSD holders whose rows are dependents of atrow, rebuilt by initialize; the virtual copies
	 * that mergeTSDHolders builds are not kept here.
	 */
	Vector<TSDHolder> tsdHolders = null;

	/**
	 * One list for every listener kind; getListeners filters it by class, so status and property
	 * listeners are kept apart only by the type they were registered under.
	 */
	private EventListenerList eventListeners = new EventListenerList();

	/**
	 * In both messages {0} is the definition name of the offered row or filter and {1} is this
	 * object's definition name.
	 */
	private final static String ERROR_MSG_ATROW_ATDEFINITION_MISMATCH = "The specified ATRow (ATDefinitionName={0}) doesn't match with this FoundationObject (ATDefinitionName={1}).";
	private final static String ERROR_MSG_FILTER_ATDEFINITION_MISMATCH = "The specified ATRowFilter (ATDefinitionName={0}) doesn't match with this FoundationObject (ATDefinitionName={1}).";

	/**
	 * Definition for function rows, found through getFunctionATDefinitionName; every new function
	 * row in this class is created from it.
	 */
	protected ATDefinition dependentFunctionDefinition = null;

	/**
	 * Definition for TSD holder rows, found through getTSDATDefinitionName; every new holder row
	 * in this class is created from it.
	 */
	protected ATDefinition dependentTsdDefinition = null;

	/**
	 * Name of the message set that getMessage reads text overrides from.
	 */
	protected static final String FS_ACTIVITY_MESSAGES = "FS_ACTIVITY_MESSAGES";

	/**
	 * Cache for METHOD_TYPE; getMethodType fills it once for the listed concrete classes and
	 * afterwards does not reread the row.
	 */
	private String methodType = null;

	/**
	 * Message key whose value, when present, replaces the default pattern for embedded function
	 * names.
	 */
	private static final String EMBEDDED_ACTIVITYSET_MACRO = "EMBEDDED_ACTIVITYSET_MACRO";
	/**
	 * MessageFormat pattern: {0} is the main function name and {1} the step or activity set name,
	 * so "Mix" and "Heat" give "Mix$Heat".
	 */
	private static final String DEFAULT_EMBEDDED_ACTIVITYSET_MACRO = "{0}${1}";

	/**
	 * A null row is allowed: initialize then creates a new row from the definition named by
	 * getATDefinitionName. Because initialize runs inside this constructor, subclass versions of
	 * the abstract name methods run before any subclass instance field has been initialized.
	 */
	protected AbstractFoundationObject(ParentATRow atrow) {
		this.atrow = atrow;
		// Assigned before initialize, which needs the server when atrow is null.
		serverImpl = ServerImpl.getDefaultServer();
		initialize();
	}

	@Override
	public void addEventListener(Class type, EventListener listener) {
		// Listeners are stored under the given type; the fire methods later fetch them by
		// KeyedStatusListener or PropertyChangeListener.
		eventListeners.add(type, listener);
	}

	/**
	 * Copies an existing function into this object as a new dependent row; duplicate uses it.
	 * Returns null and adds nothing when the source is null or a local function already has that
	 * name; inherited functions do not block the copy, since only the local list is searched. No
	 * property change event fires.
	 */
	protected FoundationFunction addFunction(FoundationFunction sourceFunction)
			throws Exception {
		FoundationFunction foundationFunction = null;
		if (sourceFunction != null) {
			String functionName = sourceFunction.getFunctionName();
			FoundationFunction function = getLocalFunctionByName(functionName);
			if (function == null) {
				DependentATRow sourceATRow = sourceFunction.getFunctionATRow();
				DependentATRow functionATRow = null;
				functionATRow = atrow.createDependentATRow_(
						dependentFunctionDefinition, functionATRow);
				// Column values, owner name and, for templates, FSM come from
				// setFunctionATRowValues before the wrapper is built on the new row.
				setFunctionATRowValues(sourceATRow, functionATRow);
				foundationFunction = new FoundationFunction(this, this,
						functionATRow);
				foundationFunctions.add(foundationFunction);
			}
		}
		return foundationFunction;
	}

	/**
	 * Creates a new function plus one embedded function for each step of the activity set that
	 * carries its own activity set. The name check uses getFunctionByName, so a name already used
	 * locally or by any ancestor is rejected. The result lists the new function first and then its
	 * embedded functions; each addition fires a "functions" event.
	 */
	public Vector<FoundationFunction> addFunction(String name, ActivitySet acts)
			throws Exception {
		FoundationFunction func = getFunctionByName(name);
		if (func != null) {
			throw new Exception("Function " + name + " already exists");
		}

		// Checked after the name check, so a duplicate name is reported even when acts is also
		// null.
		if (acts == null) {
			throw new Exception("ActivitySet cannot be null.");
		}

		Vector<FoundationFunction> result = new Vector<FoundationFunction>();

		DependentATRow functionATRow = null;
		functionATRow = atrow.createDependentATRow_(dependentFunctionDefinition,
				functionATRow);
		FoundationFunction function = new FoundationFunction(this, this,
				functionATRow, name, acts);
		foundationFunctions.add(function);
		// Fired before the embedded functions are created, so listeners see the main function
		// first.
		firePropertyChangeEvent("functions", null, function);

		// createEmbeddedFunctions already appends these to foundationFunctions; here they are only
		// added to the returned vector.
		Vector<FoundationFunction> embeddedFunctions = createEmbeddedFunctions(function);
		result.add(function);
		result.addAll(embeddedFunctions);
		return result;
	}

	/**
	 * An AlleviaException from row creation is logged and swallowed, and null is returned; other
	 * exceptions propagate. On success the holder joins the local list and a "tsdHolders" event
	 * fires.
	 */
	public TSDHolder addTSDHolder(String sysName, LDTagSetDefinition def)
			throws Exception {
		TSDHolder tsdHolder = null;
		try {
			DependentATRow tsdHolderATRow = null;
			tsdHolderATRow = atrow.createDependentATRow_(dependentTsdDefinition,
					tsdHolderATRow);
			tsdHolder = new TSDHolder(this, this, tsdHolderATRow, sysName, def);
			tsdHolders.add(tsdHolder);
			firePropertyChangeEvent("tsdHolders", null, tsdHolder);
		} catch (AlleviaException e) {
			EventLog.dispatchException(e, this, e.getMessage());
			e.printStackTrace();
		}
		return tsdHolder;
	}

	/**
	 * TSD counterpart of addFunction(FoundationFunction), used by duplicate: returns null when the
	 * source is null or a local holder already has that system name, and fires no event.
	 */
	protected TSDHolder addTSDHolder(TSDHolder sourceTsdHolder)
			throws Exception {
		TSDHolder foundationTsdHolder = null;
		if (sourceTsdHolder != null) {
			String tsdName = sourceTsdHolder.getSystemName();
			TSDHolder tsdHolder = getLocalTSDHolderBySystemName(tsdName);
			if (tsdHolder == null) {
				DependentATRow sourceATRow = sourceTsdHolder
						.getTSDHolderATRow();
				DependentATRow tsdHolderATRow = null;
				tsdHolderATRow = atrow.createDependentATRow_(
						dependentTsdDefinition, tsdHolderATRow);
				setTsdATRowValues(sourceATRow, tsdHolderATRow);
				foundationTsdHolder = new TSDHolder(this, this, tsdHolderATRow);
				tsdHolders.add(foundationTsdHolder);
			}
		}
		return foundationTsdHolder;
	}

	/**
	 * Rebinds this object to another row of the same definition, compared by name, and rebuilds
	 * both lists; initialize also drops the cached parent. A null row or a row of another
	 * definition throws before any field changes.
	 */
	protected void assignATRow(ParentATRow atrow) throws Exception {
		if (atrow == null) {
			throw new Exception("The assigned atrow cannot be null.");
		} else {
			String newDefName = atrow.getATDefinition().getName();
			String thisDefName = atDefinition.getName();
			if (!thisDefName.equals(newDefName)) {
				// Example: a row of definition "B" offered to an object of definition "A" yields a
				// message with ATDefinitionName=B first and ATDefinitionName=A second.
				String errMsg = MessageFormat.format(
						ERROR_MSG_ATROW_ATDEFINITION_MISMATCH, newDefName,
						thisDefName);
				throw new Exception(errMsg);
			}
			this.atrow = atrow;
			initialize();
		}
	}

	/**
	 * Name initialize uses to look up the definition when no row was supplied.
	 */
	protected abstract String getATDefinitionName();

	protected ATRowFilter createATRowFilter() throws Exception {
		return atDefinition.createATRowFilter_();
	}

	/**
	 * Builds, but adds to no list, a function for one embedded activity set. Its function name
	 * joins the main function name with the step name, while its EMBEDDED_NAME column joins the
	 * main function name with the main function's activity set name. Owner level, owner name and
	 * scope come from the main function. An AlleviaException is logged and null returned.
	 */
	private FoundationFunction createEmbeddedFunction(
			FoundationFunction targetFunction,
			Pair<ActivitySet, String> activitySetPair) {
		FoundationFunction embeddedFunction = null;
		String functionName = targetFunction.getFunctionName();
		String stepName = activitySetPair.getRight();
		// Example: main function "Mix" with activity set "MixSet" and step "Heat" gives the name
		// "Mix$Heat" here and EMBEDDED_NAME "Mix$MixSet" below.
		functionName = getMessage(EMBEDDED_ACTIVITYSET_MACRO,
				DEFAULT_EMBEDDED_ACTIVITYSET_MACRO, functionName, stepName);
		try {
			DependentATRow functionATRow = null;
			functionATRow = atrow.createDependentATRow_(dependentFunctionDefinition,
					functionATRow);
			String embeddedName = getMessage(EMBEDDED_ACTIVITYSET_MACRO,
					DEFAULT_EMBEDDED_ACTIVITYSET_MACRO, targetFunction
							.getFunctionName(), targetFunction
							.getActivitySet().getName());
			functionATRow.setValue("EMBEDDED_NAME", embeddedName);
			embeddedFunction = new FoundationFunction(this, this,
					functionATRow, functionName, activitySetPair.getLeft());
			embeddedFunction.setOwnerLevel(targetFunction.getOwnerLevel());
			embeddedFunction.setOwnerName(targetFunction.getOwnerName());
			embeddedFunction.setScope(targetFunction.getScope());
		} catch (AlleviaException e) {
			EventLog.Write("Could not create the embedded function for item"
					+ targetFunction.getFunctionName());
			e.printStackTrace();
			embeddedFunction = null;
		}
		return embeddedFunction;
	}

	/**
	 * Creates one embedded function per step of the target's activity set that holds an activity
	 * set, in step order, skipping any that createEmbeddedFunction could not build. Each is
	 * announced with a "functions" event as soon as it is made, and all of them are appended to
	 * foundationFunctions only after the loop.
	 */
	protected Vector<FoundationFunction> createEmbeddedFunctions(
			FoundationFunction targetFunction) {

		Vector<FoundationFunction> embeddedFunctions = new Vector<FoundationFunction>();
		ActivitySet mainActivitySet = targetFunction.getActivitySet();
		Vector<Pair<ActivitySet, String>> steps = findEmbeddedActivitySet(mainActivitySet);
		for (int i = 0; i < steps.size(); i++) {
			Pair<ActivitySet, String> pair = steps.get(i);
			FoundationFunction embeddedFunction = createEmbeddedFunction(
					targetFunction, pair);
			if (embeddedFunction != null) {
				embeddedFunction.setScope(targetFunction.getScope());
				embeddedFunctions.add(embeddedFunction);
				this.firePropertyChangeEvent("functions", null,
						embeddedFunction);
			}
		}
		foundationFunctions.addAll(embeddedFunctions);
		return embeddedFunctions;
	}

	/**
	 * Turns an inherited function into a local override: a new dependent row copies the source
	 * row's values, then SCOPE becomes OVERRIDE and OWNER_NAME keeps the source owner. The same
	 * FoundationFunction object is rebound to the new row and to this object as container and
	 * source, then added to the local list. Null or non-inherited input does nothing.
	 */
	protected void createOverrideFunction(FoundationFunction sourceFunction)
			throws Exception {
		if (sourceFunction != null && sourceFunction.isInherited()) {
			FoundationFunction functionToOverride = sourceFunction;
			DependentATRow sourceATRow = sourceFunction.getFunctionATRow();
			DependentATRow newATRow = null;
			newATRow = atrow.createDependentATRow_(dependentFunctionDefinition,
					newATRow);
			setFunctionATRowValues(sourceATRow, newATRow);
			// Set after the copy because setFunctionATRowValues copies the source SCOPE and, for a
			// SELF scope, writes this object's name into OWNER_NAME.
			newATRow.setValue("SCOPE", "OVERRIDE");
			newATRow.setValue("OWNER_NAME", sourceFunction.getOwnerName());
			functionToOverride.setFunctionATRow(newATRow);
			functionToOverride.setContainerObject(this);
			functionToOverride.setSourceObject(this);
			this.foundationFunctions.add(functionToOverride);
			// Fires one "functions" event whose new value is the whole local list.
			markFunctionModify();
		}
	}

	/**
	 * Same override step for TSD holders, with no scope or owner columns set; the holder object
	 * itself is rebound to the new row and to this object.
	 */
	protected void createOverrideTSDHolder(TSDHolder sourceTsdHolder)
			throws Exception {
		if (sourceTsdHolder != null && sourceTsdHolder.isInherited()) {
			DependentATRow sourceATRow = sourceTsdHolder.getTSDHolderATRow();
			DependentATRow newATRow = null;
			newATRow = atrow.createDependentATRow_(dependentTsdDefinition,
					newATRow);
			setTsdATRowValues(sourceATRow, newATRow);
			sourceTsdHolder.setTSDHolderATRow(newATRow);
			sourceTsdHolder.setSourceObject(this);
			sourceTsdHolder.setContainerObject(this);
			tsdHolders.add(sourceTsdHolder);
			markTSDsHolderModify();
		}
	}

	/**
	 * Before the row is deleted, each function and TSD holder saves its stored parent rows, and
	 * for the three template types its process parameter defaults are deleted first. The lists
	 * come from getFunctions and getTSDHolders, so virtual entries for inherited items are
	 * included. A failed delete response is thrown as AlleviaException and listeners are not told;
	 * success fires objectDeleted.
	 */
	public void delete(Time time, String description, AccessPrivilege ap)
			throws Exception {
		Vector<FoundationFunction> functions = getFunctions();
		for (FoundationFunction function : functions) {
			if ((this instanceof EquipmentTemplate)
					|| (this instanceof WorkCenterTemplate)
					|| (this instanceof ProductionLineTemplate)) {
				function.deleteProcessParameterDefaults();
			}
			function.saveStoredParentATRows();
		}
		Vector<TSDHolder> tsdHolders = getTSDHolders();
		for (TSDHolder tsdHolder : tsdHolders) {
			if ((this instanceof EquipmentTemplate)
					|| (this instanceof WorkCenterTemplate)
					|| (this instanceof ProductionLineTemplate)) {
				tsdHolder.deleteProcessParameterDefaults();
			}
			tsdHolder.saveStoredParentATRows();
		}
		Response response = atrow.delete(time, description, ap);
		if (response.isError()) {
			throw new AlleviaException(response);
		}
		fireDeleted();
	}

	/**
	 * Makes a new, unsaved object through getFoundationObject from a fresh row of the same
	 * definition. Header columns come from setATRowValues, and each local function and TSD holder
	 * is copied with its process parameter defaults; inherited items are skipped because the loops
	 * read the local lists. The copy's main row is not saved here, but new process parameter
	 * default rows are saved during the copy.
	 */
	public AbstractFoundationObject duplicate(String newFoundationName)
			throws Exception {
		ParentATRow sourceATRow = atrow;
		ParentATRow targetATRow = (ParentATRow) atDefinition.createATRow_();
		setATRowValues(sourceATRow, targetATRow);
		AbstractFoundationObject duplicatedObj = this
				.getFoundationObject(targetATRow);
		// Set before the loop because setFunctionATRowValues, running on the copy, writes the
		// copy's foundation name into OWNER_NAME for SELF-scoped functions.
		duplicatedObj.atrow.setValue("FOUNDATION_NAME", newFoundationName);
		for (Iterator iterator = foundationFunctions.iterator(); iterator.hasNext();) {
			FoundationFunction foundationFunction = (FoundationFunction) iterator
					.next();
			FoundationFunction newFoundationFunction = duplicatedObj.addFunction(foundationFunction);
			duplicateProcessParametersInFunction(foundationFunction,newFoundationFunction);
		}
		for (Iterator iterator2 = tsdHolders.iterator(); iterator2.hasNext();) {
			TSDHolder tsdHolder = (TSDHolder) iterator2.next();
			TSDHolder newTsdHolder = duplicatedObj.addTSDHolder(tsdHolder);
			duplicateProcessParametersInTSDHolder(tsdHolder,newTsdHolder);
		}
		return duplicatedObj;
	}

	/**
	 * When the source function has a phase process parameter tag set definition and a default row,
	 * creates and saves a new FS_ProcessParamDefaults row named after the destination function,
	 * links it through the destination's FUNC_PROC_PARAMS column, and copies each
	 * ProcessParameterDefault child's four values into a new child row. The children are not saved
	 * here. Any Throwable is logged and the copy stops at that point.
	 */
	private void duplicateProcessParametersInFunction(FoundationFunction sourceFunction,
			FoundationFunction destFunction) {
		try {
			if (sourceFunction.getPhaseProcParamTagSetDef() != null) {
				DependentATRow functionATRow = sourceFunction
						.getFunctionATRow();
				ParentATRow sourceProcessParamDefaultATRow = sourceFunction
						.getProcParamDefaultParentATRow();
				if (sourceProcessParamDefaultATRow != null) {
					ATDefinition processParamDefsDef = (ATDefinition) (Object) sourceFunction
							.getContainerObject().getServerImpl()
							.getATDefinitionManager().getObject(
									"FS_ProcessParamDefaults");
					ParentATRow destProcessParamDefaultATRow = (ParentATRow) processParamDefsDef
							.createATRow_();
					destProcessParamDefaultATRow.setValue("Function",
							destFunction.getFunctionName());
					// Saved with null time, description and privilege before the destination
					// function references it.
					destProcessParamDefaultATRow.save(null, null, null);

					DependentATRow destFunctionATRow = destFunction.getFunctionATRow();
					destFunctionATRow.setValue("FUNC_PROC_PARAMS",
							destProcessParamDefaultATRow);
					ATDefinition processParamDef = processParamDefsDef
							.getDependentATDefinition("ProcessParameterDefault");
					Vector<DependentATRow> processParamDefaultRows = sourceProcessParamDefaultATRow
							.getDependentATRows();
					Iterator iterator = processParamDefaultRows.iterator();
					while (iterator.hasNext()) {
						Object obj = iterator.next();
						// Only DependentATRow elements are copied; anything else in the vector is
						// skipped.
						if (obj instanceof DependentATRow) {
							DependentATRow processParamDefaultRow = (DependentATRow) obj;
							DependentATRow childRow = destProcessParamDefaultATRow
									.createDependentATRow_(processParamDef,
											null);
							setProcessParameterDefaultValues(
									processParamDefaultRow, childRow);
						}
					}
				}
			}
		} catch (Throwable th) {
			EventLog.logException(th, this, "duplicateProcessParametersInFunction");
		}
	}
	
	/**
	 * TSD counterpart of the function copy; the new default row's Function column takes the source
	 * holder's system name, which equals the destination's because addTSDHolder copied
	 * SYSTEM_NAME.
	 */
	private void duplicateProcessParametersInTSDHolder(TSDHolder sourceTsdHolder,
			TSDHolder destTsdHolder) {
		try {
			if (sourceTsdHolder.getTSDefinition() != null) {
				DependentATRow functionATRow = sourceTsdHolder
						.getTSDHolderATRow();
				ParentATRow processParamDefaultATRow = sourceTsdHolder
						.getProcParamDefaultParentATRow();
				if (processParamDefaultATRow != null) {
					ATDefinition processParamDefsDef = (ATDefinition) (Object) sourceTsdHolder
							.getContainerObject().getServerImpl()
							.getATDefinitionManager().getObject(
									"FS_ProcessParamDefaults");
					ParentATRow newProcessParamDefaultATRow = (ParentATRow) processParamDefsDef
							.createATRow_();
					newProcessParamDefaultATRow.setValue("Function",
							sourceTsdHolder.getSystemName());
					newProcessParamDefaultATRow.save(null, null, null);

					DependentATRow destFunctionATRow = destTsdHolder.getTSDHolderATRow();
					destFunctionATRow.setValue("FUNC_PROC_PARAMS",
							newProcessParamDefaultATRow);
					ATDefinition processParamDef = processParamDefsDef
							.getDependentATDefinition("ProcessParameterDefault");
					Vector<DependentATRow> processParamDefaultRows = processParamDefaultATRow
							.getDependentATRows();
					Iterator iterator = processParamDefaultRows.iterator();
					while (iterator.hasNext()) {
						Object obj = iterator.next();
						if (obj instanceof DependentATRow) {
							DependentATRow processParamDefaultRow = (DependentATRow) obj;
							DependentATRow childRow = newProcessParamDefaultATRow
									.createDependentATRow_(processParamDef,
											null);
							setProcessParameterDefaultValues(
									processParamDefaultRow, childRow);
						}
					}
				}
			}
		} catch (Throwable th) {
			EventLog.logException(th, this, "duplicateProcessParametersInTSDHolder");
		}
	}

	/**
	 * Copies the four columns a process parameter default carries; any other column of the source
	 * row is left out.
	 */
	private void setProcessParameterDefaultValues(DependentATRow sourceRow,
			DependentATRow destRow) {
		destRow.setValue("TagName", sourceRow.getValue("TagName"));
		destRow.setValue("TagType", sourceRow.getValue("TagType"));
		destRow.setValue("DefaultValue", sourceRow.getValue("DefaultValue"));
		destRow.setValue("Scale", sourceRow.getValue("Scale"));
	}

	/**
	 * Two objects are equal when both are AbstractFoundationObject instances with equal
	 * FOUNDATION_NAME values, whatever their concrete class or row.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else if (obj instanceof AbstractFoundationObject
				&& ((AbstractFoundationObject) obj).getFoundationName().equals(
						this.getFoundationName())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A null filter returns an empty vector, and a filter built for another definition throws with
	 * the filter's definition name first; otherwise rows matching the filter are fetched from this
	 * object's definition.
	 */
	@Deprecated
	protected Vector<ParentATRow> fetchATRowsByFilter(ATRowFilter filter)
			throws Exception {
		if (filter == null) {
			return new Vector<ParentATRow>();
		} else {
			String filterDefName = filter.getATDefinitionName();
			String thisDefName = atDefinition.getName();
			if (!thisDefName.equals(filterDefName)) {
				String errMsg = MessageFormat.format(
						ERROR_MSG_FILTER_ATDEFINITION_MISMATCH, filterDefName,
						thisDefName);
				throw new Exception(errMsg);
			}
			Vector<ParentATRow> atrows = atDefinition.getATRowsByFilter(filter,
					false);
			return atrows;
		}
	}

	/**
	 * Loads the activity set fully when needed, with a refresh failure only logged, and returns
	 * each step's own activity set paired with the step name, in step order. Steps A (no set), B
	 * (set X) and C (set Y) give [(X, B), (Y, C)].
	 */
	private Vector<Pair<ActivitySet, String>> findEmbeddedActivitySet(
			ActivitySet mainActivitySet) {
		if (mainActivitySet != null && !mainActivitySet.isFullLoaded()) {
			try {
				mainActivitySet.refresh();
			} catch (Throwable t) {
				EventLog.logException(t,this,"findEmbeddedActivitySet("+mainActivitySet+")");
			}
		}
		Vector<?> steps = mainActivitySet.getSteps();
		Vector<Pair<ActivitySet, String>> result = new Vector<Pair<ActivitySet, String>>();
		Iterator<?> it = steps.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof ActivitySetStep) {
				ActivitySetStep step = (ActivitySetStep) obj;
				ActivitySet embeddedActivitySet = step.getActivitySet();
				if (embeddedActivitySet != null) {
					Pair<ActivitySet, String> pair = new Pair<ActivitySet, String>(
							embeddedActivitySet, step.getName());
					result.add(pair);
				}
			}
		}
		return result;
	}

	@Override
	public void fireDeleted() {
		// One event object is shared by all status listeners, and none is built when there are no
		// listeners.
		KeyedStatusListener[] listeners = (KeyedStatusListener[]) getListeners(KeyedStatusListener.class);
		if (listeners.length != 0) {
			KeyedStatusEvent event = new KeyedStatusEvent(this, 3);
			for (int i = 0; i < listeners.length; i++)
				listeners[i].objectDeleted(event);
		}
	}

	/**
	 * Every change notice passes through here: first the keyed object is told through reflection,
	 * then changed is set, then the registered PropertyChangeListeners receive one shared event.
	 * No old/new comparison is made, so the object is marked changed even for equal values.
	 */
	protected final void firePropertyChangeEvent(String propertyName,
			Object oldValue, Object newValue) {
		firePropertyChangeEventOnKeyedObj(propertyName, oldValue, newValue);

		markChanged();
		PropertyChangeListener[] listeners = (PropertyChangeListener[]) getListeners(PropertyChangeListener.class);
		if (listeners.length > 0) {
			PropertyChangeEvent event = new PropertyChangeEvent(this,
					propertyName, oldValue, newValue);
			// Runs from the end of the array, so the listener registered last is called first.
			for (int i = listeners.length - 1; i >= 0; i--)
				listeners[i].propertyChange(event);
		}
	}

	// Calls the non-public firePropertyChange of the keyed object through reflection.
	protected final void firePropertyChangeEventOnKeyedObj(String propertyName,
			Object oldValue, Object newValue) {
		// Only AbstractSupport instances have a keyed object to notify; for any other subclass
		// this method does nothing.
		if (this instanceof AbstractSupport) {
			Keyed key = ((AbstractSupport) this).getKeyedObject();
			Class clazz = null;
			try {
				// The lookup targets AbstractClient rather than key's runtime class because
				// getDeclaredMethod finds only methods declared on that exact class.
				clazz = Class
						.forName("com.allevia.compatibility.client.AbstractClient");
			} catch (ClassNotFoundException ex) {
				// If the class is not found, clazz stays null, the lookup below throws, and the
				// second catch logs that exception.
				ex.printStackTrace();
				EventLog.writeError(ex.getMessage(), this,
						"firePropertyChangeEventOnKeyedObj");
			}
			Class[] parameterTypes = new Class[] { String.class, Object.class,
					Object.class };
			Object[] initArgs = new Object[] { propertyName, oldValue, newValue };

			try {
				Method method = clazz.getDeclaredMethod("firePropertyChange",
						parameterTypes);
				// setAccessible lifts the access check so that invoke can run the method on key;
				// every reflection or invocation failure is printed and logged, never rethrown.
				method.setAccessible(true);
				method.invoke(key, initArgs);
			} catch (Exception ex) {
				ex.printStackTrace();
				EventLog.writeError(ex.getMessage(), this,
						"firePropertyChangeEventOnKeyedObj");
			}
		}
	}

	/**
	 * objectSaved resets both flags and rereads the row before status listeners are told through
	 * objectRefreshed.
	 */
	public void fireRefreshed() {
		objectSaved();
		KeyedStatusListener[] listeners = (KeyedStatusListener[]) getListeners(KeyedStatusListener.class);
		if (listeners.length != 0) {
			KeyedStatusEvent event = new KeyedStatusEvent(this, 2);
			for (int i = 0; i < listeners.length; i++)
				listeners[i].objectRefreshed(event);
		}
	}

	@Override
	public void fireSaved() {
		// Same reset as fireRefreshed, so isChanged is already false when objectSaved listeners
		// run.
		objectSaved();
		KeyedStatusListener[] listeners = (KeyedStatusListener[]) getListeners(KeyedStatusListener.class);
		if (listeners.length != 0) {
			KeyedStatusEvent event = new KeyedStatusEvent(this, 1);
			for (int i = 0; i < listeners.length; i++)
				listeners[i].objectSaved(event);
		}
	}

	@Override
	public ParentATRow getAtRowStorage() {
		return atrow;
	}

	/**
	 * Reads only this object's row; unlike getLdArea and getPLC there is no parent fallback.
	 */
	public String getCategory() {
		return (String) atrow.getValue("CATEGORY");

	}

	/**
	 * Definition whose rows point at this object's row through HIERARCHY_PARENT; a null result
	 * means no children are queried.
	 */
	protected abstract ATDefinition getChildATDefinition() throws Exception;

	/**
	 * Queries rows of the child definition whose HIERARCHY_PARENT equals atrow; any failure is
	 * logged and an empty vector is returned.
	 */
	protected Vector<ParentATRow> getChildATRows() {
		Vector<ParentATRow> children = new Vector<ParentATRow>();
		try {
			if (this.getChildATDefinition() != null) {
				children = getChildATDefinition().createATRowFilter_()
						.forColumnNameEqualTo("HIERARCHY_PARENT", atrow).exec();
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "getHierarchyChildATRows");
		}
		return children;
	}

	public abstract Vector<AbstractFoundationObject> getChildren()
			throws Exception;

	/**
	 * CPG_SetList holds a Long key into the CPG_SetList definition; a null key gives null. The
	 * local atDefinition and atrow variables shadow the fields, so this.atrow is needed to read
	 * this object's row.
	 */
	public ATRow getCPGSetList() throws Exception {
		ATDefinition atDefinition = (ATDefinition) (Object) serverImpl
				.getATDefinitionManager().getObject("CPG_SetList");

		ATRow atrow = null;
		Long key = (Long) this.atrow.getValue("CPG_SetList");
		if (key != null) {
			atrow = serverImpl.getATManager(atDefinition).getATRow(key, false);
		}
		return atrow;
	}

	public String getDescription() {

		// No parent fallback, so an empty value here is returned as is.
		String description = (String) atrow.getValue("DESCRIPTION");

		return description;
	}

	/**
	 * Returns the local functions whose embed main function name equals the target's name; an
	 * embedded target gets an empty vector. Only this object's list is searched, which is why
	 * mergeFunctions calls it on the parent function's container.
	 */
	public Vector<FoundationFunction> getEmbeddedFunctions(
			FoundationFunction targetFunction) throws Exception {
		Vector<FoundationFunction> embeddedFunctions = new Vector<FoundationFunction>();
		if (targetFunction.isEmbedded()) {
			return embeddedFunctions;
		}
		String targetName = targetFunction.getFunctionName();
		Iterator<FoundationFunction> functionIt = foundationFunctions.iterator();
		while (functionIt.hasNext()) {
			FoundationFunction function = functionIt.next();
			String mainFunctionName = function.getEmbedMainFunctionName();
			if (mainFunctionName != null && targetName.equals(mainFunctionName)) {
				embeddedFunctions.add(function);
			}
		}

		return embeddedFunctions;
	}

	/**
	 * Reads EVENT_TEMPLATE and, when it is unset, asks the parent chain recursively. Any error,
	 * including an error response, is logged and yields null, the same result as an unset
	 * template.
	 */
	public LDTemplate getTriggerTemplate() {
		LDTemplate template = null;
		Response response = null;
		try {
			response = atrow.getKeyed("EVENT_TEMPLATE");
			if (response.isError()) {
				throw new AlleviaException(response);
			}
			template = (LDTemplate) response.getResult();
			if (template == null) {
				if (this.getParent() != null)
					template = this.getParent().getTriggerTemplate();
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "getEventTemplate");
			template = null;
		}
		return template;
	}

	public String getFoundationName() {
		String foundationName = (String) atrow.getValue("FOUNDATION_NAME");

		return foundationName;
	}

	/**
	 * duplicate uses this to wrap the newly created row as a foundation object.
	 */
	protected abstract AbstractFoundationObject getFoundationObject(
			ParentATRow atRow) throws Exception;

	protected abstract String getFunctionATDefinitionName();

	/**
	 * Searches the local list first, then each ancestor in turn, so the nearest match wins. An
	 * ancestor's function is returned unchanged, whereas getTSDHolderByName rebinds the source
	 * object of what it finds.
	 */
	public FoundationFunction getFunctionByName(String inFunctionName) {
		FoundationFunction foundationFuntion = getLocalFunctionByName(inFunctionName);
		if (foundationFuntion == null) {
			if (this.getParent() != null)
				foundationFuntion = this.getParent().getFunctionByName(
						inFunctionName);
		}
		return foundationFuntion;
	}

	/**
	 * Builds the full list recursively from the root down: each level merges its local functions
	 * with what its parent returned. For a root with F1 and a child with F2, the child gets F2
	 * followed by a virtual copy of F1.
	 */
	public Vector<FoundationFunction> getFunctions() throws Exception {
		Vector<FoundationFunction> parentFunctions = null;
		parentFunctions = new Vector<FoundationFunction>();
		if (this.getParent() != null)
			parentFunctions = this.getParent().getFunctions();
		return mergeFunctions(parentFunctions);
	}

	/**
	 * Base value is null; firePropertyChangeEventOnKeyedObj asks for it only on AbstractSupport
	 * instances.
	 */
	public Keyed getKeyedObject() {
		return null;
	}

	/**
	 * A null or empty LIVEDATA_AREA falls back to the parent's value, recursively up to the root,
	 * which may still return null or empty.
	 */
	public String getLdArea() {
		String liveDataArea = (String) atrow.getValue("LIVEDATA_AREA");
		if ((liveDataArea == null || liveDataArea.length() == 0)
				&& this.getParent() != null) {
			liveDataArea = this.getParent().getLdArea();
		}
		return liveDataArea;
	}

	/**
	 * EventListenerList.getListeners returns an array whose component type is the requested class,
	 * which is what lets the fire methods cast it to KeyedStatusListener[] or
	 * PropertyChangeListener[]; the else branch builds an empty array of that type for the same
	 * reason.
	 */
	protected final EventListener[] getListeners(Class type) {
		if (eventListeners != null) {
			return eventListeners.getListeners(type);
		} else {
			return (EventListener[]) Array.newInstance(type, 0);
		}
	}

	/**
	 * Null or empty names return null without searching; otherwise the first local function with
	 * that exact, case-sensitive name is returned.
	 */
	protected FoundationFunction getLocalFunctionByName(String inFunctionName) {

		if (inFunctionName == null || inFunctionName.length() == 0)
			return null;

		FoundationFunction foundationFuntion = null;

		Iterator<FoundationFunction> functionIt = foundationFunctions.iterator();
		while (functionIt.hasNext()) {
			FoundationFunction theFunction = functionIt.next();
			if (inFunctionName.equals(theFunction.getFunctionName())) {
				foundationFuntion = theFunction;
				break;
			}
		}
		return foundationFuntion;
	}

	/**
	 * Null or empty names return null; otherwise the first local holder with that exact system
	 * name is returned.
	 */
	protected TSDHolder getLocalTSDHolderBySystemName(String systemName) {
		if (systemName == null || systemName.length() == 0)
			return null;
		TSDHolder result = null;
		Iterator<TSDHolder> iterator = tsdHolders.iterator();
		while (iterator.hasNext()) {
			TSDHolder tsdHolder = iterator.next();
			if (systemName.equals(tsdHolder.getSystemName())) {
				result = tsdHolder;
				break;
			}
		}
		return result;
	}

	/**
	 * Looks up key in the FS_ACTIVITY_MESSAGES set of the row's server and falls back to
	 * defaultValue when the row, the set or the key is missing or the lookup fails, logging any
	 * failure. Arguments are applied with MessageFormat, so a configured value must use {0}-style
	 * placeholders.
	 */
	private String getMessage(String key, String defaultValue,
			Object... arguments) {
		String messageStr = null;
		try {
			if (atrow != null) {
				DsMessages dsMessages = (DsMessages) (Object) atrow.getServerImpl()
						.getMessagesManager().getObject(FS_ACTIVITY_MESSAGES);
				if (dsMessages != null) {
					messageStr = dsMessages.getValue(key);
				}
			}
		} catch (Throwable th) {
			EventLog.logException(th, this, "getMessage(" + key + ")");
		}
		if (messageStr == null) {
			messageStr = defaultValue;
		}
		if (arguments != null && arguments.length > 0) {
			return MessageFormat.format(messageStr, arguments);
		}
		return messageStr;
	}

	/**
	 * For the twelve listed classes, matched by exact class so subclasses do not qualify,
	 * METHOD_TYPE is read once and cached; for every other class the cache stays null and null is
	 * returned.
	 */
	public String getMethodType() {
		if (WorkCenterTemplateLibrary.class.equals(this.getClass())
				|| WorkCenterTemplateGroup.class.equals(this.getClass())
				|| WorkCenterTemplate.class.equals(this.getClass())
				|| FoundationWorkCenter.class.equals(this.getClass())
				|| ProductionLineTemplateLibrary.class.equals(this.getClass())
				|| ProductionLineTemplateGroup.class.equals(this.getClass())
				|| ProductionLineTemplate.class.equals(this.getClass())
				|| FoundationProductionLine.class.equals(this.getClass())
				|| EquipmentTemplateLibrary.class.equals(this.getClass())
				|| EquipmentTemplateGroup.class.equals(this.getClass())
				|| EquipmentTemplate.class.equals(this.getClass())
				|| FoundationEquipment.class.equals(this.getClass())) {
			if (methodType == null) {
				methodType = (String) atrow.getValue("METHOD_TYPE");
			}
		}
		return methodType;
	}

	/**
	 * Every inherited lookup in this class walks this chain and stops at null.
	 */
	public abstract AbstractFoundationObject getParent();

	/**
	 * Reads HIERARCHY_PARENT and then fetches that row again by name from its own definition,
	 * returning the row the definition gives for that name. Errors are logged, not thrown, and
	 * null is returned.
	 */
	protected ParentATRow getParentATRow() throws Exception {
		ParentATRow parentRow = null;
		try {
			Response response = atrow.getKeyed("HIERARCHY_PARENT");
			if (response.isError()) {
				throw new Exception(response.getFirstErrorMessage());
			}
			parentRow = (ParentATRow) response.getResult();
			if (parentRow != null) {
				ATDefinition parentDef = parentRow.getATDefinition();
				parentRow = (ParentATRow) parentDef.getATRowByName(parentRow
						.getName());
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "getParentATRow");
		}
		return parentRow;
	}

	/**
	 * Same fallback as getLdArea, applied to the PLC column.
	 */
	public String getPLC() {
		String PLC = (String) atrow.getValue("PLC");
		if ((PLC == null || PLC.length() == 0) && this.getParent() != null) {
			PLC = this.getParent().getPLC();
		}
		return PLC;
	}

	/**
	 * Same lookup as getTriggerTemplate for RW_TEMPLATE: parent chain when unset, null on any
	 * logged error.
	 */
	public LDTemplate getRWTemplate() {
		LDTemplate template = null;
		Response response = null;
		try {
			response = atrow.getKeyed("RW_TEMPLATE");
			if (response.isError()) {
				throw new AlleviaException(response);
			}
			template = (LDTemplate) response.getResult();
			if (template == null) {
				if (this.getParent() != null)
					template = this.getParent().getRWTemplate();
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "getRWTemplate");
			template = null;
		}
		return template;
	}

	public ServerImpl getServerImpl() {
		return serverImpl;
	}

	/**
	 * Name initialize uses to find the dependent definition for TSD holder rows.
	 */
	protected abstract String getTSDATDefinitionName();

	/**
	 * Local lookup first, then ancestors. A holder found in an ancestor gets this object as its
	 * source before being returned; since each recursion level does this to the same instance, the
	 * caller's level sets it last.
	 */
	public TSDHolder getTSDHolderByName(String tsdHolderName) {
		TSDHolder tsdHolder = getLocalTSDHolderBySystemName(tsdHolderName);
		if (tsdHolder == null) {
			if (this.getParent() != null) {
				tsdHolder = this.getParent().getTSDHolderByName(tsdHolderName);
				if(tsdHolder!=null){
					tsdHolder.setSourceObject(this);
				}
			}
		}
		return tsdHolder;
	}

	/**
	 * Same recursive merge as getFunctions, but without the enable or embedded filtering.
	 */
	public Vector<TSDHolder> getTSDHolders() {
		Vector<TSDHolder> parentTsdHolders = null;
		parentTsdHolders = new Vector<TSDHolder>();
		if (this.getParent() != null)
			parentTsdHolders = this.getParent().getTSDHolders();
		return mergeTSDHolders(parentTsdHolders);
	}

	@Override
	public String getUniqueName() {
		// Row name, which save and propertyChange keep in step with FOUNDATION_NAME.
		return atrow.getName();
	}

	/**
	 * Drops the cached parent, resolves atDefinition (creating a new row when atrow is null),
	 * resolves the two dependent definitions, then rebuilds both lists by wrapping each dependent
	 * row with this object as source and container. Any exception is logged, and fields not yet
	 * reassigned keep the values they had.
	 */
	private void initialize() {
		try {
			parent = null;
			if (atrow == null) {
				atDefinition = (ATDefinition) (Object) serverImpl
						.getATDefinitionManager().getObject(
								getATDefinitionName());
				atrow = (ParentATRow) atDefinition.createATRow_();
			} else {
				atDefinition = atrow.getATDefinition();
			}
			dependentFunctionDefinition = atDefinition
					.getDependentATDefinition(getFunctionATDefinitionName());
			dependentTsdDefinition = atDefinition
					.getDependentATDefinition(getTSDATDefinitionName());

			foundationFunctions = new Vector<FoundationFunction>();
			Vector<DependentATRow> dependentFunctions = atrow
					.getDependentATRows(dependentFunctionDefinition);
			Iterator<DependentATRow> functionIt = dependentFunctions.iterator();
			while (functionIt.hasNext()) {
				DependentATRow functionATRow = functionIt.next();
				FoundationFunction function = new FoundationFunction(this,
						this, functionATRow);
				foundationFunctions.add(function);
			}

			tsdHolders = new Vector<TSDHolder>();
			Vector<DependentATRow> dependentTSDHolders = atrow
					.getDependentATRows(dependentTsdDefinition);
			Iterator<DependentATRow> tsdIt = dependentTSDHolders.iterator();
			while (tsdIt.hasNext()) {
				DependentATRow tdsHolderATRow = tsdIt.next();
				TSDHolder tsdHolder = new TSDHolder(this, this, tdsHolderATRow);
				tsdHolders.add(tsdHolder);
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "initialize");
		}
	}

	@Override
	public boolean isChanged() {
		return changed;
	}

	@Override
	public boolean isNew() {
		// Comes from the row, not from flagNew.
		return atrow.isNew();
	}

	protected void markChanged() {
		changed = true;
	}

	/**
	 * Fires with a null old value and the whole local function list as the new value.
	 */
	public void markFunctionModify() {
		this.firePropertyChangeEvent("functions", null, foundationFunctions);
	}

	/**
	 * Only announces the removal, with the function as old value; no list or row is changed here.
	 */
	public void removeInheritFromTree(FoundationFunction inFoundationFunction) {
		this.firePropertyChangeEvent("functions", inFoundationFunction, null);
	}

	/**
	 * Fires with a null old value and the whole local holder list; the property name differs from
	 * the "tsdHolders" used by add and remove.
	 */
	public void markTSDsHolderModify() {
		this.firePropertyChangeEvent("tsdsHolder", null, tsdHolders);
	}

	/**
	 * Starts from the local functions, then for each enabled, non-embedded parent function with no
	 * local namesake adds a virtual function wrapping the parent's row, with this object as source
	 * and the parent's container. That parent function's embedded functions, found on its
	 * container, are added the same way unless a local one shares the name. Disabled parent
	 * functions bring none of their embedded functions.
	 */
	private Vector<FoundationFunction> mergeFunctions(
			Vector<FoundationFunction> parentFunctions) throws Exception {
		Vector<FoundationFunction> allFunctions = new Vector<FoundationFunction>();
		allFunctions.addAll(foundationFunctions);

		Iterator<FoundationFunction> parentFunctionsIt = parentFunctions
				.iterator();
		while (parentFunctionsIt.hasNext()) {
			FoundationFunction theParentFunction = parentFunctionsIt.next();
			if (theParentFunction.isEnable()) {
				if (!theParentFunction.isEmbedded()) {
					FoundationFunction theLocalFunction = getLocalFunctionByName(theParentFunction
							.getFunctionName());
					if (theLocalFunction == null) {
						// Virtual copies are created on every call and are not added to
						// foundationFunctions.
						FoundationFunction virtualFunction = new FoundationFunction(
								this, theParentFunction.getContainerObject(),
								theParentFunction.getFunctionATRow());
						allFunctions.add(virtualFunction);
						Vector<FoundationFunction> virtualEmbeddedFunctions = theParentFunction
								.getContainerObject().getEmbeddedFunctions(
										theParentFunction);
						Iterator<FoundationFunction> virtualEmbeddedFunctionsIt = virtualEmbeddedFunctions
								.iterator();
						while (virtualEmbeddedFunctionsIt.hasNext()) {
							FoundationFunction embeddedFunction = virtualEmbeddedFunctionsIt
									.next();
							if (getLocalFunctionByName(embeddedFunction
									.getFunctionName()) == null) {
								FoundationFunction virtualEmbeddedFunction = new FoundationFunction(
										this, embeddedFunction
												.getContainerObject(),
										embeddedFunction.getFunctionATRow());
								allFunctions.add(virtualEmbeddedFunction);
							}
						}
					}
				}
			}
		}
		return allFunctions;
	}

	/**
	 * Starts from the local holders and adds a virtual holder for each parent holder whose system
	 * name has no local match, wrapping the parent's row with this object as source and the
	 * parent's container.
	 */
	private Vector<TSDHolder> mergeTSDHolders(
			Vector<TSDHolder> parentTSDHolders) {
		Vector<TSDHolder> allTSDHolders = new Vector<TSDHolder>();
		allTSDHolders.addAll(tsdHolders);

		Iterator<TSDHolder> parentTSDsHolderIt = parentTSDHolders.iterator();
		while (parentTSDsHolderIt.hasNext()) {
			TSDHolder theParentTSDHolder = parentTSDsHolderIt.next();

			String systemName = theParentTSDHolder.getSystemName();
			TSDHolder theLocalTSDHolder = getLocalTSDHolderBySystemName(systemName);
			if (theLocalTSDHolder == null) {
				theLocalTSDHolder = new TSDHolder(this, theParentTSDHolder
						.getContainerObject(), theParentTSDHolder
						.getTSDHolderATRow());
				allTSDHolders.add(theLocalTSDHolder);
			}
		}
		return allTSDHolders;
	}

	/**
	 * Clears both flags and rereads the row; a refresh failure is logged with the response's first
	 * error message and the flags stay cleared.
	 */
	public void objectSaved() {
		flagNew = false;
		changed = false;
		try {
			atrow.refresh();
		} catch (AlleviaException e) {
			EventLog.writeError(e.getResponse().getFirstErrorMessage(), this,
					"objectSaved");
		}
	}

	/**
	 * Keeps the row name in step with FOUNDATION_NAME changes reported to this listener; every
	 * other property is ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String source = evt.getPropertyName();
		if ("FOUNDATION_NAME".equals(source)) {
			atrow.setName((String) evt.getNewValue());
		}

	}

	/**
	 * Reloads this object's row by name from its definition, keeping the current row when none is
	 * found, then clears and rebuilds both lists through initialize. Objects taken from the lists
	 * earlier are no longer in them afterwards.
	 */
	public void refresh() throws Exception {
		ATRowFilter atRowFilter = atDefinition.createATRowFilter_();
		atRowFilter.forATRowNameEqualTo(atrow.getName());
		Vector<ParentATRow> v;
		v = atDefinition.getATRowsByFilter(atRowFilter, false);
		if (!v.isEmpty()) {
			atrow = v.get(0);
		}
		// If initialize fails before it assigns new lists, these emptied lists remain.
		foundationFunctions.removeAllElements();
		tsdHolders.removeAllElements();
		initialize();
	}

	/**
	 * For a main function, removes each local function embedded in it from the row's dependents
	 * and from the local list, firing a "functions" removal event for each; an embedded target is
	 * ignored.
	 */
	protected void removeEmbeddedFunctions(FoundationFunction targetFunction)
			throws Exception {
		if (targetFunction.isEmbedded()) {
			return;
		}
		Vector<FoundationFunction> embeddedFunctions = getEmbeddedFunctions(targetFunction);
		for (FoundationFunction embeddedFunction : embeddedFunctions) {
			atrow.removeDependentATRow(embeddedFunction.getFunctionATRow());
			foundationFunctions.remove(embeddedFunction);
			this.firePropertyChangeEvent("functions", embeddedFunction, null);
		}
	}

	@Override
	public void removeEventListener(Class type, EventListener listener) {
		eventListeners.remove(type, listener);
	}

	/**
	 * Removal is by name, not identity, so passing a virtual or inherited function removes a local
	 * one of the same name if any. The main function is removed before its embedded functions;
	 * getEmbeddedFunctions matches by name only, so this order still finds them. The final event
	 * fires even when nothing local matched, then with a null old value.
	 */
	public void removeFunction(FoundationFunction foundationFunction)
			throws Exception {
		if (foundationFunction == null) {
			return;
		}
		FoundationFunction localFunction = getLocalFunctionByName(foundationFunction
				.getFunctionName());
		if (localFunction != null) {
			atrow.removeDependentATRow(localFunction.getFunctionATRow());
			foundationFunctions.remove(localFunction);
			this.removeEmbeddedFunctions(localFunction);
		}
		this.firePropertyChangeEvent("functions", localFunction, null);
	}

	/**
	 * Removal by system name from the row's dependents and the local list; the event fires even
	 * when no local holder matched.
	 */
	public void removeTSDHolder(TSDHolder tdsHolder) throws Exception {
		if (tdsHolder == null) {
			return;
		}
		String systemName = tdsHolder.getSystemName();
		TSDHolder localTSDHolder = getLocalTSDHolderBySystemName(systemName);
		if (localTSDHolder != null) {
			atrow.removeDependentATRow(localTSDHolder.getTSDHolderATRow());
			tsdHolders.remove(localTSDHolder);
		}

		this.firePropertyChangeEvent("tsdHolders", localTSDHolder, null);
	}

	/**
	 * Sets scope SELF and takes owner level and name from the function's container, then saves
	 * this object with a fixed description and null time and privilege; the save response is
	 * discarded.
	 */
	public void resetFunctionToSelf(FoundationFunction theFoundationFunction) {

		theFoundationFunction.setScope("SELF");

		theFoundationFunction.setOwnerLevel(theFoundationFunction
				.getContainerObject().getFunctionLevel());

		theFoundationFunction.setOwnerName(theFoundationFunction
				.getContainerObject().getFoundationName());

		save(null, "Reset Function Scope to Self", null);
	}

	/**
	 * Syncs the row name to FOUNDATION_NAME and saves the row; only when that succeeds are stored
	 * parent rows and process parameter default rows of functions (template types only) and TSD
	 * holders saved. The returned response is the last one produced, so a later default-row save
	 * replaces an earlier response. Exceptions in that phase are logged; flags and listeners are
	 * not updated here.
	 */
	public Response save(Time time, String description, AccessPrivilege ap) {
		atrow.setName(getFoundationName());
		Response response = atrow.save(time, description, ap);
		if (response.isOk()) {
			try {
				if (hasProcessParams()) {
					Vector<FoundationFunction> functions = getFunctions();
					for (FoundationFunction function : functions) {
						function.saveStoredParentATRows();
						ParentATRow defaultProcessParams = function
								.getProcParamDefaultParentATRow();
						if (defaultProcessParams != null) {
							response = defaultProcessParams.save(time,
									description, ap);
						}
					}
				}
				Vector<TSDHolder> tdsHolders = getTSDHolders();
				for (TSDHolder tsdHolder : tdsHolders) {
					tsdHolder.saveStoredParentATRows();
					ParentATRow defaultProcessParams = tsdHolder
							.getProcParamDefaultParentATRow();
					if (defaultProcessParams != null) {
						response = defaultProcessParams.save(time, description,
								ap);
					}
				}
			} catch (Exception e) {
				EventLog.logException(e, this, "save");
			}
		}
		return response;
	}

	/**
	 * Copies header columns for duplicate. HIERARCHY_PARENT is skipped for
	 * AbstractTemplateLibrary, CPG_SetList for AbstractSupport, and METHOD_TYPE is copied only for
	 * hasPhase classes; FOUNDATION_NAME is not copied.
	 */
	public void setATRowValues(ParentATRow sourceATRow, ParentATRow targetATRow) {
		targetATRow.setValue("CATEGORY", sourceATRow.getValue("CATEGORY"));
		targetATRow.setValue("DESCRIPTION", sourceATRow
				.getValue("DESCRIPTION"));
		if (!(this instanceof AbstractTemplateLibrary)) {
			targetATRow.setValue("HIERARCHY_PARENT", sourceATRow
					.getValue("HIERARCHY_PARENT"));
		}
		targetATRow.setValue("LIVEDATA_AREA", sourceATRow
				.getValue("LIVEDATA_AREA"));
		targetATRow.setValue("PLC", sourceATRow.getValue("PLC"));
		targetATRow.setValue("EVENT_TEMPLATE", sourceATRow
				.getValue("EVENT_TEMPLATE"));
		targetATRow.setValue("RW_TEMPLATE", sourceATRow
				.getValue("RW_TEMPLATE"));
		if (!(this instanceof AbstractSupport)) {
			targetATRow.setValue("CPG_SetList", sourceATRow
					.getValue("CPG_SetList"));
		}
		if (hasPhase()) {
			targetATRow
					.setValue("METHOD_TYPE", sourceATRow.getValue("METHOD_TYPE"));
		}
	}

	/**
	 * Uses instanceof, so subclasses of the twelve classes also qualify, unlike the exact-class
	 * check in getMethodType.
	 */
	private boolean hasPhase() {
		return (this instanceof FoundationWorkCenter)
				|| (this instanceof WorkCenterTemplate)
				|| (this instanceof WorkCenterTemplateGroup)
				|| (this instanceof WorkCenterTemplateLibrary)
				|| (this instanceof FoundationProductionLine)
				|| (this instanceof ProductionLineTemplate)
				|| (this instanceof ProductionLineTemplateGroup)
				|| (this instanceof ProductionLineTemplateLibrary)
				|| (this instanceof FoundationEquipment)
				|| (this instanceof EquipmentTemplate)
				|| (this instanceof EquipmentTemplateGroup)
				|| (this instanceof EquipmentTemplateLibrary);
	}

	/**
	 * True only when hasPhase holds and the method type is exactly "Phases", with matching case.
	 */
	public boolean isWithPhase() {
		boolean withPhase = false;
		if (hasPhase()) {
			withPhase = "Phases".equals(getMethodType());
		}
		return withPhase;
	}

	/**
	 * The check ignores case, so a change from "Mixer" to "MIXER" is dropped without writing or
	 * firing; a null old value always writes.
	 */
	public void setCategory(String inCategory) {

		String oldCategory = getCategory();
		if ((oldCategory != null) && (oldCategory.equalsIgnoreCase(inCategory)))
			return;

		atrow.setValue("CATEGORY", inCategory);

		this.firePropertyChangeEvent("CATEGORY", oldCategory, inCategory);
	}

	/**
	 * No equality check, so it writes and fires every time; the event's new value is read back
	 * from the row, not taken from the argument.
	 */
	public void setCPGSetList(ATRow cpgSetList) {
		try {
			Object oldValue = atrow.getValue("CPG_SetList");
			atrow.setValue("CPG_SetList", cpgSetList);
			firePropertyChangeEvent("CPG_SetList", oldValue, atrow
					.getValue("CPG_SetList"));
		} catch (Exception e) {
			String cpgListName = (cpgSetList == null) ? null : cpgSetList
					.toString();
			EventLog.logException(e, this, "setValue(" + cpgListName + ")");
		}
	}

	/**
	 * Same case-insensitive short-cut as setCategory, applied to DESCRIPTION.
	 */
	public void setDescription(String inDescription) {

		String oldDescription = getDescription();
		if ((oldDescription != null)
				&& (oldDescription.equalsIgnoreCase(inDescription)))
			return;

		atrow.setValue("DESCRIPTION", inDescription);

		this.firePropertyChangeEvent("DESCRIPTION", oldDescription,
				inDescription);
	}

	/**
	 * Compares with the effective template, which may come from a parent, so setting the inherited
	 * template again writes nothing locally.
	 */
	public void setTriggerTemplate(LDTemplate eventTemplate) {
		LDTemplate oldEventTemplate = null;

		oldEventTemplate = getTriggerTemplate();
		if ((oldEventTemplate != null) && (oldEventTemplate.equals(eventTemplate)))
			return;

		atrow.setValue("EVENT_TEMPLATE", eventTemplate);

		this.firePropertyChangeEvent("EVENT_TEMPLATE", oldEventTemplate,
				eventTemplate);
	}

	/**
	 * Case-insensitive short-cut as in the other setters. After writing, every function from
	 * getFunctions, virtual inherited ones included, gets the new owner name; failures there are
	 * logged and the event still fires.
	 */
	public void setFoundationName(String inFoundationName) {

		String oldFoundationName = getFoundationName();
		if ((oldFoundationName != null)
				&& (oldFoundationName.equalsIgnoreCase(inFoundationName)))
			return;

		atrow.setValue("FOUNDATION_NAME", inFoundationName);
		try {
			Vector<FoundationFunction> v = getFunctions();
			for (FoundationFunction foundationFunctionUDT : v) {
				foundationFunctionUDT.setOwnerName(inFoundationName);
			}
		} catch (Throwable t) {
			EventLog.logException(t, this, "setFoundationName("
					+ inFoundationName + ")");
		}
		this
				.firePropertyChangeEvent("FOUNDATION_NAME",
						oldFoundationName, inFoundationName);

	}

	/**
	 * Copies the fourteen common function columns, then the thirteen process parameter columns for
	 * hasProcessParams classes. For the three template types FSM is copied when source and target
	 * OWNER_LEVEL are equal or both null, and cleared otherwise.
	 */
	private void setFunctionATRowValues(DependentATRow sourceATRow,
			DependentATRow targetATRow) {
		String[] functionAttrNames = { "FUNCTION_NAME", "ACTIVITY_SET",
				"ENABLE", "LIVEDATA_AREA", "PLC", "RW_RATE", "RW_TAG_SET",
				"RW_TEMPLATE", "EVENT_RATE", "EVENT_TAG_SET", "EVENT_TEMPLATE",
				"OWNER_LEVEL", "SCOPE", "EMBEDDED_NAME" };
		for (int i = 0; i < functionAttrNames.length; i++) {
			targetATRow.setValue(functionAttrNames[i], sourceATRow
					.getValue(functionAttrNames[i]));
		}
		if (hasProcessParams()) {
			String[] procParamAttrNames = { "PP_RATE", "PP_TAG_SET",
					"PP_TAG_SET_DEF", "PP_TEMPLATE", "RP_RATE", "RP_TAG_SET",
					"RP_TAG_SET_DEF", "RP_TEMPLATE", "MP_RATE", "MP_TAG_SET",
					"MP_TAG_SET_DEF", "MP_TEMPLATE", "FUNC_PROC_PARAMS" };
			for (int i = 0; i < procParamAttrNames.length; i++) {
				targetATRow.setValue(procParamAttrNames[i], sourceATRow
						.getValue(procParamAttrNames[i]));
			}
		}
		if ((this instanceof ProductionLineTemplate)
				|| (this instanceof WorkCenterTemplate)
				|| (this instanceof EquipmentTemplate)) {
			Long oFLevel = (Long) sourceATRow.getValue("OWNER_LEVEL");
			// Read after the loop above has already written OWNER_LEVEL into the target.
			Long nFLevel = (Long) targetATRow.getValue("OWNER_LEVEL");
			if (oFLevel == null ? nFLevel == null : oFLevel.equals(nFLevel)) {
				targetATRow.setValue("FSM", sourceATRow.getValue("FSM"));
			} else {
				targetATRow.setValue("FSM", null);
			}
		}
		// Example: a SELF-scoped function copied into an object named "Line2" gets OWNER_NAME
		// "Line2"; an OVERRIDE-scoped one keeps the source owner.
		if ("SELF".equals(sourceATRow.getValue("SCOPE"))) {
			targetATRow.setValue("OWNER_NAME", getFoundationName());
		} else {
			targetATRow.setValue("OWNER_NAME", sourceATRow
					.getValue("OWNER_NAME"));
		}
	}

	/**
	 * Nine template, group and library classes by instanceof; unlike hasPhase, the Foundation
	 * instance classes are not included.
	 */
	private boolean hasProcessParams() {
		return (this instanceof WorkCenterTemplate)
				|| (this instanceof WorkCenterTemplateGroup)
				|| (this instanceof WorkCenterTemplateLibrary)
				|| (this instanceof ProductionLineTemplate)
				|| (this instanceof ProductionLineTemplateGroup)
				|| (this instanceof ProductionLineTemplateLibrary)
				|| (this instanceof EquipmentTemplate)
				|| (this instanceof EquipmentTemplateGroup)
				|| (this instanceof EquipmentTemplateLibrary);
	}

	/**
	 * Compares with the effective value, possibly inherited, so writing the parent's value again
	 * is skipped and nothing is stored locally.
	 */
	public void setLdArea(String inLivedataArea) {

		String oldLivedataArea = getLdArea();
		if ((oldLivedataArea != null)
				&& (oldLivedataArea.equalsIgnoreCase(inLivedataArea)))
			return;

		atrow.setValue("LIVEDATA_AREA", inLivedataArea);

		this.firePropertyChangeEvent("LIVEDATA_AREA", oldLivedataArea,
				inLivedataArea);

	}

	/**
	 * Stores the new parent, writes its row (or null) into HIERARCHY_PARENT and fires with the old
	 * and new parent rows; it always returns true. The old row comes from the parent field, which
	 * initialize clears, so after a refresh the event's old value is null even when the row had a
	 * parent.
	 */
	public boolean setParent(AbstractFoundationObject inParent) {

		ParentATRow oldParentATRow = null;
		ParentATRow newParentATRow = null;

		if (parent != null)
			oldParentATRow = parent.atrow;

		parent = inParent;

		if (parent != null)
			newParentATRow = parent.atrow;

		atrow.setValue("HIERARCHY_PARENT", newParentATRow);

		this.firePropertyChangeEvent("HIERARCHY_PARENT", oldParentATRow,
				newParentATRow);

		return true;
	}

	/**
	 * Compares with the effective PLC, possibly inherited, ignoring case.
	 */
	public void setPLC(String inPLC) {

		String oldPLC = getPLC();
		if ((oldPLC != null) && (oldPLC.equalsIgnoreCase(inPLC)))
			return;

		atrow.setValue("PLC", inPLC);

		this.firePropertyChangeEvent("PLC", oldPLC, inPLC);
	}

	/**
	 * Compares with the effective RW template, which may come from a parent, so re-setting the
	 * inherited one writes nothing.
	 */
	public void setRWTemplate(LDTemplate rwTemplate) {
		LDTemplate oldRWTemplate = null;

		oldRWTemplate = getRWTemplate();
		if ((oldRWTemplate != null) && (oldRWTemplate.equals(rwTemplate)))
			return;

		atrow.setValue("RW_TEMPLATE", rwTemplate);

		this.firePropertyChangeEvent("RW_TEMPLATE", oldRWTemplate, rwTemplate);
	}

	/**
	 * Copies the eight TSD holder columns; unlike the function copy, no owner or scope handling is
	 * done.
	 */
	private void setTsdATRowValues(DependentATRow sourceATRow,
			DependentATRow newATRow) {
		newATRow.setValue("DYNAMIC_GROUP", sourceATRow
				.getValue("DYNAMIC_GROUP"));
		newATRow.setValue("GROUP_RATE", sourceATRow.getValue("GROUP_RATE"));
		newATRow.setValue("LIVEDATA_AREA", sourceATRow
				.getValue("LIVEDATA_AREA"));
		newATRow.setValue("PLC", sourceATRow.getValue("PLC"));
		newATRow.setValue("TAG_SET_DEFINITION", sourceATRow
				.getValue("TAG_SET_DEFINITION"));
		newATRow.setValue("TAG_SET", sourceATRow.getValue("TAG_SET"));
		newATRow.setValue("TEMPLATE", sourceATRow.getValue("TEMPLATE"));
		newATRow.setValue("SYSTEM_NAME", sourceATRow.getValue("SYSTEM_NAME"));
	}

	/**
	 * Only a row that is still new accepts a method type; later calls are ignored, and the
	 * getMethodType cache is not updated.
	 */
	public void setMethodType(String inMethodType) {
		if (this.atrow.isNew()) {
			this.atrow.setValue("METHOD_TYPE", inMethodType);
		}
	}

	@Override
	public String toString() {

		// Shows FOUNDATION_NAME, which can be null on a freshly created row.
		return this.getFoundationName();
	}

	/**
	 * Immutable pair that findEmbeddedActivitySet uses for an embedded activity set and its step
	 * name. equals and hashCode call methods on both parts, so neither may be null when pairs are
	 * compared or hashed.
	 */
	private class Pair<L, R> {
		private final L left;
		private final R right;

		public Pair(L left, R right) {
			this.left = left;
			this.right = right;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			} else if (!(obj instanceof Pair)) {
				return false;
			} else {
				Pair other = (Pair) obj;
				return this.left.equals(other.getLeft())
						&& this.right.equals(other.getRight());
			}
		}

		public L getLeft() {
			return left;
		}

		public R getRight() {
			return right;
		}

		@Override
		public int hashCode() {
			// XOR of both hashes, so pairs that are equal by equals hash alike.
			return left.hashCode() ^ right.hashCode();
		}
	}
}

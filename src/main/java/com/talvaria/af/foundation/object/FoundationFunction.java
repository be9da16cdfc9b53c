/*
 * Wraps one function row (a DependentATRow): most getters read a named field from the row, and
 * most setters write one. sourceObject is where the function comes from and containerObject is who
 * holds it; when they differ, the function counts as inherited. Before writing, most setters call
 * createOverrideFunctionIfNeeded, which asks the source object to override the inherited function
 * and its related embedded functions, and may rebind the row. The activity set, the two templates
 * and the two tag-set definitions are cached in fields next to the row. The initializing flag
 * suppresses override creation while the constructor fills in defaults.
 */
package com.talvaria.af.foundation.object;

import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.FlexibleStateModel;
import com.allevia.compatibility.client.IBoundObject;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.common.Helper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Array;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.EventListenerList;

public class FoundationFunction implements IBoundObject {
	/**
	 * Holds 29 property names whose positions match the index constants below, from FNAME_INDEX at
	 * 0 to FSM_INDEX at 28.
	 */
	public static final String[] PROPERTY_NAMES = new String[] {
			"functionName", //$NON-NLS-1$
			"activitySet", //$NON-NLS-1$
			"enable", //$NON-NLS-1$
			"ownerName", //$NON-NLS-1$
			"ownerLevel", //$NON-NLS-1$
			"scope", //$NON-NLS-1$
			"LDArea", //$NON-NLS-1$
			"PLC", //$NON-NLS-1$
			"readWriteTagSet", //$NON-NLS-1$
			"readWriteTemplate", //$NON-NLS-1$
			"readWriteRate", //$NON-NLS-1$
			"readWriteTagSetDefinition", //$NON-NLS-1$
			"triggerTagSet", //$NON-NLS-1$
			"triggerTemplate", //$NON-NLS-1$
			"triggerRate", //$NON-NLS-1$
			"triggerTagSetDefinition", //$NON-NLS-1$
			"phaseProcParamTagSet", //$NON-NLS-1$
			"phaseProcParamTemplate", //$NON-NLS-1$
			"phaseProcParamRate", //$NON-NLS-1$
			"phaseProcParamTagSetDef", //$NON-NLS-1$
			"phaseRepParamTagSet", //$NON-NLS-1$
			"phaseRepParamTemplate", //$NON-NLS-1$
			"phaseRepParamRate", //$NON-NLS-1$
			"phaseRepParamTagSetDef", //$NON-NLS-1$
			"phaseMatParamTagSet", //$NON-NLS-1$
			"phaseMatParamTemplate", //$NON-NLS-1$
			"phaseMatParamRate", //$NON-NLS-1$
			"phaseMatParamTagSetDef", //$NON-NLS-1$
			"FSM", //$NON-NLS-1$
	};
	/**
	 * Each constant indexes PROPERTY_NAMES, so PROPERTY_NAMES[RW_RATE_INDEX] is "readWriteRate"
	 * and PROPERTY_NAMES[FSM_INDEX] is "FSM"; keep both lists in step when adding a property.
	 */
	public static final int FNAME_INDEX = 0;
	public static final int AS_INDEX = 1;
	public static final int ENABLE_INDEX = 2;
	public static final int OWNER_NAME_INDEX = 3;
	public static final int OWNER_LEVEL_INDEX = 4;
	public static final int SCOPE_INDEX = 5;
	public static final int LD_AREA_INDEX = 6;
	public static final int PLC_INDEX = 7;
	public static final int RW_TAGSET_INDEX = 8;
	public static final int RW_TEMPLATE_INDEX = 9;
	public static final int RW_RATE_INDEX = 10;
	public static final int RW_TAGSET_DEF_INDEX = 11;
	public static final int TRIGGER_TAGSET_INDEX = 12;
	public static final int TRIGGER_TEMPLATE_INDEX = 13;
	public static final int TRIGGER_RATE_INDEX = 14;
	public static final int TRIGGER_TAGSET_DEF_INDEX = 15;

	public static final int PHASE_PP_TAGSET_INDEX = 16;
	public static final int PHASE_PP_TEMPLATE_INDEX = 17;
	public static final int PHASE_PP_RATE_INDEX = 18;
	public static final int PHASE_PP_TAGSET_DEF_INDEX = 19;
	public static final int PHASE_RP_TAGSET_INDEX = 20;
	public static final int PHASE_RP_TEMPLATE_INDEX = 21;
	public static final int PHASE_RP_RATE_INDEX = 22;
	public static final int PHASE_RP_TAGSET_DEF_INDEX = 23;
	public static final int PHASE_MP_TAGSET_INDEX = 24;
	public static final int PHASE_MP_TEMPLATE_INDEX = 25;
	public static final int PHASE_MP_RATE_INDEX = 26;
	public static final int PHASE_MP_TAGSET_DEF_INDEX = 27;
	public static final int FSM_INDEX = 28;

	/**
	 * Used as the starting read/write and trigger rate, as the value rate getters return when the
	 * row holds none, and as the only phase rate a non-phase function reports.
	 */
	private static final int DEFAULT_RATE = 250;
	/**
	 * Loaded lazily from the row by getActivitySet; setActivitySet updates this field and the row
	 * together.
	 */
	private ActivitySet activitySet;
	private AbstractFoundationObject containerObject;
	/**
	 * isInherited compares this with containerObject, so reassigning either one changes whether
	 * setters create overrides.
	 */
	private AbstractFoundationObject sourceObject;
	/**
	 * May be replaced by createOverrideFunctionIfNeeded for embedded functions, so later writes
	 * land on the overridden row.
	 */
	private DependentATRow functionATRow;

	/**
	 * Refreshed from the activity set by its getter whenever an activity set exists; otherwise it
	 * keeps whatever setActivitySet last stored.
	 */
	private LDTagSetDefinition readWriteTagSetDefinition;
	/**
	 * Cached on first read; see getReadWriteTemplate for the fallback order.
	 */
	private LDTemplate readWriteTemplate;

	private LDTagSetDefinition triggerTagSetDefinition;
	private LDTemplate triggerTemplate;

	/**
	 * While true, createOverrideFunctionIfNeeded does nothing and setActivitySet skips removing
	 * and recreating embedded functions.
	 */
	private boolean initializing = false;

	/**
	 * Only stores the three references and writes nothing to the row, so it suits a row that
	 * already holds its values.
	 */
	public FoundationFunction(AbstractFoundationObject inheritedFrom, AbstractFoundationObject owner, DependentATRow functionATRow) {
		this.sourceObject = inheritedFrom;
		this.containerObject = owner;
		this.functionATRow = functionATRow;
	}

	/**
	 * Constructs a new FoundationFunction object. Object is marked as being in
	 * the SELF container scope. The owner name and level are taken from the
	 * container object; PLC and area are left unset.
	 * 
	 * @param sourceObject
	 *            Foundation object the function comes from
	 * @param containerObject
	 *            Foundation object that will own the function
	 * @param functionATRow
	 *            DependentATRow that provides access to the function's fields
	 * @param functionName
	 *            Name of the function
	 * @param activitySet
	 *            Activity set of the function
	 */
	public FoundationFunction(AbstractFoundationObject sourceObject, AbstractFoundationObject containerObject, DependentATRow functionATRow,
			String functionName, ActivitySet activitySet) {

		// Fills in scope "SELF", owner name and level from containerObject, and a null LD area and
		// PLC; containerObject must therefore not be null.
		this(sourceObject, containerObject, functionATRow, functionName, "SELF", activitySet,
				containerObject.getFoundationName(), containerObject.getFunctionLevel(), null, null);
	}

	protected FoundationFunction(AbstractFoundationObject sourceObject, AbstractFoundationObject containerObject, DependentATRow functionATRow,
			String functionName, String scope, ActivitySet activitySet, String ownerName, int ownerLevel, String ldArea, String plc) {
		// Set first so that none of the setter calls below triggers override creation or
		// embedded-function handling.
		this.initializing = true;
		this.sourceObject = sourceObject;
		this.containerObject = containerObject;
		this.functionATRow = functionATRow;

		// setValue the object's data

		setFunctionName(functionName);
		// Besides storing the set, this resets both tag-set names from the set's definitions; a
		// null set is still stored, but the resulting exception is logged and the reset is
		// skipped.
		setActivitySet(activitySet);

		setScope(scope);

		// set the Owner fields. For a support object the owner name is the
		// keyed object's name. Otherwise, the passed ownerName is used.
		if (containerObject instanceof AbstractSupport) {
			// A support container supplies its keyed object's name, and the ownerName argument is
			// ignored.
			AbstractSupport fSup = (AbstractSupport) containerObject;
			setOwnerName(fSup.getKeyedObjectName());
		} else {
			setOwnerName(ownerName);
		}
		// Both rates start at 250, whatever the caller passed.
		setReadWriteRate(DEFAULT_RATE);
		setTriggerRate(DEFAULT_RATE);
		setOwnerLevel(ownerLevel);

		// now set the container specific settings
		setLDArea(ldArea);
		setPLC(plc);
		// Every function built through this constructor starts enabled.
		setEnable(true);

		// From here on, setters may create overrides on the source object.
		this.initializing = false;
	}

	/**
	 * Does nothing while initializing or when the function is not inherited. An inherited
	 * top-level function overrides itself and, when fireChanged is true, every embedded function
	 * whose main name equals its name. An inherited embedded function overrides the top-level
	 * function with its main name, then every embedded function sharing that main name, itself
	 * included, and then rebinds functionATRow to the local copy. Any exception is logged and
	 * swallowed, so the calling setter still writes to whichever row is current.
	 */
	private synchronized void createOverrideFunctionIfNeeded(boolean fireChanged) {
		try {
			if (!this.initializing) {

				if (isInherited()) {
					// The same list is walked up to twice below, by instanceof check, because it
					// may hold entries that are not FoundationFunction.
					Vector functions = this.sourceObject.getFunctions();

					if (!isEmbedded()) {
						/*
						 * This function is an inherited non-embedded function.
						 * Override it and, if requested, its embedded functions.
						 */
						this.sourceObject.createOverrideFunction(this);

						// setActivitySet passes false, because it has already cleared this
						// function's embedded entries from the tree.
						if (fireChanged) {
							Iterator iterator = functions.iterator();
							while (iterator.hasNext()) {
								Object tempObject = iterator.next();

								if (tempObject instanceof FoundationFunction) {
									FoundationFunction tempFunction = (FoundationFunction) tempObject;

									if (tempFunction.isEmbedded()) {
										String functionName = tempFunction.getEmbedMainFunctionName();

										// The match is case-sensitive, unlike equals(Object),
										// which ignores case; "Main" does not cascade to embedded
										// rows named "main$1".
										if (this.getFunctionName().equals(functionName)) {
											this.sourceObject.createOverrideFunction(tempFunction);
										}
									}
								}
							}
						}
					} else {
						/*
						 * This function is an embedded function. Grab the
						 * top-level function and make it a SELF, if necessary.
						 */
						String functionName = getEmbedMainFunctionName();

						// Overrides the top-level function first, so the embedded copies created
						// next have an overridden parent to join.
						Iterator iterator = functions.iterator();
						while (iterator.hasNext()) {
							Object tempObject = iterator.next();

							if (tempObject instanceof FoundationFunction) {
								FoundationFunction tempFunction = (FoundationFunction) tempObject;
								if (tempFunction.getFunctionName().equals(functionName)) {
									this.sourceObject.createOverrideFunction(tempFunction);
								}
							}

						}

						/*
						 * This function is an embedded function. Grab all
						 * embedded functions that have the same embedded name
						 * and make them SELF, if necessary.
						 */
						iterator = functions.iterator();
						while (iterator.hasNext()) {
							Object tempObject = iterator.next();

							if (tempObject instanceof FoundationFunction) {
								FoundationFunction tempFunction = (FoundationFunction) tempObject;
								// For this.EMBEDDED_NAME "Main$2", every embedded function whose
								// name splits to "Main" is overridden.
								if (tempFunction.isEmbedded()
										&& functionName.equals(tempFunction.getEmbedMainFunctionName())) {
									this.sourceObject.createOverrideFunction(tempFunction);
								}
							}
						}
					}

					if (isEmbedded()) {
						// Rebinds to the overridden local row with the same function name; if none
						// is found, the null dereference is caught and logged, and the old row
						// stays in use.
						this.functionATRow = sourceObject.getLocalFunctionByName(getFunctionName()).functionATRow;
					} //If embedded

				}
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "createOverrideFunctionIfNeeded");
		}
	}

	/*
	 * Two FoundationFunctions are the same if the function names are the same.
	 * The equality check is case-insensitive.
	 */
	public boolean equals(Object object) {
		boolean result = false;

		if (this == object) {
			result = true;
		} else if (!(object instanceof FoundationFunction)) {
			result = false;
		} else {
			FoundationFunction func = (FoundationFunction) object;
			result = this.getFunctionName().equalsIgnoreCase(func.getFunctionName());
		}

		return result;
	}

	/**
	 * Unlike the direct functionATRow.getValue calls, this goes through a Response, logs any error
	 * and returns null, so callers treat a failed read the same as an empty field.
	 */
	private Object getValue(String fieldName) {
		Response response = functionATRow.getKeyed(fieldName);
		if (response.isError()) {
			EventLog.writeError(response.getFirstErrorMessage(), this, "getValue(" + fieldName + ")");
			return null;
		}

		return response.getResult();
	}

	public ActivitySet getActivitySet() {
		// Rereads the row only while the cache is null, so a value once loaded stays until
		// setActivitySet replaces it.
		if (this.activitySet == null) {
			this.activitySet = (ActivitySet) getValue("ACTIVITY_SET");
		}

		return this.activitySet;
	}

	public String getActivitySetName() {
		if (getActivitySet() != null) {
			return getActivitySet().getName();
		}
		return null;
	}

	public AbstractFoundationObject getContainerObject() {
		return this.containerObject;
	}

	public String getEmbeddedName() {
		String result = null;
		// Read straight from the row on each call; null or empty means the function is not
		// embedded.
		result = (String) functionATRow.getValue("EMBEDDED_NAME");
		return result;
	}

	/**
	 * Takes the text before the first '$': "Main$2" gives "Main", and "Main" without a '$' gives
	 * "Main"; null stays null.
	 */
	public String getEmbedMainFunctionName() {
		String name = getEmbeddedName();

		if (name != null) {
			String[] words = name.split("\\$"); //$NON-NLS-1$
			name = words[0];
		}

		return name;
	}

	public DependentATRow getFunctionATRow() {
		return functionATRow;
	}

	public String getFunctionName() {
		return (String) functionATRow.getValue("FUNCTION_NAME");
	}

	/**
	 * Returns the row's own name, which can differ from the FUNCTION_NAME field returned by
	 * getFunctionName.
	 */
	String getInternalName() {
		return functionATRow.getName();
	}

	public Keyed getKeyedObject() {
		return containerObject.getKeyedObject();
	}

	public String getKeyedObjectClassType() {
		String classType = null;
		if (getKeyedObject() != null) {
			classType = getKeyedObject().getClassType();
		}
		return classType;
	}

	public String getLDArea() {
		// A null row value inherits the source object's area, so clearing the field with
		// setLDArea(null) restores inheritance.
		String areaName = (String) functionATRow.getValue("LIVEDATA_AREA");
		if (areaName == null) {
			areaName = this.sourceObject.getLdArea();
		}
		return areaName;
	}

	public int getOwnerLevel() {
		// setOwnerLevel stores a Long; a row without a value makes the unboxing throw.
		return ((Long) functionATRow.getValue("OWNER_LEVEL")).intValue();
	}

	/**
	 * Gets the ownerName
	 * 
	 * @return Returns a String
	 */
	public String getOwnerName() {
		return (String) functionATRow.getValue("OWNER_NAME");
	}

	/**
	 * The first matching instanceof check wins; a null container, or one matching none of the
	 * checks, gives an empty string.
	 */
	public String getOwnerType() {
		String type = ""; //$NON-NLS-1$
		if(containerObject != null){
			if (containerObject instanceof AbstractTemplate) {
				type = "Template";
			} else if (containerObject instanceof AbstractTemplateGroup) {
				type = "Group";
			} else if (containerObject instanceof AbstractTemplateLibrary) {
				type = "Library";
			} else if (containerObject instanceof AbstractSupport) {
				type = "Self";
			}
		}

		return type;
	}
	
	public String getPLC() {
		// As with the LD area, a null stored PLC falls back to the source object's PLC.
		String plc = (String) functionATRow.getValue("PLC");
		if (plc == null) {
			plc = this.sourceObject.getPLC();
		}

		return plc;
	}

	public int getReadWriteRate() {
		int rate = DEFAULT_RATE;
		// Rates are stored as Long and narrowed with intValue; an absent value leaves the 250
		// default.
		Long rw = (Long) functionATRow.getValue("RW_RATE");
		if (rw != null) {
			rate = rw.intValue();
		}

		return rate;
	}

	public LDTagSetDefinition getReadWriteTagSetDefinition() {
		if (getActivitySet() != null) {
			// Recomputed from the activity set on every call while one exists, so the cached field
			// only matters when the set is null.
			readWriteTagSetDefinition = this.activitySet.getRwTagSetDefinition();
		}

		return readWriteTagSetDefinition;
	}

	public String getReadWriteTagSetDefinitionName() {
		// Called for its side effect of refreshing readWriteTagSetDefinition; the result is ""
		// when no definition exists.
		getReadWriteTagSetDefinition();
		String name = ""; //$NON-NLS-1$
		if (readWriteTagSetDefinition != null) {
			name = readWriteTagSetDefinition.getName();
		}

		return name;
	}

	public String getReadWriteTagSetName() {
		return (String) functionATRow.getValue("RW_TAG_SET");
	}

	public LDTemplate getReadWriteTemplate() {
		// Checks the cache, then the row, then the source object; whichever supplies a value is
		// cached, so a source template is kept even if the row is written later by other means.
		if (readWriteTemplate == null) {
			readWriteTemplate = (LDTemplate) getValue("RW_TEMPLATE");
		}

		if (readWriteTemplate == null) {
			readWriteTemplate = this.sourceObject.getRWTemplate();
		}

		return readWriteTemplate;
	}

	public String getScope() {
		return (String) functionATRow.getValue("SCOPE");
	}

	protected AbstractFoundationObject getSourceObject() {
		return sourceObject;
	}

	public int getTriggerRate() {
		int rate = DEFAULT_RATE;
		// The trigger rate lives in the EVENT_RATE field.
		Long storedRate = (Long) functionATRow.getValue("EVENT_RATE");
		if (storedRate != null) {
			rate = storedRate.intValue();
		}

		return rate;
	}

	public LDTagSetDefinition getTriggerTagSetDefinition() {
		if (getActivitySet() != null) {
			// The trigger definition comes from the activity set's general tag-set definition, not
			// from the read/write one.
			triggerTagSetDefinition = this.activitySet.getTagSetDefinition();
		}

		return triggerTagSetDefinition;
	}

	public int getPhaseProcParamRate() {
		int rate = DEFAULT_RATE;
		// A non-phase function always reports 250 here, even if a rate was written to the row.
		if (this.isPhase()) {
			Long storedRate = (Long) functionATRow.getValue("PP_RATE");
			if (storedRate != null) {
				rate = storedRate.intValue();
			}
		}
		return rate;
	}

	public int getPhaseRepParamRate() {
		int rate = DEFAULT_RATE;
		if (this.isPhase()) {
			Long storedRate = (Long) functionATRow.getValue("RP_RATE");
			if (storedRate != null) {
				rate = storedRate.intValue();
			}
		}
		return rate;
	}

	public int getPhaseMatParamRate() {
		int rate = DEFAULT_RATE;
		if (this.isPhase()) {
			Long storedRate = (Long) functionATRow.getValue("MP_RATE");
			if (storedRate != null) {
				rate = storedRate.intValue();
			}
		}
		return rate;
	}

	public LDTagSetDefinition getPhaseProcParamTagSetDef() {
		// For a non-phase function this and the other phase getters return null without touching
		// the row.
		if (this.isPhase()) {
			return (LDTagSetDefinition) getValue("PP_TAG_SET_DEF");
		}
		return null;
	}

	public LDTagSetDefinition getPhaseRepParamTagSetDef() {
		if (this.isPhase()) {
			return (LDTagSetDefinition) getValue("RP_TAG_SET_DEF");
		}
		return null;
	}

	public LDTagSetDefinition getPhaseMatParamTagSetDef() {
		if (this.isPhase()) {
			return (LDTagSetDefinition) getValue("MP_TAG_SET_DEF");
		}
		return null;
	}

	public String getTriggerTagSetDefinitionName() {
		getTriggerTagSetDefinition();
		String name = ""; //$NON-NLS-1$
		if (triggerTagSetDefinition != null) {
			name = triggerTagSetDefinition.getName();
		}

		return name;
	}

	public String getTriggerTagSetName() {
		return (String) functionATRow.getValue("EVENT_TAG_SET");
	}

	public String getPhaseProcParamTagSet() {
		if (this.isPhase()) {
			return (String) functionATRow.getValue("PP_TAG_SET");
		}
		return null;
	}

	public String getPhaseRepParamTagSet() {
		if (this.isPhase()) {
			return (String) functionATRow.getValue("RP_TAG_SET");
		}
		return null;
	}

	public String getPhaseMatParamTagSet() {
		if (this.isPhase()) {
			return (String) functionATRow.getValue("MP_TAG_SET");
		}
		return null;
	}

	public LDTemplate getTriggerTemplate() {
		// Same cache, then row, then source order as getReadWriteTemplate.
		if (triggerTemplate == null) {
			triggerTemplate = (LDTemplate) getValue("EVENT_TEMPLATE");
		}

		if (triggerTemplate == null) {
			triggerTemplate = sourceObject.getTriggerTemplate();
		}

		return triggerTemplate;
	}

	public LDTemplate getPhaseProcParamTemplate() {
		if (this.isPhase()) {
			return (LDTemplate) getValue("PP_TEMPLATE");
		}
		return null;
	}

	public LDTemplate getPhaseRepParamTemplate() {
		if (this.isPhase()) {
			return (LDTemplate) getValue("RP_TEMPLATE");
		}
		return null;
	}

	public LDTemplate getPhaseMatParamTemplate() {
		if (this.isPhase()) {
			return (LDTemplate) getValue("MP_TEMPLATE");
		}
		return null;
	}

	public FlexibleStateModel getFSM() {
		// The FSM is read only for these three container types; any other container gets null.
		if ((this.containerObject instanceof WorkCenterTemplate)
				|| (this.containerObject instanceof EquipmentTemplate)
				|| (this.containerObject instanceof ProductionLineTemplate)) {
			return (FlexibleStateModel) getValue("FSM");
		}
		return null;
	}

	public ParentATRow getProcParamDefaultParentATRow() {
		// Returns the row holding process-parameter defaults; deleteProcessParameterDefaults uses
		// it.
		return (ParentATRow) getValue("FUNC_PROC_PARAMS");
	}

	/**
	 * equals compares names ignoring case, so the hash must also ignore case for equal functions
	 * to hash alike.
	 */
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// 31 * 1 + case-insensitive name hash.
		result = PRIME * result + Helper.hashIgnoreCase(this.getFunctionName());
		return result;
	}

	public boolean isAutoRestart() {
		// Throws when no activity set can be loaded.
		return this.getActivitySet().getAutoRestart();
	};

	public boolean isEmbedded() {
		String name = getEmbeddedName();

		// A null or empty EMBEDDED_NAME means a top-level function.
		if ((name != null) && (name.length() != 0)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isEnable() {
		Boolean value = true;

		/*
		 * If the function row is embedded, get the enable flag from the
		 * top-level function.
		 */

		String functionName = getEmbedMainFunctionName();
		// Only an embedded function takes this branch. The result stays true
		// when no top-level function with that main name exists.
		if (isEmbedded()) {
			// The lookup runs on the container, by main name, so every embedded function sharing a
			// main name reports its top-level function's flag.
			FoundationFunction topLevelFunction = this.containerObject.getLocalFunctionByName(functionName);

			if (topLevelFunction != null) {
				value = (Boolean) topLevelFunction.getFunctionATRow().getValue("ENABLE");
			}
		} else {
			value = (Boolean) functionATRow.getValue("ENABLE");
		}

		return value;
	}

	public boolean isInherited() {
		boolean result = false;

		// Uses the source object's equals, so a null sourceObject throws here and in every setter
		// that reaches this check.
		if (this.sourceObject.equals(this.containerObject)) {
			// The function already belongs to the current object
			result = false;
		} else {

			result = true;
		}

		return result;
	}

	/**
	 * A local function asks its container to remove its embedded functions; an inherited one
	 * removes them from the source tree and overrides itself without cascading. It then stores the
	 * set, resets both tag-set names, and has the container create embedded functions for the new
	 * set. An exception skips the remaining steps and is only logged.
	 */
	public void setActivitySet(ActivitySet activitySet) {
		try {

			if (!this.initializing) {
				if (!isInherited()) {
					this.containerObject.removeEmbeddedFunctions(this);
				} else {
					// Runs before the override so the cascade does not copy embedded functions
					// that belong to the old activity set.
					clearEmbeddedFromTree();

					createOverrideFunctionIfNeeded(false);
				}

			}
			this.activitySet = activitySet;
			functionATRow.setValue("ACTIVITY_SET", activitySet);

			/*
			 * The Activity Set has been changed so clear taglist accordingly. 1.
			 * Reset RW Tag List Name to first entry in RW Tag List 2. Reset
			 * Trigger Tag List Name to first entry in Trigger Tag List
			 */

			LDTagSetDefinition lTSD = activitySet.getRwTagSetDefinition();
			if (lTSD != null) {
				readWriteTagSetDefinition = lTSD;
				Vector TSNames = lTSD.getTagSets();
				// Picks the first tag set: for tag sets ["A", "B"] the name becomes "A", and an
				// empty list gives null; the name setter runs override creation again.
				setReadWriteTagSetName((TSNames.size() > 0) ? TSNames.get(0).toString() : null);

			} else {
				// Having no definition at all stores an empty string rather than null, unlike the
				// empty-list case above.
				setReadWriteTagSetName("");
				readWriteTagSetDefinition = null;
			}

			lTSD = activitySet.getTagSetDefinition();
			if (lTSD != null) {
				triggerTagSetDefinition = lTSD;
				Vector TSNames = lTSD.getTagSets();
				setTriggerTagSetName((TSNames.size() > 0) ? TSNames.get(0).toString() : null);

			} else {
				setTriggerTagSetName("");
				triggerTagSetDefinition = null;
			}

			if (!this.initializing) {
				// Runs last so the embedded functions are built from the activity set and tag-set
				// names just stored.
				containerObject.createEmbeddedFunctions(this);
			}
		} catch (Exception ex) {
			EventLog.logException(ex, this, "setActivitySet");
		}
	}

	/**
	 * Removes the embedded functions belonging to this function from the
	 * source object's tree.
	 */
	private void clearEmbeddedFromTree() {
		try {
			Vector functions = this.sourceObject.getFunctions();
			Iterator it = functions.iterator();
			while (it.hasNext()) {
				Object tempFunction = it.next();

				// Only embedded functions whose main name equals this function's name, compared
				// case-sensitively, are removed from the source tree.
				if ((tempFunction instanceof FoundationFunction) && ((FoundationFunction) tempFunction).isEmbedded()) {
					String embeddedFunctionName = ((FoundationFunction) tempFunction).getEmbedMainFunctionName();
					if (embeddedFunctionName != null && embeddedFunctionName.equals(getFunctionName())) {
						this.sourceObject.removeInheritFromTree((FoundationFunction) tempFunction);
					}
				} //If embedded function
			}
		} catch (Exception ex) {
			EventLog.logException(ex, this, "clearEmbeddedFromTree()");
		}
	}

	/**
	 * Sets the Enable value for this enabled/disabled function
	 * 
	 * @param enable
	 *            Function is enabled when true: disabled when false.
	 */
	public void setEnable(boolean enable) {
		// The override runs first because, for an embedded function, it can switch functionATRow
		// to the overridden row that this write must reach.
		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("ENABLE", Boolean.valueOf(enable));
	}

	/**
	 * Use this method with care as the FoundationFunction may need to be
	 * re-initialized properly by the caller.
	 */
	protected void setFunctionATRow(DependentATRow fn) {
		// Cached fields such as activitySet and the templates are not refreshed and still reflect
		// the old row.
		this.functionATRow = fn;
	}

	public void setFunctionName(String funcName) {
		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("FUNCTION_NAME", funcName);
	}

	public void setLDArea(String area) {
		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("LIVEDATA_AREA", area);
	}

	public void setOwnerLevel(int level) {
		// Stored as a Long to match the cast in getOwnerLevel.
		functionATRow.setValue("OWNER_LEVEL", new Long(level));
	}

	public void setOwnerName(String ownerName) {
		// Null or blank names are ignored and the stored name is kept; "  " changes nothing.
		if (ownerName != null && (ownerName.trim().length() > 0)) {
			functionATRow.setValue("OWNER_NAME", ownerName);
		}
	}

	public void setPLC(String plc) {
		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("PLC", plc);
	}

	public void setReadWriteRate(int rw) {
		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("RW_RATE", new Long(rw));
	}

	public void setReadWriteTagSetName(String tagSetName) {
		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("RW_TAG_SET", tagSetName);
	}

	/**
	 * Reading first fills the cache; after the write the cache holds the new value, and a null
	 * template makes the next get fall back from the row to the source object.
	 */
	public void setReadWriteTemplate(LDTemplate template) {
		LDTemplate oldTemplate = getReadWriteTemplate();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("RW_TEMPLATE", template);

		readWriteTemplate = template;

	}

	/**
	 * Scope, owner fields and FSM are written without override creation, so changing them never
	 * copies an inherited function.
	 */
	public void setScope(String scope) {
		functionATRow.setValue("SCOPE", scope);
	}

	/**
	 * Changing the container or the source changes what isInherited reports for every later setter
	 * call.
	 */
	protected void setContainerObject(AbstractFoundationObject object) {
		this.containerObject = object;
	}

	protected void setSourceObject(AbstractFoundationObject object) {
		this.sourceObject = object;
	}

	public void setTriggerRate(int rate) {

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("EVENT_RATE", new Long(rate));
	}

	public void setTriggerTagSetName(String tagSetName) {
		String oldSetName = getTriggerTagSetName();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("EVENT_TAG_SET", tagSetName);
	}

	public void setTriggerTemplate(LDTemplate template) {
		LDTemplate oldTemplate = getTriggerTemplate();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("EVENT_TEMPLATE", template);

		triggerTemplate = template;
	}

	/**
	 * A null previous definition, which is always the case for a non-phase function, also resets
	 * the process-parameter rate to 250; stored process-parameter defaults are deleted on every
	 * call.
	 */
	public void setPhaseProcParamTagSetDef(LDTagSetDefinition def) {
		LDTagSetDefinition oldDef = getPhaseProcParamTagSetDef();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("PP_TAG_SET_DEF", def);

		if (oldDef == null) {
			setPhaseProcParamRate(DEFAULT_RATE);
		}
		deleteProcessParameterDefaults();
	}

	public void setPhaseRepParamTagSetDef(LDTagSetDefinition def) {
		LDTagSetDefinition oldDef = getPhaseRepParamTagSetDef();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("RP_TAG_SET_DEF", def);

		// The report and material variants reset the rate the same way but keep any stored
		// defaults.
		if (oldDef == null) {
			setPhaseRepParamRate(DEFAULT_RATE);
		}
	}

	public void setPhaseMatParamTagSetDef(LDTagSetDefinition def) {
		LDTagSetDefinition oldDef = getPhaseMatParamTagSetDef();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("MP_TAG_SET_DEF", def);

		if (oldDef == null) {
			setPhaseMatParamRate(DEFAULT_RATE);
		}
	}

	public void setPhaseProcParamRate(int rate) {
		int oldRate = getPhaseProcParamRate();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("PP_RATE", new Long(rate));

	}

	public void setPhaseRepParamRate(int rate) {
		int oldRate = getPhaseRepParamRate();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("RP_RATE", new Long(rate));

	}

	public void setPhaseMatParamRate(int rate) {
		int oldRate = getPhaseMatParamRate();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("MP_RATE", new Long(rate));
	}

	public void setPhaseProcParamTemplate(LDTemplate template) {
		LDTemplate oldTemplate = getPhaseProcParamTemplate();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("PP_TEMPLATE", template);

	}

	public void setPhaseRepParamTemplate(LDTemplate template) {
		LDTemplate oldTemplate = getPhaseRepParamTemplate();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("RP_TEMPLATE", template);
	}

	public void setPhaseMatParamTemplate(LDTemplate template) {
		LDTemplate oldTemplate = getPhaseMatParamTemplate();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("MP_TEMPLATE", template);
	}

	public void setPhaseProcParamTagSet(String tagSetName) {
		String oldTagSetName = getPhaseProcParamTagSet();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("PP_TAG_SET", tagSetName);
	}

	public void setPhaseRepParamTagSet(String tagSetName) {
		String oldTagSetName = getPhaseRepParamTagSet();

		createOverrideFunctionIfNeeded(true);
		functionATRow.setValue("RP_TAG_SET", tagSetName);
	}

	public void setPhaseMatParamTagSet(String tagSetName) {
		// Unlike the other phase setters, which write for any function, this one does nothing for
		// a non-phase function.
		if (this.isPhase()) {
			String oldTagSetName = getPhaseMatParamTagSet();
			createOverrideFunctionIfNeeded(true);
			functionATRow.setValue("MP_TAG_SET", tagSetName);
		}
	}

	/**
	 * Written without override creation and with no check on the container type, although getFSM
	 * reads it back only for three container types.
	 */
	public void setFSM(Object fsm) {
		functionATRow.setValue("FSM", fsm);
	}

	/**
	 * Queues the defaults row, clears the function's reference, saves the parent of this
	 * function's row, and only then deletes the defaults row, so the saved row no longer refers to
	 * it; with no defaults row, nothing happens.
	 */
	public void deleteProcessParameterDefaults() {
		ParentATRow procParamDefaultATRow = getProcParamDefaultParentATRow();

		if (procParamDefaultATRow != null) {
			storeParentATRow(procParamDefaultATRow);
			functionATRow.setValue("FUNC_PROC_PARAMS", null);			
			functionATRow.getParent().save(null, null, null);
			procParamDefaultATRow.delete();
			
		}
	}

	private void storeParentATRow(ParentATRow ptr) {
		// Queued rows sit in a transient property named "delete" on the function row, and a list
		// is created on first use.
		List toDelete = (List) functionATRow.getTransientProperty("delete");
		if (toDelete == null) {
			toDelete = new Vector();

		}
		// Duplicates are not filtered; the same row queued twice is saved twice.
		toDelete.add(ptr);
		functionATRow.setTransientProperty("delete", toDelete);
	}

	/**
	 * Saves each queued entry that is a ParentATRow; the list is not cleared, so a second call
	 * saves the same rows again.
	 */
	public void saveStoredParentATRows() {
		List toDelete = (List) functionATRow.getTransientProperty("delete");

		if (toDelete != null) {
			Object[] ptrs = toDelete.toArray();
			int length = ptrs.length;
			for (int i = 0; i < length; i++) {
				Object ptr = ptrs[i];
				if (ptr instanceof ParentATRow) {
					((ParentATRow) ptr).save(null, null, null);
				}
			}
		}
	}

	private boolean isPhase() {
		// Compares exactly with "Phases", so any other method type or a null type means not a
		// phase.
		return "Phases".equals(sourceObject.getMethodType());
	}

	public String toString() {
		// Null when the row has no function name.
		return getFunctionName();
	}

	public void addKeyedStatusListener(KeyedStatusListener listener) {
		//do nothing
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Removing before adding keeps one registration per listener; EventListenerList ignores
		// removing a listener it does not hold.
		listeners.remove(PropertyChangeListener.class, listener);
		listeners.add(PropertyChangeListener.class, listener);
	}

	public void removeKeyedStatusListener(KeyedStatusListener listener) {
		//do nothing
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.remove(PropertyChangeListener.class, listener);
	}

	/**
	 * getListeners guards against this field being null and returns an empty array instead.
	 */
	transient EventListenerList listeners = new EventListenerList();

	private void firePropertyChange(String property, Object oldValue, Object newValue) {
		// Fires only when old and new values differ by the null-safe equals below, so equal values
		// raise no event.
		if (!equals(oldValue, newValue)) {
			firePropertyChangeEvent(property, oldValue, newValue);
		}
	}

	private boolean equals(Object obj1, Object obj2) {
		// Two nulls count as equal; a null and a non-null value do not.
		if (obj1 == null) {
			return obj2 == null;
		}
		return obj1.equals(obj2);
	}

	private final void firePropertyChangeEvent(String property, Object oldValue,
			Object newValue) {

		Object listenerList[] = getListeners(PropertyChangeListener.class);
		if (listenerList.length > 0) {
			PropertyChangeEvent event = new PropertyChangeEvent(this,
					property, oldValue, newValue);
			// Walks the array backwards, so the most recently added listener is notified first,
			// all with the same event object.
			for (int i = listenerList.length - 1; i >= 0; i--) {
				((PropertyChangeListener) listenerList[i])
						.propertyChange(event);
			}
		}
	}

	private final EventListener[] getListeners(Class class1) {
		if (listeners != null) {
			return listeners.getListeners(class1);
		} else {
			// Builds an empty array of the requested listener type, so callers can loop over it
			// without a null check.
			return (EventListener[]) Array.newInstance(
					class1, 0);
		}
	}

}

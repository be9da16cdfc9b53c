/*
 * Shows the process parameters of a ProcessParameterSet as an activity control: a grid lists the
 * parameters, and a form below it edits the selected one. setObject loads the set and clears the
 * step, the activity set step and the tag set definition, so callers set the object first. They
 * then call setStep, setActivitySetStep and setLDTagSetDefinition to narrow the list, load
 * defaults and allow adding. Each load sorts the parameters and fills the grid through populate;
 * selecting a row copies that parameter into the form through setParameter, and form edits are
 * written back to it in ccomponentEventFired. Adding offers LiveData tag definitions not yet in
 * the grid, removing deletes from the set, and both notify IParametersControlEventListener
 * listeners, while Boolean configuration items hide limit, step and description columns along with
 * their form fields.
 */
package com.talvaria.af.activity.controls;

import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.LDTagDefinition;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Step;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.compatibility.ui.grid.GridEvent;
import com.allevia.compatibility.ui.grid.GridEventHandler;
import com.allevia.compatibility.ui.grid.Row;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.constants.IDataTypes;
import com.allevia.plantops.property.editor.BigDecimalPropertyEditor;
import com.allevia.plantops.property.editor.BooleanPropertyEditor;
import com.allevia.plantops.property.editor.EditorSupport;
import com.allevia.plantops.property.editor.LimitedLengthStringPropertyEditor;
import com.allevia.plantops.property.editor.LongPropertyEditor;
import com.allevia.plantops.property.editor.ParameterTypePropertyEditor;
import com.allevia.plantops.property.editor.StringPropertyEditor;
import com.allevia.plantops.property.editor.TagDefinitionPropertyEditor;
import com.allevia.plantops.property.editor.UnitOfMeasurePropertyEditor;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.FoundationObjectSupport;
import com.talvaria.af.foundation.object.TSDHolder;
import com.talvaria.af.parameter.ProcessParameter;
import com.talvaria.af.parameter.ProcessParameterDefault;
import com.talvaria.af.parameter.ProcessParameterDefaultSet;
import com.talvaria.af.parameter.ProcessParameterSet;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.smartedit.SmartEdit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.AbstractTableModel;

/**
 * Activity control that owns the grid, the detail editors and the selection state. It registers
 * itself as the CComponentEventListener of the twelve SmartEdit detail editors, but only while a
 * parameter is selected, so form edits reach ccomponentEventFired only then.
 */
public final class ProcessParametersControl23 extends ActivityControl implements IProcessParametersControlMessages, IParametersControlMessagesDefault, CComponentEventListener {
	/**
	 * Configuration item names. A Boolean TRUE for any of these hides the matching grid columns,
	 * and for the two limit items also their form rows; setDefaultValue hides only the step
	 * column.
	 */
	public static final String PARAMETERS_CFG_HIDE_HIGHHIGH = "hide highhigh"; //$NON-NLS-1$
	public static final String PARAMETERS_CFG_HIDE_LOWLOW = "hide lowlow"; //$NON-NLS-1$
	public static final String PARAMETERS_CFG_HIDE_STEP = "hide step"; //$NON-NLS-1$
	public static final String PARAMETERS_CFG_HIDE_DESCRIPTION = "hide description";
	/**
	 * Names of parameters read from the activity set step in setActivitySetStep. The first value
	 * of the phase-name parameter is taken as a String and the first value of the
	 * resource-template parameter as a ParentATRow.
	 */
	static final String ACTIVITY_SET_STEP_PARAMETER_PHASE_NAME = "CPG_PHASE_NAME"; //$NON-NLS-1$
	static final String ACTIVITY_SET_STEP_PARAMETER_RESOURCE_TEMPLATE = "CPG_RESOURCE_TEMPLATE"; //$NON-NLS-1$
	/**
	 * Name of the TSD holder on a non-phase foundation resource that supplies parameter defaults
	 * when no activity set step is set.
	 */
	static final String PROCESS_PARAMETERS = "Process_Parameters"; //$NON-NLS-1$
	static final String BASE_NAME = "processParametersControl"; //$NON-NLS-1$
	static final String DEFAULT_PARAMETERS_COLUMN_CAN_EDIT = "Editable"; //$NON-NLS-1$
	static final String DEFAULT_PARAMETERS_COLUMN_STEP = "Step"; //$NON-NLS-1$
	static final String DEFAULT_PARAMETERS_COLUMN_PHASE_SFC_STEP = "Phase"; //$NON-NLS-1$
	static final String DEFAULT_PARAMETERS_EDITABLE_TT = "Editable"; //$NON-NLS-1$

	/**
	 * Grid column table: each row gives the heading, the message id for that heading and the
	 * ProcessParameter property bound to the column. The Type column binds no property, so its
	 * text is written with setCellText from toString(dataType) whenever rows are added or the type
	 * changes. The order of rows must match the COLUMN_ indices below.
	 */
	static final String[][] PARAMETERS_COLUMNS = { { DEFAULT_PARAMETERS_COLUMN_STEP, "PARAMETERS_COLUMN_STEP", "step" }, { "Name", "PARAMETERS_COLUMN_NAME", "name" }, { "Type", "PARAMETERS_COLUMN_TYPE", null }, { "Value", "PARAMETERS_COLUMN_VALUE", "value" }, { "UoM", "PARAMETERS_COLUMN_UOM", "unitOfMeasure" }, { "Low Low Name", "PARAMETERS_COLUMN_LOWLOW_NAME", "lowLowName" }, { "Low Low Value", "PARAMETERS_COLUMN_LOWLOW_VALUE", "lowLow" }, { "Low Name", "PARAMETERS_COLUMN_LOW_NAME", "lowName" }, { "Low Value", "PARAMETERS_COLUMN_LOW_VALUE", "low" }, { "High Name", "PARAMETERS_COLUMN_HIGH_NAME", "highName" }, { "High Value", "PARAMETERS_COLUMN_HIGH_VALUE", "high" }, { "High High Name", "PARAMETERS_COLUMN_HIGHHIGH_NAME", "highHighName" }, { "High High Value", "PARAMETERS_COLUMN_HIGHHIGH_VALUE", "highHigh" }, { "Scale", "PARAMETERS_COLUMN_SCALE", "scale" }, { DEFAULT_PARAMETERS_COLUMN_CAN_EDIT, "PARAMETERS_COLUMN_CAN_EDIT", "canEdit" }, { "Description", "PARAMETERS_COLUMN_DESCRIPTION", "description" }, };
	/**
	 * Column indices into PARAMETERS_COLUMNS and the grid; COLUMN_DESCRIPTION is also checked
	 * against the grid's column count before use.
	 */
	static final int COLUMN_STEP = 0;
	static final int COLUMN_NAME = 1;
	static final int COLUMN_TYPE = 2;
	static final int COLUMN_VALUE = 3;
	static final int COLUMN_UOM = 4;
	static final int COLUMN_LOWLOW_NAME = 5;
	static final int COLUMN_LOWLOW_VALUE = 6;
	static final int COLUMN_LOW_NAME = 7;
	static final int COLUMN_LOW_VALUE = 8;
	static final int COLUMN_HIGH_NAME = 9;
	static final int COLUMN_HIGH_VALUE = 10;
	static final int COLUMN_HIGHHIGH_NAME = 11;
	static final int COLUMN_HIGHHIGH_VALUE = 12;
	static final int COLUMN_SCALE = 13;
	static final int COLUMN_CAN_EDIT = 14;
	static final int COLUMN_DESCRIPTION = 15;

	/**
	 * Selectors for setEnabled. The first four follow the configuration items; HIDE_HIGH and
	 * HIDE_LOW are driven only by populate, which hides them when the step's resource is a phase.
	 */
	static final int HIDE_HIGHHIGH = 1;
	static final int HIDE_LOWLOW = 2;
	static final int HIDE_STEP = 3;
	static final int HIDE_DESCRIPTION = 4;
	static final int HIDE_HIGH = 6;
	static final int HIDE_LOW = 7;

	/**
	 * Parameter set being shown; null gives an empty grid and a count of zero.
	 */
	ProcessParameterSet m_object;
	/**
	 * Current step and activity set step used to narrow the list; setObject resets both, so they
	 * must be set after it.
	 */
	Step m_step;
	ActivitySetStep m_activitySetStep;
	/**
	 * Source of the tags offered by addParameter and by the limit-name editors; the add button
	 * stays disabled while this is null.
	 */
	LDTagSetDefinition m_tagSetDefinition;

	/**
	 * Read-only flag toggled by setReadOnly; it starts false.
	 */
	boolean readOnly;

	/**
	 * Parameter defaults keyed by tag name, each an Object[] of {default value, scale}.
	 * setActivitySetStep builds it and addParameter reads it; it is null when no defaults were
	 * found.
	 */
	Hashtable map;

	/**
	 * Grid whose row objects are the ProcessParameter instances of the current list; the form
	 * reads from and writes to the selected row's object.
	 */
	DsGrid tParameters = new DsGrid();
	FlatLabel lName = new FlatLabel();
	Edit edName = new Edit();
	FlatLabel lType = new FlatLabel();
	SmartEdit seType = new SmartEdit();
	FlatLabel lValue = new FlatLabel();
	SmartEdit seValue = new SmartEdit();
	FlatLabel lUoM = new FlatLabel();
	SmartEdit seUoM = new SmartEdit();
	FlatLabel lEditable = new FlatLabel();
	SmartEdit seEditable = new SmartEdit();
	FlatLabel lLowName = new FlatLabel();
	SmartEdit seLowName = new SmartEdit();
	FlatLabel lLowValue = new FlatLabel();
	SmartEdit seLowValue = new SmartEdit();
	FlatLabel lLowLowName = new FlatLabel();
	SmartEdit seLowLowName = new SmartEdit();
	FlatLabel lLowLowValue = new FlatLabel();
	SmartEdit seLowLowValue = new SmartEdit();
	FlatLabel lHighName = new FlatLabel();
	SmartEdit seHighName = new SmartEdit();
	FlatLabel lHighValue = new FlatLabel();
	SmartEdit seHighValue = new SmartEdit();
	FlatLabel lHighHighName = new FlatLabel();
	SmartEdit seHighHighName = new SmartEdit();
	FlatLabel lHighHighValue = new FlatLabel();
	SmartEdit seHighHighValue = new SmartEdit();
	FlatButton btnAddParameter = new FlatButton();
	FlatButton btnRemoveParameter = new FlatButton();
	Panel pParameter1 = new Panel();
	Panel pParameter2 = new Panel();
	Panel pParameter3 = new Panel();
	Panel pParameter = new Panel();
	ScrollPane scParameter = new ScrollPane();
	Panel pParametersToolBar = new Panel();
	Panel pParametersInner = new Panel();
	
	/**
	 * Outer panel built in initialize; it holds the toolbar above the grid-and-form panel.
	 */
	private com.allevia.compatibility.ui.Panel panelParameters = null;
	
	public ProcessParametersControl23() {
		// initialize builds the grid columns and widgets before setDefaultValue applies
		// configuration values that show or hide those columns.
		initialize();
		setDefaultValue();
	}

	/**
	 * Sets the default configuration values.
	 */
	private void setDefaultValue() {
		// Defaults show the high-high, low-low and description columns and hide the step column;
		// configurationLoaded later reapplies whatever values are stored.
		setConfigurationItem(PARAMETERS_CFG_HIDE_HIGHHIGH, Boolean.FALSE);
		setConfigurationItem(PARAMETERS_CFG_HIDE_LOWLOW, Boolean.FALSE);
		setConfigurationItem(PARAMETERS_CFG_HIDE_STEP, Boolean.TRUE);
		setConfigurationItem(PARAMETERS_CFG_HIDE_DESCRIPTION, Boolean.FALSE);
		setConfigurationItem("ApplicationName", "Customer_Application");
	}

	/**
	 * Execution produces a response built with a null argument; the control's work is done through
	 * its setters and events.
	 */
	public Response activityExecute() {
		return getFunctions().createResponseObject( null );
	}
	
	/**
	 * Called for a changed configuration item. The four hide items are passed to setEnabled with
	 * their raw value, which setEnabled ignores unless it is a Boolean; other names have no effect
	 * here.
	 */
	@SuppressWarnings("unchecked")
	protected void configurationItemSet(String name, Object value) {
		if (PARAMETERS_CFG_HIDE_HIGHHIGH.equals(name)) {
			setEnabled(HIDE_HIGHHIGH, value);
		} else if (PARAMETERS_CFG_HIDE_LOWLOW.equals(name)) {
			setEnabled(HIDE_LOWLOW, value);
		} else if (PARAMETERS_CFG_HIDE_STEP.equals(name)) {
			setEnabled(HIDE_STEP, value);
		} else if (PARAMETERS_CFG_HIDE_DESCRIPTION.equals(name)) {
			setEnabled(HIDE_DESCRIPTION, value);
		}
	}

	/**
	 * Reapplies all four hide items from the stored configuration after a load, so grid and form
	 * match the saved values. An item whose stored value is missing or not Boolean leaves its
	 * columns as they are.
	 */
	@SuppressWarnings("unchecked")
	protected void configurationLoaded() {
		setEnabled(HIDE_HIGHHIGH, configurationItems.get(PARAMETERS_CFG_HIDE_HIGHHIGH));
		setEnabled(HIDE_LOWLOW, configurationItems.get(PARAMETERS_CFG_HIDE_LOWLOW));
		setEnabled(HIDE_STEP, configurationItems.get(PARAMETERS_CFG_HIDE_STEP));
		setEnabled(HIDE_DESCRIPTION, configurationItems.get(PARAMETERS_CFG_HIDE_DESCRIPTION));
	}

	/**
	 * Description combines the build info with a fixed label.
	 */
	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo() + " ProcessParameters Control"; //$NON-NLS-1$
	}

	/**
	 * No events, inputs or outputs are declared; the control is driven through its public setters.
	 */
	protected String[] getActivityEvents() {
		return null;
	}

	public ItemDescriptor[] inputDescriptors() {
		return null;
	}

	protected void inputItemSet(String s, Object obj) {
	}

	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/**
	 * Dropping the set also clears step, activity set step and tag set and empties the grid, all
	 * through setObject.
	 */
	protected void shutdown() {
		setObject(null);
	}

	/**
	 * Initialises the unit-of-measure editor and installs the paint handler that blanks the Scale
	 * cell for some data types.
	 */
	protected void startup() {
		((UnitOfMeasurePropertyEditor) seUoM.getEditorSupportControl().getEditorSupport()).init();
		
		tParameters.addOnPaintCell(new GridEventHandler() {
			public void dispatch(GridEvent event) {
				switch (event.getColumn()) {
				// Only the Scale column is affected. The row object is read for each painted cell,
				// and a null row object leaves the cell as the grid drew it.
				case COLUMN_SCALE:
					ProcessParameter parameter = (ProcessParameter) tParameters.getRowObject(event.getRow());
					if (parameter != null) {
						// no scale shown for these data types
						switch (parameter.getDataType()) {
						// Types 4 and 9 get null content; every other type keeps the content the
						// grid computed.
						case 4:
						case 9:
							event.setContent(null);
							break;
						default:
							break;
						}
					}
					break;
				default:
					break;
				}
			}
		});
	}

	protected void updateAfterExecute() {
	}

	/**
	 * Declares the four Boolean hide items and the ApplicationName string. Each hide item uses its
	 * own name as its short description, and the names match the constants checked in
	 * configurationItemSet.
	 */
	public ItemDescriptor[] configurationDescriptors() {
		return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(getClass(), PARAMETERS_CFG_HIDE_HIGHHIGH, boolean.class, new Object[] { "shortDescription", PARAMETERS_CFG_HIDE_HIGHHIGH }), ItemDescriptor.createItemDescriptor(getClass(), PARAMETERS_CFG_HIDE_LOWLOW, boolean.class, new Object[] { "shortDescription", PARAMETERS_CFG_HIDE_LOWLOW }), ItemDescriptor.createItemDescriptor(getClass(), PARAMETERS_CFG_HIDE_STEP, boolean.class, new Object[] { "shortDescription", PARAMETERS_CFG_HIDE_STEP }), ItemDescriptor.createItemDescriptor(getClass(), PARAMETERS_CFG_HIDE_DESCRIPTION, boolean.class, new Object[] { "shortDescription", PARAMETERS_CFG_HIDE_DESCRIPTION }), ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName", String.class,new Object[] { "shortDescription", "Defines the Application Name." }), };
	}

	public String getBaseName() {
		return BASE_NAME;
	}

	/**
	 * Listeners are stored in the base control's listener list under
	 * IParametersControlEventListener, where invoke reads them back.
	 */
	public void addEventListener(IParametersControlEventListener listener) {
		addEventListener(IParametersControlEventListener.class, listener);
	}

	public void removeEventListener(IParametersControlEventListener listener) {
		removeEventListener(IParametersControlEventListener.class, listener);
	}

	/**
	 * Delivers an add or remove event to every registered listener, walking the array from the
	 * last element to the first. A listener that throws stops delivery to those earlier in the
	 * array; the callers' catch blocks then log it.
	 */
	private void invoke(ParametersControlEvent event) {
		EventListener obj[] = getListeners(IParametersControlEventListener.class);

		for (int i = obj.length - 1; i >= 0; i--)
			((IParametersControlEventListener) obj[i]).dispatch(event);
	}

	/**
	 * Writes an edit from one detail editor into the selected parameter, then refreshes its grid
	 * row with setRowObject. Value editors react to editTextChanged (seValue also to
	 * valueChanged), so the parameter follows each change of the text; type, unit, editable and
	 * limit-name editors react to valueChanged only. Any failure in a cast or setter is logged and
	 * the grid row is not refreshed.
	 */
	public Object ccomponentEventFired(CComponentEvent ccomponentEvent) {
		if (ccomponentEvent.getSource() == seValue) {
			if ("editTextChanged".equals(ccomponentEvent.getEvent()) || "valueChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$ //$NON-NLS-2$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seValue.getValue();
				if (parameter != null) {
					try {
						// The raw editor value is stored as is; its Java type depends on the
						// editor class setParameter chose for the parameter's data type.
						parameter.setValue(val);
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		} else if (ccomponentEvent.getSource() == seType) {
			if ("valueChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seType.getValue();
				// Only Number values change the type. The value is narrowed to short, so a number
				// outside the short range wraps around.
				if (parameter != null && val instanceof Number) {
					try {
						parameter.setDataType(((Number) val).shortValue());
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
						// The Type column binds no property, so its text must be rewritten by hand
						// after the type changes.
						tParameters.setCellText(tParameters.getSelectedRow(), COLUMN_TYPE, toString(parameter.getDataType()));
						// Reloads the form so seValue gets the editor for the new type, for
						// example the Boolean editor once the type becomes 9.
						setParameter(parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		} else if (ccomponentEvent.getSource() == seUoM) {
			if ("valueChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seUoM.getValue();
				if (parameter != null) {
					try {
						parameter.setUnitOfMeasure((String) val);
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		} else if (ccomponentEvent.getSource() == seEditable) {
			if ("valueChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seEditable.getValue();
				if (parameter != null) {
					try {
						parameter.setCanEdit((Boolean) val);
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		} else if (ccomponentEvent.getSource() == seLowName) {
			if ("valueChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seLowName.getValue();
				if (parameter != null) {
					try {
						parameter.setLowName((String) val);
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		} else if (ccomponentEvent.getSource() == seLowValue) {
			// Reacts to text edits, so the low limit follows each change of the text.
			if ("editTextChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seLowValue.getValue();
				if (parameter != null) {
					try {
						// For data type 2 the value is forced to scale 0: 12.0 becomes 12, while
						// 12.5 makes setScale(0) throw an ArithmeticException, which is logged and
						// leaves the low value unchanged. Null and values for other types are
						// stored as given.
						if (parameter.getDataType() == 2 && val != null) {
							parameter.setLow(((BigDecimal) val).setScale(0));
						} else {
							parameter.setLow((BigDecimal) val);
						}
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		} else if (ccomponentEvent.getSource() == seLowLowName) {
			if ("valueChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seLowLowName.getValue();
				if (parameter != null) {
					try {
						parameter.setLowLowName((String) val);
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		} else if (ccomponentEvent.getSource() == seLowLowValue) {
			if ("editTextChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seLowLowValue.getValue();
				if (parameter != null) {
					try {
						// Same scale-0 rule for data type 2 as for the low value.
						if (parameter.getDataType() == 2 && val != null) {
							parameter.setLowLow(((BigDecimal) val).setScale(0));
						} else {
							parameter.setLowLow((BigDecimal) val);
						}
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		} else if (ccomponentEvent.getSource() == seHighName) {
			if ("valueChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seHighName.getValue();
				if (parameter != null) {
					try {
						parameter.setHighName((String) val);
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		} else if (ccomponentEvent.getSource() == seHighValue) {
			if ("editTextChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seHighValue.getValue();
				if (parameter != null) {
					try {
						// Same scale-0 rule for data type 2 as for the low value.
						if (parameter.getDataType() == 2 && val != null) {
							parameter.setHigh(((BigDecimal) val).setScale(0));
						} else {
							parameter.setHigh((BigDecimal) val);
						}
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		} else if (ccomponentEvent.getSource() == seHighHighName) {
			if ("valueChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seHighHighName.getValue();
				if (parameter != null) {
					try {
						parameter.setHighHighName((String) val);
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		} else if (ccomponentEvent.getSource() == seHighHighValue) {
			if ("editTextChanged".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
				ProcessParameter parameter = (ProcessParameter) tParameters.getSelectedRowObject();
				Object val = seHighHighValue.getValue();
				if (parameter != null) {
					try {
						// Same scale-0 rule for data type 2 as for the low value.
						if (parameter.getDataType() == 2 && val != null) {
							parameter.setHighHigh(((BigDecimal) val).setScale(0));
						} else {
							parameter.setHighHigh((BigDecimal) val);
						}
						tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
					} catch (Throwable t) {
						EventLog.logException(t, this, "ccomponentEventFired(...)"); //$NON-NLS-1$
					}
				}
			}
		}
		return null;
	}

	/**
	 * Rows currently in the grid. After setStep or setActivitySetStep this counts only that step's
	 * parameters, and after addParameter it includes the new rows.
	 */
	public int getVisibleCount() {
		return tParameters.getNumberOfRows();
	}

	/**
	 * All parameters in the set, whatever the step filter; zero without a set.
	 */
	public int getCount() {
		return m_object != null ? m_object.getProcessParameters().size() : 0;
	}

	/**
	 * Replaces the set and resets step, activity set step and tag set definition, then reloads the
	 * full list. The add button stays disabled until setLDTagSetDefinition supplies a tag set
	 * again.
	 */
	public void setObject(ProcessParameterSet object) {
		m_object = object;
		m_step = null;
		m_activitySetStep = null;
		m_tagSetDefinition = null;
		btnAddParameter.setEnabled(false);

		// setParameters() sorts by step then name when the step column is visible, otherwise by
		// name only.
		setParameters();
	}

	/**
	 * Narrows the grid to one step, and further to the step and activity set step pair when one is
	 * already set; a null step returns to the full list. The defaults map is left as it is.
	 */
	public void setStep(Step step) {
		m_step = step;
		if (m_step != null) {
			if (m_activitySetStep != null) {
				setParameters(m_step, m_activitySetStep);
			} else {
				setParameters(m_step);
			}
		} else {
			setParameters();
		}
	}

	/**
	 * Sets the activity set step and rebuilds the defaults map that addParameter applies to new
	 * parameters. With both a step and an activity set step, defaults come from the function named
	 * by the phase-name parameter on the foundation object of the resource-template row. With only
	 * a step, they come from the Process_Parameters holder of the step's first template resource,
	 * unless that resource is a phase; without a step the full list is shown and no defaults are
	 * loaded.
	 */
	public void setActivitySetStep(ActivitySetStep activitySetStep) {
		// Cleared first so defaults from an earlier step never carry over; a failure partway
		// through the loops below leaves the map null or partly filled.
		map = null;
		m_activitySetStep = activitySetStep;
		if (m_step != null) {
			if (m_activitySetStep != null) {
				setParameters(m_step, m_activitySetStep);
				try {
					String phaseName = null;
					Parameter[] parameters = m_activitySetStep.getParameters(ACTIVITY_SET_STEP_PARAMETER_PHASE_NAME);
					// Only the first value of each parameter is used; a missing or empty parameter
					// gives null.
					phaseName = parameters != null && parameters.length > 0 ? (String) parameters[0].getValue() : null;
					ParentATRow resourceParentRow = null;
					parameters = m_activitySetStep.getParameters(ACTIVITY_SET_STEP_PARAMETER_RESOURCE_TEMPLATE);
					resourceParentRow = parameters != null && parameters.length > 0 ? (ParentATRow) parameters[0].getValue() : null;
					AbstractFoundationObject foundationObject = resourceParentRow != null ? FoundationObjectSupport.getFoundationObjectByATRow(resourceParentRow) : null;
					// When the resource row, the foundation object or the phase name is missing,
					// getInstance is called with null, and what it returns decides whether a map
					// is built.
					ProcessParameterDefaultSet defaults = ProcessParameterDefaultSet.getInstance(foundationObject != null && phaseName != null ? foundationObject.getFunctionByName(phaseName) : null);
					if (defaults != null) {
						map = new Hashtable();
						for (Iterator iterator = defaults.getProcessParameterDefaults().iterator(); iterator.hasNext();) {
							ProcessParameterDefault ppd = (ProcessParameterDefault) iterator.next();
							// A later entry with the same tag name replaces an earlier one. Each
							// value array has exactly two elements, which addParameter checks; a
							// null tag name makes Hashtable.put throw, which ends the loop and is
							// logged.
							map.put(ppd.getTagName(), new Object[] {ppd.getDefaultValue(), ppd.getScale()});
						}
					}
				} catch (Throwable t) {
					EventLog.logException(t, this, "setActivitySetStep(" + m_activitySetStep + ")"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				setParameters(m_step);
				try {
					AbstractFoundationObject foundationObject = getFoundationResource(m_step);
					// Phase resources are skipped here; their defaults come only through the
					// activity set step branch.
					if (foundationObject != null && !isPhase(foundationObject)) {
						ProcessParameterDefaultSet defaults = null;
						TSDHolder defaultHolder = foundationObject.getTSDHolderByName(PROCESS_PARAMETERS);
						defaults = defaultHolder != null ? ProcessParameterDefaultSet.getInstance(defaultHolder) : null;
						if (defaults != null) {
							map = new Hashtable();
							for (Iterator iterator = defaults.getProcessParameterDefaults().iterator(); iterator.hasNext();) {
								ProcessParameterDefault defaultParameter = (ProcessParameterDefault) iterator.next();
								map.put(defaultParameter.getTagName(), new Object[] {defaultParameter.getDefaultValue(), defaultParameter.getScale()});
							}
						}
					}
				} catch (Throwable t) {
					EventLog.logException(t, this, "setActivitySetStep(null)"); //$NON-NLS-1$
				}
			}
		} else {
			setParameters();
		}
	}

	/**
	 * Stores the tag set and enables adding only when the control is writable and a tag set
	 * exists. It also hands the tag set to the four limit-name editors so they offer the same
	 * tags.
	 */
	public void setLDTagSetDefinition(LDTagSetDefinition tagSetDefinition) {
		m_tagSetDefinition = tagSetDefinition;
		btnAddParameter.setEnabled(!readOnly && m_tagSetDefinition != null);
		SmartEdit[] seTemp = new SmartEdit[] { seLowName, seLowLowName, seHighName, seHighHighName };
		for (int i = 0; i < seTemp.length; i++) {
			((TagDefinitionPropertyEditor) seTemp[i].getEditorSupportControl().getEditorSupport()).setTagSetDefinition(m_tagSetDefinition);
		}
	}

	/**
	 * Loads one parameter into the form, or clears the form for null. Listeners are detached first
	 * so the value loads do not reach ccomponentEventFired, and they are re-attached only for a
	 * non-null parameter, so a cleared form sends no edits.
	 */
	private void setParameter(ProcessParameter parameter) {
		boolean canEdit = parameter != null;

		CControl[] temp = new CControl[] { seType, seValue, seUoM, seEditable, seLowName, seLowValue, seLowLowName, seLowLowValue, seHighName, seHighValue, seHighHighName, seHighHighValue };
		for (int i = 0; i < temp.length; i++) {
			temp[i].removeCComponentEventListener(this);
		}

		String editorSupportClass;
		boolean canEditUoM = false;
		if (parameter != null) {
			// Type 2 uses the Long editor and type 5 the BigDecimal editor, both with an editable
			// unit; type 9 uses the Boolean editor; any other type uses a string editor.
			switch (parameter.getDataType()) {
			case 2:
				editorSupportClass = LongPropertyEditor.class.getName();
				canEditUoM = true;
				break;
			case 5:
				editorSupportClass = BigDecimalPropertyEditor.class.getName();
				canEditUoM = true;
				break;
			case 9:
				editorSupportClass = BooleanPropertyEditor.class.getName();
				break;
			default:
				editorSupportClass = LimitedLengthStringPropertyEditor.class.getName();
				break;
			}
			// The editor class is swapped only when it differs, so moving between rows of the same
			// type keeps the existing editor.
			if (!editorSupportClass.equals(seValue.getEditorSupportClass())) {
				seValue.setEditorSupportClass(editorSupportClass);
			}
			EditorSupport editorSupport = seValue.getEditorSupportControl().getEditorSupport();
			// A string editor is capped at 80 characters each time a parameter is loaded.
			if (editorSupport instanceof LimitedLengthStringPropertyEditor) {
				((LimitedLengthStringPropertyEditor) editorSupport).setMaxLength(80);
			}

			// The name is only shown; edName is disabled in initialize and never enabled here.
			edName.setText(parameter.getName());
			seType.setValueOnly(new Short(parameter.getDataType()));
			seValue.setValueOnly(parameter.getValue());
			seUoM.setValueOnly(parameter.getUnitOfMeasure());
			seEditable.setValueOnly(parameter.getCanEdit());
			seLowLowName.setValueOnly(parameter.getLowLowName());
			seLowLowValue.setValueOnly(parameter.getLowLow());
			seLowName.setValueOnly(parameter.getLowName());
			seLowValue.setValueOnly(parameter.getLow());
			seHighName.setValueOnly(parameter.getHighName());
			seHighValue.setValueOnly(parameter.getHigh());
			seHighHighName.setValueOnly(parameter.getHighHighName());
			seHighHighValue.setValueOnly(parameter.getHighHigh());

			for (int i = 0; i < temp.length; i++) {
				temp[i].addCComponentEventListener(this);
			}
		} else {
			edName.setText(null);
			seType.setValueOnly(null);
			seValue.setValueOnly(null);
			seUoM.setValueOnly(null);
			seEditable.setValueOnly(null);
			seLowLowName.setValueOnly(null);
			seLowLowValue.setValueOnly(null);
			seLowName.setValueOnly(null);
			seLowValue.setValueOnly(null);
			seHighName.setValueOnly(null);
			seHighValue.setValueOnly(null);
			seHighHighName.setValueOnly(null);
			seHighHighValue.setValueOnly(null);
		}

		// Every form editor follows the selection, enabled with a parameter and disabled without.
		// The unit editor is further limited to types 2 and 5, and the type editor stays disabled
		// for every parameter.
		for (int i = 0; i < temp.length; i++) {
			temp[i].setEnabled(canEdit);
		}
		seUoM.setEnabled(canEdit && canEditUoM);
		seType.setEnabled(false);
	}

	/**
	 * Switches between read-only and editable. Read-only disables the grid and both buttons;
	 * editable re-enables the grid, enables add only with a tag set and enables remove only with a
	 * selection. The form editors are not touched here.
	 */
	public void setReadOnly(boolean readOnly) {
		// The XOR is false when the flag is unchanged, so repeated calls with the same value do
		// nothing; since the flag starts false, an early setReadOnly(false) is a no-op.
		if (!(readOnly ^ this.readOnly)) return;
		this.readOnly = readOnly;
		if (this.readOnly) {
			tParameters.setEnabled(false);
			btnAddParameter.setEnabled(false);
			btnRemoveParameter.setEnabled(false);
		} else {
			tParameters.setEnabled(true);
			btnAddParameter.setEnabled(m_tagSetDefinition != null);
			btnRemoveParameter.setEnabled(tParameters.getSelectedRowCount() > 0);
		}
		pParametersToolBar.setEnabled(!this.readOnly);
	}

	/**
	 * Rebuilds the grid from the list, one row per parameter, with the Type text set by hand; a
	 * null list leaves the grid empty. Column visibility is then reset from the current step: if
	 * its resource is a phase, the high-high, low-low, high and low columns and fields are all
	 * hidden. Otherwise high and low are shown, and high-high and low-low follow the
	 * configuration.
	 */
	private void populate(Vector parameters) {
		tParameters.clearGrid();
		// The row count is reset to zero after clearing so rows are appended from index 0.
		tParameters.setNumberOfRows(0);
		if (parameters != null) {
			for (int row = 0; row < parameters.size(); row++) {
				int index = tParameters.getNumberOfRows();
				tParameters.setNumberOfRows(index + 1);
				tParameters.setRowObject(index, (ProcessParameter) parameters.get(row));
				tParameters.setCellText(index, COLUMN_TYPE, toString(((ProcessParameter) parameters.get(row)).getDataType()));
			}
		}
		// Looks up the step's resource on every populate; with no step this is null, so the limits
		// follow the configuration.
		boolean hasPhaseResource = getPhaseFoundationResource(m_step) != null;
		setEnabled(HIDE_HIGHHIGH, hasPhaseResource ? Boolean.valueOf(true) : configurationItems.get(PARAMETERS_CFG_HIDE_HIGHHIGH));
		setEnabled(HIDE_LOWLOW, hasPhaseResource ? Boolean.valueOf(true) : configurationItems.get(PARAMETERS_CFG_HIDE_LOWLOW));
		setEnabled(HIDE_HIGH, new Boolean(hasPhaseResource));
		setEnabled(HIDE_LOW, new Boolean(hasPhaseResource));
		tParameters.resizeColumnsToFit();
		// The remove button is recomputed from the grid's selection after the rebuild.
		btnRemoveParameter.setEnabled(tParameters.getSelectedRowCount() > 0);
	}

	/**
	 * Shows every parameter of the set, clearing the form before the grid changes. Sorting happens
	 * in place on the vector the set returns. A failure while fetching or sorting is logged, and
	 * populate still runs with what was obtained: null if the fetch failed, an unsorted list if
	 * the sort failed.
	 */
	private void setParameters() {
		Vector parameters = null;
		setParameter(null);
		if (m_object != null) {
			try {
				parameters = m_object.getProcessParameters();
				Collections.sort(parameters, new ProcessParameterComparator(tParameters.getColumn(COLUMN_STEP).getVisible()));
			} catch (Throwable t) {
				EventLog.logException(t, this, "setParameters()"); //$NON-NLS-1$
			}
		}
		populate(parameters);
	}

	/**
	 * Shows the set's parameters for one step, sorted by name only; a null set or step gives an
	 * empty grid.
	 */
	private void setParameters(Step step) {
		Vector parameters = null;
		setParameter(null);
		if (m_object != null && step != null) {
			try {
				parameters = m_object.getProcessParameters(step);
				Collections.sort(parameters, new ProcessParameterComparator(false));
			} catch (Throwable t) {
				EventLog.logException(t, this, "setParameters(" + step + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		populate(parameters);
	}

	/**
	 * Like the one-step form, but filtered by both step and activity set step; a missing set or
	 * any null argument gives an empty grid.
	 */
	private void setParameters(Step step, ActivitySetStep activitySetStep) {
		Vector parameters = null;
		setParameter(null);
		if (m_object != null && step != null && activitySetStep != null) {
			try {
				parameters = m_object.getProcessParameters(step, activitySetStep);
				Collections.sort(parameters, new ProcessParameterComparator(false));
			} catch (Throwable t) {
				EventLog.logException(t, this, "setParameters(" + step + ", " + activitySetStep + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		populate(parameters);
	}

	/**
	 * Offers the tags of the current tag set that are not yet in the grid, then creates one
	 * parameter per selected tag. Each new parameter takes the tag's name and description, a
	 * mapped data type, the current step and activity set step when set, and any default value and
	 * scale stored under its name. New rows are appended without resorting, the first new row is
	 * selected and listeners get PARAMETER_ADDED once.
	 */
	private void addParameter() {
		// getAvailable needs a non-null tag set; the add button is enabled only while one is set.
		final LDTagDefinitionSelector selector = new LDTagDefinitionSelector(getAvailable());
		selector.setPreferredSize(new Dimension(419, 201));
		// Once the selector is placed in the dialog, the resize flag is set later on the event
		// queue, after the option pane has built its dialog.
		selector.addAncestorListener(new AncestorListener() {
			public void ancestorAdded(AncestorEvent event) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, selector);
						if (dialog != null) {
							dialog.setResizable(true);
						}
					}
				});
			}
			public void ancestorMoved(AncestorEvent event) {
			}
			public void ancestorRemoved(AncestorEvent event) {
			}
		});
		// Any result other than OK, including closing the dialog, returns with no change.
		if (JOptionPane.showOptionDialog((Component) getNativeComponent(), new Object[] { "Available LiveData tags from " + m_tagSetDefinition + ":", selector }, //$NON-NLS-1$ //$NON-NLS-2$
				"New Parameter", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null) != JOptionPane.OK_OPTION) { //$NON-NLS-1$
			return;
		}
		try {
			LDTagDefinition[] tagDefinitions = selector.getSelected();
			// Index of the first appended row, selected after the loop.
			int newParameterRow = tParameters.getNumberOfRows();
			for (int i = 0; i < tagDefinitions.length; i++) {
				ProcessParameter parameter = m_object.createProcessParameter();
				parameter.setName(tagDefinitions[i].getName());
				// map tag data types to the parameter data types
				switch (tagDefinitions[i].getDataType()) {
					// Tag type 1 becomes parameter type 2, and tag types 3 and 12 become type 5,
					// so these parameters get the Long or BigDecimal value editor; other tag types
					// are copied unchanged.
					case 1:  parameter.setDataType((short) 2);        break;
					case 3:
					case 12: parameter.setDataType((short) 5);        break;
					default: parameter.setDataType(tagDefinitions[i].getDataType());
				}
				parameter.setDescription(tagDefinitions[i].getDescription());
				if (m_step != null) {
					parameter.setStep(m_step);
				}
				if (m_activitySetStep != null) {
					parameter.setPhaseSFCStep(m_activitySetStep);
				}
				if (map != null) {
					// Defaults apply only when the tag name has an entry with exactly two
					// elements; a null default value is skipped, and a scale that is not Boolean
					// is ignored.
					Object[] defaults = (Object[]) map.get(parameter.getName());
					if (defaults != null && defaults.length == 2) {
						if (defaults[0] != null) {
							parameter.setValue(defaults[0]);
						}
						if (defaults[1] instanceof Boolean) {
							parameter.setScale(((Boolean) defaults[1]).booleanValue());
						}
					}
				}
				int row = tParameters.getNumberOfRows();
				tParameters.setNumberOfRows(row + 1);
				tParameters.setRowObject(row, parameter);
				tParameters.setCellText(row, COLUMN_TYPE, toString(parameter.getDataType()));
			}
			// With nothing selected there is no resize, no selection and no event.
			if (tagDefinitions.length > 0) {
				tParameters.resizeColumnsToFit();
				tParameters.setSelectedRow(newParameterRow);
				invoke(new ParametersControlEvent(this, ParametersControlEvent.PARAMETER_ADDED));
			}
		} catch (Throwable t) {
			EventLog.logException(t, this, "addParameter()"); //$NON-NLS-1$
		}
	}

	/**
	 * Deletes the parameter from the set, then deletes the selected grid row. The selection moves
	 * to the row that took its place, or to the new last row if the last one was removed: with
	 * rows 0 to 2 and row 2 removed, row 1 is selected. An empty grid clears the form; listeners
	 * get PARAMETER_REMOVED, and any failure is logged and skips the remaining steps.
	 */
	private void removeParameter(ProcessParameter parameter) {
		try {
			// Captured before deleting; the row deleted is the selected one, from which the remove
			// button's handler took the parameter.
			int currentSelectedRow = tParameters.getSelectedRow();
			m_object.deleteProcessParameter(parameter);
			tParameters.deleteGridRow(currentSelectedRow);
			if (tParameters.getNumberOfRows() == 0) {
				setParameter(null);
			} else if (currentSelectedRow < tParameters.getNumberOfRows()) {
				tParameters.setSelectedRow(currentSelectedRow);
			} else {
				tParameters.setSelectedRow(currentSelectedRow - 1);
			}
			btnRemoveParameter.setEnabled(tParameters.getSelectedRowCount() > 0);
			invoke(new ParametersControlEvent(this, ParametersControlEvent.PARAMETER_REMOVED));
		} catch (Throwable t) {
			EventLog.logException(t, this, "removeParameter(" + parameter + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Returns the tag definitions of the current tag set that have no grid row with the same name,
	 * in tag set order. The grid is searched once per tag, and the tag list is cast to Vector.
	 */
	private java.util.List getAvailable() {
		java.util.List list = new Vector();
		for (Iterator definitions = ((Vector) m_tagSetDefinition.getTagDefinitions()).iterator(); definitions.hasNext();) {
			LDTagDefinition tagDefinition = (LDTagDefinition) definitions.next();
			if (tParameters.findRow(COLUMN_NAME, tagDefinition.getName()) < 0) {
				list.add(tagDefinition);
			}
		}
		return list;
	}

	/**
	 * Shows or hides one group of columns and form fields. The value is a hide flag, so TRUE hides
	 * and FALSE shows; any non-Boolean value, including null from a missing configuration item,
	 * changes nothing.
	 */
	private void setEnabled(int what, Object visibility) {
		if (visibility instanceof Boolean) {
			boolean isVisible = !((Boolean) visibility).booleanValue();
			switch (what) {
				case HIDE_HIGHHIGH:
					tParameters.getColumn(COLUMN_HIGHHIGH_NAME).setVisible(isVisible);
					tParameters.getColumn(COLUMN_HIGHHIGH_VALUE).setVisible(isVisible);
					lHighHighName.setVisible(isVisible);
					seHighHighName.setVisible(isVisible);
					lHighHighValue.setVisible(isVisible);
					seHighHighValue.setVisible(isVisible);
					break;
				case HIDE_LOWLOW:
					tParameters.getColumn(COLUMN_LOWLOW_NAME).setVisible(isVisible);
					tParameters.getColumn(COLUMN_LOWLOW_VALUE).setVisible(isVisible);
					lLowLowName.setVisible(isVisible);
					seLowLowName.setVisible(isVisible);
					lLowLowValue.setVisible(isVisible);
					seLowLowValue.setVisible(isVisible);
					break;
				case HIDE_STEP:
					tParameters.getColumn(COLUMN_STEP).setVisible(isVisible);
					break;
				case HIDE_DESCRIPTION:
					// When the grid has fewer than COLUMN_DESCRIPTION + 1 columns, hiding the
					// description does nothing.
					if (COLUMN_DESCRIPTION < tParameters.getNumberOfColumns()) {
						tParameters.getColumn(COLUMN_DESCRIPTION).setVisible(isVisible);
					}
					break;
				// HIDE_HIGH and HIDE_LOW are set only by populate, not by any configuration item.
				case HIDE_HIGH:
					tParameters.getColumn(COLUMN_HIGH_NAME).setVisible(isVisible);
					tParameters.getColumn(COLUMN_HIGH_VALUE).setVisible(isVisible);
					lHighName.setVisible(isVisible);
					seHighName.setVisible(isVisible);
					lHighValue.setVisible(isVisible);
					seHighValue.setVisible(isVisible);
					break;
				case HIDE_LOW:
					tParameters.getColumn(COLUMN_LOW_NAME).setVisible(isVisible);
					tParameters.getColumn(COLUMN_LOW_VALUE).setVisible(isVisible);
					lLowName.setVisible(isVisible);
					seLowName.setVisible(isVisible);
					lLowValue.setVisible(isVisible);
					seLowValue.setVisible(isVisible);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * True only when the functions' yes/no dialog returns 6; every other result counts as no.
	 */
	private boolean dialogYesNo(String title, String question) {
		return getFunctions().dialogYesNo(title, question) == 6 ? true : false;
	}

	/**
	 * Returns the step's template foundation object, taking the first element when a list comes
	 * back. It returns null for a null step, an empty list, a result that is not a foundation
	 * object, or a lookup failure, which is logged.
	 */
	private AbstractFoundationObject getFoundationResource(Step step) {
		Object object = null;
		if (step != null) {
			try {
				object = FoundationObjectSupport.getTemplateFoundationObjects(step);
				if (object instanceof List) {
					object = ((List) object).isEmpty() ? null : ((List) object).get(0);
				}
			} catch (Throwable t) {
				EventLog.logException(t, this, "getFoundationResource(" + step + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return object instanceof AbstractFoundationObject ? (AbstractFoundationObject) object : null;
	}

	/**
	 * Same lookup, but only a phase resource is returned.
	 */
	private AbstractFoundationObject getPhaseFoundationResource(Step step) {
		AbstractFoundationObject object = getFoundationResource(step);
		return isPhase(object) ? object : null;
	}

	/**
	 * A phase is a foundation object whose method type equals Phases exactly; null and other
	 * objects give false.
	 */
	private boolean isPhase(Object object) {
		return object instanceof AbstractFoundationObject ? "Phases".equals(((AbstractFoundationObject) object).getMethodType()) : false; //$NON-NLS-1$
	}

	/**
	 * Builds the Type column text from the name Utility.getEnum returns for IDataTypes and the
	 * value. The class prefix is stripped, the first five characters of the rest are dropped and
	 * the remainder is lowercased; a stripped name shorter than five characters makes substring
	 * throw.
	 */
	private String toString(short dataType) {
		return Utility.stripClassName(Utility.getEnum(IDataTypes.class, dataType)).substring(5).toLowerCase();
	}

	// <editor-fold defaultstate="collapsed" desc="initialize">
	private void initialize() {
		// Builds the whole widget tree once: grid columns, detail labels and editors, the three
		// form panels, the toolbar and the outer panel. Each column comes from one row of
		// PARAMETERS_COLUMNS and starts 100 wide.
		ColumnDefinition[] colDefs = new ColumnDefinition[PARAMETERS_COLUMNS.length];
		for (int i = 0; i < colDefs.length; i++) {
			String[] column = PARAMETERS_COLUMNS[i];
			colDefs[i] = new ColumnDefinition();
			colDefs[i].setHeading(column[0]);
			colDefs[i].setHeadingId(UIUtilities.getMessageIdHolder(tParameters, column[1]));
			// A null property name, as for the Type column, leaves the column unbound; its text is
			// set with setCellText.
			colDefs[i].setBoundObjectPropName(column[2]);
			colDefs[i].setWidth(100);
		}
		tParameters.setName("tParameters"); //$NON-NLS-1$
		tParameters.setActivityName("tParameters"); //$NON-NLS-1$
		tParameters.setMessages(UIUtilities.getMessagesHolder(tParameters, "FS_ACTIVITY_MESSAGES"));
		tParameters.setDock(5);
		tParameters.setBoundClassType(ProcessParameter.class.getName());
		tParameters.setEditingSupport(true);
		tParameters.setColumnDefinitions(colDefs);
		// Row selection drives the form: the selected parameter, or null, is loaded into the
		// editors, and the remove button follows whether any row is selected.
		tParameters.addCComponentEventListener(new CComponentEventListener() {
			public Object ccomponentEventFired(CComponentEvent ccomponentEvent) {
				if ("rowSelected".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
					setParameter((ProcessParameter) tParameters.getSelectedRowObject());
					btnRemoveParameter.setEnabled(tParameters.getSelectedRowCount() > 0);
				}
				return null;
			}
		});
		((JPanel) tParameters.getNativeComponent()).addAncestorListener(new AncestorListener() {
			// Columns are refitted whenever the grid's panel gains an ancestor, such as when the
			// control is placed in a window.
			public void ancestorAdded(AncestorEvent ancestorEvent) {
				tParameters.resizeColumnsToFit();
			}
			public void ancestorMoved(AncestorEvent ancestorEvent) {
			}
			public void ancestorRemoved(AncestorEvent ancestorEvent) {
			}
		});
		UIUtilities.initTableLaF(tParameters);

		lName.setName("lName"); //$NON-NLS-1$
		lName.setActivityName("lName"); //$NON-NLS-1$
		lName.setMessages(UIUtilities.getMessagesHolder(lName, "FS_ACTIVITY_MESSAGES"));
		lName.setText("Name"); //$NON-NLS-1$
		lName.setTextId(UIUtilities.getMessageIdHolder(lName, "PARAMETERS_COLUMN_NAME"));
		lName.setTextAlign(20);
		lName.setPreferredSize(new Dimension(100, 25));

		edName.setName("edName"); //$NON-NLS-1$
		edName.setActivityName("edName"); //$NON-NLS-1$
		edName.setEnabled(false);
		edName.setMessages(UIUtilities.getMessagesHolder(edName, "FS_ACTIVITY_MESSAGES"));
		edName.setToolTipText("Name"); //$NON-NLS-1$
		edName.setToolTipId(UIUtilities.getMessageIdHolder(edName, "PARAMETERS_NAME_TT"));
		edName.setPreferredSize(new Dimension(200, 25));

		lType.setName("lType"); //$NON-NLS-1$
		lType.setActivityName("lType"); //$NON-NLS-1$
		lType.setMessages(UIUtilities.getMessagesHolder(lType, "FS_ACTIVITY_MESSAGES"));
		lType.setText("Type"); //$NON-NLS-1$
		lType.setTextId(UIUtilities.getMessageIdHolder(lType, "PARAMETERS_COLUMN_TYPE"));
		lType.setTextAlign(20);
		lType.setPreferredSize(new Dimension(100, 25));

		seType.setName("seType"); //$NON-NLS-1$
		seType.setActivityName("seType"); //$NON-NLS-1$
		seType.setEnabled(false);
		seType.setPreferredSize(new Dimension(200, 25));
		seType.setLabelVisible(false);
		seType.setEditorSupportClass(ParameterTypePropertyEditor.class.getName());
		seType.setMessages(UIUtilities.getMessagesHolder(seType, "FS_ACTIVITY_MESSAGES"));
		seType.setToolTipText("Type"); //$NON-NLS-1$
		seType.setToolTipId(UIUtilities.getMessageIdHolder(seType, "PARAMETERS_TYPE_TT"));

		lValue.setName("lValue"); //$NON-NLS-1$
		lValue.setActivityName("lValue"); //$NON-NLS-1$
		lValue.setMessages(UIUtilities.getMessagesHolder(lValue, "FS_ACTIVITY_MESSAGES"));
		lValue.setText("Value"); //$NON-NLS-1$
		lValue.setTextId(UIUtilities.getMessageIdHolder(lValue, "PARAMETERS_COLUMN_VALUE"));
		lValue.setTextAlign(20);
		lValue.setPreferredSize(new Dimension(100, 25));

		seValue.setName("seValue"); //$NON-NLS-1$
		seValue.setActivityName("seValue"); //$NON-NLS-1$
		seValue.setDock(5);
		seValue.setEnabled(false);
		seValue.setPreferredSize(new Dimension(200, 25));
		seValue.setLabelVisible(false);
		seValue.setAlternativeEditorSupportClass(StringPropertyEditor.class.getName());
		seValue.setEditorSupportClass(BigDecimalPropertyEditor.class.getName());
		seValue.setMessages(UIUtilities.getMessagesHolder(seValue, "FS_ACTIVITY_MESSAGES"));
		seValue.setToolTipText("Value"); //$NON-NLS-1$
		seValue.setToolTipId(UIUtilities.getMessageIdHolder(seValue, "PARAMETERS_VALUE_TT"));

		lUoM.setName("lUoM"); //$NON-NLS-1$
		lUoM.setActivityName("lUoM"); //$NON-NLS-1$
		lUoM.setMessages(UIUtilities.getMessagesHolder(lUoM, "FS_ACTIVITY_MESSAGES"));
		lUoM.setText("UoM"); //$NON-NLS-1$
		lUoM.setTextId(UIUtilities.getMessageIdHolder(lUoM, "PARAMETERS_COLUMN_UOM"));
		lUoM.setTextAlign(20);
		lUoM.setPreferredSize(new Dimension(100, 25));

		seUoM.setName("seUoM"); //$NON-NLS-1$
		seUoM.setActivityName("seUoM"); //$NON-NLS-1$
		seUoM.setDock(5);
		seUoM.setEnabled(false);
		seUoM.setPreferredSize(new Dimension(100, 25));
		seUoM.setLabelVisible(false);
		seUoM.setEditorSupportClass(UnitOfMeasurePropertyEditor.class.getName());
		seUoM.setMessages(UIUtilities.getMessagesHolder(seUoM, "FS_ACTIVITY_MESSAGES"));
		seUoM.setToolTipText("UoM"); //$NON-NLS-1$
		seUoM.setToolTipId(UIUtilities.getMessageIdHolder(seUoM, "PARAMETERS_UOM_TT"));

		lEditable.setName("lEditable"); //$NON-NLS-1$
		lEditable.setActivityName("lEditable"); //$NON-NLS-1$
		lEditable.setMessages(UIUtilities.getMessagesHolder(lEditable, "FS_ACTIVITY_MESSAGES"));
		lEditable.setText("Editable"); //$NON-NLS-1$
		lEditable.setTextId(UIUtilities.getMessageIdHolder(lEditable, "PARAMETERS_COLUMN_CAN_EDIT"));
		lEditable.setTextAlign(20);
		lEditable.setPreferredSize(new Dimension(100, 25));

		seEditable.setName("seEditable"); //$NON-NLS-1$
		seEditable.setActivityName("seEditable"); //$NON-NLS-1$
		seEditable.setDock(5);
		seEditable.setEnabled(false);
		seEditable.setPreferredSize(new Dimension(100, 25));
		seEditable.setLabelVisible(false);
		seEditable.setEditorSupportClass(BooleanPropertyEditor.class.getName());
		seEditable.setMessages(UIUtilities.getMessagesHolder(seEditable, "FS_ACTIVITY_MESSAGES"));
		seEditable.setToolTipText("Editable"); //$NON-NLS-1$
		seEditable.setToolTipId(UIUtilities.getMessageIdHolder(seEditable, "PARAMETERS_EDITABLE_TT"));

		lHighName.setName("lHighName"); //$NON-NLS-1$
		lHighName.setActivityName("lHighName"); //$NON-NLS-1$
		lHighName.setMessages(UIUtilities.getMessagesHolder(lHighName, "FS_ACTIVITY_MESSAGES"));
		lHighName.setText("High Name"); //$NON-NLS-1$
		lHighName.setTextId(UIUtilities.getMessageIdHolder(lHighName, "PARAMETERS_COLUMN_HIGH_NAME"));
		lHighName.setTextAlign(20);
		lHighName.setPreferredSize(new Dimension(100, 25));

		seHighName.setName("seHighName"); //$NON-NLS-1$
		seHighName.setActivityName("seHighName"); //$NON-NLS-1$
		seHighName.setEnabled(false);
		seHighName.setPreferredSize(new Dimension(200, 25));
		seHighName.setLabelVisible(false);
		seHighName.setEditorSupportClass(TagDefinitionPropertyEditor.class.getName());
		seHighName.setMessages(UIUtilities.getMessagesHolder(seHighName, "FS_ACTIVITY_MESSAGES"));
		seHighName.setToolTipText("High Name"); //$NON-NLS-1$
		seHighName.setToolTipId(UIUtilities.getMessageIdHolder(seHighName, "PARAMETERS_HIGH_NAME_TT"));
		UIUtilities.initSmartEditLaF(seHighName);

		lHighValue.setName("lHighValue"); //$NON-NLS-1$
		lHighValue.setActivityName("lHighValue"); //$NON-NLS-1$
		lHighValue.setMessages(UIUtilities.getMessagesHolder(lHighValue, "FS_ACTIVITY_MESSAGES"));
		lHighValue.setText("High Value"); //$NON-NLS-1$
		lHighValue.setTextId(UIUtilities.getMessageIdHolder(lHighValue, "PARAMETERS_COLUMN_HIGH_VALUE"));
		lHighValue.setTextAlign(20);
		lHighValue.setPreferredSize(new Dimension(100, 25));

		seHighValue.setName("seHighValue"); //$NON-NLS-1$
		seHighValue.setActivityName("seHighValue"); //$NON-NLS-1$
		seHighValue.setEnabled(false);
		seHighValue.setPreferredSize(new Dimension(100, 25));
		seHighValue.setLabelVisible(false);
		seHighValue.setEditorSupportClass(BigDecimalPropertyEditor.class.getName());
		seHighValue.setMessages(UIUtilities.getMessagesHolder(seHighValue, "FS_ACTIVITY_MESSAGES"));
		seHighValue.setToolTipText("High Value"); //$NON-NLS-1$
		seHighValue.setToolTipId(UIUtilities.getMessageIdHolder(seHighValue, "PARAMETERS_HIGH_VALUE_TT"));

		lLowName.setName("lLowName"); //$NON-NLS-1$
		lLowName.setActivityName("lLowName"); //$NON-NLS-1$
		lLowName.setMessages(UIUtilities.getMessagesHolder(lLowName, "FS_ACTIVITY_MESSAGES"));
		lLowName.setText("Low Name"); //$NON-NLS-1$
		lLowName.setTextId(UIUtilities.getMessageIdHolder(lLowName, "PARAMETERS_COLUMN_LOW_NAME"));
		lLowName.setTextAlign(20);
		lLowName.setPreferredSize(new Dimension(100, 25));

		seLowName.setName("seLowName"); //$NON-NLS-1$
		seLowName.setActivityName("seLowName"); //$NON-NLS-1$
		seLowName.setEnabled(false);
		seLowName.setPreferredSize(new Dimension(200, 25));
		seLowName.setLabelVisible(false);
		seLowName.setEditorSupportClass(TagDefinitionPropertyEditor.class.getName());
		seLowName.setMessages(UIUtilities.getMessagesHolder(seLowName, "FS_ACTIVITY_MESSAGES"));
		seLowName.setToolTipText("Low Name"); //$NON-NLS-1$
		seLowName.setToolTipId(UIUtilities.getMessageIdHolder(seLowName, "PARAMETERS_LOW_NAME_TT"));
		UIUtilities.initSmartEditLaF(seLowName);

		lLowValue.setName("lLowValue"); //$NON-NLS-1$
		lLowValue.setActivityName("lLowValue"); //$NON-NLS-1$
		lLowValue.setMessages(UIUtilities.getMessagesHolder(lLowValue, "FS_ACTIVITY_MESSAGES"));
		lLowValue.setText("Low Value"); //$NON-NLS-1$
		lLowValue.setTextId(UIUtilities.getMessageIdHolder(lLowValue, "PARAMETERS_COLUMN_LOW_VALUE"));
		lLowValue.setTextAlign(20);
		lLowValue.setPreferredSize(new Dimension(100, 25));

		seLowValue.setName("seLowValue"); //$NON-NLS-1$
		seLowValue.setActivityName("seLowValue"); //$NON-NLS-1$
		seLowValue.setEnabled(false);
		seLowValue.setPreferredSize(new Dimension(100, 25));
		seLowValue.setLabelVisible(false);
		seLowValue.setEditorSupportClass(BigDecimalPropertyEditor.class.getName());
		seLowValue.setMessages(UIUtilities.getMessagesHolder(seLowValue, "FS_ACTIVITY_MESSAGES"));
		seLowValue.setToolTipText("Low Value"); //$NON-NLS-1$
		seLowValue.setToolTipId(UIUtilities.getMessageIdHolder(seLowValue, "PARAMETERS_LOW_VALUE_TT"));

		lHighHighName.setName("lHighHighName"); //$NON-NLS-1$
		lHighHighName.setActivityName("lHighHighName"); //$NON-NLS-1$
		lHighHighName.setMessages(UIUtilities.getMessagesHolder(lHighHighName, "FS_ACTIVITY_MESSAGES"));
		lHighHighName.setText("High High Name"); //$NON-NLS-1$
		lHighHighName.setTextId(UIUtilities.getMessageIdHolder(lHighHighName, "PARAMETERS_COLUMN_HIGHHIGH_NAME"));
		lHighHighName.setTextAlign(20);
		lHighHighName.setPreferredSize(new Dimension(100, 25));

		seHighHighName.setName("seHighHighName"); //$NON-NLS-1$
		seHighHighName.setActivityName("seHighHighName"); //$NON-NLS-1$
		seHighHighName.setEnabled(false);
		seHighHighName.setPreferredSize(new Dimension(200, 25));
		seHighHighName.setLabelVisible(false);
		seHighHighName.setEditorSupportClass(TagDefinitionPropertyEditor.class.getName());
		seHighHighName.setMessages(UIUtilities.getMessagesHolder(seHighHighName, "FS_ACTIVITY_MESSAGES"));
		seHighHighName.setToolTipText("High High Name"); //$NON-NLS-1$
		seHighHighName.setToolTipId(UIUtilities.getMessageIdHolder(seHighHighName, "PARAMETERS_HIGHHIGH_NAME_TT"));
		UIUtilities.initSmartEditLaF(seHighHighName);

		lHighHighValue.setName("lHighHighValue"); //$NON-NLS-1$
		lHighHighValue.setActivityName("lHighHighValue"); //$NON-NLS-1$
		lHighHighValue.setMessages(UIUtilities.getMessagesHolder(lHighHighValue, "FS_ACTIVITY_MESSAGES"));
		lHighHighValue.setText("High High Value"); //$NON-NLS-1$
		lHighHighValue.setTextId(UIUtilities.getMessageIdHolder(lHighHighValue, "PARAMETERS_COLUMN_HIGHHIGH_VALUE"));
		lHighHighValue.setTextAlign(20);
		lHighHighValue.setPreferredSize(new Dimension(100, 25));

		seHighHighValue.setName("seHighHighValue"); //$NON-NLS-1$
		seHighHighValue.setActivityName("seHighHighValue"); //$NON-NLS-1$
		seHighHighValue.setEnabled(false);
		seHighHighValue.setPreferredSize(new Dimension(100, 25));
		seHighHighValue.setLabelVisible(false);
		seHighHighValue.setEditorSupportClass(BigDecimalPropertyEditor.class.getName());
		seHighHighValue.setMessages(UIUtilities.getMessagesHolder(seHighHighValue, "FS_ACTIVITY_MESSAGES"));
		seHighHighValue.setToolTipText("High High Value"); //$NON-NLS-1$
		seHighHighValue.setToolTipId(UIUtilities.getMessageIdHolder(seHighHighValue, "PARAMETERS_HIGHHIGH_VALUE_TT"));

		lLowLowName.setName("lLowLowName"); //$NON-NLS-1$
		lLowLowName.setActivityName("lLowLowName"); //$NON-NLS-1$
		lLowLowName.setMessages(UIUtilities.getMessagesHolder(lLowLowName, "FS_ACTIVITY_MESSAGES"));
		lLowLowName.setText("Low Low Name"); //$NON-NLS-1$
		lLowLowName.setTextId(UIUtilities.getMessageIdHolder(lLowLowName, "PARAMETERS_COLUMN_LOWLOW_NAME"));
		lLowLowName.setTextAlign(20);
		lLowLowName.setPreferredSize(new Dimension(100, 25));

		seLowLowName.setName("seLowLowName"); //$NON-NLS-1$
		seLowLowName.setActivityName("seLowLowName"); //$NON-NLS-1$
		seLowLowName.setEnabled(false);
		seLowLowName.setPreferredSize(new Dimension(200, 25));
		seLowLowName.setLabelVisible(false);
		seLowLowName.setEditorSupportClass(TagDefinitionPropertyEditor.class.getName());
		seLowLowName.setMessages(UIUtilities.getMessagesHolder(seLowLowName, "FS_ACTIVITY_MESSAGES"));
		seLowLowName.setToolTipText("Low Low Name"); //$NON-NLS-1$
		seLowLowName.setToolTipId(UIUtilities.getMessageIdHolder(seLowLowName, "PARAMETERS_LOWLOW_NAME_TT"));
		UIUtilities.initSmartEditLaF(seLowLowName);

		lLowLowValue.setName("lLowLowValue"); //$NON-NLS-1$
		lLowLowValue.setActivityName("lLowLowValue"); //$NON-NLS-1$
		lLowLowValue.setMessages(UIUtilities.getMessagesHolder(lLowLowValue, "FS_ACTIVITY_MESSAGES"));
		lLowLowValue.setText("Low Low Value"); //$NON-NLS-1$
		lLowLowValue.setTextId(UIUtilities.getMessageIdHolder(lLowLowValue, "PARAMETERS_COLUMN_LOWLOW_VALUE"));
		lLowLowValue.setTextAlign(20);
		lLowLowValue.setPreferredSize(new Dimension(100, 25));

		seLowLowValue.setName("seLowLowValue"); //$NON-NLS-1$
		seLowLowValue.setActivityName("seLowLowValue"); //$NON-NLS-1$
		seLowLowValue.setEnabled(false);
		seLowLowValue.setPreferredSize(new Dimension(100, 25));
		seLowLowValue.setLabelVisible(false);
		seLowLowValue.setEditorSupportClass(BigDecimalPropertyEditor.class.getName());
		seLowLowValue.setMessages(UIUtilities.getMessagesHolder(seLowLowValue, "FS_ACTIVITY_MESSAGES"));
		seLowLowValue.setToolTipText("Low Low Value"); //$NON-NLS-1$
		seLowLowValue.setToolTipId(UIUtilities.getMessageIdHolder(seLowLowValue, "PARAMETERS_LOWLOW_VALUE_TT"));

		pParameter1.setName("pParameter1"); //$NON-NLS-1$
		pParameter1.setActivityName("pParameter1"); //$NON-NLS-1$
		pParameter1.setBorderStyle(0);
		pParameter1.add(lName);
		pParameter1.add(edName);
		pParameter1.add(lType);
		pParameter1.add(seType);
		pParameter1.add(lValue);
		pParameter1.add(seValue);
		pParameter1.add(lUoM);
		pParameter1.add(seUoM);
		pParameter1.add(lEditable);
		pParameter1.add(seEditable);
		// Name, type, value, unit and editable are laid out as label-editor pairs in two columns.
		// pParameter2 and pParameter3 do the same for limit names and limit values, top to bottom
		// high-high, high, low, low-low.
		UIUtilities.layoutPanelAsGrid2AndResizeComponents(pParameter1, 2);
		((JPanel) pParameter1.getNativeComponent()).setAlignmentX(Component.LEFT_ALIGNMENT);
		((JPanel) pParameter1.getNativeComponent()).setAlignmentY(Component.TOP_ALIGNMENT);

		pParameter2.setName("pParameter2"); //$NON-NLS-1$
		pParameter2.setActivityName("pParameter2"); //$NON-NLS-1$
		pParameter2.setBorderStyle(0);
		pParameter2.add(lHighHighName);
		pParameter2.add(seHighHighName);
		pParameter2.add(lHighName);
		pParameter2.add(seHighName);
		pParameter2.add(lLowName);
		pParameter2.add(seLowName);
		pParameter2.add(lLowLowName);
		pParameter2.add(seLowLowName);
		UIUtilities.layoutPanelAsGrid2AndResizeComponents(pParameter2, 2);
		((JPanel) pParameter2.getNativeComponent()).setAlignmentX(Component.LEFT_ALIGNMENT);
		((JPanel) pParameter2.getNativeComponent()).setAlignmentY(Component.TOP_ALIGNMENT);

		pParameter3.setName("pParameter3"); //$NON-NLS-1$
		pParameter3.setActivityName("pParameter3"); //$NON-NLS-1$
		pParameter3.setBorderStyle(0);
		pParameter3.add(lHighHighValue);
		pParameter3.add(seHighHighValue);
		pParameter3.add(lHighValue);
		pParameter3.add(seHighValue);
		pParameter3.add(lLowValue);
		pParameter3.add(seLowValue);
		pParameter3.add(lLowLowValue);
		pParameter3.add(seLowLowValue);
		UIUtilities.layoutPanelAsGrid2AndResizeComponents(pParameter3, 2);
		((JPanel) pParameter3.getNativeComponent()).setAlignmentX(Component.LEFT_ALIGNMENT);
		((JPanel) pParameter3.getNativeComponent()).setAlignmentY(Component.TOP_ALIGNMENT);

		pParameter.setName("pParameter"); //$NON-NLS-1$
		pParameter.setActivityName("pParameter"); //$NON-NLS-1$
		pParameter.setBorderStyle(0);
		pParameter.add(pParameter1);
		pParameter.add(pParameter2);
		pParameter.add(pParameter3);
		// The three form panels sit side by side in three columns.
		UIUtilities.layoutPanelAsGrid2AndResizeComponents(pParameter, 3);
		
		scParameter.setName("scParameter"); //$NON-NLS-1$
		scParameter.setActivityName("scParameter"); //$NON-NLS-1$
		scParameter.setBorderStyle(0);
		scParameter.add(pParameter);
		// The scroll pane takes the form's preferred size at build time, and the inner panel below
		// then takes its width.
		scParameter.setPreferredSize(new Dimension(pParameter.getPreferredSize().width, pParameter.getPreferredSize().height));
		
		btnAddParameter.setName("btnAddParameter"); //$NON-NLS-1$
		btnAddParameter.setActivityName("btnAddParameter"); //$NON-NLS-1$
		btnAddParameter.setMessages(UIUtilities.getMessagesHolder(btnAddParameter, "FS_ACTIVITY_MESSAGES"));
		// Starts disabled; setLDTagSetDefinition and setReadOnly decide when adding is allowed.
		btnAddParameter.setEnabled(false);
		btnAddParameter.setDock(3);
		btnAddParameter.setToolTipText("Add Parameter..."); //$NON-NLS-1$
		btnAddParameter.setToolTipId(UIUtilities.getMessageIdHolder(btnAddParameter, "PARAMETERS_ADD_PARAMETER_TT"));
		btnAddParameter.setImageHolder(UIUtilities.getImage(ProcessParametersControl23.class, "images/new.png")); //$NON-NLS-1$
		btnAddParameter.addCComponentEventListener(new CComponentEventListener() {
			public Object ccomponentEventFired(CComponentEvent ccomponentEvent) {
				if ("click".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
					addParameter();
				}
				return null;
			}
		});
		UIUtilities.initToolbarButtonLaF(btnAddParameter);

		btnRemoveParameter.setName("btnRemoveParameter"); //$NON-NLS-1$
		btnRemoveParameter.setActivityName("btnRemoveParameter"); //$NON-NLS-1$
		btnRemoveParameter.setMessages(UIUtilities.getMessagesHolder(btnRemoveParameter, "FS_ACTIVITY_MESSAGES"));
		btnRemoveParameter.setEnabled(false);
		btnRemoveParameter.setDock(3);
		btnRemoveParameter.setToolTipText("Remove Parameter"); //$NON-NLS-1$
		btnRemoveParameter.setToolTipId(UIUtilities.getMessageIdHolder(btnRemoveParameter, "PARAMETERS_REMOVE_PARAMETER_TT"));
		btnRemoveParameter.setImageHolder(UIUtilities.getImage(ProcessParametersControl23.class, "images/remove.png")); //$NON-NLS-1$
		// Removal takes the parameter from the selected grid row and asks for confirmation, naming
		// the set's owner. A missing row or row object, or any answer but yes, does nothing.
		btnRemoveParameter.addCComponentEventListener(new CComponentEventListener() {
			public Object ccomponentEventFired(CComponentEvent ccomponentEvent) {
				if ("click".equals(ccomponentEvent.getEvent())) { //$NON-NLS-1$
					Row tableRow = tParameters.getRow(tParameters.getSelectedRow());
					if (tableRow != null) {
						ProcessParameter obj = (ProcessParameter) tableRow.getRowObject();
						if (obj != null) {
							if (dialogYesNo("Remove Parameter", "Are you sure you want to remove selected parameter from " + m_object.getOwner() + "?")) {
								removeParameter(obj);
							}
						}
					}
				}
				return null;
			}
		});
		UIUtilities.initToolbarButtonLaF(btnRemoveParameter);

		pParametersToolBar.setName("pParametersToolBar"); //$NON-NLS-1$
		pParametersToolBar.setActivityName("pParametersToolBar"); //$NON-NLS-1$
		pParametersToolBar.setAnchor(13);
		pParametersToolBar.setBorderStyle(0);
		pParametersToolBar.setPreferredSize(new Dimension(400, 28));
		pParametersToolBar.setLocation(15, 15);
		pParametersToolBar.setDock(1);
		pParametersToolBar.add(btnAddParameter);
		pParametersToolBar.add(btnRemoveParameter);

		pParametersInner.setName("pParametersInner"); //$NON-NLS-1$
		pParametersInner.setActivityName("pParametersInner"); //$NON-NLS-1$
		pParametersInner.setAnchor(15);
		pParametersInner.setBorderStyle(0);
		// The width follows the scroll pane so the grid and the form share one width; the height
		// starts at 400.
		pParametersInner.setPreferredSize(new Dimension(scParameter.getPreferredSize().width, 400));
		pParametersInner.setLocation(15, 58);
		pParametersInner.add(tParameters);
		pParametersInner.add(scParameter);
		// Grid above form: one column, two rows, with a vertical gap of 15.
		pParametersInner.setLayoutStyle(1);
		pParametersInner.setDock(1);
		pParametersInner.setGridLayoutColumns(1);
		pParametersInner.setGridLayoutRows(2);
		pParametersInner.setVgap(15);
		
		panelParameters = new Panel();
		panelParameters.setLocation(new Point(0, 0));
		panelParameters.setHgap(5);
		panelParameters.setBorderStyle(0);
		panelParameters.setPreferredSize(new Dimension(912, 409));
		panelParameters.setVgap(5);
		panelParameters.setTabIndex(2);
		panelParameters.setLayoutStyle(0);
		panelParameters.setAnchor(0);
		panelParameters.setEnabled(true);
		panelParameters.setFlowAlignment(1);
		panelParameters.setDock(5);
		panelParameters.setToolTipText(null);
		panelParameters.setTabStop(true);
		panelParameters.setName("panelParameters");
		panelParameters.setActivityName("panelParameters");
		// The outer panel is added to this control first and then filled with the toolbar and the
		// grid-and-form panel.
		add(panelParameters);
		panelParameters.add(pParametersToolBar);
		panelParameters.add(pParametersInner);
	}
	// </editor-fold>

	class ProcessParameterComparator implements Comparator {

		/**
		 * When true, parameters are ordered by step text and then by name, otherwise by name only,
		 * both ignoring case. A null step counts as an empty string, so parameters without a step
		 * sort before those with one.
		 */
		boolean bCompareStep = false;

		ProcessParameterComparator(boolean bCompareStep) {
			this.bCompareStep = bCompareStep;
		}

		private String toString(Object obj) {
			return obj != null ? obj.toString() : ""; //$NON-NLS-1$
		}

		public int compare(Object object1, Object object2) {
			ProcessParameter parameter1 = (ProcessParameter) object1;
			ProcessParameter parameter2 = (ProcessParameter) object2;
			// Step texts compare as strings, so s10 sorts before S2; equal step texts fall through
			// to the name.
			if (bCompareStep) {
				String step1 = toString(parameter1.getStep());
				String step2 = toString(parameter2.getStep());
				if (!step1.equals(step2)) {
					return String.CASE_INSENSITIVE_ORDER.compare(step1, step2);
				}
			}
			// Names differing only in case compare equal and, since Collections.sort is stable,
			// keep their list order.
			return String.CASE_INSENSITIVE_ORDER.compare(parameter1.getName(), parameter2.getName());
		}
	}

	/**
	 * Read-only table model over a list of LDTagDefinition objects, with name, type and
	 * description columns; a null list shows no rows.
	 */
	class TableModelAdapter extends AbstractTableModel {
		String[] columns = new String[] { "name", "type", "description" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		List data;

		TableModelAdapter(List data) {
			this.data = data;
		}

		public int getColumnCount() {
			return columns.length;
		}

		public String getColumnName(int column) {
			return columns[column];
		}

		public int getRowCount() {
			return data != null ? data.size() : 0;
		}

		/**
		 * Any column index other than 0, 1 and 2 returns the tag definition itself; getSelected
		 * relies on this by asking for column -1.
		 */
		public Object getValueAt(int row, int column) {
			Object object = data.get(row);
			switch (column) {
				case 0:  return ((LDTagDefinition) object).getName();
				// The type text is the tag's data type string with its class prefix stripped.
				case 1:  return Utility.stripClassName(((LDTagDefinition) object).getDataTypeString());
				case 2:  return ((LDTagDefinition) object).getDescription();
				default: return object;
			}
		}
	}

	/**
	 * Panel holding a multi-selection table of tag definitions, shown inside the add-parameter
	 * option dialog.
	 */
	class LDTagDefinitionSelector extends JPanel {
		JTable table = new JTable();

		LDTagDefinitionSelector(List data) {
			initForm();
			table.setModel(new TableModelAdapter(data));
		}

		/**
		 * Returns the selected tag definitions in the order getSelectedRows gives, read back
		 * through the model's column -1; no selection gives an empty array.
		 */
		public LDTagDefinition[] getSelected() {
			int[] indices = table.getSelectedRows();
			LDTagDefinition[] definitions = new LDTagDefinition[indices != null ? indices.length : 0];
			for (int i = 0; i < definitions.length; i++) {
				definitions[i] = (LDTagDefinition) table.getModel().getValueAt(indices[i], -1);
			}
			return definitions;
		}

		private void initForm() {
			// Rows are 24 high, and several rows may be chosen at once; each becomes one
			// parameter.
			table.setRowHeight(24);
			table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent event) {
					// A double click presses the enclosing dialog's default button if there is
					// one; outside a dialog, or with no default button, nothing happens.
					if (event.getClickCount() > 1) {
						JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, LDTagDefinitionSelector.this);
						JButton button = dialog != null ? dialog.getRootPane().getDefaultButton() : null;
						if (button != null) {
							button.doClick();
						}
					}
				}
			});
			setLayout(new BorderLayout());
			add(new JScrollPane(table), "Center"); //$NON-NLS-1$
		}
	}
}

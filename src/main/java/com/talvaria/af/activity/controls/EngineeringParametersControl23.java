/*
 * Provides an editor for the engineering parameters of an EngineeringParameterSet: a grid lists
 * the parameters sorted by name, and a detail panel of SmartEdit editors below it edits the
 * selected one. setObject loads the set into the grid, a grid row selection calls setParameter to
 * fill the editors, and edits flow back through ccomponentEventFired into the selected parameter
 * and its grid row. New parameters are picked from the LiveData tags of the definition given to
 * setLDTagSetDefinition, which must be called after setObject because setObject clears it. Three
 * boolean configuration items hide the high-high, low-low and description columns and fields, and
 * adding or removing parameters notifies registered listeners.
 */
package com.talvaria.af.activity.controls;

import com.allevia.compatibility.client.LDTagDefinition;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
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
import com.talvaria.af.parameter.EngineeringParameter;
import com.talvaria.af.parameter.EngineeringParameterSet;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.smartedit.SmartEdit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventListener;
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
 * Listens to its own SmartEdit editors, registering itself as their CComponentEventListener in
 * setParameter; m_object and the grid's row objects are the shared state that every handler reads
 * and writes.
 */
public final class EngineeringParametersControl23 extends ActivityControl implements IEngineeringParametersControlMessages, IParametersControlMessagesDefault, CComponentEventListener
{
  /** config item that indicates if the highhigh fields should be hidden */
  public static final String PARAMETERS_CFG_HIDE_HIGHHIGH = "hide highhigh";
  /**
   * Config key that hides the low-low name and value columns and their detail fields when set to
   * Boolean.TRUE; it is handled like the high-high key through setEnabled.
   */
  public static final String PARAMETERS_CFG_HIDE_LOWLOW = "hide lowlow";
  /**
   * Config key that hides only the grid's description column; the detail panel has no description
   * field to hide.
   */
  public static final String PARAMETERS_CFG_HIDE_DESCRIPTION = "hide description";

  static final String BASE_NAME = "engineeringParametersControl";

  /**
   * Each row gives a grid column's default heading, the message id used to localize it, and the
   * EngineeringParameter property that the grid binds to the cell. initialize walks the rows in
   * order, so a row's position is its column index. The Type entry has no bound property, so its
   * cell text is written explicitly with toString(getDataType()) in populate, addParameter and the
   * type-change handler.
   */
  static final String[][] PARAMETERS_COLUMNS =
    {
    /* heading */      /* message id */                         /* object property name */
    { "Name",          "PARAMETERS_COLUMN_NAME",                "name" },
    { "Type",          "PARAMETERS_COLUMN_TYPE",                null },
    { "Value",         "PARAMETERS_COLUMN_VALUE",               "value" },
    { "UoM",           "PARAMETERS_COLUMN_UOM",                 "unitOfMeasure" },
    { "Low Low Name",  "PARAMETERS_COLUMN_LOWLOW_NAME",         "lowLowName" },
    { "Low Low Value", "PARAMETERS_COLUMN_LOWLOW_VALUE",        "lowLow" },
    { "Low Name",      "PARAMETERS_COLUMN_LOW_NAME",            "lowName" },
    { "Low Value",     "PARAMETERS_COLUMN_LOW_VALUE",           "low" },
    { "High Name",     "PARAMETERS_COLUMN_HIGH_NAME",           "highName" },
    { "High Value",    "PARAMETERS_COLUMN_HIGH_VALUE",          "high" },
    { "High High Name", "PARAMETERS_COLUMN_HIGHHIGH_NAME",      "highHighName" },
    { "High High Value", "PARAMETERS_COLUMN_HIGHHIGH_VALUE",    "highHigh" }, 
    { "Description",   "PARAMETERS_COLUMN_DESCRIPTION",         "description" },
    };

  /**
   * Column indexes into PARAMETERS_COLUMNS and the grid. Each must stay equal to its row's
   * position there; for example, COLUMN_TYPE 1 is the second row. Otherwise setCellText and
   * getColumn address the wrong column.
   */
  static final int COLUMN_NAME = 0;
  static final int COLUMN_TYPE = 1;
  static final int COLUMN_VALUE = 2;
  static final int COLUMN_UOM = 3;
  static final int COLUMN_LOWLOW_NAME = 4;
  static final int COLUMN_LOWLOW_VALUE = 5;
  static final int COLUMN_LOW_NAME = 6;
  static final int COLUMN_LOW_VALUE = 7;
  static final int COLUMN_HIGH_NAME = 8;
  static final int COLUMN_HIGH_VALUE = 9;
  static final int COLUMN_HIGHHIGH_NAME = 10;
  static final int COLUMN_HIGHHIGH_VALUE = 11;
  static final int COLUMN_DESCRIPTION = 12;

  /**
   * Selectors passed to setEnabled(int, Object) to pick which group of columns and fields a hide
   * flag toggles; they are only compared in its switch.
   */
  static final int HIDE_HIGHHIGH = 1;
  static final int HIDE_LOWLOW = 2;
  static final int HIDE_DESCRIPTION = 3;

  /**
   * The EngineeringParameterSet currently being managed by this control.
   */
  EngineeringParameterSet m_object;

  /**
   * The LiveData tag set definition.
   */
  LDTagSetDefinition m_tagSetDefinition;

  /**
   * Parameter grid; each row's row object is an EngineeringParameter, and the selected row's
   * object is what every detail editor reads from and writes to.
   */
  DsGrid tParameters = new DsGrid();
  FlatLabel lName = new FlatLabel();
  /**
   * Shows the selected parameter's name read-only; names come from LiveData tags when a parameter
   * is added.
   */
  Edit edName = new Edit();
  FlatLabel lType = new FlatLabel();
  /**
   * Data type editor; a value change here re-picks the value editor through setParameter.
   */
  SmartEdit seType = new SmartEdit();
  FlatLabel lValue = new FlatLabel();
  /**
   * Value editor whose editor support class is swapped by setParameter to match the selected
   * parameter's data type.
   */
  SmartEdit seValue = new SmartEdit();
  FlatLabel lUoM = new FlatLabel();
  /**
   * Unit of measure editor, enabled only for the two data type codes that setParameter marks as
   * taking a unit.
   */
  SmartEdit seUoM = new SmartEdit();
  FlatLabel lLowName = new FlatLabel();
  /**
   * The low, low-low, high and high-high name editors use TagDefinitionPropertyEditor, whose tag
   * set is supplied by setLDTagSetDefinition.
   */
  SmartEdit seLowName = new SmartEdit();
  FlatLabel lLowValue = new FlatLabel();
  /**
   * The low, low-low, high and high-high value editors use BigDecimalPropertyEditor, and their
   * handlers cast the edited value to BigDecimal.
   */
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
  /**
   * Enabled only while a tag set definition is set, because addParameter reads the available tags
   * from it.
   */
  FlatButton btnAddParameter = new FlatButton();
  /**
   * Enabled only while the grid has a selected row; populate, removeParameter and the rowSelected
   * handler refresh it.
   */
  FlatButton btnRemoveParameter = new FlatButton();
  /**
   * pParameter1 holds the label/editor pairs, pParameter2 wraps it at a fixed preferred size, and
   * spParameter scrolls pParameter2.
   */
  Panel pParameter1 = new Panel();
  Panel pParameter2 = new Panel();
  ScrollPane spParameter = new ScrollPane();
  Panel pParametersToolBar = new Panel();
  Panel panelParameters = new Panel();

  /**
   * Constructor
   */
  public EngineeringParametersControl23()
  {
    // initialize creates the grid columns and widgets that the hide flags toggle, so it must run
    // before setDefaultValue sets those flags.
    initialize();
    setDefaultValue();
  }

  /**
   * @see com.allevia.compatibility.ui.ActivityControl#activityExecute()
   */
  public Response activityExecute()
  {
    // No runtime output: each execution returns a response built from null.
    return getFunctions().createResponseObject(null);
  }

  /**
   * @see com.allevia.compatibility.ui.ActivityControl#configurationItemSet(String, Object)
   */
  protected void configurationItemSet(String name, Object value)
  {
    // Applies one hide flag as soon as it is set; keys not listed here, such as ApplicationName,
    // are ignored.
    if (PARAMETERS_CFG_HIDE_HIGHHIGH.equals(name))
    {
      setEnabled(HIDE_HIGHHIGH, value);
    }
    else if (PARAMETERS_CFG_HIDE_LOWLOW.equals(name))
    {
      setEnabled(HIDE_LOWLOW, value);
    }
    else if (PARAMETERS_CFG_HIDE_DESCRIPTION.equals(name))
    {
      setEnabled(HIDE_DESCRIPTION, value);
    }
  }

  @Override
  protected void configurationLoaded()
  {
    // Reapplies all three hide flags from the loaded configuration; a flag whose stored value is
    // not a Boolean leaves its columns and fields as they were.
    setEnabled(HIDE_HIGHHIGH, configurationItems.get(PARAMETERS_CFG_HIDE_HIGHHIGH));
    setEnabled(HIDE_LOWLOW, configurationItems.get(PARAMETERS_CFG_HIDE_LOWLOW));
    setEnabled(HIDE_DESCRIPTION, configurationItems.get(PARAMETERS_CFG_HIDE_DESCRIPTION));
  }

  /**
   * @see com.allevia.compatibility.ui.Activity#getActivityDescription()
   */
  public String getActivityDescription()
  {
    // Prefixes the build info to a fixed activity label.
    return FoundationVersion.getBuildInfo() + " EngineeringParametersControl Activity";
  }

  /**
   * @see com.allevia.compatibility.ui.Activity#getActivityEvents()
   */
  protected String[] getActivityEvents()
  {
    // The activity declares no events, inputs or outputs, so these descriptor methods return null.
    return null;
  }

  /**
   * @see com.allevia.compatibility.ui.Activity#inputDescriptors()
   */
  public ItemDescriptor[] inputDescriptors()
  {
    return null;
  }

  /**
   * @see com.allevia.compatibility.ui.Activity#inputItemSet(String, Object)
   */
  protected void inputItemSet(String name, Object value)
  {
    // no runtime input items
  }

  /**
   * @see com.allevia.compatibility.ui.Activity#outputDescriptors()
   */
  public ItemDescriptor[] outputDescriptors()
  {
    return null;
  }

  /**
   * @see com.allevia.compatibility.ui.Activity#shutdown()
   */
  protected void shutdown()
  {
    // unhook.
    setObject(null);
  }

  /**
   * @see com.allevia.compatibility.ui.Activity#startup()
   */
  protected void startup()
  {
    // initialize the UoM editor up front.
    ((UnitOfMeasurePropertyEditor)(Object)seUoM.getEditorSupportControl().getEditorSupport()).init();
  }

  /**
   * @see com.allevia.compatibility.ui.Activity#updateAfterExecute()
   */
  protected void updateAfterExecute()
  {
    // no runtime output items to update
  }

  /**
   * @see com.allevia.compatibility.ui.ActivityControl#configurationDescriptors()
   */
  public ItemDescriptor[] configurationDescriptors()
  {
    // Declares the three boolean hide flags and an ApplicationName string; setDefaultValue gives
    // each its starting value, and configurationItemSet acts only on the hide flags.
    return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(getClass(), PARAMETERS_CFG_HIDE_HIGHHIGH, boolean.class, new Object[] { "shortDescription", "hide highhigh" }),
                                  ItemDescriptor.createItemDescriptor(getClass(), PARAMETERS_CFG_HIDE_LOWLOW,    boolean.class, new Object[] { "shortDescription", "hide lowlow" }),
                                  ItemDescriptor.createItemDescriptor(getClass(), PARAMETERS_CFG_HIDE_DESCRIPTION, boolean.class, new Object[] { "shortDescription", "hide description" }),
                                  ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName", String.class, new Object[] { "shortDescription", "Defines the Application Name." })    
                                  };
  }

  /**
   * @see com.allevia.plantops.common.gui.messages.IMessagesDesignBase#getBaseName()
   */
  public String getBaseName()
  {
    return BASE_NAME;
  }

  // EVENTS ...................................................................

  /**
   * Add a listener for {@link ParametersControlEvent}s.
   * 
   * @param listener
   *          the listener to add, if not already added.
   */
  public void addEventListener(IParametersControlEventListener listener)
  {
    // The base class keeps listeners under the IParametersControlEventListener type, which is the
    // same key that invoke reads back.
    addEventListener(IParametersControlEventListener.class, listener);
  }

  /**
   * Remove a listener for {@link ParametersControlEvent}s.
   * 
   * @param listener
   *          the listener to remove, if previously added.
   */
  public void removeEventListener(IParametersControlEventListener listener)
  {
    removeEventListener(IParametersControlEventListener.class, listener);
  }

  /*
   * Invoke the specified event.
   */
  private void invoke(ParametersControlEvent event)
  {
    // Dispatches to listeners from the last registered to the first, and each one gets the same
    // event object. A listener that throws ends the loop, since nothing in it catches.
    EventListener[] l = getListeners(IParametersControlEventListener.class);
    for (int i = l.length - 1; i >= 0; i--)
    {
      ((IParametersControlEventListener)l[i]).dispatch(event);
    }
  }

  // EVENTS ...................................................................

  /**
   * @see com.talvaria.activity.CComponentEventListener#ccomponentEventFired(CComponentEvent)
   */
  public Object ccomponentEventFired(CComponentEvent event)
  {
    // Routes each edit in a detail editor to the matching setter on the selected grid row's
    // parameter. It then writes the parameter back with setRowObject so the grid row shows the new
    // value. setParameter detaches this listener while it loads values, so programmatic loads are
    // not echoed back into the parameter.
    if (event.getSource() == seValue)
    {
      // The value editor reacts both to text edits and to committed value changes, so the
      // parameter follows either kind of change.
      if ("editTextChanged".equals(event.getEvent()) || "valueChanged".equals(event.getEvent()))
      {
        // With no selected row this gives null, and the event is dropped.
        EngineeringParameter parameter = (EngineeringParameter)tParameters.getSelectedRowObject();
        Object value = seValue.getValue();
        if (parameter != null)
        {
          try
          {
            // Any failure, including a value the parameter refuses, is logged and the grid row is
            // left as it was.
            parameter.setValue(value);
            tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
          }
          catch (Throwable t)
          {
            EventLog.logException(t, this, "ccomponentEventFired(...)");
          }
        }
      }
    }
    else if (event.getSource() == seType)
    {
      // A type change alters the parameter's data type, refreshes the explicitly written Type
      // cell, and calls setParameter so the value editor and UoM enablement follow the new type.
      if ("valueChanged".equals(event.getEvent()))
      {
        EngineeringParameter parameter = (EngineeringParameter)tParameters.getSelectedRowObject();
        Object value = seType.getValue();
        // The type editor supplies a Number; anything else, including null, is ignored, and
        // shortValue narrows it to the short that the parameter stores.
        if (parameter != null && value instanceof Number)
        {
          try
          {
            parameter.setDataType(((Number)value).shortValue());
            tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
            tParameters.setCellText(tParameters.getSelectedRow(), COLUMN_TYPE, toString(parameter.getDataType()));
            // Re-entering setParameter detaches and reattaches this listener, so loading the new
            // values does not fire this handler again.
            setParameter(parameter);
          }
          catch (Throwable t)
          {
            EventLog.logException(t, this, "ccomponentEventFired(...)");
          }
        }
      }
    }
    else if (event.getSource() == seUoM)
    {
      // The unit of measure changes only on a committed value; the cast to String fails for any
      // other value type, and the failure lands in the catch.
      if ("valueChanged".equals(event.getEvent()))
      {
        EngineeringParameter parameter = (EngineeringParameter)tParameters.getSelectedRowObject();
        Object value = seUoM.getValue();
        if (parameter != null)
        {
          try
          {
            parameter.setUnitOfMeasure((String)value);
            tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
          }
          catch (Throwable t)
          {
            EventLog.logException(t, this, "ccomponentEventFired(...)");
          }
        }
      }
    }
    else if (event.getSource() == seLowName)
    {
      // The four name editors follow one pattern: they react only to valueChanged, cast the value
      // to String and store it through the matching setter.
      if ("valueChanged".equals(event.getEvent()))
      {
        EngineeringParameter parameter = (EngineeringParameter)tParameters.getSelectedRowObject();
        Object value = seLowName.getValue();
        if (parameter != null)
        {
          try
          {
            parameter.setLowName((String)value);
            tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
          }
          catch (Throwable t)
          {
            EventLog.logException(t, this, "ccomponentEventFired(...)");
          }
        }
      }
    }
    else if (event.getSource() == seLowValue)
    {
      // The four limit value editors react to editTextChanged and store getValue() cast to
      // BigDecimal. A null value passes the cast, and any value that is not a BigDecimal ends in
      // the catch.
      if ("editTextChanged".equals(event.getEvent()))
      {
        EngineeringParameter parameter = (EngineeringParameter)tParameters.getSelectedRowObject();
        Object value = seLowValue.getValue();
        if (parameter != null)
        {
          try
          {
            parameter.setLow((BigDecimal)value);
            tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
          }
          catch (Throwable t)
          {
            EventLog.logException(t, this, "ccomponentEventFired(...)");
          }
        }
      }
    }
    else if (event.getSource() == seLowLowName)
    {
      if ("valueChanged".equals(event.getEvent()))
      {
        EngineeringParameter parameter = (EngineeringParameter)tParameters.getSelectedRowObject();
        Object value = seLowLowName.getValue();
        if (parameter != null)
        {
          try
          {
            parameter.setLowLowName((String)value);
            tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
          }
          catch (Throwable t)
          {
            EventLog.logException(t, this, "ccomponentEventFired(...)");
          }
        }
      }
    }
    else if (event.getSource() == seLowLowValue)
    {
      if ("editTextChanged".equals(event.getEvent()))
      {
        EngineeringParameter parameter = (EngineeringParameter)tParameters.getSelectedRowObject();
        Object value = seLowLowValue.getValue();
        if (parameter != null)
        {
          try
          {
            parameter.setLowLow((BigDecimal)value);
            tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
          }
          catch (Throwable t)
          {
            EventLog.logException(t, this, "ccomponentEventFired(...)");
          }
        }
      }
    }
    else if (event.getSource() == seHighName)
    {
      if ("valueChanged".equals(event.getEvent()))
      {
        EngineeringParameter parameter = (EngineeringParameter)tParameters.getSelectedRowObject();
        Object value = seHighName.getValue();
        if (parameter != null)
        {
          try
          {
            parameter.setHighName((String)value);
            tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
          }
          catch (Throwable t)
          {
            EventLog.logException(t, this, "ccomponentEventFired(...)");
          }
        }
      }
    }
    else if (event.getSource() == seHighValue)
    {
      if ("editTextChanged".equals(event.getEvent()))
      {
        EngineeringParameter parameter = (EngineeringParameter)tParameters.getSelectedRowObject();
        Object value = seHighValue.getValue();
        if (parameter != null)
        {
          try
          {
            parameter.setHigh((BigDecimal)value);
            tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
          }
          catch (Throwable t)
          {
            EventLog.logException(t, this, "ccomponentEventFired(...)");
          }
        }
      }
    }
    else if (event.getSource() == seHighHighName)
    {
      if ("valueChanged".equals(event.getEvent()))
      {
        EngineeringParameter parameter = (EngineeringParameter)tParameters.getSelectedRowObject();
        Object value = seHighHighName.getValue();
        if (parameter != null)
        {
          try
          {
            parameter.setHighHighName((String)value);
            tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
          }
          catch (Throwable t)
          {
            EventLog.logException(t, this, "ccomponentEventFired(...)");
          }
        }
      }
    }    
    else if (event.getSource() == seHighHighValue )
    {
      if ("editTextChanged".equals(event.getEvent()))
      {
        EngineeringParameter parameter = (EngineeringParameter)tParameters.getSelectedRowObject();
        Object value = seHighHighValue.getValue();
        if (parameter != null)
        {
          try
          {
            parameter.setHighHigh((BigDecimal)value);
            tParameters.setRowObject(tParameters.getSelectedRow(), parameter);
          }
          catch (Throwable t)
          {
            EventLog.logException(t, this, "ccomponentEventFired(...)");
          }
        }
      }
    }

    return null;
  }

  // helper methods ...........................................................

  /*
   * Return true if both are null, or first.equals(second).
   */
  private boolean equal(Object first, Object second)
  {
    // Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise the
    // first object's equals decides.
    if (first == null)
      return second == null;
    else
      return first.equals(second);
  }

  /**
   * @return the number of parameters assigned (perhaps zero).
   */
  public int getCount()
  {
    // Zero when no set is loaded; otherwise the size of the set's parameter list, not the grid's
    // row count.
    return m_object != null ? m_object.getEngineeringParameters().size() : 0;
  }

  /**
   * Loads a parameter set into the grid, or clears the grid for null. It also drops the tag set
   * definition and disables adding, so callers must call setLDTagSetDefinition afterwards to
   * enable adding for the new set.
   */
  public void setObject(EngineeringParameterSet obj)
  {
    m_tagSetDefinition = null;
    btnAddParameter.setEnabled(false);

    m_object = obj;

    // either way, setParameters will also setParameter(null).
    setParameters();
  }

  /**
   * Set the LiveData tag set definition from which new engineering parameters are chosen.
   * Adding parameters is only enabled while a tag set definition is set.
   * @param tagSetDefinition the LD tag definition set from which the engineering parameters will be declared.
   */
  public void setLDTagSetDefinition(LDTagSetDefinition tagSetDefinition)
  {
    // do the tagSetDefinitions differ?
    if (equal(m_tagSetDefinition, tagSetDefinition))
      return; // nothing changed.

    // Enabling follows the definition: null disables adding, because getAvailable reads its tag
    // definitions.
    m_tagSetDefinition = tagSetDefinition;
    btnAddParameter.setEnabled(m_tagSetDefinition != null);

    // The four limit name editors get TagDefinitionPropertyEditor in initialize, so each is
    // pointed at the new tag set; a null definition is passed on as well.
    SmartEdit[] tags = new SmartEdit[]{ seLowName, seLowLowName, seHighName, seHighHighName  };
    for (int i = 0; i < tags.length; i++)
    {
      TagDefinitionPropertyEditor editor = (TagDefinitionPropertyEditor)tags[i].getEditorSupportControl().getEditorSupport();
      editor.setTagSetDefinition(m_tagSetDefinition);
    }
  }

  /**
   * Shows one parameter in the detail editors, or clears and disables them for null. Listeners are
   * detached first so that setValueOnly and editor class changes do not reach ccomponentEventFired
   * and write back into the parameter. They are reattached only in the non-null branch, so after a
   * null call the editors stay detached until a parameter is shown again.
   */
  private void setParameter(EngineeringParameter parameter)
  {
    boolean enabled = parameter != null;

    // because controls bound, temporarily remove listener...
    CControl[] controls = new CControl[]{ seType, seValue, seUoM, seLowName, seLowValue, seLowLowName, seLowLowValue, seHighName, seHighValue, seHighHighName, seHighHighValue };
    for (int i = 0; i < controls.length; i++)
      controls[i].removeCComponentEventListener(this);

    // UoM stays disabled unless the data type case below allows it.
    boolean uomEnabled = false;
    if (parameter != null)
    {
      // pick the value editor matching the parameter's data type.
      String editorClass = "";

      // Each listed data type code maps to one value editor class; every code not listed falls
      // back to a length-limited string editor.
      switch (parameter.getDataType())
      {
        case 9:
        {
          editorClass = BooleanPropertyEditor.class.getName();
          break;
        }
        case 5:
        {
          editorClass = BigDecimalPropertyEditor.class.getName();
          uomEnabled = true; // NumericData parameters can have a UoM defined.
          break;
        }
        case 2:
        {
          editorClass = LongPropertyEditor.class.getName();
          uomEnabled = true; // LongData parameters can have a UoM defined too.
          break;
        }
        default:
        {
          editorClass = LimitedLengthStringPropertyEditor.class.getName();
          break;
        }
      }

      // The editor support class is replaced only when it differs, so showing several parameters
      // of one type in turn keeps the same editor.
      if (!editorClass.equals(seValue.getEditorSupportClass()))
        seValue.setEditorSupportClass(editorClass);
      // Only the string fallback editor is capped, at 80 characters; the other editors are left as
      // they are.
      EditorSupport support = seValue.getEditorSupportControl().getEditorSupport();
      if ((Object)support instanceof LimitedLengthStringPropertyEditor)
        ((LimitedLengthStringPropertyEditor)(Object)support).setMaxLength(80);

      edName.setText(parameter.getName());
      // The type code is boxed as a Short because the type editor holds it as an object.
      seType.setValueOnly(new Short(parameter.getDataType()));
      seValue.setValueOnly(parameter.getValue());
      seUoM.setValueOnly(parameter.getUnitOfMeasure());
      seLowLowName.setValueOnly(parameter.getLowLowName());
      seLowLowValue.setValueOnly(parameter.getLowLow());
      seLowName.setValueOnly(parameter.getLowName());
      seLowValue.setValueOnly(parameter.getLow());
      seHighName.setValueOnly(parameter.getHighName());
      seHighValue.setValueOnly(parameter.getHigh());
      seHighHighName.setValueOnly(parameter.getHighHighName());
      seHighHighValue.setValueOnly(parameter.getHighHigh());

      // Reattached only after every value is loaded, so none of the loads above reaches
      // ccomponentEventFired.
      for (int i = 0; i < controls.length; i++)
        controls[i].addCComponentEventListener(this);
    }
    else
    {
      // Blanks every editor so that no value from the previously shown parameter stays visible.
      edName.setText(null);
      seType.setValueOnly(null);
      seValue.setValueOnly(null);
      seUoM.setValueOnly(null);
      seLowLowName.setValueOnly(null);
      seLowLowValue.setValueOnly(null);
      seLowName.setValueOnly(null);
      seLowValue.setValueOnly(null);
      seHighName.setValueOnly(null);
      seHighValue.setValueOnly(null);
      seHighHighName.setValueOnly(null);
      seHighHighValue.setValueOnly(null);
    }

    // Every editor's enabled state follows whether a parameter is shown, and UoM is then narrowed
    // further by the data type; for example, a parameter of type 9 enables all editors except UoM.
    for (int i = 0; i < controls.length; i++)
      controls[i].setEnabled(enabled);
    seUoM.setEnabled(enabled && uomEnabled);
  }

  /**
   * Rebuilds the grid from scratch, and a null list leaves it empty. Each row gets its parameter
   * as the row object, which fills the bound columns, and the unbound Type column gets its text
   * explicitly.
   */
  private void populate(Vector<EngineeringParameter> parameters)
  {
    // Clearing the grid and zeroing the row count drops every old row before new rows are appended
    // one by one.
    tParameters.clearGrid();
    tParameters.setNumberOfRows(0);
    if (parameters != null)
    {
      for (int i = 0; i < parameters.size(); i++)
      {
        int row = tParameters.getNumberOfRows();
        tParameters.setNumberOfRows(row + 1);

        tParameters.setRowObject(row, parameters.get(i));

        tParameters.setCellText(row, COLUMN_TYPE, toString(parameters.get(i).getDataType()));
      }
    }
    // Column widths are refit to the new contents.
    tParameters.resizeColumnsToFit();

    // Stays disabled unless a row is still selected after the rebuild.
    btnRemoveParameter.setEnabled(tParameters.getSelectedRowCount() > 0);
  }

  /**
   * Clears the detail editors, then refills the grid from the loaded set, sorted by name. If
   * fetching the list fails, the grid ends up empty; if only the sort fails, the list is shown in
   * its fetched order.
   */
  private void setParameters()
  {
    Vector<EngineeringParameter> parameters = null;
    setParameter(null);
    if (m_object != null)
    {
      try
      {
        // The vector returned by the set is sorted in place.
        parameters = m_object.getEngineeringParameters();
        
        Collections.sort( parameters, new Comparator()
                                      {
                                        @Override
                                        public int compare( Object o1, Object o2 )
                                        {
                                          // Case-insensitive name order, so "flow" sorts before
                                          // "Pressure" and "Temp". A null name throws here, and
                                          // the catch below handles it.
                                          return String.CASE_INSENSITIVE_ORDER.compare( ((EngineeringParameter)o1).getName(), ((EngineeringParameter)o2).getName() );
                                        }
                                      } );
      }
      catch (Throwable t)
      {
        EventLog.logException(t, this, "setParameters()");
      }
    }

    // Runs even after a failure, with whatever list was obtained.
    populate(parameters);
  }

  /**
   * Lets the user pick LiveData tags not yet used as parameter names, then appends one new
   * parameter per selected tag to the grid. It expects both m_object and m_tagSetDefinition to be
   * set, and the add button is enabled only while the definition is set. New rows go at the end
   * and stay there until the grid is next rebuilt, because sorting happens only in setParameters.
   */
  private void addParameter()
  {
    // The selector lists only tags whose names are not already in the grid's Name column.
    final LDTagDefinitionSelector selector = new LDTagDefinitionSelector(getAvailable());
    // The preferred size gives the dialog its starting size before the user resizes it.
    selector.setPreferredSize(new Dimension(419, 201));
    // The selector panel sits inside the dialog that JOptionPane builds, so that dialog can only
    // be reached once the panel has an ancestor.
    selector.addAncestorListener(new AncestorListener()
                                 {
                                   @Override
                                   public void ancestorAdded(AncestorEvent event)
                                   {
                                     // make the enclosing dialog resizable once it exists.
                                     SwingUtilities.invokeLater(new Runnable()
                                                                {
                                                                  public void run()
                                                                  {
                                                                    // Deferring the lookup to the event queue lets the
                                                                    // panel's dialog be found; if none is found, the
                                                                    // dialog is left as it is.
                                                                    JDialog dialog = (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, selector);
                                                                    if (dialog != null)
                                                                      dialog.setResizable(true);
                                                                  }
                                                                });
                                   }
                                   @Override
                                   public void ancestorMoved(AncestorEvent event)
                                   {
                                   }
                                   @Override
                                   public void ancestorRemoved(AncestorEvent event)
                                   {
                                   }
                                 });

    // The message array makes the option pane show the caption above the selector panel; the
    // caption includes the definition's toString.
    Object[] options = new Object[]{ "Available LiveData tags from " + m_tagSetDefinition + ":", selector };
    // Any result other than OK adds nothing.
    int res = JOptionPane.showOptionDialog((Component)getNativeComponent(), options, "New Parameter", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
    if (res != JOptionPane.OK_OPTION)
      return;

    try
    {
      // With zero selected tags the loop is skipped and no event fires.
      LDTagDefinition[] tags = selector.getSelected();
      // Index of the first row to be appended; with 4 existing rows and 2 selected tags, the new
      // rows are 4 and 5, and row 4 is selected afterwards.
      int topRow = tParameters.getNumberOfRows();
      for (int i = 0; i < tags.length; i++)
      {
        // create a new parameter.
        EngineeringParameter np = m_object.createEngineeringParameter();

        // initialize it from the LiveData tag.
        np.setName(tags[i].getName());
        // map the LiveData tag data type to a parameter data type
        switch (tags[i].getDataType())
        {
          // Tag codes 3 and 12 both map to parameter code 5 and code 1 maps to 2; unlisted codes
          // pass through unchanged, so the parameter's type code is the one the tag carries.
          case 1:
            np.setDataType((short) 2);
            break;
          case 3:
          case 12:
            np.setDataType((short) 5);
            break;
          default:
            np.setDataType(tags[i].getDataType());
        }

        // The description is copied from the tag; the value and limits keep whatever
        // createEngineeringParameter gives them.
        np.setDescription(tags[i].getDescription());

        // add row...
        int row = tParameters.getNumberOfRows();
        tParameters.setNumberOfRows(row + 1);

        // The row object fills the bound columns, and the Type text is set separately, as in
        // populate.
        tParameters.setRowObject(row, np);

        tParameters.setCellText(row, COLUMN_TYPE, toString(np.getDataType()));
      }

      // if anything added, signal event, update resize columns, and select topRow (i.e. first added row).
      if (tags.length > 0)
      {
        tParameters.resizeColumnsToFit();
        tParameters.setSelectedRow(topRow);

        // One PARAMETER_ADDED event is fired for the whole batch, however many tags were added.
        invoke(new ParametersControlEvent(this, ParametersControlEvent.PARAMETER_ADDED));
      }
    }
    catch (Throwable t)
    {
      // Rows already appended before a failure stay in the grid; the error is only logged.
      EventLog.logException(t, this, "addParameter()");
    }
  }

  /**
   * Deletes the given parameter from the set and the selected grid row, then moves the selection.
   * It selects the same index if a row still sits there, the previous row if the last row was
   * removed, or nothing, with the editors cleared, when the grid is empty. For example, with 3
   * rows, removing row 2 selects row 1, and removing row 0 selects the row that moved up to index
   * 0.
   */
  private void removeParameter(EngineeringParameter parameter)
  {
    try
    {
      // The row index is read before deletion; the caller passes the parameter of this same
      // selected row.
      int row = tParameters.getSelectedRow();

      // The parameter is removed from the set first; if that throws, the grid row stays and no
      // event is fired.
      m_object.deleteEngineeringParameter(parameter);
      tParameters.deleteGridRow(row);
      if (tParameters.getNumberOfRows() == 0)
        setParameter(null);
      else  if (row < tParameters.getNumberOfRows())
        tParameters.setSelectedRow(row);
      else
        tParameters.setSelectedRow(row - 1);
      // Re-checked after the reselect so the button matches whether a row is still selected.
      btnRemoveParameter.setEnabled(tParameters.getSelectedRowCount() > 0);

      // Fired after the grid is updated, once per removal.
      invoke(new ParametersControlEvent(this, ParametersControlEvent.PARAMETER_REMOVED));
    }
    catch (Throwable t)
    {
      EventLog.logException(t, this, "removeParameter(" + parameter + ")");
    }
  }

  /**
   * Builds the selector's list: every tag of the current definition whose name is not found in the
   * grid's Name column, in the definition's order. It needs a non-null tag set definition.
   */
  private List<LDTagDefinition> getAvailable()
  {
    List<LDTagDefinition> available = new Vector<LDTagDefinition>();
    // The definition's list is recast through the raw Vector type so it can be read as tag
    // definitions.
    Vector<LDTagDefinition> tagDefinitions = (Vector<LDTagDefinition>)(Vector)m_tagSetDefinition.getTagDefinitions();
    for (LDTagDefinition tag : tagDefinitions)
    {
      // parameter with tag name already exists?
      if (tParameters.findRow(COLUMN_NAME, tag.getName()) < 0)
        available.add(tag);
    }
    // May be empty when every tag already feeds a parameter; the dialog then shows an empty table.
    return available;
  }

  /**
   * Turns a hide flag into the visibility of one group: its grid columns and, for the two limit
   * groups, the labels and editors in the detail panel. Only Boolean values act; null or any other
   * type is ignored, so an unset item changes nothing.
   */
  private void setEnabled(int item, Object value)
  {
    // value object better be a Boolean...
    if (value instanceof Boolean)
    {
      // configuration items say 'hide', the controls take visibility...
      boolean visible = !((Boolean)value).booleanValue();
      // An item code outside the three selectors falls through the switch and changes nothing.
      switch (item)
      {
        case HIDE_HIGHHIGH:
        {
          tParameters.getColumn(COLUMN_HIGHHIGH_NAME).setVisible(visible);
          tParameters.getColumn(COLUMN_HIGHHIGH_VALUE).setVisible(visible);
          lHighHighName.setVisible(visible);
          seHighHighName.setVisible(visible);
          lHighHighValue.setVisible(visible);
          seHighHighValue.setVisible(visible);
          break;
        }
        case HIDE_LOWLOW:
        {
          tParameters.getColumn(COLUMN_LOWLOW_NAME).setVisible(visible);
          tParameters.getColumn(COLUMN_LOWLOW_VALUE).setVisible(visible);
          lLowLowName.setVisible(visible);
          seLowLowName.setVisible(visible);
          lLowLowValue.setVisible(visible);
          seLowLowValue.setVisible(visible);
          break;
        }         
        // Only the grid column is affected, because the detail panel has no description editor.
        case HIDE_DESCRIPTION:
        {
          tParameters.getColumn(COLUMN_DESCRIPTION).setVisible(visible);
          break;
        }
      }
    }
  }

  /*
   * Display the message dialog with the symbolized message and a Yes/No button set.
   */
  private boolean dialogYesNo(String subject, String message)
  {
    // Only a return code of 6 from the platform dialog counts as yes; every other code is treated
    // as no.
    int rc = getFunctions().dialogYesNo(subject, message);
    return rc == 6;
  }

  /**
   * Looks up the IDataTypes constant name for the code, strips its class prefix, drops the first
   * five characters and lower-cases the rest. The stripped name must be at least five characters
   * long, or substring throws.
   */
  private String toString(short dataType)
  {
    // return the data type's symbol name without its prefixes, in lower case.
    return Utility.stripClassName(Utility.getEnum(IDataTypes.class, dataType)).substring(5).toLowerCase();
  }

  /**
   * Builds the whole widget tree once, from the constructor: grid columns from PARAMETERS_COLUMNS,
   * the grid's listeners, each label/editor pair, the nested panels and the two toolbar buttons.
   */
  private void initialize()
  {
    // One column definition per PARAMETERS_COLUMNS row, in order, each starting 100 wide until
    // resizeColumnsToFit adjusts it.
    ColumnDefinition[] colDefs = new ColumnDefinition[PARAMETERS_COLUMNS.length];
    for (int i = 0; i < colDefs.length; i++)
    {
      String[] colDef = PARAMETERS_COLUMNS[i];

      colDefs[i] = new ColumnDefinition();
      colDefs[i].setHeading(colDef[0]);
      colDefs[i].setHeadingId(UIUtilities.getMessageIdHolder(tParameters, colDef[1]));
      // A null property name, as for Type, leaves the column unbound.
      colDefs[i].setBoundObjectPropName(colDef[2]);
      colDefs[i].setWidth(100);
    }

    tParameters.setName("tParameters");
    tParameters.setActivityName("tParameters");
    tParameters.setMessages(UIUtilities.getMessagesHolder(tParameters, "FS_ACTIVITY_MESSAGES"));
    tParameters.setDock(1);
    // The preferred height is the header height plus 4 × 18 = 72 pixels, with no preferred width.
    tParameters.setPreferredSize(new Dimension(0, tParameters.getHeaderHeight() + (4 * 18)));
    // Row objects must be EngineeringParameter instances, the type that every handler casts to.
    tParameters.setBoundClassType("com.talvaria.af.parameter.EngineeringParameter");
    tParameters.setEditingSupport(true);
    tParameters.setColumnDefinitions(colDefs);

    // Row selection is the only path that shows a parameter in the detail editors and updates the
    // remove button.
    tParameters.addCComponentEventListener(new CComponentEventListener()
                                           {
                                             public Object ccomponentEventFired(CComponentEvent event)
                                             {
                                               if ("rowSelected".equals(event.getEvent()))
                                               {
                                                 // Gives null when the selection is empty, which
                                                 // clears and disables the editors.
                                                 setParameter((EngineeringParameter)tParameters.getSelectedRowObject());
                                                 btnRemoveParameter.setEnabled(tParameters.getSelectedRowCount() > 0);
                                               }
                                               return null;
                                             }
                                           });

    // resize columns whenever the grid's native component/panel is added to an ancestor.
    ((JPanel)tParameters.getNativeComponent()).addAncestorListener(new AncestorListener()
                                                                   {
                                                                     public void ancestorAdded(AncestorEvent event)
                                                                     {
                                                                       // Column widths are refit each time the grid's panel
                                                                       // gets a new ancestor.
                                                                       tParameters.resizeColumnsToFit();
                                                                     }
                                                                     public void ancestorMoved(AncestorEvent event)
                                                                     {
                                                                     }
                                                                     public void ancestorRemoved(AncestorEvent event)
                                                                     {
                                                                     }
                                                                   });
    UIUtilities.initTableLaF(tParameters);

    lName.setName("lName");
    lName.setActivityName("lName");
    lName.setMessages(UIUtilities.getMessagesHolder(lName, "FS_ACTIVITY_MESSAGES"));
    lName.setText("Name");
    lName.setTextId(UIUtilities.getMessageIdHolder(lName, "PARAMETERS_COLUMN_NAME"));
    lName.setTextAlign(20);
    lName.setPreferredSize(new Dimension(200, 25));

    edName.setName("edName");
    edName.setActivityName("edName");
    edName.setEnabled(false); // always disabled
    edName.setMessages(UIUtilities.getMessagesHolder(edName, "FS_ACTIVITY_MESSAGES"));
    edName.setToolTipText("Name");
    edName.setToolTipId(UIUtilities.getMessageIdHolder(edName, "PARAMETERS_NAME_TT"));
    edName.setPreferredSize(new Dimension(200, 25));

    lType.setName("lType");
    lType.setActivityName("lType");
    lType.setMessages(UIUtilities.getMessagesHolder(lType, "FS_ACTIVITY_MESSAGES"));
    lType.setText("Type");
    lType.setTextId(UIUtilities.getMessageIdHolder(lType, "PARAMETERS_COLUMN_TYPE"));
    lType.setTextAlign(20);
    lType.setPreferredSize(new Dimension(200, 25));

    seType.setName("seType");
    seType.setActivityName("seType");
    // Disabled until setParameter shows a parameter; every detail editor starts disabled for the
    // same reason.
    seType.setEnabled(false);
    seType.setPreferredSize(new Dimension(200, 25));
    seType.setLabelVisible(false);
    seType.setEditorSupportClass(ParameterTypePropertyEditor.class.getName());
    seType.setMessages(UIUtilities.getMessagesHolder(seType, "FS_ACTIVITY_MESSAGES"));
    seType.setToolTipText("Type");
    seType.setToolTipId(UIUtilities.getMessageIdHolder(seType, "PARAMETERS_TYPE_TT"));

    lValue.setName("lValue");
    lValue.setActivityName("lValue");
    lValue.setMessages(UIUtilities.getMessagesHolder(lValue, "FS_ACTIVITY_MESSAGES"));
    lValue.setText("Value");
    lValue.setTextId(UIUtilities.getMessageIdHolder(lValue, "PARAMETERS_COLUMN_VALUE"));
    lValue.setTextAlign(20);
    lValue.setPreferredSize(new Dimension(200, 25));

    seValue.setName("seValue");
    seValue.setActivityName("seValue");
    seValue.setDock(5);
    seValue.setEnabled(false);
    seValue.setPreferredSize(new Dimension(200, 25));
    seValue.setLabelVisible(false);
    // setParameter later replaces the main editor class according to the data type; the class set
    // here applies only until then.
    seValue.setAlternativeEditorSupportClass(StringPropertyEditor.class.getName());
    seValue.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
    seValue.setMessages(UIUtilities.getMessagesHolder(seValue, "FS_ACTIVITY_MESSAGES"));
    seValue.setToolTipText("Value");
    seValue.setToolTipId(UIUtilities.getMessageIdHolder(seValue, "PARAMETERS_VALUE_TT"));

    lUoM.setName("lUoM");
    lUoM.setActivityName("lUoM");
    lUoM.setMessages(UIUtilities.getMessagesHolder(lUoM, "FS_ACTIVITY_MESSAGES"));
    lUoM.setText("UoM");
    lUoM.setTextId(UIUtilities.getMessageIdHolder(lUoM, "PARAMETERS_COLUMN_UOM"));
    lUoM.setTextAlign(20);
    lUoM.setPreferredSize(new Dimension(200, 25));

    seUoM.setName("seUoM");
    seUoM.setActivityName("seUoM");
    seUoM.setDock(5);
    seUoM.setEnabled(false);
    seUoM.setPreferredSize(new Dimension(100, 25));
    seUoM.setLabelVisible(false);
    seUoM.setEditorSupportClass("com.allevia.plantops.property.editor.UnitOfMeasurePropertyEditor");
    seUoM.setMessages(UIUtilities.getMessagesHolder(seUoM, "FS_ACTIVITY_MESSAGES"));
    seUoM.setToolTipText("UoM");
    seUoM.setToolTipId(UIUtilities.getMessageIdHolder(seUoM, "PARAMETERS_UOM_TT"));

    lHighName.setName("lHighName");
    lHighName.setActivityName("lHighName");
    lHighName.setMessages(UIUtilities.getMessagesHolder(lHighName, "FS_ACTIVITY_MESSAGES"));
    lHighName.setText("High Name");
    lHighName.setTextId(UIUtilities.getMessageIdHolder(lHighName, "PARAMETERS_COLUMN_HIGH_NAME"));
    lHighName.setTextAlign(20);
    lHighName.setPreferredSize(new Dimension(200, 25));

    seHighName.setName("seHighName");
    seHighName.setActivityName("seHighName");
    seHighName.setEnabled(false);
    seHighName.setPreferredSize(new Dimension(200, 25));
    seHighName.setLabelVisible(false);
    // Limit name editors use tag definition editors, which lets setLDTagSetDefinition cast their
    // editor support to TagDefinitionPropertyEditor.
    seHighName.setEditorSupportClass("com.allevia.plantops.property.editor.TagDefinitionPropertyEditor");
    seHighName.setMessages(UIUtilities.getMessagesHolder(seHighName, "FS_ACTIVITY_MESSAGES"));
    seHighName.setToolTipText("High Name");
    seHighName.setToolTipId(UIUtilities.getMessageIdHolder(seHighName, "PARAMETERS_HIGH_NAME_TT"));

    UIUtilities.initSmartEditLaF(seHighName);

    lHighValue.setName("lHighValue");
    lHighValue.setActivityName("lHighValue");
    lHighValue.setMessages(UIUtilities.getMessagesHolder(lHighValue, "FS_ACTIVITY_MESSAGES"));
    lHighValue.setText("High Value");
    lHighValue.setTextId(UIUtilities.getMessageIdHolder(lHighValue, "PARAMETERS_COLUMN_HIGH_VALUE"));
    lHighValue.setTextAlign(20);
    lHighValue.setPreferredSize(new Dimension(200, 25));

    seHighValue.setName("seHighValue");
    seHighValue.setActivityName("seHighValue");
    seHighValue.setEnabled(false);
    seHighValue.setPreferredSize(new Dimension(100, 25));
    seHighValue.setLabelVisible(false);
    // Limit value editors use BigDecimal editors, matching the BigDecimal casts in
    // ccomponentEventFired.
    seHighValue.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
    seHighValue.setMessages(UIUtilities.getMessagesHolder(seHighValue, "FS_ACTIVITY_MESSAGES"));
    seHighValue.setToolTipText("High Value");
    seHighValue.setToolTipId(UIUtilities.getMessageIdHolder(seHighValue, "PARAMETERS_HIGH_VALUE_TT"));

    lLowName.setName("lLowName");
    lLowName.setActivityName("lLowName");
    lLowName.setMessages(UIUtilities.getMessagesHolder(lLowName, "FS_ACTIVITY_MESSAGES"));
    lLowName.setText("Low Name");
    lLowName.setTextId(UIUtilities.getMessageIdHolder(lLowName, "PARAMETERS_COLUMN_LOW_NAME"));
    lLowName.setTextAlign(20);
    lLowName.setPreferredSize(new Dimension(200, 25));

    seLowName.setName("seLowName");
    seLowName.setActivityName("seLowName");
    seLowName.setEnabled(false);
    seLowName.setPreferredSize(new Dimension(200, 25));
    seLowName.setLabelVisible(false);
    seLowName.setEditorSupportClass("com.allevia.plantops.property.editor.TagDefinitionPropertyEditor");
    seLowName.setMessages(UIUtilities.getMessagesHolder(seLowName, "FS_ACTIVITY_MESSAGES"));
    seLowName.setToolTipText("Low Name");
    seLowName.setToolTipId(UIUtilities.getMessageIdHolder(seLowName, "PARAMETERS_LOW_NAME_TT"));

    UIUtilities.initSmartEditLaF(seLowName);

    lLowValue.setName("lLowValue");
    lLowValue.setActivityName("lLowValue");
    lLowValue.setMessages(UIUtilities.getMessagesHolder(lLowValue, "FS_ACTIVITY_MESSAGES"));
    lLowValue.setText("Low Value");
    lLowValue.setTextId(UIUtilities.getMessageIdHolder(lLowValue, "PARAMETERS_COLUMN_LOW_VALUE"));
    lLowValue.setTextAlign(20);
    lLowValue.setPreferredSize(new Dimension(200, 25));

    seLowValue.setName("seLowValue");
    seLowValue.setActivityName("seLowValue");
    seLowValue.setEnabled(false);
    seLowValue.setPreferredSize(new Dimension(100, 25));
    seLowValue.setLabelVisible(false);
    seLowValue.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
    seLowValue.setMessages(UIUtilities.getMessagesHolder(seLowValue, "FS_ACTIVITY_MESSAGES"));
    seLowValue.setToolTipText("Low Value");
    seLowValue.setToolTipId(UIUtilities.getMessageIdHolder(seLowValue, "PARAMETERS_LOW_VALUE_TT"));

    lHighHighName.setName("lHighHighName");
    lHighHighName.setActivityName("lHighHighName");
    lHighHighName.setMessages(UIUtilities.getMessagesHolder(lHighHighName, "FS_ACTIVITY_MESSAGES"));
    lHighHighName.setText("High High Name");
    lHighHighName.setTextId(UIUtilities.getMessageIdHolder(lHighHighName, "PARAMETERS_COLUMN_HIGHHIGH_NAME"));
    lHighHighName.setTextAlign(20);
    lHighHighName.setPreferredSize(new Dimension(200, 25));

    seHighHighName.setName("seHighHighName");
    seHighHighName.setActivityName("seHighHighName");
    seHighHighName.setEnabled(false);
    seHighHighName.setPreferredSize(new Dimension(200, 25));
    seHighHighName.setLabelVisible(false);
    seHighHighName.setEditorSupportClass("com.allevia.plantops.property.editor.TagDefinitionPropertyEditor");
    seHighHighName.setMessages(UIUtilities.getMessagesHolder(seHighHighName, "FS_ACTIVITY_MESSAGES"));
    seHighHighName.setToolTipText("High High Name");
    seHighHighName.setToolTipId(UIUtilities.getMessageIdHolder(seHighHighName, "PARAMETERS_HIGHHIGH_NAME_TT"));

    UIUtilities.initSmartEditLaF(seHighHighName);

    lHighHighValue.setName("lHighHighValue");
    lHighHighValue.setActivityName("lHighHighValue");
    lHighHighValue.setMessages(UIUtilities.getMessagesHolder(lHighHighValue, "FS_ACTIVITY_MESSAGES"));
    lHighHighValue.setText("High High Value");
    lHighHighValue.setTextId(UIUtilities.getMessageIdHolder(lHighHighValue, "PARAMETERS_COLUMN_HIGHHIGH_VALUE"));
    lHighHighValue.setTextAlign(20);
    lHighHighValue.setPreferredSize(new Dimension(200, 25));

    seHighHighValue.setName("seHighHighValue");
    seHighHighValue.setActivityName("seHighHighValue");
    seHighHighValue.setEnabled(false);
    seHighHighValue.setPreferredSize(new Dimension(100, 25));
    seHighHighValue.setLabelVisible(false);
    seHighHighValue.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
    seHighHighValue.setMessages(UIUtilities.getMessagesHolder(seHighHighValue, "FS_ACTIVITY_MESSAGES"));
    seHighHighValue.setToolTipText("High High Value");
    seHighHighValue.setToolTipId(UIUtilities.getMessageIdHolder(seHighHighValue, "PARAMETERS_HIGHHIGH_VALUE_TT"));

    lLowLowName.setName("lLowLowName");
    lLowLowName.setActivityName("lLowLowName");
    lLowLowName.setMessages(UIUtilities.getMessagesHolder(lLowLowName, "FS_ACTIVITY_MESSAGES"));
    lLowLowName.setText("Low Low Name");
    lLowLowName.setTextId(UIUtilities.getMessageIdHolder(lLowLowName, "PARAMETERS_COLUMN_LOWLOW_NAME"));
    lLowLowName.setTextAlign(20);
    lLowLowName.setPreferredSize(new Dimension(200, 25));

    seLowLowName.setName("seLowLowName");
    seLowLowName.setActivityName("seLowLowName");
    seLowLowName.setEnabled(false);
    seLowLowName.setPreferredSize(new Dimension(200, 25));
    seLowLowName.setLabelVisible(false);
    seLowLowName.setEditorSupportClass("com.allevia.plantops.property.editor.TagDefinitionPropertyEditor");
    seLowLowName.setMessages(UIUtilities.getMessagesHolder(seLowLowName, "FS_ACTIVITY_MESSAGES"));
    seLowLowName.setToolTipText("Low Low Name");
    seLowLowName.setToolTipId(UIUtilities.getMessageIdHolder(seLowLowName, "PARAMETERS_LOWLOW_NAME_TT"));

    UIUtilities.initSmartEditLaF(seLowLowName);

    lLowLowValue.setName("lLowLowValue");
    lLowLowValue.setActivityName("lLowLowValue");
    lLowLowValue.setMessages(UIUtilities.getMessagesHolder(lLowLowValue, "FS_ACTIVITY_MESSAGES"));
    lLowLowValue.setText("Low Low Value");
    lLowLowValue.setTextId(UIUtilities.getMessageIdHolder(lLowLowValue, "PARAMETERS_COLUMN_LOWLOW_VALUE"));
    lLowLowValue.setTextAlign(20);
    lLowLowValue.setPreferredSize(new Dimension(200, 25));

    seLowLowValue.setName("seLowLowValue");
    seLowLowValue.setActivityName("seLowLowValue");
    seLowLowValue.setEnabled(false);
    seLowLowValue.setPreferredSize(new Dimension(100, 25));
    seLowLowValue.setLabelVisible(false);
    seLowLowValue.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
    seLowLowValue.setMessages(UIUtilities.getMessagesHolder(seLowLowValue, "FS_ACTIVITY_MESSAGES"));
    seLowLowValue.setToolTipText("Low Low Value");
    seLowLowValue.setToolTipId(UIUtilities.getMessageIdHolder(seLowLowValue, "PARAMETERS_LOWLOW_VALUE_TT"));

    //======== pParameter1 ========
    {
      pParameter1.setName("pParameter1");
      pParameter1.setActivityName("pParameter1");
      pParameter1.setBorderStyle(0);
      // Labels and editors are added in pairs, label first, for the two-column grid layout below;
      // the limit pairs run high-high, high, low, low-low.
      pParameter1.add(lName);
      pParameter1.add(edName);
      pParameter1.add(lType);
      pParameter1.add(seType);
      pParameter1.add(lValue);
      pParameter1.add(seValue);
      pParameter1.add(lUoM);
      pParameter1.add(seUoM);
      pParameter1.add(lHighHighName);
      pParameter1.add(seHighHighName);
      pParameter1.add(lHighHighValue);
      pParameter1.add(seHighHighValue);
      pParameter1.add(lHighName);
      pParameter1.add(seHighName);
      pParameter1.add(lHighValue);
      pParameter1.add(seHighValue);
      pParameter1.add(lLowName);
      pParameter1.add(seLowName);
      pParameter1.add(lLowValue);
      pParameter1.add(seLowValue);
      pParameter1.add(lLowLowName);
      pParameter1.add(seLowLowName);
      pParameter1.add(lLowLowValue);
      pParameter1.add(seLowLowValue);
      // The panel is laid out as a two-column grid here, so its preferred size is settled before
      // pParameter2 copies it.
      UIUtilities.layoutPanelAsGrid2AndResizeComponents(pParameter1, 2, 15, 15);
      ((JPanel)pParameter1.getNativeComponent()).setAlignmentX(JPanel.LEFT_ALIGNMENT);
      ((JPanel)pParameter1.getNativeComponent()).setAlignmentY(JPanel.TOP_ALIGNMENT);
    }

    //======== pParameter2 ========
    {
      pParameter2.setName("pParameter2");
      pParameter2.setActivityName("pParameter2");
      pParameter2.setBorderStyle(0);
      pParameter2.setLayoutStyle(3);
      pParameter2.setAnchor(13);
      pParameter2.setFlowAlignment(1);
      pParameter2.setLocation(15, 15);
      // Slightly larger than pParameter1's preferred size, which is why pParameter1 must be laid
      // out first.
      pParameter2.setPreferredSize(new Dimension(pParameter1.getPreferredSize().width+1, pParameter1.getPreferredSize().height+5));
      pParameter2.add(pParameter1);
    }

    //======== spParameter ========
    {
      spParameter.setName("pParameter");
      spParameter.setActivityName("pParameter");
      spParameter.setBorderStyle(0);
      spParameter.setDock(5);
      spParameter.setHorizontalScrollBarPolicy(31);
      spParameter.setVerticalScrollBarPolicy(22);
      // The scroll pane wraps pParameter2, which keeps the detail panel at its preferred size and
      // scrolls it when the control is smaller.
      spParameter.add(pParameter2);
    }

    btnAddParameter.setName("btnAddParameter");
    btnAddParameter.setActivityName("btnAddParameter");
    btnAddParameter.setMessages(UIUtilities.getMessagesHolder(btnAddParameter, "FS_ACTIVITY_MESSAGES"));
    btnAddParameter.setEnabled(false);
    btnAddParameter.setDock(3);
    btnAddParameter.setToolTipText("Add Parameter...");
    btnAddParameter.setToolTipId(UIUtilities.getMessageIdHolder(btnAddParameter, "PARAMETERS_ADD_PARAMETER_TT"));
    btnAddParameter.setImageHolder(UIUtilities.getImage(EngineeringParametersControl23.class, "images/new.png"));
    btnAddParameter.addCComponentEventListener(new CComponentEventListener()
                                               {
                                                 public Object ccomponentEventFired(CComponentEvent event)
                                                 {
                                                   // Only click events act.
                                                   if ("click".equals(event.getEvent()))
                                                     addParameter();
                                                   return null;
                                                 }
                                               });
    UIUtilities.initToolbarButtonLaF(btnAddParameter);

    btnRemoveParameter.setName("btnRemoveParameter");
    btnRemoveParameter.setActivityName("btnRemoveParameter");
    btnRemoveParameter.setMessages(UIUtilities.getMessagesHolder(btnRemoveParameter, "FS_ACTIVITY_MESSAGES"));
    btnRemoveParameter.setEnabled(false);
    btnRemoveParameter.setDock(3);
    btnRemoveParameter.setToolTipText("Remove Parameter");
    btnRemoveParameter.setToolTipId(UIUtilities.getMessageIdHolder(btnRemoveParameter, "PARAMETERS_REMOVE_PARAMETER_TT"));
    btnRemoveParameter.setImageHolder(UIUtilities.getImage(EngineeringParametersControl23.class, "images/remove.png"));
    btnRemoveParameter.addCComponentEventListener(new CComponentEventListener()
                                                  {
                                                    public Object ccomponentEventFired(CComponentEvent event)
                                                    {
                                                      if ("click".equals(event.getEvent()))
                                                      {
                                                        // The selected row's object is the parameter to
                                                        // remove; with no selected row or an empty row
                                                        // object, nothing happens.
                                                        Row row = tParameters.getRow(tParameters.getSelectedRow());
                                                        if (row != null)
                                                        {
                                                          EngineeringParameter parameter = (EngineeringParameter)row.getRowObject();
                                                          if (parameter != null)
                                                          {
                                                            // Removal happens only after the user confirms; the
                                                            // prompt names the set's owner.
                                                            if (dialogYesNo("Remove Parameter", "Are you sure you want to remove selected parameter from " + m_object.getOwner() + "?"))
                                                              removeParameter(parameter);
                                                          }
                                                        }
                                                      }
                                                      return null;
                                                    }
                                                  });
    UIUtilities.initToolbarButtonLaF(btnRemoveParameter);

    pParametersToolBar.setName("pParametersToolBar");
    pParametersToolBar.setActivityName("pParametersToolBar");
    pParametersToolBar.setBorderStyle(0);
    // Fixed 28-pixel toolbar height with no preferred width.
    pParametersToolBar.setPreferredSize(new Dimension(0, 28));
    pParametersToolBar.setVgap(0);
    pParametersToolBar.setHgap(0);
    pParametersToolBar.setLayoutStyle(3);
    pParametersToolBar.setDock(1);

    pParametersToolBar.add(btnAddParameter);
    pParametersToolBar.add(btnRemoveParameter);

    //======== panelParameters ========
    {
      panelParameters.setName("panelParameters");
      panelParameters.setActivityName("panelParameters");
      panelParameters.setDock(5);
      panelParameters.setHgap(5);
      panelParameters.setBorderStyle(0);
      panelParameters.setVgap(5);
      panelParameters.setLayoutStyle(0);

      // Added in the order toolbar, grid, detail scroll pane, and each uses its own dock setting
      // within the panel.
      panelParameters.add(pParametersToolBar);
      panelParameters.add(tParameters);
      panelParameters.add(spParameter);
    }

    setName("EngineeringParametersControl");
    setActivityName("EngineeringParametersControl");
    add(panelParameters);

    setBorderStyle(0);
    setDock(5);

  }

  /**
   * Starting configuration: all three hide flags are off, so every column and field is visible,
   * and a default application name is set.
   */
  private void setDefaultValue()
  {
    setConfigurationItem(PARAMETERS_CFG_HIDE_HIGHHIGH, Boolean.FALSE);
    setConfigurationItem(PARAMETERS_CFG_HIDE_LOWLOW, Boolean.FALSE);
    setConfigurationItem(PARAMETERS_CFG_HIDE_DESCRIPTION, Boolean.FALSE);
    setConfigurationItem("ApplicationName", "Customer_Application");

  }

  /**
   * Modal dialog panel that owns a table featuring currently available (i.e. not already feeding engineering parameters) LiveData tag definitions.
   */
  class LDTagDefinitionSelector extends JPanel
  {
    /**
     * Lists the candidate tags. No row sorter is set on it, so view and model row indexes coincide
     * in getSelected.
     */
    JTable table = new JTable();

    /**
     * The available list is handed to the table model as is.
     */
    LDTagDefinitionSelector(List<LDTagDefinition> available)
    {
      initForm();
      table.setModel(new TableModelAdapter(available));
    }

    /**
     * Maps each selected row to its tag by asking the model for column -1, which TableModelAdapter
     * answers with the tag object itself; with no selection it gives an empty array.
     */
    public LDTagDefinition[] getSelected()
    {
      int[] selected = table.getSelectedRows();
      LDTagDefinition[] selectedTags = new LDTagDefinition[selected != null ? selected.length : 0];
      for (int i = 0; i < selectedTags.length; i++)
        selectedTags[i] = (LDTagDefinition)table.getModel().getValueAt(selected[i], -1);
      return selectedTags;
    }

    private void initForm()
    {
      // Multiple selection lets several tags be added at once.
      table.setRowHeight(24);
      table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      table.addMouseListener(new MouseAdapter(){
                               @Override
                               public void mouseClicked(MouseEvent event)
                               {
                                 // double-click?
                                 if (event.getClickCount() > 1)
                                 {
                                   // A double-click presses the enclosing dialog's default button,
                                   // if there is one, so choosing and confirming take a single
                                   // gesture.
                                   JDialog dialog = (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, LDTagDefinitionSelector.this);
                                   JButton defaultButton = dialog != null ? dialog.getRootPane().getDefaultButton() : null;
                                   if (defaultButton != null)
                                    defaultButton.doClick();
                                 }
                               }
                             });
      
      setLayout(new BorderLayout());
      add(new JScrollPane(table), BorderLayout.CENTER);
    }

  }

  /**
   * Read-only table model over a tag list with name, type and description columns; any other
   * column index returns the tag itself, which getSelected relies on.
   */
  class TableModelAdapter extends AbstractTableModel
  {
    /**
     * The column headings are these raw strings and are not localized.
     */
    String[] columns = new String[]{ "name", "type", "description"  };
    List<LDTagDefinition> data;

    TableModelAdapter(List<LDTagDefinition> data)
    {
      this.data = data;
    }

    public int getColumnCount()
    {
      return columns.length;
    }

    public String getColumnName(int col)
    {
      return columns[col];
    }

    public int getRowCount()
    {
      // A null list shows as an empty table.
      return data != null ? data.size() : 0;
    }

    public Object getValueAt(int row, int col)
    {
      LDTagDefinition tag = data.get(row);
      switch (col)
      {
        case 0: return tag.getName();
        // The type column shows the tag's data type string with its class prefix stripped.
        case 1: return Utility.stripClassName(tag.getDataTypeString());
        case 2: return tag.getDescription();
        // Column -1 from getSelected lands here.
        default: return tag;
      }
    }
  }

}

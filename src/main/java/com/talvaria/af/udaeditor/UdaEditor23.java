package com.talvaria.af.udaeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ClientUtility;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.RTUdaSupport;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.UDADefinition;
import com.allevia.compatibility.client.UDADefinitionItem;
import com.allevia.compatibility.client.UDAInstance;
import com.allevia.compatibility.client.UoMConversion;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.Time;
import com.allevia.compatibility.ui.grid.CellEvent;
import com.allevia.compatibility.ui.grid.CellEventHandler;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.constants.IObjectTypes;
import com.allevia.plantops.common.utility.DataObjectUtility;
import com.allevia.plantops.property.editor.ArrayValuePropertyEditor;
import com.allevia.plantops.property.editor.ObjectValuePropertyEditor;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.ActivityClassUtility;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.ListIterator;

/**
 * UDA Editor
 */
public final class UdaEditor23 extends ActivityControl implements CComponentEventListener, CellEventHandler, IUdaEditor, KeyedStatusListener {

	//=================================================================================================================
	/*
	 * Instance variables.
	 */
	private static final String BASE_NAME = "udaEditor";
	Font					defaultFont			= new Font("Arial Unicode MS", Font.PLAIN, 11);
	Font					defaultFontBold		= new Font("Arial Unicode MS", Font.BOLD, 11);
	//size of the reset button
	private final static int BUTTON_WIDTH = 26;
	private final static int BUTTON_HEIGHT = 26;
	// column indexes and sizes of the Uda grid
	private final static int GRID_COL_NAME = 0;
	private final static int GRID_COL_TYPE = 1;
	private final static int GRID_COL_VALUE = 2;
	private final static int GRID_COL_DESC = 3;
	private final static int GRID_NUM_COL = 4;
	private final static int GRID_COL_SIZE = 70;
	private final static int GRID_ROW_HEIGHT = 26;
	private final static int GRID_HEADER_HEIGHT = 30;

	public final static String PARENT_OBJECT = "Parent Object";

	//object to procces the input
	private Keyed						currentObj			= null;
	//set a flag for if a user triggered the event
	private boolean						enableChangeEvents	= false;
	//main top level panel
	private Panel						panelUdas			= null;
	//panel that hold the button
	private Panel						panelUdaButtons		= null;
	//resets the selected uda to its default value
	private FlatButton					buttonReset			= null;

	//grid that shows the uda
	private DsGrid						gridUda				= null;
	//retrieved uda instance from that dataSvc
	private UDAInstance					udaInstance			= null;
	//retrievied uda defintion from the data service
	private UDADefinition				udaDefinition		= null;
	private ArrayValuePropertyEditor	edArrayValue;

	//=================================================================================================================
	static final short					validUdaObjectTypes[] = DataObjectUtility.getValidNamedUDAObjectTypes();
	/**
	 * Shared by all instances and filled once when the class is loaded.
	 */
	static Hashtable					map					= new Hashtable();

	static {
		// Maps the display name to the class for every named-UDA object type. A type that fails to
		// resolve is logged and left out. If two types share a display name, the later one wins.
		for (int i = 0; i < validUdaObjectTypes.length; i++) {
			try {
				Class clazz = ActivityClassUtility.toClass(validUdaObjectTypes[i]);
				map.put(ActivityClassUtility.getDisplayName(clazz), clazz);

			}
			catch (Exception e) {
				EventLog.dispatchException(e, String.class, "static(" + Utility.getEnum(IObjectTypes.class, validUdaObjectTypes[i]) + ")");
			}
		}
	}

	//=================================================================================================================

	/**
	 * UdaEditor23 constructor.
	 */
	public UdaEditor23() {
		setDefaultValues();
		initialize();
		setDock(5);
		forceLayout();

	}

	//=================================================================================================================

	private void setDefaultValues() {
		configurationItems.put("ApplicationName", "Customer_Application");
	}

	//=================================================================================================================
	protected void startup() {
		// Fits the columns once at startup. Each later reload fits them again.
		gridUda.resizeColumnsToFit();
	}

	//=================================================================================================================
	protected void shutdown() {
		// Detaching from the parent stops its saved and refreshed events from reloading this
		// editor after shutdown.
		setObject(null);
	}

	//=================================================================================================================
	protected void updateAfterExecute() {
	}

	//=================================================================================================================
	protected void clear() {
	}

	//=================================================================================================================

	protected void inputItemSet(String name, Object value) {
		// Only the instanceof check uses value. The parent is read back from the input item, so
		// the refreshed and saved events, which pass getParentObject(), reload whatever object is
		// currently set as input. A null or non-Keyed value leaves the grid and the listener
		// untouched.
		if (name.equals(PARENT_OBJECT) && (value instanceof Keyed)) {
			//get the parent object from the activity window
			setParentObject((Keyed) getInputItem(PARENT_OBJECT));
			//load the uda instance and definition of the parent
			getUdaInfo(getParentObject());
			//suppress change events while the grid is refreshed
			enableChangeEvents = false;
			//try to refresh the parent object
			refresh(getParentObject());
			// Row population already turns change events back on, so this line matters when no
			// rows were filled, such as a null definition or a null parent.
			enableChangeEvents = true;
		}
	}

	//=================================================================================================================
	public Response activityExecute() {
		Object udaTab = null;

		return getFunctions().createResponseObject(null);

	}

	//=================================================================================================================
	public String getBaseName() {
		return BASE_NAME;
	}

	//=================================================================================================================
	protected String[] getActivityEvents() {
		return null;
	}

	//=================================================================================================================
	/**
	 * Describes the ApplicationName configuration item.
	 */
	public ItemDescriptor[] configurationDescriptors() {
		return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName", String.class,
				new Object[] { "shortDescription", "Defines the Application Name." }) };
	}

	//=================================================================================================================
	protected void configurationItemSet(String name, Object value) {
	}

	//=================================================================================================================
	protected void configurationLoaded() {
	}

	//=================================================================================================================
	/**
	 * tells the user what inout is required
	 */
	public ItemDescriptor[] inputDescriptors() {
		// The item name must equal PARENT_OBJECT, which is what inputItemSet checks for.
		return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(this.getClass(), PARENT_OBJECT, Keyed.class,
				new Object[] { "shortDescription", "The parent object of the udas." }) };
	}

	//=================================================================================================================
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	//=================================================================================================================
	/*
	 * Builds the panels, the reset button and the uda grid.
	 */
	private void initialize() {

		try {
			panelUdas = new Panel();
			panelUdas.setLocation(new Point(0, 0));
			panelUdas.setHgap(5);
			panelUdas.setBorderStyle(0);
			panelUdas.setPreferredSize(new Dimension(912, 409));
			panelUdas.setVgap(5);
			panelUdas.setTabIndex(2);
			panelUdas.setBackColor(new Color(221, 221, 227));
			panelUdas.setLayoutStyle(0);
			panelUdas.setAnchor(0);
			panelUdas.setEnabled(true);
			panelUdas.setForeColor(new Color(0, 0, 64));
			panelUdas.setFont(defaultFont);
			panelUdas.setFlowAlignment(1);
			panelUdas.setDock(5);
			panelUdas.setToolTipText(null);
			panelUdas.setTabStop(true);
			panelUdas.setName("panelUdas");
			panelUdas.setActivityName(panelUdas.getName());
			add(panelUdas);
			panelUdaButtons = new Panel();
			panelUdaButtons.setLocation(new Point(0, 0));
			panelUdaButtons.setHgap(10);
			panelUdaButtons.setBorderStyle(0);
			panelUdaButtons.setPreferredSize(new Dimension(1000, 42));
			panelUdaButtons.setVgap(10);
			panelUdaButtons.setTabIndex(3);
			panelUdaButtons.setLayoutStyle(3);
			panelUdaButtons.setAnchor(0);
			panelUdaButtons.setEnabled(true);
			panelUdaButtons.setForeColor(new Color(0, 0, 64));
			panelUdaButtons.setFont(defaultFont);
			panelUdaButtons.setFlowAlignment(0);
			panelUdaButtons.setDock(1);
			panelUdaButtons.setName("panelUdaButtons");
			panelUdaButtons.setActivityName(panelUdaButtons.getName());
			panelUdas.add(panelUdaButtons);
			buttonReset = new FlatButton();
			buttonReset.setName("buttonReset");
			buttonReset.setActivityName(buttonReset.getName());
			buttonReset.setLocation(new Point(10, 10));
			buttonReset.setIconTextGap(1);
			buttonReset.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			buttonReset.setTabIndex(0);
			buttonReset.setFont(defaultFont);
			buttonReset.setDock(3);
			buttonReset.setImageHolder(UIUtilities.getImage(UdaEditor23.class, "images/revert.png"));
			buttonReset.setMessages(UIUtilities.getMessagesHolder(buttonReset, "FS_ACTIVITY_MESSAGES"));
			buttonReset.setToolTipId(UIUtilities.getMessageIdHolder(buttonReset, "UDA_TT_RESET_BUTTON"));
			UIUtilities.initToolbarButtonLaF(buttonReset);
			// Stays disabled until a row is selected or the grid is filled.
			buttonReset.setEnabled(false);
			buttonReset.addCComponentEventListener(this);
			panelUdaButtons.add(buttonReset);

			gridUda = new DsGrid();
			gridUda.setRowHeight(GRID_ROW_HEIGHT);
			gridUda.setHeaderFont(defaultFont);
			gridUda.setMessages(UIUtilities.getMessagesHolder(gridUda, "FS_ACTIVITY_MESSAGES"));
			gridUda.setBooleanFalseText(UIUtilities.getMessage(gridUda, "FALSE", "FALSE", (Object[]) null));
			gridUda.setBooleanTrueText(UIUtilities.getMessage(gridUda, "TRUE", "TRUE", (Object[]) null));
			gridUda.setColumnAutoSort(true);
			gridUda.setAlternateRowColors(true);
			gridUda.setPreferredSize(new Dimension(767, 309));
			gridUda.setColumnWidth(90);
			gridUda.setTabIndex(2);
			gridUda.setName("gridUda");
			gridUda.setActivityName(gridUda.getName());
			// Starts below the button panel: 26 + 16 = 42, the preferred height of
			// panelUdaButtons.
			gridUda.setLocation(new Point(0, BUTTON_HEIGHT + 16));
			gridUda.setNumberOfColumns(GRID_NUM_COL);
			gridUda.setGridTextFont(defaultFont);
			gridUda.setNumberOfRows(0);
			gridUda.setHeaderHeight(GRID_HEADER_HEIGHT);
			gridUda.setMinColumnWidth(15);
			gridUda.setRowSelectFont(defaultFontBold);
			gridUda.setDock(5);
			gridUda.setBorderStyle(1);
			ColumnDefinition columnsGridUda[] = new ColumnDefinition[GRID_NUM_COL];
			columnsGridUda[GRID_COL_NAME] = new ColumnDefinition();
			columnsGridUda[GRID_COL_NAME].setHeading(UIUtilities.getMessage(gridUda, "NAME", "Name", (Object[]) null));
			columnsGridUda[GRID_COL_NAME].setHeadingId(UIUtilities.getMessageIdHolder(gridUda, "NAME"));
			columnsGridUda[GRID_COL_NAME].setWidth(GRID_COL_SIZE);
			columnsGridUda[GRID_COL_TYPE] = new ColumnDefinition();
			columnsGridUda[GRID_COL_TYPE].setHeading(UIUtilities.getMessage(gridUda, "TYPE", "Type", (Object[]) null));
			columnsGridUda[GRID_COL_TYPE].setHeadingId(UIUtilities.getMessageIdHolder(gridUda, "TYPE"));
			columnsGridUda[GRID_COL_TYPE].setWidth(GRID_COL_SIZE);
			columnsGridUda[GRID_COL_VALUE] = new ColumnDefinition();
			columnsGridUda[GRID_COL_VALUE].setHeading(UIUtilities.getMessage(gridUda, "VALUE", "Value", (Object[]) null));
			columnsGridUda[GRID_COL_VALUE].setHeadingId(UIUtilities.getMessageIdHolder(gridUda, "VALUE"));
			columnsGridUda[GRID_COL_VALUE].setWidth(GRID_COL_SIZE);
			columnsGridUda[GRID_COL_DESC] = new ColumnDefinition();
			columnsGridUda[GRID_COL_DESC].setHeading(UIUtilities.getMessage(gridUda, "DESCRIPTION", "Description", (Object[]) null));
			columnsGridUda[GRID_COL_DESC].setHeadingId(UIUtilities.getMessageIdHolder(gridUda, "DESCRIPTION"));
			columnsGridUda[GRID_COL_DESC].setWidth(GRID_COL_SIZE);
			gridUda.setColumnDefinitions(columnsGridUda);
			// Cell changes arrive in dispatch. Clicks and cell selection arrive in
			// ccomponentEventFired.
			gridUda.addOnCellChanged(this);
			gridUda.addCComponentEventListener(this);
			panelUdas.add(gridUda);
		}
		catch (Exception e) {
			// A failure here is only logged, and the controls built up to that point remain.
			EventLog.logException(e, this, "initialize()");
		}
	}

	//=================================================================================================================

	/**
	 * 
	 * @return first digits are the build version
	 * 		The remaing string shows what it sthe activity is about 
	 */
	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo() + " This Activity is an editor for both default and Named UDA of FTPC Objects.";
	}

	//=================================================================================================================

	public void dispatch(CellEvent activeCell) {
		//row
		int row = activeCell.getNewRow();
		//dont handle change unless user triggered the event
		if (!enableChangeEvents) {
			// Cell changes raised while the flag is off are not written back to the uda instance.
			return;
		}
		//populate to datasvc
		populateUdaFromGrid(row);
	}

	//=================================================================================================================
	/*
	 * Handles reset button clicks and grid cell selection.
	 */
	public Object ccomponentEventFired(CComponentEvent event) {

		Response response = getFunctions().createResponseObject(null);
		//don't handle changes unless user triggered the event
		if (!enableChangeEvents) {
			// Events raised while the grid is being filled are ignored, but they are still
			// answered with an empty response.
			return response;
		}
		//reset the selected uda when the reset button is clicked
		CComponent cc = (CComponent) event.getSource();
		// Sources are told apart by component name, so the button and the grid need distinct
		// names.
		if (cc.getName().equals(buttonReset.getName()) && event.getEvent().equals("click")) {
			doReset();
		}
		//when grid is selected enable the reset button
		if (cc.getName().equals(gridUda.getName()) && event.getEvent().equals("cellSelected")) {
			buttonReset.setEnabled(true);
		}
		return response;

	}

	//=================================================================================================================
	/**
	 * Method used to reset the uda when the reset button is triggered
	 */
	private void doReset() {
		//get the currently select row
		int activeRow = gridUda.getSelectedRow();
		//abort if none are selected and display a error
		if (activeRow == -1) {
			// A row index of -1 means nothing is selected.
			getFunctions().dialogError(
					UIUtilities.getMessage(gridUda, "ERR_NO_ROW_SELECTED", "Select a grid row then press this button.", (Object[]) null));
			return;
		}
		//get the name of the uda
		String name = gridUda.getCellText(activeRow, GRID_COL_NAME);
		// Without an instance there is nothing to write or read back, so the reset does nothing.
		if (udaInstance == null) {
			return;
		}
		//get the definition for the uda
		UDADefinitionItem udaDefItem = udaDefinition.getItem(name);
		//set the value to the default value
		try {
			// The default value goes through the same setter selection as a user edit. The row is
			// then rebuilt so that the grid shows what was stored.
			setValueForUda(name, udaDefItem.getDefaultValue());
		}
		catch (Exception e) {
			EventLog.logException(e, this, "doReset()");
		}
		//update the control and value
		populateGridRowControls(activeRow, udaDefItem);

	}

	//=================================================================================================================
	private void refresh(Keyed objectToRefresh) {
		// Without a parent the control is disabled, and the grid keeps its last content.
		if (objectToRefresh != null) {
			populateFields(objectToRefresh);
			setEnabled(true);
		}
		else {
			setEnabled(false);
		}
	}

	//=================================================================================================================
	private Keyed getParentObject() {
		return currentObj;
	}

	//=================================================================================================================
	private void setParentObject(Keyed objectToRefresh) {
		//Add the listener to get changes from the ds service
		setObject(objectToRefresh);
	}

	//=================================================================================================================

	public void setObject(Keyed currentDataObj) {

		//remove the listner first
		if (this.currentObj != null)
			this.currentObj.removeKeyedStatusListener(this);

		//set the object that we are monitoring
		this.currentObj = currentDataObj;

		//Add the listener to get changes from the ds service
		if (this.currentObj != null)
			this.currentObj.addKeyedStatusListener(this);

	}

	/**
	 * A null parent leaves the previously loaded instance and definition in place.
	 */
	private void getUdaInfo(Keyed udaParentToRefresh) {
		if (udaParentToRefresh != null) {
			udaInstance = ClientUtility.getUDA(udaParentToRefresh);
			// The definition is looked up by the parent's class, while the instance belongs to the
			// parent object itself.
			udaDefinition = ClientUtility.getUDADefinition(udaParentToRefresh.getClass());
		}
	}

	//=================================================================================================================
	private void populateFields(Keyed obj) {
		//if null don't populate
		if (obj == null) {
			return;
		}

		// populate uda grid
		populateUdaGrid(obj);

	}

	//=================================================================================================================
	/**
	 * Populates the grid with one row per item of the current uda definition.
	 * 
	 * @param obj
	 * 		Parent object of the udas.
	 */
	private void populateUdaGrid(Keyed obj) {
		// This is the index of the next row and also the number of rows added so far.
		int row = 0;
		//start with a full cleared grid
		gridUda.clearGrid();
		//walk the items of the uda definition
		if (udaDefinition != null) {
			// Without a definition the grid stays empty, and the reset button keeps whatever state
			// it had.
			ListIterator ui = udaDefinition.getItems().listIterator();
			while (ui.hasNext()) {
				//add a new row for each uda in the list
				gridUda.setNumberOfRows(row + 1);
				//get the item from the list
				UDADefinitionItem udaDefItem = (UDADefinitionItem) ui.next();
				//populate row control and grid display
				populateGridRowControls(row++, udaDefItem);
			}
		}
		//finally resize columns
		gridUda.resizeColumnsToFit();
		//if rows then set first row as active
		if (gridUda.getNumberOfRows() > 0) {
			// Selecting row 0 and enabling reset means a reset right after loading applies to the
			// first uda.
			gridUda.setSelectedRow(0);
			//assume the user want to reset the first item in the list
			buttonReset.setEnabled(true);
		}

	}

	//=================================================================================================================
	/**
	 * Set row control and double check the value
	 * 
	 * @param row 
	 *  Row to populate
	 * @param udaDefItem 
	 * 	UDAdefinition to retrieve information about the row
	 */
	private void populateGridRowControls(int row, UDADefinitionItem udaDefItem) {
		//do not raise event changes
		enableChangeEvents = false;

		try {
			//attach the definition item to the row
			gridUda.setRowObject(row, udaDefItem);
			//create control for name this is just for show
			gridUda.setCellText(row, GRID_COL_NAME, udaDefItem.getName());
			//set the type values
			if (udaDefItem.getType() == 8) {
				gridUda.setCellText(row, GRID_COL_TYPE, toObjectTypeString(udaDefItem.getObjectType()));
			}
			else
				gridUda.setCellText(row, GRID_COL_TYPE, toTypeString(udaDefItem.getType()));
			//single values
			if (!udaDefItem.isListSupport()) {

				// getControlForValue returns null for object udas of RT classes, so such a row
				// gets no value editor.
				setCellControlAndValue(gridUda, row, GRID_COL_VALUE, getControlForValue(udaDefItem.getType(), getValueForUda(udaDefItem.getName()),
						udaDefItem.getObjectType(), udaDefItem.getDefinition()));
			}
			else {
				//for list values
				setCellControlAndValue(gridUda, row, GRID_COL_VALUE, getControlForListValue(udaDefItem.getType(), getValueForUda(udaDefItem
						.getName()), udaDefItem.getObjectType(), udaDefItem.getDefinition()));
			}
			gridUda.setCellText(row, GRID_COL_DESC, udaDefItem.getDescription());
		}
		catch (Exception e) {
			EventLog.dispatchException(e, this, "populateGridRowControls()");
		}
		//turn change events back on
		enableChangeEvents = true;

	}

	//=================================================================================================================

	private Object getValueForUda(String name) {

		Object retVal = null;
		try {
			udaInstance.getItems();
			retVal = udaInstance.getUDA(name);

		}
		catch (AlleviaException e) {
			e.printStackTrace();
			// A failed read gives null, so callers cannot tell it apart from a uda without a
			// value.
			retVal = null;
		}

		return retVal;
	}

	//=================================================================================================================
	private void setValueForUda(String name, Object value) {
		try {
			// The setter is picked by the runtime class of the value. null and every class other
			// than String and Time go through setUDA, which takes the value before the name.
			if (value instanceof String) {
				//use string based upon the type
				udaInstance.setUDAString(name, (String) value);
			}
			else if (value instanceof Time) {
				//set the string as a time
				udaInstance.setUDATime(name, (Time) value);
			}
			else {
				//all other datatypes
				udaInstance.setUDA(value, name);
			}
		}
		catch (AlleviaException e) {
			// A failed write is logged and shown to the user. Callers carry on, and doReset still
			// repaints the row from the stored value.
			EventLog.dispatchException(e, this, "setValueForUda()");
		}

	}

	//=================================================================================================================
	/**
	 * Returns the SmartEdit control setup based on the argumnets 
	 * 
	 * 
	 * @param type
	 * 	datatype to determine which control to use
	 * @param value
	 *  value of the uda
	 * @param objType
	 * 	object type of an object uda
	 * @param definition
	 * 	definition of the uda item
	 * @return
	 *	Smart editor control, or null for unsupported object types.
	 */
	private CControl getControlForValue(short type, Object value, short objType, Keyed definition) {
		// Type codes as labelled by toTypeString: 9 Boolean, 2 Long, 3 Float, 5 BigDecimal, 4
		// String, 6 DateTime, 8 Object, 10 MeasuredValue, 13 UoMConversion. Unlisted codes get a
		// string editor.
		SmartEdit editor = new SmartEdit();
		// Assign editor support based upon the type
		switch (type) {
		//Boolean
		case 9:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
			break;
		//Long
		case 2:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.LongPropertyEditor");
			break;
		//FLOAT and BIGDECIMAL
		case 3:
		// Float and BigDecimal udas share the BigDecimal editor.
		case 5:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
			break;
		//String
		case 4:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.StringPropertyEditor");
			break;
		//DateTime
		case 6:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.TimePropertyEditor");
			break;
		//Object
		case 8:
			//no editor for RT classes
			if (RTUdaSupport.isRTClass(ActivityClassUtility.toClass(objType)))
				return null;
			// Set the support class first. The cast below assumes the support object it creates.
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectValuePropertyEditor");
			//set the value of the type
			ObjectValuePropertyEditor objectEditor = (ObjectValuePropertyEditor) editor.getEditorSupportControl().getEditorSupport();
			objectEditor.setType(ActivityClassUtility.toClass(objType));
			// The definition is handed to the editor only when it is an ATDefinition.
			if (definition instanceof ATDefinition) {
				objectEditor.setDefinition(definition);
			}
			break;
		//UoMConversion
		case 13:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.UoMConversionPropertyEditor");
			break;
		//MeasuredValue
		case 10:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.MeasuredValuePropertyEditor");
			break;
		default:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.StringPropertyEditor");
			break;
		}
		editor.setValue(value);
		return editor;
	}

	//=================================================================================================================

	private CControl getControlForListValue(short type, Object value, short objType, Keyed definition) {
		// Boolean lists (9) have no case here and fall through to the plain string editor.
		SmartEdit editor = new SmartEdit();
		// Assign editor support based upon the type
		switch (type) {
		//Long
		case 2:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.ArrayValuePropertyEditor");
			ArrayValuePropertyEditor arVal = (ArrayValuePropertyEditor) editor.getEditorSupportControl().getEditorSupport();
			arVal.setType(Long.class);
			break;

		//FLOAT and BIGDECIMAL
		case 3:
		// Float and BigDecimal lists both edit their elements as Float, not BigDecimal.
		case 5:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.ArrayValuePropertyEditor");
			ArrayValuePropertyEditor arVal1 = (ArrayValuePropertyEditor) editor.getEditorSupportControl().getEditorSupport();
			arVal1.setType(Float.class);
			break;
		//String
		case 4:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.ArrayValuePropertyEditor");
			ArrayValuePropertyEditor arVal2 = (ArrayValuePropertyEditor) editor.getEditorSupportControl().getEditorSupport();
			arVal2.setType(String.class);
			break;
		//DateTime
		case 6:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.ArrayValuePropertyEditor");
			ArrayValuePropertyEditor arVal3 = (ArrayValuePropertyEditor) editor.getEditorSupportControl().getEditorSupport();
			arVal3.setType(Calendar.class);
			break;
		//Object
		case 8:
			//no editor for RT classes
			if (RTUdaSupport.isRTClass(ActivityClassUtility.toClass(objType)))
				return null;
			//setlist support for multiple type based
			if (definition instanceof ATDefinition) {
				//multiple editor
				editor.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectValuePropertyEditor");
				//set the editor
				ObjectValuePropertyEditor objectEditor = (ObjectValuePropertyEditor) editor.getEditorSupportControl().getEditorSupport();
				objectEditor.setType(ActivityClassUtility.toClass(objType));
				if (definition instanceof ATDefinition) {
					objectEditor.setDefinition(definition);
					objectEditor.setMultiple(true);
				}
				break;
			}
			//setlist support for single type based

			editor.setEditorSupportClass("com.allevia.plantops.property.editor.ArrayValuePropertyEditor");
			ArrayValuePropertyEditor arVal5 = (ArrayValuePropertyEditor) editor.getEditorSupportControl().getEditorSupport();
			arVal5.setType(ActivityClassUtility.toClass(objType));
			break;

		//UoMConversion
		case 13:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.ArrayValuePropertyEditor");
			ArrayValuePropertyEditor arVal4 = (ArrayValuePropertyEditor) editor.getEditorSupportControl().getEditorSupport();
			arVal4.setType(UoMConversion.class);
			break;
		//MeasuredValue
		case 10:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.ArrayValuePropertyEditor");
			ArrayValuePropertyEditor arVal6 = (ArrayValuePropertyEditor) editor.getEditorSupportControl().getEditorSupport();
			arVal6.setType(MeasuredValue.class);
			break;
		default:
			editor.setEditorSupportClass("com.allevia.plantops.property.editor.StringPropertyEditor");
			break;
		}
		editor.setValue(value);
		return editor;
	}

	//=================================================================================================================
	private void setCellControlAndValue(DsGrid grid, int row, int col, CControl cell) {
		// Precondition: the row object for this row is already set, since the uda name comes from
		// it.
		UDADefinitionItem udaDefItem = (UDADefinitionItem) grid.getRowObject(row);
		grid.setCellControl(row, col, cell);
		switch (col) {
		//only set the text for the value
		case GRID_COL_VALUE:
			// Only the value column gets text. It is read again from the uda instance, not from
			// the control, so the cell shows the stored value.
			grid.setCellText(row, col, getValueForUda(udaDefItem.getName()));
			break;
		}

	}

	//=================================================================================================================
	private void populateUdaFromGrid(int row) {
		//rowobject filled in by populate method
		UDADefinitionItem udaDefItem = (UDADefinitionItem) gridUda.getRowObject(row);
		//if the row given doesnt have a object associated
		if (udaDefItem == null) {
			return;
		}
		//value editor of the row
		CControl cell = gridUda.getCellControl(row, GRID_COL_VALUE);
		// The value cell holds the SmartEdit built for this row by getControlForValue or
		// getControlForListValue.
		SmartEdit editor = (SmartEdit) cell;
		//store the edited value in the uda
		setValueForUda(udaDefItem.getName(), editor.getValue());
	}

	//=================================================================================================================
	private String toObjectTypeString(short objectType) {
		Class validObjectTypeClass = null;
		// first try and get the Class matching the objectType
		validObjectTypeClass = ActivityClassUtility.toClass(objectType);

		String retString = null;

		if (validObjectTypeClass != null) {
			retString = ActivityClassUtility.getDisplayName(validObjectTypeClass);
		}
		else {
			// An unresolved class falls back to the raw code, e.g. 57 gives "57". Zero or negative
			// codes give null.
			retString = (objectType > 0) ? Short.toString(objectType) : null;
		}
		return retString;
	}

	//=================================================================================================================
	private String toTypeString(short type) {
		String retval = null;
		switch (type) {
		case 9:
			retval = "Boolean";
			break;
		case 2:
			retval = "Long";
			break;
		case 3:
			retval = "Float";
			break;
		case 5:
			retval = "BigDecimal";
			break;
		case 4:
			retval = "String";
			break;
		case 6:
			retval = "DateTime";
			break;
		case 10:
			retval = "MeasuredValue";
			break;
		case 13:
			retval = "UoMConversion";
			break;
		case 8:
			retval = "Object";
			break;
		default:
			// Unlisted codes are shown as their number, e.g. 7 becomes "7".
			retval = Short.toString(type);
			break;
		}
		return retval;
	}

	public void objectDeleted(KeyedStatusEvent anEvent) {
		//no need to update if a delete was done
	}

	/**
	 * Reloads the grid from the current input. This also passes through setObject, which removes
	 * and re-adds this listener.
	 */
	public void objectRefreshed(KeyedStatusEvent anEvent) {
		//set the active input using the key
		inputItemSet(PARENT_OBJECT, getParentObject());
	}

	/**
	 * Same reload as objectRefreshed, so the grid shows the values as they stand after the save.
	 */
	public void objectSaved(KeyedStatusEvent anEvent) {
		//set the active input using the key
		inputItemSet(PARENT_OBJECT, getParentObject());
	}

}

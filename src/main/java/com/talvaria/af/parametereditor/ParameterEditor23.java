/*
 * Shows the parameters of one Keyed object in a fourteen-column editable grid and writes cell
 * edits back into the Parameter objects. The object arrives through the "Parent Object" input
 * item; setObject registers this control as its KeyedStatusListener, and refresh rebuilds every
 * row when that object is refreshed or saved. Each grid row keeps its Parameter as the row object:
 * populateGridRowControls builds the cell controls and text from it, and dispatch calls
 * populateParameterFromGrid on each cell change to copy the row back. The Add button creates a
 * parameter of a type chosen in a dialog, and the Remove button deletes the selected one. The
 * enableChangeEvents flag is cleared while rows are filled, so the handlers ignore the events that
 * filling produces.
 */
package com.talvaria.af.parametereditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Specification;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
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
import com.allevia.plantops.common.measuredvalue.IUnitOfMeasure;
import com.allevia.plantops.common.utility.DataObjectUtility;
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
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * ParameterEditor Activity
 */
public final class ParameterEditor23 extends ActivityControl implements CComponentEventListener, CellEventHandler, IParameterEditor, KeyedStatusListener {
	/**
	 * Returned by getBaseName as this activity's base name.
	 */
	private static final String	BASE_NAME = "parameterEditor";	

	// defaults
	Font	defaultFont		= new Font("Arial Unicode MS", Font.PLAIN, 11);
	/**
	 * Used only as the grid's selected-row font; defaultFont is used for the panels, buttons,
	 * headers and cell text.
	 */
	Font	defaultFontBold	= new Font("Arial Unicode MS", Font.BOLD, 11);

	/**
	 * Both toolbar buttons get the same 26 by 26 preferred size from these two constants.
	 */
	private static final int BUTTON_WIDTH = 26;
	private static final int BUTTON_HEIGHT	= 26;

	// Defaults for the grid.
	private static final int GRID_COL_NAME		  = 0;
	/**
	 * The GRID_COL_ constants are column indices from 0 to 13 and index both the grid columns and
	 * the columnDefinitions array. The limit columns are mirrored: upper boundary, control and
	 * spec run 7 to 9, then lower spec, control and boundary run 10 to 12.
	 */
	private static final int GRID_COL_TYPE		  = 1;
	private static final int GRID_COL_CATEGORY      = 2;
	private static final int GRID_COL_GROUP		  = 3;
	private static final int GRID_COL_VALUE		  = 4;
	private static final int GRID_COL_UOM		      = 5;
	private static final int GRID_COL_DEC_SCALE	  = 6;
	private static final int GRID_COL_UP_BOUNDARY	  = 7;
	private static final int GRID_COL_UP_CONTROL	  = 8;
	private static final int GRID_COL_UP_SPEC		  = 9;
	private static final int GRID_COL_LOW_SPEC      = 10;
	private static final int GRID_COL_LOW_CONTROL	  = 11;
	private static final int GRID_COL_LOW_BOUNDARY  = 12;
  	private static final int GRID_COL_DESC          = 13;
	/**
	 * Sizes both the grid and the definitions array, so it must stay one greater than the highest
	 * column index.
	 */
	private static final int GRID_NUM_COL		      = 14;
	/**
	 * Starting width given to every column definition; startup and each population call
	 * resizeColumnsToFit afterwards.
	 */
	private static final int GRID_COL_SIZE		      = 70;
	private static final int GRID_ROW_HEIGHT		  = 26;
	private static final int GRID_HEADER_HEIGHT	  = 30;
	
	/**
	 * Name of the single input item; inputDescriptors declares it and inputItemSet compares
	 * incoming names against it.
	 */
	public static final String PARENT_OBJECT = "Parent Object";
    
    /**
     * The object whose parameters fill the grid. Only setObject assigns it, so adding and removing
     * the status listener stay paired with it.
     */
    private Keyed       	currentObj = null;
    /**
     * Starts false, so clicks and cell edits are ignored until refresh has run once; refresh and
     * populateGridRowControls clear it while they write into the grid and set it true when they
     * finish.
     */
    private boolean     	enableChangeEvents = false;
    
    
	/**
	 * Parameter Property information.
	 */
	public static final String CFG_HIDE_CAT_COL = "Hide Category Column";
	/**
	 * Each Hide key maps to exactly one grid column in configurationItemSet and
	 * configurationLoaded; a stored true hides that column.
	 */
	public static final String CFG_HIDE_GROUP_COL = "Hide Group Column";
	public static final String CFG_HIDE_UOM_COL = "Hide UOM Column";
	public static final String CFG_HIDE_DEC_SCALE_COL = "Hide Decimal Scale Column";
	public static final String CFG_HIDE_UP_BOUNDARY_COL = "Hide Upper Boundary Column";
	public static final String CFG_HIDE_UP_CONTROL_COL = "Hide Upper Control Column";
	public static final String CFG_HIDE_UP_SPEC_COL = "Hide Upper Spec Column";
	public static final String CFG_HIDE_LOW_BOUNDARY_COL = "Hide Lower Boundary Column";
	public static final String CFG_HIDE_LOW_CONTROL_COL = "Hide Lower Control Column";
	public static final String CFG_HIDE_LOW_SPEC_COL = "Hide Lower Spec Column";
  	public static final String CFG_HIDE_DESC_COL = "Hide Description Column";	
	/**
	 * Hold the current hide flags. initConfig writes them as the configuration defaults, and
	 * configurationLoaded replaces them with the stored values, reading a missing value as false.
	 */
	private Boolean hideCatCol = false;
	private Boolean hideGroupCol = false;
	private Boolean hideUOMCol = false;
	private Boolean hideDecScaleCol = false;
	private Boolean hideUpBoundCol = false;
	private Boolean hideUpConCol = false;
	private Boolean hideUpSpecCol = false;
	private Boolean hideLowBoundCol = false;
	private Boolean hideLowConCol = false;
	private Boolean hideLowSpecCol = false;
	private Boolean hideDescCol = false;

    
    /**
     * Built in initialize; panelParameters is added to this control and holds the button panel and
     * the grid.
     */
    private Panel 		panelParameters      = null;
    private Panel 		panelParameterButtons   = null;
    private FlatButton 	buttonAdd   		 = null;
    private FlatButton 	buttonRemove  		 = null;
    private DsGrid	    gridParameter 		 = null;
    
	/**
	 * Name of the list fetched through getFunctions().getList to fill the category combo boxes.
	 * When listCategory is null the combos get no items but still show the parameter's category
	 * text.
	 */
	final String    CATEGORY_LIST = "Category";
	DsList			listCategory = null;
	/**
	 * Reloaded from the server's unit-of-measure manager on every grid population and offered in
	 * each row's UOM combo.
	 */
	IUnitOfMeasure[] UoMs = null;

	/**
	 * Object types valid for Parameters.
	 */
	static final short[]	validParameterObjectTypes	= DataObjectUtility.getValidParameterObjectTypes();
	
	/**
	 * Object types in the Object property map.
	 */
	static Hashtable map = new Hashtable();
	
	static {
		// Load the map with the valid parameter object types.
		for(int i = 0; i < validParameterObjectTypes.length; i++) {
			// Each type code is converted to its class and stored under its display name, which is
			// the text the ParameterType combo shows. A code that fails conversion is logged and
			// skipped, so the remaining types still load; two types with the same display name
			// would leave only the later one.
			try {
				Class objectClass = ActivityClassUtility.toClass(validParameterObjectTypes[i]);
				map.put(ActivityClassUtility.getDisplayName(objectClass), objectClass);
			}
			catch(Exception e) {
				// The log context names the failing type through its IObjectTypes constant name.
				EventLog.dispatchException(e, Parameter.class, "static(" + Utility.getEnum(IObjectTypes.class, validParameterObjectTypes[i]) + ")");
			}
		}
	}
    
    
    /**
     * ParameterEditor constructor comment.
     */
    public ParameterEditor23() {
        // setDefaultValues is empty, so initialize builds all components and sets the default
        // column visibility before the control is docked and laid out.
        setDefaultValues();
        initialize();

	    // Uses the same dock value that initialize gives panelParameters and gridParameter.
	    setDock(5);
        forceLayout();
    }

    /**
     * Set some Instance values with more user friendly initial values then System.null or 0
     */
    private void setDefaultValues() {

    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#startup()
     */
    protected void startup() {
    	// Fits the columns once the activity starts, after configuration may have hidden some of
    	// them.
    	gridParameter.resizeColumnsToFit();
    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#shutdown()
     */
    protected void shutdown() {
    	// Set to null so we unregister from the KeyedStatus events.
    	setObject(null);
    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#updateAfterExecute()
     */
    protected void updateAfterExecute() {

    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#clear()
     */
    protected void clear() {
    	
    }

    /**
     * Input event triggered by setting an Input Item.
     * You can write a case like the following in an override of this method.
     * 
     * <pre>
     *    if(!enableChangeEvents) return;
     * 	  if(name.equals("testinput")) {
     * 	     if(value instanceof Short){
     *			...	
     * 		}
     * 	  }
     * <pre>
     * 
     * @param name The name of Input Item that the value was set to.
     * @param value the Object that was used to set the Input Item.
     */
    protected void inputItemSet(String name, Object value) {    	
    	// Use the parent object input item as the edited object.
    	if (PARENT_OBJECT.equals(name) && value instanceof Keyed) {
    		// Reads the item back with getInputItem rather than using value. A null or non-Keyed
    		// value fails the instanceof test, so it leaves the current object in place instead of
    		// clearing it.
    		setObject((Keyed)(getInputItem(PARENT_OBJECT)));
		}

    }

    /**
     * Pass through method called automatically at the time the run() method of the workflow is called.  
     * Returning the Response object indicates to the workflow that the Activity has completed its workflow processing.
     * 
     * @return Response completed workflow indicator object.
     */
    public Response activityExecute() {
        // Returns a completed response without reading the grid; edits have already been copied
        // into the Parameter objects as each cell changed.
        return getFunctions().createResponseObject(null);
    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#getBaseName()
     */
    public String getBaseName() {
        return ParameterEditor23.BASE_NAME;
    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#getActivityEvents()
     */
    protected String[] getActivityEvents() {
        // Returning null declares no activity events.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#configurationDescriptors()
     */
    public ItemDescriptor[] configurationDescriptors() {
        // Twelve entries: the eleven Hide flags followed by ApplicationName, so the array size
        // must change with that set.
        ItemDescriptor[] configurationDescriptors = null;
        configurationDescriptors = new ItemDescriptor[12];
        configurationDescriptors[0] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CFG_HIDE_CAT_COL,
                Boolean.class,
                new Object[] { "shortDescription", "Hide the Grid Category Column."});
        configurationDescriptors[1] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CFG_HIDE_GROUP_COL,
                Boolean.class,
                new Object[] { "shortDescription", "Hide the Grid Group Column."});
        configurationDescriptors[2] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CFG_HIDE_UOM_COL,
                Boolean.class,
                new Object[] { "shortDescription", "Hide the Grid UOM Column."});
        configurationDescriptors[3] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CFG_HIDE_DEC_SCALE_COL,
                Boolean.class,
                new Object[] { "shortDescription", "Hide the Grid Decimal Scale Column."});
        configurationDescriptors[4] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CFG_HIDE_UP_BOUNDARY_COL,
                Boolean.class,
                new Object[] { "shortDescription", "Hide the Grid Upper Boundary Column."});
        configurationDescriptors[5] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CFG_HIDE_UP_CONTROL_COL,
                Boolean.class,
                new Object[] { "shortDescription", "Hide the Grid Upper Control Column."});
        configurationDescriptors[6] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CFG_HIDE_UP_SPEC_COL,
                Boolean.class,
                new Object[] { "shortDescription", "Hide the Grid Upper Specification Column."});
        configurationDescriptors[7] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CFG_HIDE_LOW_BOUNDARY_COL,
                Boolean.class,
                new Object[] { "shortDescription", "Hide the Grid Lower Boundary Column."});
        configurationDescriptors[8] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CFG_HIDE_LOW_CONTROL_COL,
                Boolean.class,
                new Object[] { "shortDescription", "Hide the Grid Lower Control Column."});
        configurationDescriptors[9] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CFG_HIDE_LOW_SPEC_COL,
                Boolean.class,
                new Object[] { "shortDescription", "Hide the Grid Lower Specification Column."});
        configurationDescriptors[10] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CFG_HIDE_DESC_COL,
                Boolean.class,
                new Object[] { "shortDescription", "Hide the Grid Description Column."});
        // ApplicationName is only given a default in initConfig; nothing else in this class reads
        // it.
        configurationDescriptors[11] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                "ApplicationName",
                String.class,
                new Object[] { "shortDescription", "Defines the Application Name."});
        return configurationDescriptors;
    }
	
	/**
	 * Shows the column when b is true; callers pass the negated hide flag. Requires gridParameter
	 * to exist, so it can only run after initialize has built the grid.
	 */
	protected void setGridColVisible(int col, boolean b) {
    	// Now display the column grid
    	gridParameter.getColumn(col).setVisible(b);
   	    gridParameter.refresh();	
	}

    /**
     * @see com.allevia.compatibility.ui.ActivityControl#configurationItemSet(java.lang.String, java.lang.Object)
     */
    protected void configurationItemSet(String arg0, Object arg1) {
        // Only the branch whose key equals arg0 runs, and it rereads the value from
        // configurationItems instead of using arg1. ApplicationName and any unknown key change
        // nothing here, and the hide fields are not updated.
        if (arg0.equals(ParameterEditor23.CFG_HIDE_CAT_COL))
            setGridColVisible(GRID_COL_CATEGORY, !((Boolean)configurationItems.get(ParameterEditor23.CFG_HIDE_CAT_COL)).booleanValue());
        if (arg0.equals(ParameterEditor23.CFG_HIDE_GROUP_COL))
            setGridColVisible(GRID_COL_GROUP, !((Boolean)configurationItems.get(ParameterEditor23.CFG_HIDE_GROUP_COL)).booleanValue());
        if (arg0.equals(ParameterEditor23.CFG_HIDE_UOM_COL))
            setGridColVisible(GRID_COL_UOM, !((Boolean)configurationItems.get(ParameterEditor23.CFG_HIDE_UOM_COL)).booleanValue());
        if (arg0.equals(ParameterEditor23.CFG_HIDE_DEC_SCALE_COL))
            setGridColVisible(GRID_COL_DEC_SCALE, !((Boolean)configurationItems.get(ParameterEditor23.CFG_HIDE_DEC_SCALE_COL)).booleanValue());
        if (arg0.equals(ParameterEditor23.CFG_HIDE_UP_BOUNDARY_COL))
            setGridColVisible(GRID_COL_UP_BOUNDARY, !((Boolean)configurationItems.get(ParameterEditor23.CFG_HIDE_UP_BOUNDARY_COL)).booleanValue());
        if (arg0.equals(ParameterEditor23.CFG_HIDE_UP_CONTROL_COL))
            setGridColVisible(GRID_COL_UP_CONTROL, !((Boolean)configurationItems.get(ParameterEditor23.CFG_HIDE_UP_CONTROL_COL)).booleanValue());
        if (arg0.equals(ParameterEditor23.CFG_HIDE_UP_SPEC_COL))
            setGridColVisible(GRID_COL_UP_SPEC, !((Boolean)configurationItems.get(ParameterEditor23.CFG_HIDE_UP_SPEC_COL)).booleanValue());
        if (arg0.equals(ParameterEditor23.CFG_HIDE_LOW_BOUNDARY_COL))
            setGridColVisible(GRID_COL_LOW_BOUNDARY, !((Boolean)configurationItems.get(ParameterEditor23.CFG_HIDE_LOW_BOUNDARY_COL)).booleanValue());
        if (arg0.equals(ParameterEditor23.CFG_HIDE_LOW_CONTROL_COL))
            setGridColVisible(GRID_COL_LOW_CONTROL, !((Boolean)configurationItems.get(ParameterEditor23.CFG_HIDE_LOW_CONTROL_COL)).booleanValue());
        if (arg0.equals(ParameterEditor23.CFG_HIDE_LOW_SPEC_COL))
            setGridColVisible(GRID_COL_LOW_SPEC, !((Boolean)configurationItems.get(ParameterEditor23.CFG_HIDE_LOW_SPEC_COL)).booleanValue());
        if (arg0.equals(ParameterEditor23.CFG_HIDE_DESC_COL))
            setGridColVisible(GRID_COL_DESC, !((Boolean)configurationItems.get(ParameterEditor23.CFG_HIDE_DESC_COL)).booleanValue());
    }
    
    /**
     *  The ActivityControl base class will call this after loading configuration items values into the
     *  configurationItems instance Map.  This allows extended classes to set configuration values into controls, etc. 
     */
    protected void configurationLoaded() {
		// Repeats one pattern for each of the eleven flags: read, default null to false, apply.
		// Example: if CFG_HIDE_UOM_COL is stored as true, hideUOMCol becomes true and
		// setGridColVisible(5, false) hides the UOM column.
		hideCatCol =
			(Boolean) configurationItems.get(ParameterEditor23.CFG_HIDE_CAT_COL);
		if (hideCatCol == null)
			hideCatCol = false;
		setGridColVisible(GRID_COL_CATEGORY, !hideCatCol);
        
    	hideGroupCol =
			(Boolean) configurationItems.get(ParameterEditor23.CFG_HIDE_GROUP_COL);
		if (hideGroupCol == null)
			hideGroupCol = false;
		setGridColVisible(GRID_COL_GROUP, !hideGroupCol);

    	hideUOMCol =
			(Boolean) configurationItems.get(ParameterEditor23.CFG_HIDE_UOM_COL);
		if (hideUOMCol == null)
			hideUOMCol = false;
		setGridColVisible(GRID_COL_UOM, !hideUOMCol);

    	hideDecScaleCol =
			(Boolean) configurationItems.get(ParameterEditor23.CFG_HIDE_DEC_SCALE_COL);
		if (hideDecScaleCol == null)
			hideDecScaleCol = false;
		setGridColVisible(GRID_COL_DEC_SCALE, !hideDecScaleCol);

    	hideUpBoundCol =
			(Boolean) configurationItems.get(ParameterEditor23.CFG_HIDE_UP_BOUNDARY_COL);
		if (hideUpBoundCol == null)
			hideUpBoundCol = false;
		setGridColVisible(GRID_COL_UP_BOUNDARY, !hideUpBoundCol);

    	hideUpConCol =
			(Boolean) configurationItems.get(ParameterEditor23.CFG_HIDE_UP_CONTROL_COL);
		if (hideUpConCol == null)
			hideUpConCol = false;
		setGridColVisible(GRID_COL_UP_CONTROL, !hideUpConCol);

    	hideUpSpecCol =
			(Boolean) configurationItems.get(ParameterEditor23.CFG_HIDE_UP_SPEC_COL);
		if (hideUpSpecCol == null)
			hideUpSpecCol = false;
		setGridColVisible(GRID_COL_UP_SPEC, !hideUpSpecCol);

    	hideLowBoundCol =
			(Boolean) configurationItems.get(ParameterEditor23.CFG_HIDE_LOW_BOUNDARY_COL);
		if (hideLowBoundCol == null)
			hideLowBoundCol = false;
		setGridColVisible(GRID_COL_LOW_BOUNDARY, !hideLowBoundCol);

    	hideLowConCol =
			(Boolean) configurationItems.get(ParameterEditor23.CFG_HIDE_LOW_CONTROL_COL);
		if (hideLowConCol == null)
			hideLowConCol = false;
		setGridColVisible(GRID_COL_LOW_CONTROL, !hideLowConCol);

    	hideLowSpecCol =
			(Boolean) configurationItems.get(ParameterEditor23.CFG_HIDE_LOW_SPEC_COL);
		if (hideLowSpecCol == null)
			hideLowSpecCol = false;
		setGridColVisible(GRID_COL_LOW_SPEC, !hideLowSpecCol);

    	hideDescCol =
			(Boolean) configurationItems.get(ParameterEditor23.CFG_HIDE_DESC_COL);
		if (hideDescCol == null)
			hideDescCol = false;
		setGridColVisible(GRID_COL_DESC, !hideDescCol);
    }

	/**
	 *  Sets some initial default values for the configuration items.
	 */
	protected void initConfig() {
		// Called from initialize, so these items hold the field values (all false) and
		// "Customer_Application" before any stored configuration is loaded over them.
		setConfigurationItem(CFG_HIDE_CAT_COL, hideCatCol);	
		setConfigurationItem(CFG_HIDE_GROUP_COL, hideGroupCol);	
		setConfigurationItem(CFG_HIDE_UOM_COL, hideUOMCol);	
		setConfigurationItem(CFG_HIDE_DEC_SCALE_COL, hideDecScaleCol);	
		setConfigurationItem(CFG_HIDE_UP_BOUNDARY_COL, hideUpBoundCol);	
		setConfigurationItem(CFG_HIDE_UP_CONTROL_COL, hideUpConCol);	
		setConfigurationItem(CFG_HIDE_UP_SPEC_COL, hideUpSpecCol);	
		setConfigurationItem(CFG_HIDE_LOW_BOUNDARY_COL, hideLowBoundCol);	
		setConfigurationItem(CFG_HIDE_LOW_CONTROL_COL, hideLowConCol);	
		setConfigurationItem(CFG_HIDE_LOW_SPEC_COL, hideLowSpecCol);	
		setConfigurationItem(CFG_HIDE_DESC_COL, hideDescCol);
		setConfigurationItem("ApplicationName", "Customer_Application");	
	}
  
    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#inputDescriptors()
     */
    public ItemDescriptor[] inputDescriptors() {
        // The only input is PARENT_OBJECT, typed as Keyed; inputItemSet reacts to it.
        ItemDescriptor[] inputDescriptors = null;
        inputDescriptors = new ItemDescriptor[1];
        inputDescriptors[0] =
            ItemDescriptor.createItemDescriptor(
                this.getClass(),
                PARENT_OBJECT,
                Keyed.class,
                new Object[] { "shortDescription", "The parent object of the parameters."});
        return inputDescriptors;
    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#outputDescriptors()
     */
    public ItemDescriptor[] outputDescriptors() {
        // Returning null declares no output items.
        return null;
    }


    /**
     * Builds the panels, buttons and parameter grid.
     */
    private void initialize() {

		// One try block covers the whole build. An exception is logged and the remaining steps are
		// skipped, which leaves any later component fields null.
		try {
			// Added directly to this control; the button panel and the grid are its children.
			panelParameters = new Panel();
			panelParameters.setLocation(new Point(0, 0));
			panelParameters.setHgap(5);
			panelParameters.setBorderStyle(0);
			panelParameters.setPreferredSize(new Dimension(912, 409));
			panelParameters.setVgap(5);
			panelParameters.setTabIndex(2);
			panelParameters.setBackColor(new Color(221, 221, 227));
			panelParameters.setLayoutStyle(0);
			panelParameters.setAnchor(0);
			panelParameters.setEnabled(true);
			panelParameters.setForeColor(new Color(0, 0, 64));
			panelParameters.setFont(defaultFont);
			panelParameters.setFlowAlignment(1);
			panelParameters.setDock(5);
			panelParameters.setToolTipText(null);
			panelParameters.setTabStop(true);
			panelParameters.setName("panelParameters");
			panelParameters.setActivityName("panelParameters");
			add(panelParameters);

			// Its preferred height of 42 matches the y location of 42 given to the grid below it.
			panelParameterButtons = new Panel();
			panelParameterButtons.setLocation(new Point(0, 0));
			panelParameterButtons.setHgap(0);
			panelParameterButtons.setBorderStyle(0);
			panelParameterButtons.setPreferredSize(new Dimension(1000, 42));
			panelParameterButtons.setVgap(10);
			panelParameterButtons.setTabIndex(3);
			panelParameterButtons.setLayoutStyle(3);
			panelParameterButtons.setAnchor(0);
			panelParameterButtons.setEnabled(true);
			panelParameterButtons.setForeColor(new Color(0, 0, 64));
			panelParameterButtons.setFont(defaultFont);
			panelParameterButtons.setFlowAlignment(0);
			panelParameterButtons.setDock(1);
			panelParameterButtons.setName("panelParameterButtons");
			panelParameterButtons.setActivityName("panelParameterButtons");
			panelParameters.add(panelParameterButtons);

			// Click events from this button reach ccomponentEventFired through the listener added
			// below and are recognised there by component name.
			buttonAdd = new FlatButton();
			buttonAdd.setLocation(new Point(10, 10));
			buttonAdd.setIconTextGap(1);
			buttonAdd.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			buttonAdd.setTabIndex(0);
			buttonAdd.setFont(defaultFont);
			buttonAdd.setDock(3);
			buttonAdd.setImageHolder(UIUtilities.getImage(ParameterEditor23.class, "images/New.gif"));
			buttonAdd.setMessages(UIUtilities.getMessagesHolder(buttonAdd, "FS_ACTIVITY_MESSAGES"));
			buttonAdd.setToolTipId(UIUtilities.getMessageIdHolder(buttonAdd, "PAR_TT_PARAM_ADD"));
			UIUtilities.initToolbarButtonLaF(buttonAdd);
			// ccomponentEventFired matches components by getName, so the names of the two buttons
			// and the grid must stay distinct.
			buttonAdd.setName("buttonAdd");
			buttonAdd.setActivityName("buttonAdd");
			buttonAdd.addCComponentEventListener(this);
			panelParameterButtons.add(buttonAdd);

			buttonRemove = new FlatButton();
			buttonRemove.setLocation(new Point(45, 10));
			buttonRemove.setIconTextGap(1);
			buttonRemove.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			buttonRemove.setTabIndex(1);
			buttonRemove.setFont(defaultFont);
			buttonRemove.setDock(3);
			buttonRemove.setImageHolder(UIUtilities.getImage(ParameterEditor23.class, "images/Delete.gif"));
			buttonRemove.setMessages(UIUtilities.getMessagesHolder(buttonRemove, "FS_ACTIVITY_MESSAGES"));
			buttonRemove.setToolTipId(UIUtilities.getMessageIdHolder(buttonRemove, "PAR_TT_PARAM_REMOVE"));
			UIUtilities.initToolbarButtonLaF(buttonRemove);
			buttonRemove.setName("buttonRemove");
			// Remove starts disabled. A cellSelected event enables it, and removing a row or
			// running refresh disables it again.
			buttonRemove.setEnabled(false);
			buttonRemove.setActivityName("buttonRemove");
			buttonRemove.addCComponentEventListener(this);
			panelParameterButtons.add(buttonRemove);

			// The grid starts with zero rows; populateParameterGrid sets the row count to the
			// number of parameters.
			gridParameter = new DsGrid();
			gridParameter.setRowHeight(GRID_ROW_HEIGHT);
			gridParameter.setHeaderFont(defaultFont);
			gridParameter.setMessages(UIUtilities.getMessagesHolder(gridParameter, "FS_ACTIVITY_MESSAGES"));
			// The boolean display texts come from the activity messages under the ids FALSE and
			// TRUE, with the same words as fallback.
			gridParameter.setBooleanFalseText(UIUtilities.getMessage(gridParameter, "FALSE", "FALSE", null));
			gridParameter.setBooleanTrueText(UIUtilities.getMessage(gridParameter, "TRUE", "TRUE", null));
			gridParameter.setColumnAutoSort(true);
			gridParameter.setAlternateRowColors(true);
			gridParameter.setPreferredSize(new Dimension(767, 309));
			gridParameter.setColumnWidth(90);
			gridParameter.setTabIndex(2);
			gridParameter.setName("gridParameter");
			gridParameter.setActivityName("gridParameter");
			gridParameter.setLocation(new Point(0, 42));
			// The column count is set before the definitions array of the same length is applied.
			gridParameter.setNumberOfColumns(GRID_NUM_COL);
			gridParameter.setGridTextFont(defaultFont);
			gridParameter.setNumberOfRows(0);
			gridParameter.setHeaderHeight(GRID_HEADER_HEIGHT);
			gridParameter.setMinColumnWidth(15);
			gridParameter.setRowSelectFont(defaultFontBold);
			gridParameter.setDock(5);
			gridParameter.setBorderStyle(1);

			// Definitions are stored by GRID_COL index, so the order of these statements does not
			// affect column order. Each heading uses a message id with an English fallback text.
			ColumnDefinition columnDefinitions[] = new ColumnDefinition[GRID_NUM_COL];
			columnDefinitions[GRID_COL_NAME] = new ColumnDefinition();
			columnDefinitions[GRID_COL_NAME].setHeading(UIUtilities.getMessage(gridParameter, "NAME", "Name", null));
			columnDefinitions[GRID_COL_NAME].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "NAME"));
			columnDefinitions[GRID_COL_NAME].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_TYPE] = new ColumnDefinition();
			columnDefinitions[GRID_COL_TYPE].setHeading(UIUtilities.getMessage(gridParameter, "TYPE", "Type", null));
			columnDefinitions[GRID_COL_TYPE].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "TYPE"));
			columnDefinitions[GRID_COL_TYPE].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_CATEGORY] = new ColumnDefinition();
			columnDefinitions[GRID_COL_CATEGORY].setHeading(UIUtilities.getMessage(gridParameter, "CATEGORY", "Category", null));
			columnDefinitions[GRID_COL_CATEGORY].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "CATEGORY"));
			columnDefinitions[GRID_COL_CATEGORY].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_GROUP] = new ColumnDefinition();
			columnDefinitions[GRID_COL_GROUP].setHeading(UIUtilities.getMessage(gridParameter, "GROUP", "Group", null));
			columnDefinitions[GRID_COL_GROUP].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "GROUP"));
			columnDefinitions[GRID_COL_GROUP].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_VALUE] = new ColumnDefinition();
			columnDefinitions[GRID_COL_VALUE].setHeading(UIUtilities.getMessage(gridParameter, "VALUE", "Value", null));
			columnDefinitions[GRID_COL_VALUE].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "VALUE"));
			columnDefinitions[GRID_COL_VALUE].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_UOM] = new ColumnDefinition();
			columnDefinitions[GRID_COL_UOM].setHeading(UIUtilities.getMessage(gridParameter, "UOM", "UOM", null));
			columnDefinitions[GRID_COL_UOM].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "UOM"));
			columnDefinitions[GRID_COL_UOM].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_DEC_SCALE] = new ColumnDefinition();
			columnDefinitions[GRID_COL_DEC_SCALE].setHeading(UIUtilities.getMessage(gridParameter, "DECIMAL_SCALE", "Decimal Scale", null));
			columnDefinitions[GRID_COL_DEC_SCALE].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "DECIMAL_SCALE"));
			columnDefinitions[GRID_COL_DEC_SCALE].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_UP_BOUNDARY] = new ColumnDefinition();
			columnDefinitions[GRID_COL_UP_BOUNDARY].setHeading(UIUtilities.getMessage(gridParameter, "UPPER_BOUNDARY_LIMIT", "Upper Boundary Limit", null));
			columnDefinitions[GRID_COL_UP_BOUNDARY].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "UPPER_BOUNDARY_LIMIT"));
			columnDefinitions[GRID_COL_UP_BOUNDARY].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_UP_CONTROL] = new ColumnDefinition();
			columnDefinitions[GRID_COL_UP_CONTROL].setHeading(UIUtilities.getMessage(gridParameter, "UPPER_CONTROL_LIMIT", "Upper Control Limit", null));
			columnDefinitions[GRID_COL_UP_CONTROL].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "UPPER_CONTROL_LIMIT"));
			columnDefinitions[GRID_COL_UP_CONTROL].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_UP_SPEC] = new ColumnDefinition();
			columnDefinitions[GRID_COL_UP_SPEC].setHeading(UIUtilities.getMessage(gridParameter, "UPPER_SPEC_LIMIT", "Upper Spec Limit", null));
			columnDefinitions[GRID_COL_UP_SPEC].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "UPPER_SPEC_LIMIT"));
			columnDefinitions[GRID_COL_UP_SPEC].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_LOW_SPEC] = new ColumnDefinition();
			columnDefinitions[GRID_COL_LOW_SPEC].setHeading(UIUtilities.getMessage(gridParameter, "LOWER_SPEC_LIMIT", "Lower Spec Limit", null));
			columnDefinitions[GRID_COL_LOW_SPEC].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "LOWER_SPEC_LIMIT"));
			columnDefinitions[GRID_COL_LOW_SPEC].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_LOW_CONTROL] = new ColumnDefinition();
			columnDefinitions[GRID_COL_LOW_CONTROL].setHeading(UIUtilities.getMessage(gridParameter, "LOWER_CONTROL_LIMIT", "Lower Control Limit", null));
			columnDefinitions[GRID_COL_LOW_CONTROL].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "LOWER_CONTROL_LIMIT"));
			columnDefinitions[GRID_COL_LOW_CONTROL].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_LOW_BOUNDARY] = new ColumnDefinition();
			columnDefinitions[GRID_COL_LOW_BOUNDARY].setHeading(UIUtilities.getMessage(gridParameter, "LOWER_BOUNDARY_LIMIT", "Lower Boundary Limit", null));
			columnDefinitions[GRID_COL_LOW_BOUNDARY].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "LOWER_BOUNDARY_LIMIT"));
			columnDefinitions[GRID_COL_LOW_BOUNDARY].setWidth(GRID_COL_SIZE);
			columnDefinitions[GRID_COL_DESC] = new ColumnDefinition();
			columnDefinitions[GRID_COL_DESC].setHeading(UIUtilities.getMessage(gridParameter, "DESCRIPTION", "Description", null));
			columnDefinitions[GRID_COL_DESC].setHeadingId(UIUtilities.getMessageIdHolder(gridParameter, "DESCRIPTION"));
			columnDefinitions[GRID_COL_DESC].setWidth(GRID_COL_SIZE);
			gridParameter.setColumnDefinitions(columnDefinitions);
			
			// Now afterwards we establish the CCB properties and hide columns as defined
			initConfig();
			// At this point every hide field is still false, so all columns start visible;
			// configurationLoaded later applies the stored flags.
			setGridColVisible(GRID_COL_CATEGORY, !hideCatCol);
			setGridColVisible(GRID_COL_GROUP, !hideGroupCol);
			setGridColVisible(GRID_COL_UOM, !hideUOMCol);
			setGridColVisible(GRID_COL_DEC_SCALE, !hideDecScaleCol);
			setGridColVisible(GRID_COL_UP_BOUNDARY, !hideUpBoundCol);
			setGridColVisible(GRID_COL_UP_CONTROL, !hideUpConCol);
			setGridColVisible(GRID_COL_UP_SPEC, !hideUpSpecCol);
			setGridColVisible(GRID_COL_LOW_BOUNDARY, !hideLowBoundCol);
			setGridColVisible(GRID_COL_LOW_CONTROL, !hideLowConCol);
			setGridColVisible(GRID_COL_LOW_SPEC, !hideLowSpecCol);
			setGridColVisible(GRID_COL_DESC, !hideDescCol);
			
			// Listeners are registered last: cell changes go to dispatch and component events go
			// to ccomponentEventFired.
			gridParameter.addOnCellChanged(this);
			gridParameter.addCComponentEventListener(this);
			panelParameters.add(gridParameter);

		}

		catch (Exception e){
			EventLog.logException(e, this, "initialize()");
		}
    }
    
    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.Activity#getActivityDescription()
     */
    public String getActivityDescription() {
        // Prefixes the build information to a fixed description text.
        return FoundationVersion.getBuildInfo() + " This Activity is an editor for FTPC Parameter Objects.";
    }


    /*
     * Event Handler for CComponent Events
     */
    public Object ccomponentEventFired(CComponentEvent e) {		
    	// The response is created first so that ignored events still return one.
    	Response r = getFunctions().createResponseObject(null);
		if(!enableChangeEvents) return r;

		
		Object obj = e.getSource();
		// The cast expects every source to be a CComponent; this listener is registered only on
		// the two buttons and the grid.
		CComponent comp = (CComponent)obj;
	            
        // Remove is disabled after a removal attempt until the next cellSelected event.
        if (comp.getName().equals(buttonRemove.getName()) && e.getEvent().equals("click")) {
            removeGridRow();
            buttonRemove.setEnabled(false);
        }
        else if (comp.getName().equals(buttonAdd.getName()) && e.getEvent().equals("click")) {
            addGridRow();
        }
        // A separate if rather than else-if, so grid selection is checked independently of the
        // button branches.
        if (comp.getName().equals(gridParameter.getName()) && e.getEvent().equals("cellSelected")) {
            buttonRemove.setEnabled(true);
        }

		return r;
	}

    
	/**
	 * Event handler for gridParameter object CellEvents.
	 */
	public void dispatch(CellEvent ce) {
		// The new row is read before the flag check. Cell changes made while rows are being filled
		// arrive with the flag false and are not written back.
		int r = ce.getNewRow();
		

		if(!enableChangeEvents) return;

		// Copies every column of the row back into its Parameter, not only the cell that changed.
		populateParameterFromGrid(r);

	}


	/**
	 * Sets the object whose parameters are edited.
	 */
	public void setObject(Keyed keyed) {
		// The previous object is unregistered before anything else, so it no longer triggers
		// refresh. Passing null leaves currentObj null; shutdown uses this to unregister and
		// disable the control.
		if (currentObj != null) {
			currentObj.removeKeyedStatusListener(this);
			currentObj = null;
		}
		if (keyed != null)
			currentObj = keyed;

		// Populates before registering, so status events raised by the new object during
		// population do not reach this listener.
		refresh(currentObj);
		
		// Now add ourselves as a listener to get any refreshes or modified object events
		// When an object is modified or refreshed another reload will occur which
		// reloads the UoM list and resynchs itself with the current objects on the server.
		if (currentObj != null)
			currentObj.addKeyedStatusListener(this);
	}

	/**
	 * Refresh the display.  The act of setting the object may lock the object and
	 * cause a KeyedStatus Event to be generated, which in turns causes a refresh.
	 * So we could get into a loop.  When we do the initial setting of the object
	 * we temp-disable the KeyedStatus Event monitoring.
	 * 
	 * @param keyed
	 */
	private void refresh(Keyed keyed) {
			// The flag is set true again at the end even when keyed is null and the control has
			// been disabled.
			enableChangeEvents = false;
			
			if (keyed != null) {
				populateFields(keyed);
				// Remove stays disabled until a cell is selected in the rebuilt grid.
				buttonRemove.setEnabled(false);
				setEnabled(true);
			} else {
				setEnabled(false);
			}

			enableChangeEvents = true;		
	}

	
	private void populateFields(Keyed keyed) {
		// An exception from getParameters is logged, and in that case the grid keeps its previous
		// content because clearing happens inside populateParameterGrid.
		if(keyed == null) return;
		
		try {
			// populate the parameter table contents
			populateParameterGrid(keyed.getParameters());

		}
		catch(Exception e) {
			EventLog.dispatchException(e, this, "populateFields()");
		}
	}


	private void populateParameterGrid(Parameter[] parameters) {
		// Fetched before the try block, so a failure here propagates to populateFields before the
		// grid is cleared.
		listCategory = getFunctions().getList(CATEGORY_LIST);
		// Once cleared, an exception part-way through the loop leaves only the rows filled so far;
		// the columns are still resized afterwards.
		gridParameter.clearGrid();
		
		try {
			
			// Get the unit of measures
			UoMs = getServer().getUnitOfMeasureManager().getAllUnitOfMeasures();

			// prepare grid
			gridParameter.setNumberOfRows(parameters.length);

			// iterate parameters
			for(int i = 0; i < parameters.length; i++)
				populateGridRowControls(i, parameters[i]);

		}
		catch(Exception e) {
			EventLog.dispatchException(e, this, "populateParameter()");
		}

		// Runs after both success and failure of the try block.
		gridParameter.resizeColumnsToFit();
	}
	
	/**
	 * The Parameter must be stored as the row object before any cell is set, because
	 * setCellControlAndValue reads it back with getRowObject for the value and limit columns.
	 */
	private void populateGridRowControls(int row, Parameter p) {
		int col = -1;
		CControl ctrl = null;
		SmartEdit tc = null;
		// Decimal scale choices are the strings 0 to 9; the parameter's scale is selected through
		// String.valueOf, so a scale of 3 selects "3".
		final String[] SCALE_ITEMS	= { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
		
		// Cleared so cell changes made while filling are ignored. It is set true at the end
		// whatever state the caller had, including when called from refresh or
		// populateParameterFromGrid.
		enableChangeEvents = false;
		gridParameter.setRowObject(row, p);
		
		col = GRID_COL_NAME;
		Edit	tb1 = new Edit();
		tb1.setText(p.getName());
		setCellControlAndValue(gridParameter, row, col, tb1);
		

		col = GRID_COL_TYPE;
		// Type code 8 marks an object parameter and shows the display name of its object type;
		// other codes go through toTypeString. This column gets text only and no control.
		if (p.getType() == 8)
			gridParameter.setCellText(row, col, toObjectTypeString(p.getObjectType()));
		else
			gridParameter.setCellText(row, col, toTypeString(p.getType()));
		
		col = GRID_COL_CATEGORY;
		// Category and UOM combos use the same style. The items are the category list when
		// available, and the text is the parameter's own category, shown even if it is not in the
		// list.
		ComboBox	cat = new ComboBox();
		cat.setStyle(1);
		if(listCategory != null) cat.setItems(listCategory.getItems().toArray());
		cat.setText(p.getCategory());
		setCellControlAndValue(gridParameter, row, col, cat);

		col = GRID_COL_GROUP;
		Edit tb2 = new Edit();
		tb2.setText(p.getGroup());
		setCellControlAndValue(gridParameter, row, col, tb2);


		col = GRID_COL_VALUE;
		// The editor class for the value cell depends on the parameter's type code; see
		// getControlForValue.
		ctrl = getControlForValue(p.getType(), p.getValue(), p.getObjectType());
		setCellControlAndValue(gridParameter, row, col, ctrl);

		col = GRID_COL_UOM;
		ComboBox	ucb = new ComboBox();
		ucb.setStyle(1);
		if(UoMs != null) ucb.setItems(UoMs);
		// The UOM combo offers all loaded units and shows the parameter's unit text.
		ucb.setText(p.getUnitOfMeasure());
		setCellControlAndValue(gridParameter, row, col, ucb);

		col = GRID_COL_DEC_SCALE;
		ComboBox dsb = new ComboBox();
		dsb.setItems(SCALE_ITEMS);
		dsb.setMaxDropDownItems(dsb.getItemCount());
		// Limits the drop-down height to the ten scale items.
		dsb.setSelectedItem(String.valueOf(p.getDecimalScale()));
		setCellControlAndValue(gridParameter, row, col, dsb);

		// The description is placed before the limit columns; each call names its column
		// explicitly, so filling order does not matter.
		col = GRID_COL_DESC;
		tb2 = new Edit();
		tb2.setText(p.getDescription());
		setCellControlAndValue(gridParameter, row, col, tb2);
		
		// Specifications
		col = GRID_COL_UP_BOUNDARY;
		// The six limit editors are created first, given values only when a Specification exists,
		// and placed in the grid afterwards. A parameter without a specification gets six empty
		// editors and null cell text.
		SmartEdit upperBoundaryEdit = getBigDecimalSmartEdit();

		col = GRID_COL_UP_CONTROL;
		SmartEdit upperControlEdit = getBigDecimalSmartEdit();

		col = GRID_COL_UP_SPEC;
		SmartEdit upperSpecEdit = getBigDecimalSmartEdit();

		col = GRID_COL_LOW_SPEC;
		SmartEdit lowerSpecEdit = getBigDecimalSmartEdit();

		col = GRID_COL_LOW_CONTROL;
		SmartEdit lowerControlEdit = getBigDecimalSmartEdit();

		col = GRID_COL_LOW_BOUNDARY;
		SmartEdit lowerBoundaryEdit = getBigDecimalSmartEdit();
		
		Specification spec = p.getSpecification();
		if (spec != null) {
			upperBoundaryEdit.setValue(spec.getUpperBoundary());
			upperControlEdit.setValue(spec.getUpperControlLimit());
			upperSpecEdit.setValue(spec.getUpperSpecLimit());
			lowerSpecEdit.setValue(spec.getLowerSpecLimit());
			lowerControlEdit.setValue(spec.getLowerControlLimit());
			lowerBoundaryEdit.setValue(spec.getLowerBoundary());
		}
		
		// Placing each editor also sets its cell text from the specification, as
		// setCellControlAndValue reads the limit back from the Parameter.
		col = GRID_COL_UP_BOUNDARY;
		setCellControlAndValue(gridParameter, row, col, upperBoundaryEdit);
		col = GRID_COL_UP_CONTROL;
		setCellControlAndValue(gridParameter, row, col, upperControlEdit);
		col = GRID_COL_UP_SPEC;
		setCellControlAndValue(gridParameter, row, col, upperSpecEdit);
		col = GRID_COL_LOW_SPEC;
		setCellControlAndValue(gridParameter, row, col, lowerSpecEdit);
		col = GRID_COL_LOW_CONTROL;
		setCellControlAndValue(gridParameter, row, col, lowerControlEdit);
		col = GRID_COL_LOW_BOUNDARY;
		setCellControlAndValue(gridParameter, row, col, lowerBoundaryEdit);
	
		// Restores event handling once all fourteen cells of this row are set.
		enableChangeEvents = true;		
	}

	/**
	 * Return formatted PropertyEditor to edit BigDecimal property
	 * 
	 * @return SmartEdit
	 * 
	 */
	private SmartEdit getBigDecimalSmartEdit() {
		// The editor support class is given by name; every limit cell uses this BigDecimal editor.
		SmartEdit smartEdit = new SmartEdit();
		smartEdit.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
		return smartEdit;
	}

	/**
	 * Return the correct control for editing the Value column based on the TYPE
	 * of value.
	 * 
	 * @param type
	 * @param value
	 * @param objectType
	 * @return CControl Appropriate control to use.
	 * 
	 */
	private CControl getControlForValue(short type, Object value, short objectType) {
	    // The type codes map as in toTypeString: 4 String, 2 Long, 5 BigDecimal, 6 DateTime, 9
	    // Boolean, 8 Object, 10 MeasuredValue. Any other code falls back to the String editor.
	    SmartEdit tc = new SmartEdit();
		switch(type) {
			case 4:
			    tc.setEditorSupportClass("com.allevia.plantops.property.editor.StringPropertyEditor");
				break;
		
			case 2:
			    tc.setEditorSupportClass("com.allevia.plantops.property.editor.LongPropertyEditor");
				break;

			case 5:
			    tc.setEditorSupportClass("com.allevia.plantops.property.editor.BigDecimalPropertyEditor");
				break;

			case 6:
			    tc.setEditorSupportClass("com.allevia.plantops.property.editor.TimePropertyEditor");
				break;
				
			case 9:
			    tc.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
				break;
				
			case 8:
			    // For object parameters the editor support is cast to ObjectValuePropertyEditor
			    // and given the class converted from objectType. The cast relies on the support
			    // class named on this line.
			    tc.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectValuePropertyEditor");
				
			    ((ObjectValuePropertyEditor)tc.getEditorSupportControl().getEditorSupport()).setType(ActivityClassUtility.toClass(objectType));
				break;
								
			case 10:
				tc.setEditorSupportClass("com.allevia.plantops.property.editor.MeasuredValuePropertyEditor");
				break;

			default:
			    tc.setEditorSupportClass("com.allevia.plantops.property.editor.StringPropertyEditor");
				break;
		
		}
		
		// The value is set after the editor class is chosen, so the chosen editor handles it.
		tc.setValue(value);
		
		return tc;
	}
	

	/**
	 * Sets the cell control and the matching cell text for the given grid cell.
	 * @param g
	 * @param row
	 * @param col
	 * @param cc
	 */
	private void setCellControlAndValue(DsGrid g, int row, int col, CControl cc) {
		// Places the control, then sets the cell text: from the control for the text and combo
		// columns, from the Parameter for the value and limit columns, and nothing for the type
		// column, which already has its text.
		String txtData = null;
		Parameter param = (Parameter)g.getRowObject(row);
		BigDecimal data = null;
		// The control must be set before the switch, because the text cases read it back with
		// getCellControl.
		g.setCellControl(row, col, cc);
		
		switch(col) {
			case GRID_COL_NAME:
			case GRID_COL_GROUP:
			case GRID_COL_DESC:
				// Name, group and description cells hold Edit controls, so their text is copied as
				// it is.
				Edit	tb = (Edit)(g.getCellControl(row, col));
				g.setCellText(row, col, tb.getText());
				break;
		
			case GRID_COL_CATEGORY:
			case GRID_COL_DEC_SCALE:
			case GRID_COL_UOM:
				// Category, decimal scale and UOM cells hold ComboBox controls; the combo's text
				// becomes the cell text.
				ComboBox dsb = (ComboBox)(g.getCellControl(row, col));
				g.setCellText(row, col, dsb.getText());
				break;
		
			case GRID_COL_TYPE:
				break;
		
			case GRID_COL_VALUE:
				// The value column's text comes from the Parameter itself, not from the SmartEdit
				// control placed in the cell.
				g.setCellText(row, col, param.getValue());
				break;
		
			case GRID_COL_UP_BOUNDARY:
				// Each limit case reads one Specification field and converts it with toString.
				// Example: an upper boundary of 12.50 shows as "12.50"; a missing specification or
				// limit gives null text.
				Specification spec = param.getSpecification();
				data = (spec != null)?spec.getUpperBoundary():null;
				txtData = (data != null)?data.toString():null;
				g.setCellText(row, col, txtData);
				break;
				
			case GRID_COL_UP_CONTROL:
				spec = param.getSpecification();
				data = (spec != null)?spec.getUpperControlLimit():null;
				txtData = (data != null)?data.toString():null;
				g.setCellText(row, col, txtData);
				break;

			case GRID_COL_UP_SPEC:
				spec = param.getSpecification();
				data = (spec != null)?spec.getUpperSpecLimit():null;
				txtData = (data != null)?data.toString():null;
				g.setCellText(row, col, txtData);
				break;

			case GRID_COL_LOW_SPEC:
				spec = param.getSpecification();
				data = (spec != null)?spec.getLowerSpecLimit():null;
				txtData = (data != null)?data.toString():null;
				g.setCellText(row, col, txtData);
				break;

			case GRID_COL_LOW_CONTROL:
				spec = param.getSpecification();
				data = (spec != null)?spec.getLowerControlLimit():null;
				txtData = (data != null)?data.toString():null;
				g.setCellText(row, col, txtData);
				break;

			case GRID_COL_LOW_BOUNDARY:
				spec = param.getSpecification();
				data = (spec != null)?spec.getLowerBoundary():null;
				txtData = (data != null)?data.toString():null;
				g.setCellText(row, col, txtData);
				break;

			// Every index from 0 to 13 has its own case, so this branch runs only for another
			// index and expects an Edit control there.
			default:
				tb = (Edit)(g.getCellControl(row, col));
				g.setCellText(row, col, tb.getText());
		}

	}


	/**
	 * Name, category, group and UOM are trimmed cell text, and the description is taken untrimmed.
	 * Decimal scale is parsed from text, while the value and the six limits come from the cell
	 * controls.
	 */
	private void populateParameterFromGrid(int row) {
		int col = -1;
		String colText = null;
		// Used when the scale cell has null text; 9 is also the scale addNewParameter gives new
		// parameters.
		int decScale = 9;
		Parameter	p = (Parameter)gridParameter.getRowObject(row);
		// Rows without a row object are skipped entirely.
		if(p == null) return;
		
		col = GRID_COL_NAME;
		colText = gridParameter.getCellText(row, col).trim();
		p.setName(colText);
		
		col = GRID_COL_CATEGORY;
		colText = gridParameter.getCellText(row, col).trim();
		p.setCategory(colText);
		
		col = GRID_COL_GROUP;
		colText = gridParameter.getCellText(row, col).trim();
		p.setGroup(colText);

		col = GRID_COL_UOM;
		colText = gridParameter.getCellText(row, col).trim();
		p.setUnitOfMeasure(colText);
		
		col = GRID_COL_DESC;
		colText = gridParameter.getCellText(row, col);
		p.setDescription(colText);
		
		col = GRID_COL_DEC_SCALE;
		try {
			colText = gridParameter.getCellText(row, col);
			// Example: text "3" sets scale 3. Non-numeric text throws NumberFormatException, which
			// is logged, shown in a dialog, and answered by rebuilding the row from the Parameter;
			// processing then continues with the value column.
			if(colText != null)
				decScale = Integer.parseInt(colText);

			p.setDecimalScale(decScale);
			}
		catch(Exception e_num) {
			EventLog.dispatchException(e_num, this, "populateParameterFromGrid()");
			JOptionPane.showMessageDialog(gridParameter.getJComponent(), e_num.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			// Rebuilding the row replaces its controls with ones filled from the Parameter and
			// leaves enableChangeEvents true.
			populateGridRowControls(row, p);
		}
		
		col = GRID_COL_VALUE;
		try {
			SmartEdit sedit = (SmartEdit)(gridParameter.getCellControl(row, col));
			// The value is taken from the editor control, not from the cell text. If this fails,
			// the error is reported, the row is rebuilt from the Parameter and the specification is still saved.
			p.setValue(sedit.getValue());
		} catch(Exception e_num) {
			EventLog.dispatchException(e_num, this, "populateParameterFromGrid()");
			JOptionPane.showMessageDialog(gridParameter.getJComponent(), e_num.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			populateGridRowControls(row, p);
		}
		
		// Save off Specifications
		try {
			// All six limits are read before any setter is called, so a conversion failure leaves
			// the specification unchanged.
			BigDecimal upper_boundary = null;
			BigDecimal upper_control = null;
			BigDecimal upper_spec = null;
			BigDecimal lower_spec = null;
			BigDecimal lower_control = null;
			BigDecimal lower_boundary = null;
			
			col = GRID_COL_UP_BOUNDARY;
			upper_boundary = getSpecValueFromGrid(row, col);
			
			col = GRID_COL_UP_CONTROL;
			upper_control = getSpecValueFromGrid(row, col);

			col = GRID_COL_UP_SPEC;
			upper_spec = getSpecValueFromGrid(row, col);

			col = GRID_COL_LOW_SPEC;
			lower_spec = getSpecValueFromGrid(row, col);

			col = GRID_COL_LOW_CONTROL;
			lower_control = getSpecValueFromGrid(row, col);

			col = GRID_COL_LOW_BOUNDARY;
			lower_boundary = getSpecValueFromGrid(row, col);
			
			// Save 'em
			Specification spec = p.getSpecification();
			// A specification is created only when none exists and at least one limit is non-null;
			// with every cell empty and no specification, nothing is created.
			if ((spec == null) && 
					(upper_boundary != null || upper_control != null 
							|| upper_spec != null || lower_spec != null 
							|| lower_control != null || lower_boundary != null))
					spec = p.createSpecification();
			
			// An existing specification has all six limits overwritten, including with null, so
			// clearing a cell clears that limit.
			if (spec != null) {
				spec.setUpperBoundary(upper_boundary);
				spec.setUpperControlLimit(upper_control);
				spec.setUpperSpecLimit(upper_spec);
				spec.setLowerSpecLimit(lower_spec);
				spec.setLowerControlLimit(lower_control);
				spec.setLowerBoundary(lower_boundary);
			}
		}
		catch(Exception e_num) {
			EventLog.dispatchException(e_num, this, "populateParameterFromGrid()");
			JOptionPane.showMessageDialog(gridParameter.getJComponent(), e_num.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			// A failure while reading or setting the limits is reported in the same way as the
			// scale and value failures: logged, shown, and the row rebuilt.
			populateGridRowControls(row, p);		}

	}

	/**
	 * Converts the control's value through its string form. Example: a value of 1.5 becomes "1.5"
	 * and then BigDecimal 1.5; a null value gives null, and a non-numeric string throws
	 * NumberFormatException to the caller.
	 */
	private BigDecimal getSpecValueFromGrid(int row, int col) {
		BigDecimal ret = null;
		SmartEdit tc = (SmartEdit)(gridParameter.getCellControl(row, col));
		if (tc.getValue() != null)
			ret = new BigDecimal(tc.getValue().toString());
		
		return ret;
		
	}

	/**
	 * The RemoveButton has been clicked so remove the corresponding grid row.
	 */
	private void removeGridRow() {
		// getSelectedRow returns -1 with no selection, which shows an error dialog and returns
		// without changes.
		int row = gridParameter.getSelectedRow();
		if (row == -1) {
			getFunctions().dialogError(UIUtilities.getMessage(gridParameter, "ERR_NO_ROW_SELECTED", "Select a grid row then press this button.", null));
			return;
		}

		Parameter p = null; 

		try {
			p = (Parameter)gridParameter.getRowObject(row);
			// The grid row is deleted below only when removeParameter succeeded here.
			currentObj.removeParameter(p);
		} catch (Exception e) { 
			EventLog.dispatchException(e, this, "removeGridRow()");
			JOptionPane.showMessageDialog(gridParameter.getJComponent(), e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Reached only after removeParameter returned normally.
		gridParameter.deleteGridRow(row);

	}

	/**
	 * The Add button has been clicked so bring up a dialog to enter a new parameter.
	 */
	private void addGridRow() {
		// addNewParameter returns null when the dialog is cancelled or no type is chosen, and then
		// no row is added.
		try {
			Parameter p = addNewParameter(currentObj);
			if (p == null)
				return;

			// The new row is appended at the old count. Example: with 3 rows the count becomes 4
			// and row index 3 is filled.
			int rows = gridParameter.getNumberOfRows();
			gridParameter.setNumberOfRows(rows+1);
			populateGridRowControls(rows, p);
			gridParameter.resizeColumnsToFit();
		}
		catch(Exception e) {
			// Failures here are only logged; unlike removal, no dialog is shown.
			EventLog.dispatchException(e, this, "addGridRow()");
		}
		

	}


	/**
	 * Shows the type dialog, and only after OK creates the parameter on keyed with a generated
	 * unique name, scale 9 and an empty specification, then sets its type code from the chosen
	 * class.
	 */
	private Parameter addNewParameter(Keyed keyed) throws Exception {
		Parameter p = null;
		Class c = null;
		int decimalScale = 9;
		ParameterType pt = new ParameterType();

		// DEFAULT_OPTION with a null options array gives a single OK button; closing the dialog
		// returns a value other than OK_OPTION, so c stays null.
		int result = JOptionPane.
		showOptionDialog(getForm().getJComponent(), new Object[] { pt }, 
				UIUtilities.getMessage(gridParameter, "PAR_NEW_PARAMETER", "New Parameter", null), JOptionPane.DEFAULT_OPTION, 
				JOptionPane.PLAIN_MESSAGE, null, null, null);
		
		if (result == JOptionPane.OK_OPTION)
			c = pt.getSelected();

				
		if(c != null) {
			
			// Name uniqueness is checked against currentObj while the parameter is added to keyed;
			// addGridRow passes currentObj, so both are the same object.
			p = keyed.addParameter(generateName(currentObj, ActivityClassUtility.getPrefix(c)));
			p.setDecimalScale(decimalScale);
			p.createSpecification();
			
			// These codes must match getControlForValue and toTypeString, which turn them back
			// into editors and labels.
			if(c == String.class) p.setType((short) 4);
			else if(c == Long.class) p.setType((short) 2);
			else if(c == BigDecimal.class) p.setType((short) 5);
			else if (c == Time.class) p.setType((short) 6);
			else if (c == Boolean.class) p.setType((short) 9);
			else if (c == MeasuredValue.class) p.setType((short) 10);
			else {
				p.setType((short) 8);
				// toObjectType returns -1 when the class is not among the valid parameter object
				// types.
				p.setObjectType(toObjectType(c));
			}
			
		}
		
		return p;
	}
	
	/**
	 * Generate a unique name for a new parameter by appending an incrementing
	 * number after the base name if it finds an object currently using the name.
	 * 
	 * @param keyed
	 * @param baseName
	 * @return the first name not used by a parameter of keyed
	 * @throws Exception
	 */
	private String generateName(Keyed keyed, String baseName) throws Exception {
		// The loop retries with suffixes from 1 upward. Example: with base "abc" and parameters
		// "abc" and "abc1" existing, "abc" and "abc1" are rejected and "abc2" is returned.
		String name = baseName;
		int suffix = 0;
		
		while (keyed.getParameters(name).length > 0)
			name = baseName + ++suffix;
		
		return name;
	}
	
	private short toObjectType(Class objectClass) {
		// Linear search comparing converted classes by identity; the first matching code wins.
		for(int i = 0; i < validParameterObjectTypes.length; i++)
			if(ActivityClassUtility.toClass(validParameterObjectTypes[i]) == objectClass) return validParameterObjectTypes[i];

		return -1;
	}
	
	private String toObjectTypeString(short objectType) {
		// Gives the display name when the code converts to a class, otherwise the number as text
		// if it is positive, otherwise null. Example: an unknown code 0 gives null.
		Class objectClass = ActivityClassUtility.toClass(objectType);
		return (objectClass != null)?ActivityClassUtility.getDisplayName(objectClass):((objectType > 0)?Short.toString(objectType):null);
	}

	private String toTypeString(short type) {
		// Labels for the type column; code 6 is shown as "DateTime" and any unlisted code as its
		// number, so 3 shows as "3".
		switch(type) {
			case 4:
				return "String";
		
			case 2:
				return "Long";

			case 5:
				return "BigDecimal";

			case 6:
				return "DateTime";
				
			case 9:
				return "Boolean";
				
			case 8:
				return "Object";
								
			case 10:
				return "MeasuredValue";

			default:
				return Short.toString(type);
		}
	}

	/* (non-Javadoc)
	 * @see com.allevia.client.event.KeyedStatusListener#objectDeleted(com.allevia.client.event.KeyedStatusEvent)
	 */
	public void objectDeleted(KeyedStatusEvent event) {

	}

	/* (non-Javadoc)
	 * @see com.allevia.client.event.KeyedStatusListener#objectRefreshed(com.allevia.client.event.KeyedStatusEvent)
	 */
	public void objectRefreshed(KeyedStatusEvent event) {
		// Both refreshed and saved events rebuild every row from currentObj and reload the units
		// of measure.
		refresh(currentObj);
	}

	/* (non-Javadoc)
	 * @see com.allevia.client.event.KeyedStatusListener#objectSaved(com.allevia.client.event.KeyedStatusEvent)
	 */
	public void objectSaved(KeyedStatusEvent event) {
		// Rebuilds the grid after a save, as in objectRefreshed.
		refresh(currentObj);
	}
	
	/**
	 * Dialog panel for choosing a new parameter's type: seven radio buttons in one group with
	 * String preselected, and an object-type combo that is enabled only while Object is selected.
	 */
	class ParameterType extends JPanel {
		private static final long serialVersionUID = 1L;
		
		JRadioButton rbString = new JRadioButton("String");
		JRadioButton rbLong = new JRadioButton("Long");
		JRadioButton rbDecimal = new JRadioButton("Decimal");
		JRadioButton rbDateTime = new JRadioButton("DateTime");
		JRadioButton rbBoolean = new JRadioButton("Boolean");
		JRadioButton rbMeasuredValue= new JRadioButton("MeasuredValue");
		JRadioButton rbObject = new JRadioButton("Object");
		JComboBox cbTypes;

		/**
		 * Constructor
		 */
		ParameterType() {
			super();
			
			initForm();
		}
		
		public Class getSelected() {
			// The checks follow button order; since the group keeps at most one button selected,
			// exactly one branch can match.
			if (rbString.isSelected()) return String.class;
			
			if (rbLong.isSelected()) return Long.class;
			
			if (rbDecimal.isSelected()) return BigDecimal.class;
			
			if (rbDateTime.isSelected()) return Time.class;

			if (rbBoolean.isSelected()) return Boolean.class;

			if (rbMeasuredValue.isSelected()) return MeasuredValue.class;

			// For Object the class is looked up by the combo's display name in the static map;
			// null is returned when nothing is selected in the combo.
			if (rbObject.isSelected()) return (Class)map.get(cbTypes.getSelectedItem());
			
			return null;
		}
		
		private void initForm() {
			// The display names are sorted in their natural String order, so the combo lists them
			// alphabetically.
			Object[] types = map.keySet().toArray();
			Arrays.sort(types);
			cbTypes = new JComboBox(types);
			cbTypes.setEnabled(false);
			
			rbString.setSelected(true);
			rbString.setAlignmentX(LEFT_ALIGNMENT);
			rbLong.setAlignmentX(LEFT_ALIGNMENT);
			rbDecimal.setAlignmentX(LEFT_ALIGNMENT);
			rbDateTime.setAlignmentX(LEFT_ALIGNMENT);
			rbBoolean.setAlignmentX(LEFT_ALIGNMENT);
			rbMeasuredValue.setAlignmentX(LEFT_ALIGNMENT);
			// Keeps the combo enabled only while Object is the selected type.
			rbObject.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					cbTypes.setEnabled(rbObject.isSelected());
				}		
			});
			
			JRadioButton[] buttons = new JRadioButton[] { rbString, rbLong, rbDecimal, rbDateTime, rbBoolean, rbMeasuredValue, rbObject };
			
			// The group makes the seven selections mutually exclusive.
			ButtonGroup bg = new ButtonGroup();
			for(int i = 0; i < buttons.length; i++) {
				bg.add(buttons[i]);
				buttons[i].setOpaque(false);
			}
			
			// Horizontal row placing the Object button beside the combo with a 16-pixel gap.
			JPanel p = new JPanel();
			p.setAlignmentX(LEFT_ALIGNMENT);
			p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
			p.add(rbObject);
			p.add(Box.createRigidArea(new Dimension(16, 0)));
			p.add(cbTypes);
			
			// Stacks the label, the six single-type buttons and the Object row vertically,
			// left-aligned.
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			add(new JLabel("Parameter Type:"));
			add(Box.createRigidArea(new Dimension(0, 2)));
			add(rbString);
			add(rbLong);
			add(rbDecimal);
			add(rbDateTime);
			add(rbBoolean);
			add(rbMeasuredValue);
			add(p);
		}
		
	}



}

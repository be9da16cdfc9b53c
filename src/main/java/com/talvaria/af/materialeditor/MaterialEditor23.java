/*
 * Builds an editor activity for a Part, with a property grid and an inventory panel on top, a tab
 * control below, and a set list of carrier and storage unit classes on the right. The part arrives
 * through the "Material Object" input item, either from the parent form's "object" property at
 * startup or set from outside. refreshObject fills every control while change events are off, then
 * turns them on so that ccomponentEventFired writes each later edit straight back to the part.
 * Configuration items add or remove the parameter, UDA and three user-defined form tabs and show
 * or hide the inventory panel. Carrier and storage unit classes can also be assigned by dropping
 * them onto their fields or through set list action 2.
 */
package com.talvaria.af.materialeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.CarrierClass;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.StorageUnitClass;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.MessageIdHolder;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.allevia.plantops.property.editor.ValueLabelPropertyEditor;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.udaeditor.UdaEditor23;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.ISetListInUseReferenceCallback;
import com.talvaria.af.ui.control.SetListEvent;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Implements CComponentEventListener so that every edit control reports to ccomponentEventFired,
 * and KeyedStatusListener so that the edited part's refresh and save events refill the controls
 * through refreshObject.
 */
public final class MaterialEditor23  extends ActivityControl implements CComponentEventListener, KeyedStatusListener ,
IMaterialEditorMessages
{
	private final static String BASE_NAME = "materialEditor";
	/**
	 * Applied with setFont to the labels, fields, panels and tab pages that initialize builds.
	 */
	Font defaultFont = new Font("Arial Unicode MS", Font.PLAIN, 11);
	Font defaultFontBold = new Font("Arial Unicode MS", Font.BOLD, 11);
	/**
	 * Loaded first in initialize. initStorageAccessType and initMixType read it later for the
	 * choice labels, passing fallback text as the third argument of getMessageText.
	 */
	DsMessages FS_MessagePack = null;
	
	/**
	 * The sizes fit the column offsets x1..x4: a 150-wide label at x1=0 ends at 150 and its
	 * 160-wide field starts at x2=160, which leaves a 10 px gap. The next pair starts at x3=330,
	 * which is 160+160+10.
	 */
	private static final int CONTROL_HEIGHT = 26;
	private static final int LABEL_WIDTH = 150;
	private static final int FIELD_WIDTH = 160;
	
	/**
	 * The multiline description field starts at row y1=15 and reaches y=65. It sits in column x4,
	 * and row y2 of the property panel only uses columns x1 and x2, so nothing overlaps it.
	 */
	private static final int DESC_HEIGHT = 50;
	
	/**
	 * Reapplied each time configuration leaves at least one tab in the tab control, so the bottom
	 * pane reopens at 300 px after being hidden.
	 */
	private static final int DIVIDER_POSITION_TB = 300;
	private static final int DIVIDER_POSITION_LR = 800;
	/**
	 * Object types the set list offers. They are the same two types that canDrop accepts and
	 * doDoubleClick assigns.
	 */
	final static Class[] SETLIST_CFG_TYPES = {CarrierClass.class, StorageUnitClass.class};
	
	private Panel panelMain = null;
	private com.allevia.compatibility.ui.SplitPane splitPaneLeftRight = null;
	private Panel panelSPLeft = null;
	private Panel panelSPRight = null;
	
	/**
	 * panelProperty and panelInventory both sit inside panelTop. The Enable Inventory
	 * configuration item toggles panelInventory.
	 */
	private Panel panelProperty = null;
	private Panel panelInventory = null;
	private Panel panelTop = null;
	private Panel panelTab = null;  // Panel to hold the TabControl.
	private com.allevia.compatibility.ui.SplitPane splitPaneTopBottom = null;

	private com.allevia.compatibility.ui.FlatLabel labelName = null;
	private com.allevia.compatibility.ui.FlatLabel labelSublotExpirationTimeSubroutineName = null;
	private Edit edSublotExpirationTimeSubroutine = null;
	private Edit editName = null;
	
	private com.allevia.compatibility.ui.FlatLabel labelRevision = null;
	private Edit editRevision = null;
	
	private com.allevia.compatibility.ui.FlatLabel labelExtRevision = null;
	private Edit editExtRevision = null;
	
	private com.allevia.compatibility.ui.FlatLabel labelCategory = null;
	private com.allevia.compatibility.ui.ComboBox comboboxCategory = null;
	
	private com.allevia.compatibility.ui.FlatLabel labelStartEffectivity = null;
	private com.allevia.compatibility.ui.DateTimePicker dateTimePickerStartEffectivity = null;
	
	private com.allevia.compatibility.ui.FlatLabel labelEndEffectivity = null;
	private com.allevia.compatibility.ui.DateTimePicker dateTimePickerEndEffectivity = null;
	
	private com.allevia.compatibility.ui.FlatLabel labelDescription = null;
	private Edit editDescription = null;

	private com.allevia.compatibility.ui.FlatLabel labelMixType = null;
	private SmartEdit smartEditMixType = null;

	private com.allevia.compatibility.ui.FlatLabel labelLotMixAllowed = null;
	private SmartEdit smartEditLotMixAllowed = null;
	
	private com.allevia.compatibility.ui.FlatLabel labelLogicalEmpty = null;
	private SmartEdit smartEditLogicalEmpty = null;
	
	private com.allevia.compatibility.ui.FlatLabel labelStorageClassEnforced = null;
	private SmartEdit smartEditStorageClassEnforced = null;
	
	private com.allevia.compatibility.ui.FlatLabel labelCarrierClass = null;
	private com.allevia.compatibility.ui.FlatLabel labelStorageUnitClass = null;
	
	private SmartEdit smartEditCarrierClass = null;
	private SmartEdit smartEditStorageUnitClass = null;
	
	private com.allevia.compatibility.ui.FlatLabel labelStorageTrackingType = null;
	private SmartEdit smartEditStorageTrackingType = null;
	
	private com.allevia.compatibility.ui.TabControl tabcontrolParamForm = null;
	private com.allevia.compatibility.ui.TabPage tabpageParameters = null;
	private com.allevia.compatibility.ui.TabPage tabpageUDA = null;
	
	private com.allevia.compatibility.ui.TabPage tabpageUserForm1 = null;
	private com.allevia.compatibility.ui.TabPage tabpageUserForm2 = null;
	private com.allevia.compatibility.ui.TabPage tabpageUserForm3 = null;
	
	private com.allevia.compatibility.ui.EmbeddedForm embeddedFormUserDefined1 = null;
	private com.allevia.compatibility.ui.EmbeddedForm embeddedFormUserDefined2 = null;
	private com.allevia.compatibility.ui.EmbeddedForm embeddedFormUserDefined3 = null;
	
	private ParameterEditor23 parameterEditor1 = null;
	private UdaEditor23	udaEditor1 = null;
	
	/**
	 * The right-hand list. Its action 2 events reach doDoubleClick, and drops or assignments call
	 * UIUtilities.refreshSetList on it.
	 */
	private com.talvaria.af.ui.control.SetList23 setList1 = null;
	
	// Config items
	public static final String CFG_HIDE_EXT_REV = "Hide Extended Revision";
	public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
	public static final String CFG_HIDE_UDA = "Hide UDA Tab";
	public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";  // String
	public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";  // String
	public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";  // String
	public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text"; 
	public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text"; 
	public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text"; 
	public static final String CFG_INV_ENABLE = "Enable Inventory";
	private Object subroutineValue;
	/**
	 * Form names and tab text for the three user-defined tabs, read from configuration. Each
	 * message array holds a message pack name and a message id in that order. While a form name is
	 * null, initialize leaves its tab out of the tab control.
	 */
	private String formName1 = null;
	private String formName2 = null;
	private String formName3 = null;
	private String[] udfMessage1 = null;
	private String[] udfMessage2 = null;
	private String[] udfMessage3 = null;
	
	/**
	 * Defaults used by initialize before any configuration is loaded: the parameter and UDA tabs
	 * start absent, the extended revision fields visible and the inventory panel shown. initConfig
	 * writes these same values into the configuration items.
	 */
	private Boolean hideParameterTab = true;
	private Boolean hideUDATab = true;
	private Boolean hideExtRev = false; 
	
	private Boolean enableInventory = true;

	// Input items
	public static final String MATERIAL_OBJECT = "Material Object";
	
	/**
	 * The part being edited. ccomponentEventFired writes edits to it, and this activity is
	 * registered on it as a keyed-status listener while it is current.
	 */
	private Part currentPart = null;
	
	/**
	 * Stays false until the first refreshObject finishes. This makes ccomponentEventFired ignore
	 * edits while no part is loaded and while controls are being filled programmatically.
	 */
	private boolean enableChangeEvents = false; 
	
	/**
	 * Column offsets shared by the property panel and the inventory panel, so both panels line up
	 * in the same four-column grid.
	 */
	static final int x1 = 0;
	static final int x2 = 160;
	static final int x3 = 330;
	static final int x4 = 490;
	
	/**
	 * Row offsets 40 px apart. A 26 px control placed at y1=15 ends at 41, which leaves a 14 px
	 * gap before the row at y2=55.
	 */
	static final int y1 = 15;
	static final int y2 = 55;
	static final int y3 = 95;
	static final int y4 = 135;
	static final int y5 = 175;
	static final int y6 = 215;
	static final int y7 = 255;
	
	
	/**
	 * The order matters: initialize must build every control before setDock and before the
	 * framework can call startup or the configuration hooks, because those use the controls
	 * directly.
	 */
	public MaterialEditor23() {
		super();
		setDefaultValues();
		initialize();

		setDock(5);

	}

	private void setDefaultValues(){
		
	}	

	/**
	 * Runs after construction. It installs the set list callback, then adopts a Part found in the
	 * parent form's "object" property.
	 */
	protected void startup() {

		setList1.setCallback(new SetListInUseReferenceCallback());
		
		CContainer parent = getParent();
		if (parent instanceof com.allevia.compatibility.ui.Form){
			Object object = ((com.allevia.compatibility.ui.Form) parent).getProperty("object");
			if (object instanceof Part){
				// Goes through the Material Object input item that inputItemSet reads back with
				// getInputItem, so this path and the outside input path behave the same.
				setInputItem(MATERIAL_OBJECT, object);
			}
		}

	}

	/**
	 * Removes the listener that refreshObject added to the current part. The parameter and UDA
	 * editors are detached only when their tab is shown.
	 */
	protected void shutdown()
	{

		if(currentPart != null)
		{

			// The editors received the part in populateFields only when their tab was shown, so
			// the same flags decide which editors to detach.
			if(!hideUDATab)
				udaEditor1.setObject(null);

			if(!hideParameterTab)
				parameterEditor1.setObject(null);
			
			currentPart.removeKeyedStatusListener(this);

		}
	}
	protected void updateAfterExecute()
	{
	}

	protected void clear()
	{
	}	
		
	/**
	 * Reacts only to the Material Object name with a Part value. Any other name, and a null or
	 * non-Part value, leaves the current part and the controls unchanged.
	 */
	@Override
	protected void inputItemSet(String name, Object value)
	{
		if (name.equals(MATERIAL_OBJECT) && value instanceof Part)
		{
			// Stops listening to the previous part before switching, so its refresh and save
			// events no longer refill the editor with the new part.
			if (currentPart != null)
				currentPart.removeKeyedStatusListener(this);
			// Reads the stored input item back rather than casting value. Both refer to the part
			// that passed the instanceof check.
			currentPart = (Part) getInputItem(MATERIAL_OBJECT);
			refreshObject (currentPart);

		}
	}
	
	/**
	 * Loads a part into every control. Change events are off while fields are set
	 * programmatically, so filling a text box does not write the same value back into the part.
	 */
	protected void refreshObject(Part part)
	{
		
		setList1.setObject(part);
		enableChangeEvents = false;
		// Removing before adding keeps exactly one registration when objectRefreshed or
		// objectSaved call this again for the same part.
		if(part != null)
			part.removeKeyedStatusListener(this);

		refresh(part);
		// Turned on only after refresh returns, so later user edits are the only ones forwarded to
		// the part.
		enableChangeEvents = true;

		if(part != null)
			part.addKeyedStatusListener(this);

	}

	
	/**
	 * Edits are written to the part as they happen in ccomponentEventFired, so execution has no
	 * work to do and returns an empty response.
	 */
	@Override
	public Response activityExecute() {
		return getFunctions().createResponseObject(null);
	}

	
	@Override
	public String getBaseName() {
		return BASE_NAME;
	}



	/**
	 * Returns the strings that identify the activity events.
	 */
	@Override
	protected String[] getActivityEvents() {
		// Returning null declares that this activity raises no activity events of its own.
		return null;
	}


	/**
	 * Declares eleven configuration items. The three UDF tab text items use a String[] type, which
	 * stringArray supplies through getClass(), because setUpMessageForTabPage expects a pack name
	 * and a message id.
	 */
	@Override
	public ItemDescriptor[] configurationDescriptors()
	{
		// Empty array for use in defining arrays
		String[] stringArray = new String[0];
		
		
		ItemDescriptor descriptors[] = new ItemDescriptor[]
		{
				ItemDescriptor.createItemDescriptor(getClass(), CFG_HIDE_EXT_REV, Boolean.class, 
					new Object[] {"shortDescription", "Hide the Extended Revisison Fields in the Editor." }),

				ItemDescriptor.createItemDescriptor(getClass(), CFG_HIDE_PARAMETERS, Boolean.class, 
						new Object[] {"shortDescription", "Hide the Parameter Tab in the Editor." }),
				ItemDescriptor.createItemDescriptor(getClass(), CFG_HIDE_UDA, Boolean.class, 
						new Object[] {"shortDescription", "Hide the UDA Tab in the Editor." }),
					
				ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME1, String.class,
						new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form tab1 in the editor.",
						"propertyEditorClass", FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID1, stringArray.getClass(),
								new Object[] { "shortDescription", "MessageId for UDF1 Tab Text.",
								"propertyEditorClass", MessagePackAndIdEditor.class }),			
					
				ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME2, String.class,
						new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form tab2 in the editor.",
						"propertyEditorClass", FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID2, stringArray.getClass(),
								new Object[] { "shortDescription", "MessageId for UDF2 Tab Text.",
								"propertyEditorClass", MessagePackAndIdEditor.class }),			
					
				ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME3, String.class,
						new Object[] { "shortDescription", "Name of the Form to display in the User Defined Form tab3 in the editor.",
						"propertyEditorClass", FormNamePropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID3, stringArray.getClass(),
								new Object[] { "shortDescription", "MessageId for UDF3 Tab Text.",
								"propertyEditorClass", MessagePackAndIdEditor.class }),			
					
				ItemDescriptor.createItemDescriptor(getClass(), CFG_INV_ENABLE, Boolean.class, 
									new Object[] {"shortDescription", "Enable Inventory Properties." }),
				ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName", String.class, 
						new Object[] {"shortDescription", "Defines the Application Name." }),

		};
		return descriptors;
	}

 /**
  * Applies a single changed configuration item. The tab-count check and the tab sequence call
  * after the if-chain run for every item name, so changing any item re-evaluates whether the
  * bottom pane is shown.
  */
 @Override
protected void configurationItemSet(String name, Object value) {

	 Object bCont = null;

 	if(name.equals(CFG_UDF_FORM_NAME1))
	{
		formName1  = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
		// ActivityUtility.setUserDefinedForm is given the tab control, the tab page and the
		// embedded form, so the form and the tab can be updated together when this item changes.
		ActivityUtility.setUserDefinedForm(formName1, tabcontrolParamForm, tabpageUserForm1, embeddedFormUserDefined1);
	}
	if(name.equals(CFG_UDF_MSGID1))
	{
		udfMessage1  = (String[]) configurationItems.get(CFG_UDF_MSGID1);
		setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
	}
	
	if(name.equals(CFG_UDF_FORM_NAME2))
	{
		formName2  = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
		ActivityUtility.setUserDefinedForm(formName2, tabcontrolParamForm, tabpageUserForm2, embeddedFormUserDefined2);
	}
	if(name.equals(CFG_UDF_MSGID2))
	{
		udfMessage2  = (String[]) configurationItems.get(CFG_UDF_MSGID2);
		setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
	}
	
	if(name.equals(CFG_UDF_FORM_NAME3))
	{
		formName3  = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
		ActivityUtility.setUserDefinedForm(formName3, tabcontrolParamForm, tabpageUserForm3, embeddedFormUserDefined3);
	}
	if(name.equals(CFG_UDF_MSGID3))
	{
		udfMessage3  = (String[]) configurationItems.get(CFG_UDF_MSGID3);
		setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
	}	
	
		if (name.equals(CFG_HIDE_PARAMETERS))
		{
			bCont = configurationItems.get(CFG_HIDE_PARAMETERS);
			// A missing value counts as false, so clearing the item shows the tab. For example, a
			// null value gives hideParameterTab = false and the tab is added if absent.
			hideParameterTab = bCont != null && (Boolean) bCont;
			if (hideParameterTab)
			{
				tabcontrolParamForm.remove(tabpageParameters);
			}
			else
			{
				// findTabPage guards the add, so setting the item to false twice does not put the
				// parameter tab in the control twice.
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) == null )
				{
					tabcontrolParamForm.add(tabpageParameters);
				}
			}
		}
		
		if (name.equals(CFG_HIDE_UDA))
		{
			bCont = configurationItems.get(CFG_HIDE_UDA);
			hideUDATab = bCont != null && (Boolean) bCont;
			if (hideUDATab)
			{
				tabcontrolParamForm.remove(tabpageUDA);
			}
			else
			{
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUDA) == null )
				{
					tabcontrolParamForm.add(tabpageUDA);
				}
			}
		}
		
		if (name.equals(CFG_HIDE_EXT_REV))
		{
			// hideExtendedRev ignores null, so a null value leaves the extended revision fields as
			// they were.
			hideExtRev = (Boolean) configurationItems.get(CFG_HIDE_EXT_REV);
			hideExtendedRev(hideExtRev);
		}
		
		// With both hide flags true and no user form tabs present, getTabs() is empty and the
		// whole bottom panel is hidden. Otherwise the panel is shown and the divider goes back to
		// 300.
		if (tabcontrolParamForm.getTabs().length == 0)
		{
			panelTab.setVisible(false);
		}
		else
		{
			panelTab.setVisible(true);
			splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
		}

		ActivityUtility.controlTabControlSequence(tabcontrolParamForm);
		
		if (name.equals(CFG_INV_ENABLE))
		{
			bCont = configurationItems.get(CFG_INV_ENABLE);
			// The inventory panel is hidden only for an explicit false. True and null both show
			// it.
			if (bCont != null && !(Boolean) bCont)
			{
				panelInventory.setVisible(false);
			}
			else 
			{
				panelInventory.setVisible(true);
			}
		}
	
	}

	/**
	 * Applies every configuration item at once, in the same order as configurationItemSet: the
	 * three user forms, the two hide flags, the extended revision flag, the tab panel visibility
	 * and then the inventory panel.
	 */
	@Override
	protected void configurationLoaded()
	{
		try
		{
			formName1  = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
			ActivityUtility.setUserDefinedForm(formName1, tabcontrolParamForm, tabpageUserForm1, embeddedFormUserDefined1);
			udfMessage1  = (String[]) configurationItems.get(CFG_UDF_MSGID1);
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
			
			formName2  = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
			ActivityUtility.setUserDefinedForm(formName2, tabcontrolParamForm, tabpageUserForm2, embeddedFormUserDefined2);
			udfMessage2  = (String[]) configurationItems.get(CFG_UDF_MSGID2);
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
			
			formName3  = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
			ActivityUtility.setUserDefinedForm(formName3, tabcontrolParamForm, tabpageUserForm3, embeddedFormUserDefined3);
			udfMessage3  = (String[]) configurationItems.get(CFG_UDF_MSGID3);
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
			
			// Boolean.TRUE.equals treats null and any non-Boolean value as "show", which matches
			// the null handling in configurationItemSet.
			hideParameterTab = Boolean.TRUE.equals(configurationItems.get(CFG_HIDE_PARAMETERS));
			if (hideParameterTab)
			{
				tabcontrolParamForm.remove(tabpageParameters);
			}
			else
			{
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) == null )
				{
					tabcontrolParamForm.add(tabpageParameters);
				}
			}
	
			hideUDATab = Boolean.TRUE.equals(configurationItems.get(CFG_HIDE_UDA));
			if (hideUDATab)
			{
				tabcontrolParamForm.remove(tabpageUDA);
			}
			else
			{
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUDA) == null )
				{
					tabcontrolParamForm.add(tabpageUDA);
				}
			}
			
			hideExtRev = (Boolean) configurationItems.get(CFG_HIDE_EXT_REV);
			hideExtendedRev(hideExtRev);
			if (tabcontrolParamForm.getTabs().length == 0)
			{
				panelTab.setVisible(false);
			}
			else
			{
				panelTab.setVisible(true);
				splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
			}
	
			// Called after all tabs have been added or removed, so it sees the final set of tab
			// pages.
			ActivityUtility.controlTabControlSequence(tabcontrolParamForm);
			
			// The value is unboxed into setVisible, so this item needs a Boolean value. Any
			// exception in this block is caught and logged below, and steps after the failing one
			// are skipped.
			enableInventory = (Boolean) configurationItems.get(CFG_INV_ENABLE);
			panelInventory.setVisible(enableInventory);
		}
		catch(Exception e)
		{
			EventLog.logException(e, this, "configurationItemSet()");
		}
	}
	
	/**
	 * Sets a tab's caption from a [message pack, message id] pair. A null array or one with fewer
	 * than two entries falls back to defaultText; for example, udfMessage1 == null gives the
	 * caption "UDF-1".
	 */
	protected void setUpMessageForTabPage(com.allevia.compatibility.ui.TabPage tabPage, String[] messageInfo, String defaultText)
	{
		if (messageInfo == null || messageInfo.length <= 1){
			tabPage.setText(defaultText);
			return;
		}
		
		// messageInfo[0]: message pack name
		// messageInfo[1]: message id
		tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, messageInfo[0]));
		tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, messageInfo[1]));
		tabPage.setText(UIUtilities.getMessage(tabPage, messageInfo[1], defaultText, (Object[]) null));		
	}
	
	
	/**
	 * Returns a holder whose messages name is messsagePackName, creating the holder when mi is
	 * null. The != test compares string references, so an equal but separately built name is
	 * simply assigned again.
	 */
	protected MessageIdHolder updateUDFMessageId(MessageIdHolder mi, String messsagePackName)
	{
		if (mi == null)
		{
			mi = new MessageIdHolder();
		}
		
		if (mi.getMessagesName() != messsagePackName)
		{
			mi.setMessagesName(messsagePackName);
		}
		
		return mi;
	}
	
 /**
  * Writes the current field defaults into the configuration items, so the configuration starts
  * with the same values that initialize used to build the layout.
  */
 protected void initConfig(){

	 setConfigurationItem(CFG_HIDE_EXT_REV, hideExtRev);
	 setConfigurationItem(CFG_HIDE_PARAMETERS, hideParameterTab);
	 setConfigurationItem(CFG_HIDE_UDA, hideUDATab);

	 setConfigurationItem(CFG_INV_ENABLE, enableInventory);

	 setConfigurationItem("ApplicationName", "Customer_Application");
 }
 
/**
 * Declares the single input, Material Object, which must be a Part. inputItemSet and startup are
 * the only readers shown.
 */
@Override
 public ItemDescriptor[] inputDescriptors() {

	 ItemDescriptor descriptors[] = new ItemDescriptor[]{
	
	 			
	 			/***************************** Input Items ***********************************************/
	 			
	 				ItemDescriptor.createItemDescriptor(getClass(), MATERIAL_OBJECT, Part.class,
	 						new Object[] {"shortDescription", "The Material Object to edit." }),
	 	 		};

	 		return descriptors;

	 }
	 
 
	 /**
	  * Returning null declares that this activity produces no output items.
	  */
	 public ItemDescriptor[] outputDescriptors() {
		return null;
	}



	/**
	 * Builds the control tree: panelMain holds a left/right split. The left side holds a
	 * top/bottom split with panelTop (property and inventory panels) above and panelTab (the tab
	 * control) below, and the right side holds the set list. An exception stops construction at
	 * that point and is only logged, so the fields after it stay null.
	 */
	private void initialize() {

		try {
			// Loaded before any control is built, because the choice lists filled in
			// populateFields read their labels from this pack.
			FS_MessagePack = ActivityUtility.getMessagePack(getServer(), "FS_ACTIVITY_MESSAGES");

			panelMain = new com.allevia.compatibility.ui.Panel();
			panelMain.setLocation(new Point(0, 0));
			panelMain.setHgap(5);
			panelMain.setBorderStyle(1);
			panelMain.setPreferredSize(new Dimension(906, 626));
			panelMain.setVgap(5);
			panelMain.setTabIndex(0);
			panelMain.setLayoutStyle(0);
			panelMain.setFont(defaultFont);
			panelMain.setDock(5);
			panelMain.setName("panelMain");
			panelMain.setActivityName("panelMain");
			add(panelMain);
			
			splitPaneLeftRight = new com.allevia.compatibility.ui.SplitPane();
			splitPaneLeftRight.setLocation(new Point(1, 24));
			splitPaneLeftRight.setOrientation(1);
			splitPaneLeftRight.setTabIndex(1);
			splitPaneLeftRight.setDock(5);
			splitPaneLeftRight.setTabStop(true);
			splitPaneLeftRight.setOneTouchExpandable(true);
			splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
			splitPaneLeftRight.setName("splitPaneLeftRight");
			splitPaneLeftRight.setActivityName("splitPaneLeftRight");
			panelMain.add(splitPaneLeftRight);
			
			panelSPLeft = new com.allevia.compatibility.ui.Panel();
			panelSPLeft.setLocation(new Point(1, 1));
			panelSPLeft.setBorderStyle(0);
			panelSPLeft.setTabIndex(0);
			panelSPLeft.setDock(5);
			panelSPLeft.setTabStop(true);
			panelSPLeft.setName("panelSPLeft");
			panelSPLeft.setActivityName("panelSPLeft");
			splitPaneLeftRight.setLeftComponent(panelSPLeft);			
			
			splitPaneTopBottom = new com.allevia.compatibility.ui.SplitPane();
			splitPaneTopBottom.setLocation(new Point(0, 0));
			splitPaneTopBottom.setOrientation(0);
			splitPaneTopBottom.setTabIndex(0);
			splitPaneTopBottom.setEnabled(true);
			splitPaneTopBottom.setDock(5);
			splitPaneTopBottom.setOneTouchExpandable(true);
			splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
			splitPaneTopBottom.setName("splitPaneTopBottom");
			splitPaneTopBottom.setActivityName("splitPaneTopBottom");
			panelSPLeft.add(splitPaneTopBottom);			
			
///------ Start panelTop		
			panelTop = new com.allevia.compatibility.ui.Panel();
			panelTop.setLocation(new Point(0, 0));
			panelTop.setHgap(5);
			panelTop.setBorderStyle(0);
			panelTop.setPreferredSize(new Dimension(906, 215));
			panelTop.setVgap(5);
			panelTop.setTabIndex(0);
			panelTop.setLayoutStyle(0);
			panelTop.setFont(defaultFont);
			panelTop.setDock(5);
			panelTop.setName("panelTop");
			panelTop.setActivityName("panelTop");
			splitPaneTopBottom.setTopComponent(panelTop);
			
/// Start panelProperty as part of panelTop.			
			labelName = new FlatLabel();
			labelName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelName.setTextAlign(20);
			labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
			labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "NAME"));
			labelName.setText("Name");
			labelName.setFont(defaultFont);
			labelName.setTabStop(false);
			labelName.setName("labelName");
			labelName.setActivityName("labelName");

			editName = new Edit();
			editName.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			editName.setTabIndex(0);
			editName.setName("editName");
			editName.setActivityName("editName");
			editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
			editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "MAT_TT_NAME"));
			editName.setFont(defaultFont);
			// Every editable control registers this activity, so all edits arrive in
			// ccomponentEventFired and are told apart by control name and event type.
			editName.addCComponentEventListener(this);
			
			
			labelDescription = new com.allevia.compatibility.ui.FlatLabel();
			labelDescription.setIconTextGap(1);
			labelDescription.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelDescription.setTextAlign(20);
			labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "CPG_Messages"));
			labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription, "DESCRIPTION"));
			labelDescription.setText("Description");
			labelDescription.setFont(defaultFont);
			labelDescription.setTabStop(false);		
			labelDescription.setName("labelDescription");
			labelDescription.setActivityName("labelDescription");
			
			editDescription = new Edit();
			editDescription.setAcceptsReturn(true);
			editDescription.setMultiline(true);
			editDescription.setPreferredSize(new Dimension(FIELD_WIDTH, DESC_HEIGHT));
			editDescription.setTabIndex(1);
			editDescription.setName("editDescription");
			editDescription.setActivityName("editDescription");
			editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "CPG_Messages"));
			editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription, "MAT_TT_DESCRIPTION"));
			editDescription.setFont(defaultFont);		
			editDescription.setScrollBars(4);
			editDescription.addCComponentEventListener(this);
			
			labelCategory = new FlatLabel();
			labelCategory.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelCategory.setTextAlign(20);
			labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
			labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "CATEGORY"));
			labelCategory.setText("Category");
			labelCategory.setFont(defaultFont);
			labelCategory.setTabStop(false);		
			labelCategory.setName("labelCategory");
			labelCategory.setActivityName("labelCategory");
			
			comboboxCategory = new com.allevia.compatibility.ui.ComboBox();
			comboboxCategory.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			comboboxCategory.setTabIndex(2);
			comboboxCategory.setFont(defaultFont);
			comboboxCategory.setStyle(1);
			comboboxCategory.setMessages(UIUtilities.getMessagesHolder(comboboxCategory, "CPG_Messages"));
			comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboboxCategory, "MAT_TT_CATEGORY"));
			comboboxCategory.setName("comboboxCategory");
			comboboxCategory.setActivityName("comboboxCategory");
			comboboxCategory.addCComponentEventListener(this);
			
			labelRevision = new com.allevia.compatibility.ui.FlatLabel();
			labelRevision.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelRevision.setTextAlign(20);
			labelRevision.setMessages(UIUtilities.getMessagesHolder(labelRevision, "CPG_Messages"));
			labelRevision.setTextId(UIUtilities.getMessageIdHolder(labelRevision, "REVISION"));
			labelRevision.setText("Revision");
			labelRevision.setFont(defaultFont);
			labelRevision.setTabStop(false);		
			labelRevision.setName("labelRevision");
			labelRevision.setActivityName("labelRevision");
			
			editRevision = new Edit();
			editRevision.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			editRevision.setTabIndex(3);
			editRevision.setName("editRevision");
			editRevision.setActivityName("editRevision");
			editRevision.setMessages(UIUtilities.getMessagesHolder(editRevision, "CPG_Messages"));
			editRevision.setToolTipId(UIUtilities.getMessageIdHolder(editRevision, "MAT_TT_REVISION"));
			editRevision.setFont(defaultFont);
			editRevision.addCComponentEventListener(this);
			
			labelExtRevision = new com.allevia.compatibility.ui.FlatLabel();
			labelExtRevision.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelExtRevision.setTextAlign(20);
			labelExtRevision.setMessages(UIUtilities.getMessagesHolder(labelExtRevision, "CPG_Messages"));
			labelExtRevision.setTextId(UIUtilities.getMessageIdHolder(labelExtRevision, "EXTENDED_REVISION"));
			labelExtRevision.setText("Extended Revision");
			labelExtRevision.setFont(defaultFont);
			labelExtRevision.setTabStop(false);		
			labelExtRevision.setName("labelExtRevision");
			labelExtRevision.setActivityName("labelExtRevision");
			
			editExtRevision = new Edit();
			editExtRevision.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			editExtRevision.setTabIndex(4);
			editExtRevision.setName("editExtRevision");
			editExtRevision.setActivityName("editExtRevision");
			editExtRevision.setMessages(UIUtilities.getMessagesHolder(editExtRevision, "CPG_Messages"));
			editExtRevision.setToolTipId(UIUtilities.getMessageIdHolder(editExtRevision, "MAT_TT_EXTENDED_REVISION"));
			editExtRevision.setFont(defaultFont);
			editExtRevision.addCComponentEventListener(this);
			
			// Applies the starting flag (false), so the extended revision label and field start
			// visible until configuration changes it.
			hideExtendedRev(hideExtRev);
			
			labelStartEffectivity = new com.allevia.compatibility.ui.FlatLabel();
			labelStartEffectivity.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelStartEffectivity.setTextAlign(20);
			labelStartEffectivity.setMessages(UIUtilities.getMessagesHolder(labelStartEffectivity, "CPG_Messages"));
			labelStartEffectivity.setTextId(UIUtilities.getMessageIdHolder(labelStartEffectivity, "START_EFFECTIVITY"));
			labelStartEffectivity.setText("Start Effectivity");
			labelStartEffectivity.setFont(defaultFont);
			labelStartEffectivity.setTabStop(false);		
			labelStartEffectivity.setName("labelStartEffectivity");
			labelStartEffectivity.setActivityName("labelStartEffectivity");		
			
			dateTimePickerStartEffectivity = new com.allevia.compatibility.ui.DateTimePicker();
			dateTimePickerStartEffectivity.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			dateTimePickerStartEffectivity.setTabIndex(5);
			dateTimePickerStartEffectivity.setFont(defaultFont);
			dateTimePickerStartEffectivity.setShowNone(false);
			dateTimePickerStartEffectivity.setFormat(1);
			dateTimePickerStartEffectivity.setMessages(UIUtilities.getMessagesHolder(dateTimePickerStartEffectivity, "CPG_Messages"));
			dateTimePickerStartEffectivity.setToolTipId(UIUtilities.getMessageIdHolder(dateTimePickerStartEffectivity, "MAT_TT_START_EFFECTIVITY"));
			dateTimePickerStartEffectivity.setName("dateTimePickerStartEffectivity");
			dateTimePickerStartEffectivity.setActivityName("dateTimePickerStartEffectivity");
			dateTimePickerStartEffectivity.addCComponentEventListener(this);
			
			labelEndEffectivity = new com.allevia.compatibility.ui.FlatLabel();
			labelEndEffectivity.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelEndEffectivity.setTextAlign(20);
			labelEndEffectivity.setMessages(UIUtilities.getMessagesHolder(labelEndEffectivity, "CPG_Messages"));
			labelEndEffectivity.setTextId(UIUtilities.getMessageIdHolder(labelEndEffectivity, "END_EFFECTIVITY"));
			labelEndEffectivity.setText("End Effectivity");
			labelEndEffectivity.setFont(defaultFont);
			labelEndEffectivity.setTabStop(false);		
			labelEndEffectivity.setName("labelEndEffectivity");
			labelEndEffectivity.setActivityName("labelEndEffectivity");
			
			dateTimePickerEndEffectivity = new com.allevia.compatibility.ui.DateTimePicker();
			dateTimePickerEndEffectivity.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			dateTimePickerEndEffectivity.setTabIndex(6);
			dateTimePickerEndEffectivity.setFont(defaultFont);
			dateTimePickerEndEffectivity.setShowNone(false);
			dateTimePickerEndEffectivity.setToolTipText("Material Effectivity End Date");
			dateTimePickerEndEffectivity.setFormat(1);
			dateTimePickerEndEffectivity.setMessages(UIUtilities.getMessagesHolder(dateTimePickerEndEffectivity, "CPG_Messages"));
			dateTimePickerEndEffectivity.setToolTipId(UIUtilities.getMessageIdHolder(dateTimePickerEndEffectivity, "MAT_TT_END_EFFECTIVITY"));
			dateTimePickerEndEffectivity.setName("dateTimePickerEndEffectivity");
			dateTimePickerEndEffectivity.setActivityName("dateTimePickerEndEffectivity");		
			dateTimePickerEndEffectivity.addCComponentEventListener(this);
			
			// Height 165 holds the four rows in use: the lowest row starts at y4=135 and ends at
			// 161.
			panelProperty = new com.allevia.compatibility.ui.Panel();
			panelProperty.setBorderStyle(0);
			panelProperty.setPreferredSize(new Dimension(0, 165));
			panelProperty.setTabIndex(0);
			panelProperty.setLayoutStyle(0);
			panelProperty.setFont(defaultFont);
			panelProperty.setDock(1);
			panelProperty.setName("panelProperty");
			panelProperty.setActivityName("panelProperty");
			
			// Two label/field pairs per row. Row y2 has only category in the left columns, which
			// leaves room for the taller description field above it on the right.
			labelName.setLocation(new Point(x1, y1));
			editName.setLocation(new Point(x2, y1));
			
			labelDescription.setLocation(new Point(x3, y1));
			editDescription.setLocation(new Point(x4, y1));
			
			labelCategory.setLocation(new Point(x1, y2));
			comboboxCategory.setLocation(new Point(x2, y2));
			
			labelRevision.setLocation(new Point(x1, y3));
			editRevision.setLocation(new Point(x2, y3));
			
			labelExtRevision.setLocation(new Point(x3, y3));
			editExtRevision.setLocation(new Point(x4, y3));
		
			labelStartEffectivity.setLocation(new Point(x1, y4));
			dateTimePickerStartEffectivity.setLocation(new Point(x2, y4));
			
			labelEndEffectivity.setLocation(new Point(x3, y4));
			dateTimePickerEndEffectivity.setLocation(new Point(x4, y4));
			
			panelProperty.add(labelName);
			panelProperty.add(editName);
			
			panelProperty.add(labelDescription);
			panelProperty.add(editDescription);
			
			panelProperty.add(labelCategory);
			panelProperty.add(comboboxCategory);
			panelProperty.add(labelRevision);
			panelProperty.add(editRevision);
			panelProperty.add(labelExtRevision);
			panelProperty.add(editExtRevision);
			panelProperty.add(labelStartEffectivity);
			panelProperty.add(dateTimePickerStartEffectivity);
			panelProperty.add(labelEndEffectivity);
			panelProperty.add(dateTimePickerEndEffectivity);
			
			panelTop.add(panelProperty);
			
			// Uses the same column and row offsets as panelProperty. Only the Enable Inventory
			// configuration item changes its visibility.
			panelInventory = new com.allevia.compatibility.ui.Panel();
			panelInventory.setBorderStyle(0);
			panelInventory.setPreferredSize(new Dimension(0, 100));
			panelInventory.setTabIndex(0);
			panelInventory.setLayoutStyle(0);
			panelInventory.setFont(defaultFont);
			panelInventory.setDock(5);
			panelInventory.setName("panelInventory");
			panelInventory.setActivityName("panelInventory");
			
			panelTop.add(panelInventory);

			labelCarrierClass = new com.allevia.compatibility.ui.FlatLabel();
			labelCarrierClass.setLocation(new Point(x1, y1));
			labelCarrierClass.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelCarrierClass.setTextAlign(20);
			labelCarrierClass.setMessages(UIUtilities.getMessagesHolder(labelCarrierClass, "CPG_Messages"));
			labelCarrierClass.setTextId(UIUtilities.getMessageIdHolder(labelCarrierClass, "INV_CARRIER_CLASS"));
			labelCarrierClass.setText("Carrier Class");
			labelCarrierClass.setFont(defaultFont);
			labelCarrierClass.setTabStop(false);		
			labelCarrierClass.setName("labelCarrierClass");
			labelCarrierClass.setActivityName("labelCarrierClass");
			
			panelInventory.add(labelCarrierClass);

			smartEditCarrierClass = new SmartEdit();
			smartEditCarrierClass.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			smartEditCarrierClass.setLocation(new Point(x2, y1));
			smartEditCarrierClass.setTabIndex(7);
			smartEditCarrierClass.setName("smartEditCarrierClass");
			smartEditCarrierClass.setActivityName("smartEditCarrierClass");
			smartEditCarrierClass.setMessages(UIUtilities.getMessagesHolder(smartEditCarrierClass, "CPG_Messages"));
			smartEditCarrierClass.setToolTipId(UIUtilities.getMessageIdHolder(smartEditCarrierClass, "INV_TT_CARRIER_CLASS"));
			smartEditCarrierClass.setToolTipText("Carrier Class");
			// The object-label editor lets the field hold a CarrierClass. ccomponentEventFired
			// casts the field's value to CarrierClass on valueChanged.
			smartEditCarrierClass.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
			smartEditCarrierClass.setLabelVisible(false);
			smartEditCarrierClass.setTabStop(true);
			smartEditCarrierClass.setFont(defaultFont);		
			smartEditCarrierClass.addCComponentEventListener(this);
			
			((JPanel) smartEditCarrierClass.getNativeComponent()).setDropTarget(new DropTarget(
							(JPanel) smartEditCarrierClass.getNativeComponent(),
							new DropTargetAdapter() {
								public void drop(DropTargetDropEvent dtde) {
									MaterialEditor23.this.drop(dtde);
								}
							}));
			panelInventory.add(smartEditCarrierClass);
			
			labelStorageUnitClass = new com.allevia.compatibility.ui.FlatLabel();
			labelStorageUnitClass.setLocation(new Point(x3, y1));
			labelStorageUnitClass.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelStorageUnitClass.setTextAlign(20);
			labelStorageUnitClass.setMessages(UIUtilities.getMessagesHolder(labelStorageUnitClass, "CPG_Messages"));
			labelStorageUnitClass.setTextId(UIUtilities.getMessageIdHolder(labelStorageUnitClass, "INV_STORAGEUNIT_CLASS"));
			labelStorageUnitClass.setText("StorageUnit Class");
			labelStorageUnitClass.setFont(defaultFont);
			labelStorageUnitClass.setTabStop(false);		
			labelStorageUnitClass.setName("labelStorageUnitClass");
			labelStorageUnitClass.setActivityName("labelStorageUnitClass");
			
			panelInventory.add(labelStorageUnitClass);			
			
			smartEditStorageUnitClass = new SmartEdit();
			smartEditStorageUnitClass.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			smartEditStorageUnitClass.setLocation(new Point(x4, y1));
			smartEditStorageUnitClass.setTabIndex(8);
			smartEditStorageUnitClass.setName("smartEditStorageUnitClass");
			smartEditStorageUnitClass.setActivityName("smartEditStorageUnitClass");
			smartEditStorageUnitClass.setMessages(UIUtilities.getMessagesHolder(smartEditStorageUnitClass, "CPG_Messages"));
			smartEditStorageUnitClass.setToolTipId(UIUtilities.getMessageIdHolder(smartEditStorageUnitClass, "INV_TT_STORAGEUNIT_CLASS"));
			smartEditStorageUnitClass.setToolTipText("StorageUnit Class");
			// Same setup as the carrier class field. On valueChanged its value is cast to
			// StorageUnitClass.
			smartEditStorageUnitClass.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
			smartEditStorageUnitClass.setLabelVisible(false);
			smartEditStorageUnitClass.setTabStop(true);
			smartEditStorageUnitClass.setFont(defaultFont);		
			smartEditStorageUnitClass.addCComponentEventListener(this);
			
			((JPanel) smartEditStorageUnitClass.getNativeComponent()).setDropTarget(new DropTarget(
							(JPanel) smartEditStorageUnitClass.getNativeComponent(),
							new DropTargetAdapter() {
								public void drop(DropTargetDropEvent dtde) {
									MaterialEditor23.this.drop(dtde);
								}
							}));
			
			panelInventory.add(smartEditStorageUnitClass);			
			
			labelStorageClassEnforced = new com.allevia.compatibility.ui.FlatLabel();
			labelStorageClassEnforced.setLocation(new Point(x1, y2));
			labelStorageClassEnforced.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelStorageClassEnforced.setTextAlign(20);
			labelStorageClassEnforced.setMessages(UIUtilities.getMessagesHolder(labelStorageClassEnforced, "CPG_Messages"));
			labelStorageClassEnforced.setTextId(UIUtilities.getMessageIdHolder(labelStorageClassEnforced, "INV_STORAGE_CLASS_ENFORCE"));
			labelStorageClassEnforced.setText("Storage Class Enforced");
			labelStorageClassEnforced.setFont(defaultFont);
			labelStorageClassEnforced.setTabStop(false);		
			labelStorageClassEnforced.setName("labelStorageClassEnforced");
			labelStorageClassEnforced.setActivityName("labelStorageClassEnforced");
			panelInventory.add(labelStorageClassEnforced);			

			smartEditStorageClassEnforced = new SmartEdit();
			smartEditStorageClassEnforced.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			smartEditStorageClassEnforced.setLocation(new Point(x2, y2));
			smartEditStorageClassEnforced.setTabIndex(9);
			smartEditStorageClassEnforced.setName("smartEditStorageClassEnforced");
			smartEditStorageClassEnforced.setActivityName("smartEditStorageClassEnforced");
			smartEditStorageClassEnforced.setMessages(UIUtilities.getMessagesHolder(smartEditStorageClassEnforced, "CPG_Messages"));
			smartEditStorageClassEnforced.setToolTipId(UIUtilities.getMessageIdHolder(smartEditStorageClassEnforced, "INV_TT_STORAGE_CLASS_ENFORCE"));
			smartEditStorageClassEnforced.setToolTipText("Storage Class Enforced");
			// Boolean editor. ccomponentEventFired casts its value to Boolean and passes it to
			// setStorageClassEnforced.
			smartEditStorageClassEnforced.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
			smartEditStorageClassEnforced.setLabelVisible(false);
			smartEditStorageClassEnforced.setEditorBorderStyle(0);
			smartEditStorageClassEnforced.setTabStop(true);
			smartEditStorageClassEnforced.setFont(defaultFont);		
			smartEditStorageClassEnforced.addCComponentEventListener(this);
			
			panelInventory.add(smartEditStorageClassEnforced);			
		
			labelLogicalEmpty = new com.allevia.compatibility.ui.FlatLabel();
			labelLogicalEmpty.setLocation(new Point(x3, y2));
			labelLogicalEmpty.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelLogicalEmpty.setTextAlign(20);
			labelLogicalEmpty.setMessages(UIUtilities.getMessagesHolder(labelLogicalEmpty, "CPG_Messages"));
			labelLogicalEmpty.setTextId(UIUtilities.getMessageIdHolder(labelLogicalEmpty, "INV_LOGICAL_EMPTY"));
			labelLogicalEmpty.setText("Logically Empty");
			labelLogicalEmpty.setFont(defaultFont);
			labelLogicalEmpty.setTabStop(false);		
			labelLogicalEmpty.setName("labelLogicalEmpty");
			labelLogicalEmpty.setActivityName("labelLogicalEmpty");
			
			panelInventory.add(labelLogicalEmpty);			
			
			smartEditLogicalEmpty = new SmartEdit();
			smartEditLogicalEmpty.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			smartEditLogicalEmpty.setLocation(new Point(x4, y2));
			smartEditLogicalEmpty.setTabIndex(10);
			smartEditLogicalEmpty.setName("smartEditLogicalEmpty");
			smartEditLogicalEmpty.setActivityName("smartEditLogicalEmpty");
			// Measured value editor. ccomponentEventFired forwards its value on both valueChanged
			// and editTextChanged, so typing in the text part also updates the part.
			smartEditLogicalEmpty.setEditorSupportClass("com.allevia.plantops.property.editor.MeasuredValuePropertyEditor");
			smartEditLogicalEmpty.setComponentsSpacing(5);
			smartEditLogicalEmpty.setComponentsLocation("West");
			smartEditLogicalEmpty.setMessages(UIUtilities.getMessagesHolder(smartEditLogicalEmpty, "CPG_Messages"));
			smartEditLogicalEmpty.setToolTipId(UIUtilities.getMessageIdHolder(smartEditLogicalEmpty, "INV_TT_LOGICAL_EMPTY"));
			smartEditLogicalEmpty.setToolTipText("Maximum Quantity that indicates empty");
			smartEditLogicalEmpty.setLabelVisible(false);
			smartEditLogicalEmpty.setTabStop(true);
			smartEditLogicalEmpty.setFont(defaultFont);	
			smartEditLogicalEmpty.addCComponentEventListener(this);
			
			panelInventory.add(smartEditLogicalEmpty);			
			
			labelMixType = new com.allevia.compatibility.ui.FlatLabel();
			labelMixType.setLocation(new Point(x1, y3));
			labelMixType.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelMixType.setTextAlign(20);
			labelMixType.setMessages(UIUtilities.getMessagesHolder(labelMixType, "CPG_Messages"));
			labelMixType.setTextId(UIUtilities.getMessageIdHolder(labelMixType, "INV_MIXING_TYPE"));
			labelMixType.setText("Mixing Type");
			labelMixType.setFont(defaultFont);
			labelMixType.setTabStop(false);		
			labelMixType.setName("labelMixType");
			labelMixType.setActivityName("labelMixType");
			panelInventory.add(labelMixType);			

			smartEditMixType = new SmartEdit();
			smartEditMixType.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			smartEditMixType.setTabIndex(11);
			smartEditMixType.setName("smartEditMixType");
			smartEditMixType.setActivityName("smartEditMixType");
			smartEditMixType.setLocation(new Point(x2, y3));
			smartEditMixType.setMessages(UIUtilities.getMessagesHolder(smartEditMixType, "CPG_Messages"));
			smartEditMixType.setToolTipId(UIUtilities.getMessageIdHolder(smartEditMixType, "INV_TT_MIXING_TYPE"));
			smartEditMixType.setToolTipText("Mixing Type");
			// The choices for this value/label editor are not set here. initMixType fills them
			// each time populateFields runs.
			smartEditMixType.setEditorSupportClass(ValueLabelPropertyEditor.class.getName());
			smartEditMixType.setLabelVisible(false);
			smartEditMixType.setEditorBorderStyle(0);
			smartEditMixType.setTabStop(true);
			smartEditMixType.setFont(defaultFont);
			smartEditMixType.addCComponentEventListener(this);
			
			panelInventory.add(smartEditMixType);			
			
			labelStorageTrackingType = new com.allevia.compatibility.ui.FlatLabel();
			labelStorageTrackingType.setLocation(new Point(x3, y3));
			labelStorageTrackingType.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelStorageTrackingType.setTextAlign(20);
			labelStorageTrackingType.setMessages(UIUtilities.getMessagesHolder(labelStorageTrackingType, "CPG_Messages"));
			labelStorageTrackingType.setTextId(UIUtilities.getMessageIdHolder(labelStorageTrackingType, "INV_STORAGE_TRACKING_TYPE"));
			labelStorageTrackingType.setText("Storage Tracking Type");
			labelStorageTrackingType.setFont(defaultFont);
			labelStorageTrackingType.setTabStop(false);		
			labelStorageTrackingType.setName("labelStorageTrackingType");
			labelStorageTrackingType.setActivityName("labelStorageTrackingType");
			
			panelInventory.add(labelStorageTrackingType);
			
			smartEditStorageTrackingType = new SmartEdit();
			smartEditStorageTrackingType.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			smartEditStorageTrackingType.setLocation(new Point(x4, y3));
			smartEditStorageTrackingType.setTabIndex(12);
			smartEditStorageTrackingType.setName("smartEditStorageTrackingType");
			smartEditStorageTrackingType.setActivityName("smartEditStorageTrackingType");
			smartEditStorageTrackingType.setMessages(UIUtilities.getMessagesHolder(smartEditStorageTrackingType, "CPG_Messages"));
			smartEditStorageTrackingType.setToolTipId(UIUtilities.getMessageIdHolder(smartEditStorageTrackingType, "INV_TT_STORAGE_TRACKING_TYPE"));
			smartEditStorageTrackingType.setToolTipText("Storage Tracking Type");
			// Its choices come from initStorageAccessType in populateFields. The chosen key string
			// is stored on the part as a UDA.
			smartEditStorageTrackingType.setEditorSupportClass(ValueLabelPropertyEditor.class.getName());
			smartEditStorageTrackingType.setLabelVisible(false);
			smartEditStorageTrackingType.setEditorBorderStyle(0);
			smartEditStorageTrackingType.setTabStop(true);
			smartEditStorageTrackingType.setFont(defaultFont);	
			smartEditStorageTrackingType.addCComponentEventListener(this);
			
			panelInventory.add(smartEditStorageTrackingType);
			
			
			labelSublotExpirationTimeSubroutineName = new com.allevia.compatibility.ui.FlatLabel();
			labelSublotExpirationTimeSubroutineName.setLocation(new Point(x1, y4));
			labelSublotExpirationTimeSubroutineName.setPreferredSize(new Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelSublotExpirationTimeSubroutineName.setTextAlign(20);
			labelSublotExpirationTimeSubroutineName.setMessages(UIUtilities.getMessagesHolder(labelSublotExpirationTimeSubroutineName, "CPG_Messages"));
			labelSublotExpirationTimeSubroutineName.setTextId(UIUtilities.getMessageIdHolder(labelSublotExpirationTimeSubroutineName, "SUBLOT_EXPIRATION_SUBROUTINE_NAME"));
			labelSublotExpirationTimeSubroutineName.setText("SublotExpSubName");
			labelSublotExpirationTimeSubroutineName.setFont(defaultFont);
			labelSublotExpirationTimeSubroutineName.setTabStop(false);		
			labelSublotExpirationTimeSubroutineName.setName("labelSublotExpirationTimeSubroutineName");
			labelSublotExpirationTimeSubroutineName.setActivityName("labelSublotExpirationTimeSubroutineName");
			
			panelInventory.add(labelSublotExpirationTimeSubroutineName);

			// Plain text field whose text is stored as a UDA on every textChanged event, and read
			// back from the same UDA in populateFields.
			edSublotExpirationTimeSubroutine = new Edit();
			edSublotExpirationTimeSubroutine.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			edSublotExpirationTimeSubroutine.setTabIndex(13);
			edSublotExpirationTimeSubroutine.setName("edSublotExpirationTimeSubroutine");
			edSublotExpirationTimeSubroutine.setActivityName("edSublotExpirationTimeSubroutine");
			edSublotExpirationTimeSubroutine.setLocation(new Point(x2, y4));
			edSublotExpirationTimeSubroutine.setMessages(UIUtilities.getMessagesHolder(edSublotExpirationTimeSubroutine, "CPG_Messages"));
			edSublotExpirationTimeSubroutine.setToolTipId(UIUtilities.getMessageIdHolder(edSublotExpirationTimeSubroutine, "SUBLOT_EXPIRATION_SUBROUTINE"));
			edSublotExpirationTimeSubroutine.setFont(defaultFont);
			edSublotExpirationTimeSubroutine.setToolTipText("Subroutine Name");
			edSublotExpirationTimeSubroutine.addCComponentEventListener(this);
			
			panelInventory.add(edSublotExpirationTimeSubroutine);			
			
			labelLotMixAllowed = new com.allevia.compatibility.ui.FlatLabel();
			labelLotMixAllowed.setLocation(new Point(x3, y4));
			labelLotMixAllowed.setPreferredSize(new Dimension(LABEL_WIDTH , CONTROL_HEIGHT));
			labelLotMixAllowed.setTextAlign(20);
			labelLotMixAllowed.setMessages(UIUtilities.getMessagesHolder(labelLotMixAllowed, "CPG_Messages"));
			labelLotMixAllowed.setTextId(UIUtilities.getMessageIdHolder(labelLotMixAllowed, "INV_LOT_MIX_ALLOW"));
			labelLotMixAllowed.setText("Batch Mixing Allowed");
			labelLotMixAllowed.setFont(defaultFont);
			labelLotMixAllowed.setTabStop(false);		
			labelLotMixAllowed.setName("labelLotMixAllowed");
			labelLotMixAllowed.setActivityName("labelLotMixAllowed");
			
			panelInventory.add(labelLotMixAllowed);
			
			smartEditLotMixAllowed = new SmartEdit();
			smartEditLotMixAllowed.setPreferredSize(new Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			smartEditLotMixAllowed.setLocation(new Point(x4, y4));
			smartEditLotMixAllowed.setTabIndex(14);
			smartEditLotMixAllowed.setName("smartEditLotMixAllowed");
			smartEditLotMixAllowed.setActivityName("smartEditLotMixAllowed");
			smartEditLotMixAllowed.setMessages(UIUtilities.getMessagesHolder(smartEditLotMixAllowed, "CPG_Messages"));
			smartEditLotMixAllowed.setToolTipId(UIUtilities.getMessageIdHolder(smartEditLotMixAllowed, "INV_TT_LOT_MIX_ALLOW"));
			smartEditLotMixAllowed.setToolTipText("Lot Mixing Allowed");
			// Boolean editor whose value is stored on the part as a Long UDA, 1 for true and 0 for
			// false.
			smartEditLotMixAllowed.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
			smartEditLotMixAllowed.setLabelVisible(false);
			smartEditLotMixAllowed.setEditorBorderStyle(0);
			smartEditLotMixAllowed.setTabStop(true);
			smartEditLotMixAllowed.setFont(defaultFont);
			smartEditLotMixAllowed.addCComponentEventListener(this);
			
			panelInventory.add(smartEditLotMixAllowed);			

			panelTab = new com.allevia.compatibility.ui.Panel();					
			panelTab.setHgap(5);
			panelTab.setBorderStyle(1);
			panelTab.setDock(5);
			panelTab.setTabStop(true);
			panelTab.setName("panelTab");
			panelTab.setActivityName("panelTab");
			splitPaneTopBottom.setBottomComponent(panelTab);
	
			tabcontrolParamForm = new com.allevia.compatibility.ui.TabControl();					
			tabcontrolParamForm.setTabIndex(2);
			tabcontrolParamForm.setDock(5);
			tabcontrolParamForm.setTabStop(true);
			tabcontrolParamForm.setName("tabcontrolParamForm");
			tabcontrolParamForm.setActivityName("tabcontrolParamForm");		
			panelTab.add(tabcontrolParamForm);
	
			tabpageParameters = new com.allevia.compatibility.ui.TabPage();
			tabpageParameters.setLocation(new Point(2, 25));
			tabpageParameters.setHgap(5);
			tabpageParameters.setBorderStyle(0);
			tabpageParameters.setVgap(5);
			tabpageParameters.setTabIndex(0);
			tabpageParameters.setLayoutStyle(0);
			tabpageParameters.setMessages(UIUtilities.getMessagesHolder(tabpageParameters, "CPG_Messages"));
			tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(tabpageParameters, "PARAMETERS"));
			tabpageParameters.setText("Parameters");
			tabpageParameters.setFont(defaultFont);
			tabpageParameters.setFlowAlignment(0);
			tabpageParameters.setToolTipText("Tab for object parameters");
			tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(tabpageParameters, "PARAMETER_TT_TAB"));
			tabpageParameters.setDock(5);
			tabpageParameters.setName("tabpageParameters");
			tabpageParameters.setActivityName("tabpageParameters");
			
			// The parameter editor is created whatever the flag says, so configuration can add the
			// tab later without rebuilding anything.
			if (!hideParameterTab)
			{
				tabcontrolParamForm.add(tabpageParameters);
			}
			
			parameterEditor1 = new ParameterEditor23();
			parameterEditor1.setDock(5);
			parameterEditor1.setName("parameterEditor1");
			parameterEditor1.setActivityName("parameterEditor1");
			tabpageParameters.add(parameterEditor1);		
			
			tabpageUDA = new com.allevia.compatibility.ui.TabPage();
			tabpageUDA.setLocation(new Point(2, 25));
			tabpageUDA.setHgap(5);
			tabpageUDA.setBorderStyle(0);
			tabpageUDA.setVgap(5);
			tabpageUDA.setTabIndex(0);
			tabpageUDA.setLayoutStyle(0);
			tabpageUDA.setMessages(UIUtilities.getMessagesHolder(tabpageUDA, "CPG_Messages"));
			tabpageUDA.setTextId(UIUtilities.getMessageIdHolder(tabpageUDA, "UDAS"));
			tabpageUDA.setText("UDAs");
			tabpageUDA.setFont(defaultFont);
			tabpageUDA.setFlowAlignment(0);
			tabpageUDA.setToolTipText("Tab for object UDAs.");
			tabpageUDA.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUDA, "UDA_TT_TAB"));
			tabpageUDA.setDock(5);
			tabpageUDA.setName("tabpageUDA");
			tabpageUDA.setActivityName("tabpageUDA");		
			
			// With the starting flag true the UDA tab is left out here. configurationLoaded or
			// configurationItemSet adds it when the item is false or missing.
			if (!hideUDATab)
			{
				tabcontrolParamForm.add(tabpageUDA);
			}
			
			udaEditor1 = new UdaEditor23();
			udaEditor1.setDock(5);
			udaEditor1.setName("udaEditor1");
			udaEditor1.setActivityName("udaEditor1");
			tabpageUDA.add(udaEditor1);
			
			tabpageUserForm1 = new com.allevia.compatibility.ui.TabPage();
			tabpageUserForm1.setLocation(new Point(2, 25));
			tabpageUserForm1.setHgap(5);
			tabpageUserForm1.setBorderStyle(0);
			tabpageUserForm1.setPreferredSize(new Dimension(532, 136));
			tabpageUserForm1.setVgap(5);
			tabpageUserForm1.setTabIndex(0);
			tabpageUserForm1.setLayoutStyle(0);
			tabpageUserForm1.setAnchor(0);
			// udfMessage1 is still null at this point, so the tab caption starts as "UDF-1" until
			// configuration supplies message info.
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
			tabpageUserForm1.setToolTipText("Tab for editor UDF.");
			tabpageUserForm1.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUserForm1, "UDF_TT_TAB"));
			tabpageUserForm1.setFont(defaultFont);
			tabpageUserForm1.setFlowAlignment(0);
			tabpageUserForm1.setDock(5);
			tabpageUserForm1.setTabStop(true);
			tabpageUserForm1.setName("tabpageUserForm1");
			tabpageUserForm1.setActivityName("tabpageUserForm1");			

			embeddedFormUserDefined1 = new com.allevia.compatibility.ui.EmbeddedForm();
			embeddedFormUserDefined1.setLocation(new Point(0, 0));
			embeddedFormUserDefined1.setPreferredSize(new Dimension(772, 372));
			embeddedFormUserDefined1.setTabIndex(0);
			embeddedFormUserDefined1.setInheritFunctions(true);
			embeddedFormUserDefined1.setScrollable(true);
			embeddedFormUserDefined1.setDock(5);
			embeddedFormUserDefined1.setToolTipText(null);
			embeddedFormUserDefined1.setFormName(formName1);
			embeddedFormUserDefined1.setName("embeddedFormUserDefined1");
			embeddedFormUserDefined1.setActivityName("embeddedFormUserDefined1");
			tabpageUserForm1.add(embeddedFormUserDefined1);
			
			// formName1 is still null during construction, so this takes the remove branch. The
			// tab joins the control later, through ActivityUtility.setUserDefinedForm, when a form
			// name is configured.
			if (formName1 != null)
			{
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) == null )
				{
					tabcontrolParamForm.add(tabpageUserForm1);
				}
				embeddedFormUserDefined1.setFormName(formName1);
			}
			else
			{
				tabcontrolParamForm.remove(tabpageUserForm1);
			}

			tabpageUserForm2 = new com.allevia.compatibility.ui.TabPage();
			tabpageUserForm2.setLocation(new Point(2, 25));
			tabpageUserForm2.setHgap(5);
			tabpageUserForm2.setBorderStyle(0);
			tabpageUserForm2.setPreferredSize(new Dimension(532, 136));
			tabpageUserForm2.setVgap(5);
			tabpageUserForm2.setTabIndex(0);
			tabpageUserForm2.setLayoutStyle(0);
			tabpageUserForm2.setAnchor(0);
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
			tabpageUserForm2.setToolTipText("Tab for editor UDF.");
			tabpageUserForm2.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUserForm2, "UDF_TT_TAB"));
			tabpageUserForm2.setFont(defaultFont);
			tabpageUserForm2.setFlowAlignment(0);
			tabpageUserForm2.setDock(5);
			tabpageUserForm2.setTabStop(true);
			tabpageUserForm2.setName("tabpageUserForm2");
			tabpageUserForm2.setActivityName("tabpageUserForm2");			

			embeddedFormUserDefined2 = new com.allevia.compatibility.ui.EmbeddedForm();
			embeddedFormUserDefined2.setLocation(new Point(0, 0));
			embeddedFormUserDefined2.setPreferredSize(new Dimension(772, 372));
			embeddedFormUserDefined2.setTabIndex(0);
			embeddedFormUserDefined2.setInheritFunctions(true);
			embeddedFormUserDefined2.setScrollable(true);
			embeddedFormUserDefined2.setDock(5);
			embeddedFormUserDefined2.setToolTipText(null);
			embeddedFormUserDefined2.setFormName(formName2);
			embeddedFormUserDefined2.setName("embeddedFormUserDefined2");
			embeddedFormUserDefined2.setActivityName("embeddedFormUserDefined2");
			tabpageUserForm2.add(embeddedFormUserDefined2);
			
			if (formName2 != null)
			{
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) == null )
				{
					tabcontrolParamForm.add(tabpageUserForm2);
				}
				embeddedFormUserDefined2.setFormName(formName2);
			}
			else
			{
				tabcontrolParamForm.remove(tabpageUserForm2);
			}			
			
			tabpageUserForm3 = new com.allevia.compatibility.ui.TabPage();
			tabpageUserForm3.setLocation(new Point(2, 25));
			tabpageUserForm3.setHgap(5);
			tabpageUserForm3.setBorderStyle(0);
			tabpageUserForm3.setPreferredSize(new Dimension(532, 136));
			tabpageUserForm3.setVgap(5);
			tabpageUserForm3.setTabIndex(0);
			tabpageUserForm3.setLayoutStyle(0);
			tabpageUserForm3.setAnchor(0);
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
			tabpageUserForm3.setToolTipText("Tab for editor UDF.");
			tabpageUserForm3.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUserForm3, "UDF_TT_TAB"));
			tabpageUserForm3.setFont(defaultFont);
			tabpageUserForm3.setFlowAlignment(0);
			tabpageUserForm3.setDock(5);
			tabpageUserForm3.setTabStop(true);
			tabpageUserForm3.setName("tabpageUserForm3");
			tabpageUserForm3.setActivityName("tabpageUserForm3");			

			embeddedFormUserDefined3 = new com.allevia.compatibility.ui.EmbeddedForm();
			embeddedFormUserDefined3.setLocation(new Point(0, 0));
			embeddedFormUserDefined3.setPreferredSize(new Dimension(772, 372));
			embeddedFormUserDefined3.setTabIndex(0);
			embeddedFormUserDefined3.setInheritFunctions(true);
			embeddedFormUserDefined3.setScrollable(true);
			embeddedFormUserDefined3.setDock(5);
			embeddedFormUserDefined3.setToolTipText(null);
			embeddedFormUserDefined3.setFormName(formName3);
			embeddedFormUserDefined3.setName("embeddedFormUserDefined3");
			embeddedFormUserDefined3.setActivityName("embeddedFormUserDefined3");
			tabpageUserForm3.add(embeddedFormUserDefined3);
			
			if (formName3 != null)
			{
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm3) == null )
				{
					tabcontrolParamForm.add(tabpageUserForm3);
				}
				embeddedFormUserDefined3.setFormName(formName3);
			}
			else
			{
				tabcontrolParamForm.remove(tabpageUserForm3);
			}			
//-- end of panelTab
			
//-- Start right split pane.
			panelSPRight = new Panel();
			panelSPRight.setLocation(new Point(707, 1));
			panelSPRight.setBorderStyle(0);
			panelSPRight.setTabIndex(1);
			panelSPRight.setLayoutStyle(0);
			panelSPRight.setDock(5);
			panelSPRight.setTabStop(true);
			panelSPRight.setName("panelSPRight");
			panelSPRight.setActivityName("panelSPRight");
			splitPaneLeftRight.setRightComponent(panelSPRight);

				
			setList1 = new com.talvaria.af.ui.control.SetList23();
			setList1.setDock(5);
			setList1.setName("setList1");
			setList1.setActivityName("setList1");

			// Limits the list to carrier and storage unit classes, the only types canDrop and
			// doDoubleClick handle.
			setList1.setTypes(SETLIST_CFG_TYPES);
			
			setList1.addEventListener(new ISetListEventListener() {
				@Override
				public void onSetListEvent(SetListEvent evt) {

					// Action 2 is the only action handled. It is ignored while no part is loaded,
					// because doDoubleClick dereferences currentPart.
					switch (evt.getAction()) {
					case 2:
						if (currentPart != null)
						{
							doDoubleClick(evt.getTarget());
						}
						break;
					default:
						break;
					}
				}
			});

			
			panelSPRight.add(setList1);
			
//-- End right split pane.			
			initConfig();

		}
		catch (Exception ex) {
			EventLog.logException(ex, this, "initialize()");
		}
	}
	
	/**
	 * Handles drops on the carrier and storage unit fields. It turns the transferable into an
	 * object through the server, accepts it only if canDrop allows it, and assigns it only when
	 * the object's type matches the field it was dropped on. Exceptions go to
	 * EventLog.dispatchException.
	 */
	public void	drop(DropTargetDropEvent e) {

		
		
		Object o;
		try {
			o = TransferableAdapter.toObject(getServer(),
					e.getTransferable());
			final String name = ((DropTarget) e.getSource()).getComponent()
					.getName();

			// An accepted drop with the wrong type for its field, such as a StorageUnitClass
			// dropped on the carrier field, still completes successfully but assigns nothing.
			if (canDrop(o)) {

				e.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

				if ((o instanceof CarrierClass) && name.equals(smartEditCarrierClass.getName())) {
							final CarrierClass cc = (CarrierClass) o;
							doDropCarrierClass(cc);
						}
						
				if ((o instanceof StorageUnitClass) && name.equals(smartEditStorageUnitClass.getName())) {
								final StorageUnitClass suc = (StorageUnitClass) o;							
								doDropStorageUnitClass(suc);
						}

				e.dropComplete(true);
			} else
				e.rejectDrop();
			
			// Runs for accepted and rejected drops alike, so the list is redrawn after every drop.
			UIUtilities.refreshSetList(setList1);
		} catch (Exception e1) {
			EventLog.dispatchException(e1, this, "drop(...)");
		}

	}
	
	/**
	 * Assigns cc to the current part only when it differs from the part's carrier class, so
	 * dropping the class it already has changes nothing on the part. The field is highlighted and
	 * focused in either case.
	 */
	private void doDropCarrierClass(CarrierClass cc) {
		
		if (currentPart != null)
		{
			try
			{
				if (!cc.equals(currentPart.getCarrierClass()))
				{
					currentPart.setCarrierClass(cc);
					smartEditCarrierClass.setValue(cc);
				}
				smartEditCarrierClass.setBackColor(IBaseProperties.SMART_EDIT_SELECT_COLOR);
				smartEditCarrierClass.focus();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			UIUtilities.refreshSetList(setList1);
		}
	}
	
	
	/**
	 * Same flow as doDropCarrierClass, applied to the storage unit class and its field.
	 */
	private void doDropStorageUnitClass(StorageUnitClass suc) {
		
		if (currentPart != null)
		{
			try
			{
				if (!suc.equals(currentPart.getStorageUnitClass()))
				{
					currentPart.setStorageUnitClass(suc);
					smartEditStorageUnitClass.setValue(suc);
				}
				smartEditStorageUnitClass.setBackColor(IBaseProperties.SMART_EDIT_SELECT_COLOR);
				smartEditStorageUnitClass.focus();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			UIUtilities.refreshSetList(setList1);
		}
	}
	
	/**
	 * Decides whether a dropped object is accepted. With no part loaded nothing is accepted. A
	 * Keyed object with key 0 or below is refused, so a CarrierClass whose getKey() returns 0 is
	 * rejected. Otherwise only CarrierClass and StorageUnitClass objects pass.
	 */
	protected boolean canDrop(Object obj) {


		if (currentPart == null)
			return false;

		if (obj instanceof Keyed && ((Keyed) obj).getKey() <= 0)
			return false;

		if (obj instanceof CarrierClass)
			return true;

		if (obj instanceof StorageUnitClass)
			return true;
		
		return false;
	}
	
	/**
	 * Assigns a set list target to the current part by type. The highlight and focus calls for
	 * both fields run whatever the target's type, so both fields end up highlighted and focus ends
	 * on the storage unit field. For example, a CarrierClass target is assigned, then both fields
	 * are colored.
	 */
	private void doDoubleClick(Object setListTarget) {

		if (setListTarget == null)
			return;


		try
		{
			if (setListTarget instanceof CarrierClass && !setListTarget.equals(currentPart.getCarrierClass()))
			{
				currentPart.setCarrierClass((CarrierClass) setListTarget);
				smartEditCarrierClass.setValue(setListTarget);
			}
			smartEditCarrierClass.setBackColor(IBaseProperties.SMART_EDIT_SELECT_COLOR);
			smartEditCarrierClass.focus();
			
			if (setListTarget instanceof StorageUnitClass && !setListTarget.equals(currentPart.getStorageUnitClass()))
			{
				currentPart.setStorageUnitClass((StorageUnitClass) setListTarget);
				smartEditStorageUnitClass.setValue(setListTarget);
			}
			smartEditStorageUnitClass.setBackColor(IBaseProperties.SMART_EDIT_SELECT_COLOR);
			smartEditStorageUnitClass.focus();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		UIUtilities.refreshSetList(setList1);
	}
	
@Override
public String getActivityDescription() {
		return "This Activity is an editor for FTPC Material Objects";
}


	/**
	 * Routes one control event to the matching Part setter. It compares the source control's name
	 * with each field's name and checks the event type: textChanged for text fields and the
	 * category box, valueChanged for the date pickers and SmartEdits. It always returns an empty
	 * response.
	 */
	@Override
	public Object ccomponentEventFired(CComponentEvent arg0)
	{	
		
		Response response = getFunctions().createResponseObject(null);
		
		// Update the current part only if change events are enabled.
		if(!enableChangeEvents)
		{
			return response;
		}
		
		CComponent c = (CComponent) arg0.getSource();
		
		if( c.getName().equals(editName.getName()) && arg0.getEvent().equals("textChanged"))
		{
			{
				currentPart.setPartNumber(editName.getText());
			}
		}
		else if(c.getName().equals(editRevision.getName()) && arg0.getEvent().equals("textChanged"))
		{
			currentPart.setRevision(editRevision.getText());
		}
		else if(c.getName().equals(editExtRevision.getName()) && arg0.getEvent().equals("textChanged"))
		{
			currentPart.setExtendedRevision(editExtRevision.getText());
		}
		else if(c.getName().equals(editDescription.getName()) && arg0.getEvent().equals("textChanged"))
		{
			currentPart.setDescription(editDescription.getText());
		}
		else if(c.getName().equals(comboboxCategory.getName()) && arg0.getEvent().equals("textChanged"))
		{
			currentPart.setCategory(comboboxCategory.getText());
		}
		else if( c.getName().equals(dateTimePickerStartEffectivity.getName()) && arg0.getEvent().equals("valueChanged"))
		{
			currentPart.setEffectivityStart(dateTimePickerStartEffectivity.getValue());
		}
		else if(c.getName().equals(dateTimePickerEndEffectivity.getName()) && arg0.getEvent().equals("valueChanged"))
		{
			currentPart.setEffectivityEnd(dateTimePickerEndEffectivity.getValue());
		}
		else if( c.getName().equals(smartEditMixType.getName()) && arg0.getEvent().equals("valueChanged"))
		{
			try
			{
				currentPart.setMixingType((Short)smartEditMixType.getValue());
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if( c.getName().equals(smartEditLotMixAllowed.getName()) && arg0.getEvent().equals("valueChanged"))
		{
			try
			{
				// Stores the flag as a Long UDA: true becomes 1L and false becomes 0L.
				// populateFields reads it back by comparing with 1L.
				Long mixingAllowed = ((Boolean) smartEditLotMixAllowed.getValue())?1L:0L;
				
				currentPart.setUDA(mixingAllowed, "CPG_IM_MIXING_ALLOWED");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(c.getName().equals(smartEditCarrierClass.getName()) && arg0.getEvent().equals("valueChanged"))
		{
			try
			{
				currentPart.setCarrierClass((CarrierClass) smartEditCarrierClass.getValue());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(c.getName().equals(smartEditStorageUnitClass.getName()) && arg0.getEvent().equals("valueChanged"))
		{
			try
			{
				currentPart.setStorageUnitClass((StorageUnitClass) smartEditStorageUnitClass.getValue());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if( c.getName().equals(smartEditStorageClassEnforced.getName()) && arg0.getEvent().equals("valueChanged"))
		{
			try
			{
				currentPart.setStorageClassEnforced((Boolean)smartEditStorageClassEnforced.getValue());
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if( c.getName().equals(smartEditStorageTrackingType.getName()) && arg0.getEvent().equals("valueChanged"))
		{
			try
			{
				// Stores the selected key string, one of the two values set up in
				// initStorageAccessType, as the UDA value.
				currentPart.setUDA(smartEditStorageTrackingType.getValue(), "CPG_IM_STORAGE_TRACKING_TYPE");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if( c.getName().equals(smartEditLogicalEmpty.getName()) && 
				(arg0.getEvent().equals("valueChanged") || arg0.getEvent().equals("editTextChanged")))
		{
			try
			{
				// Runs on both valueChanged and editTextChanged, so partial text in the editor is
				// forwarded as soon as the editor reports a value.
				currentPart.setLogicallyEmptyQuantity((MeasuredValue)smartEditLogicalEmpty.getValue());
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(c.getName().equals(edSublotExpirationTimeSubroutine.getName()) && arg0.getEvent().equals("textChanged"))
		{
			try {
				currentPart.setUDA(
						edSublotExpirationTimeSubroutine.getText(),
						"CPG_IM_SUBLOT_EXP_TIME");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			return response;
		}
	
	/**
	 * Gives the storage tracking field its two choices. Each row pairs the key stored in the UDA
	 * with a label from FS_MessagePack, falling back to "Sublot" or "Batch" when the text is not
	 * found. The editor object is reached through the SmartEdit's editor support control.
	 */
	private void initStorageAccessType()
	{
		
		Object[][] valueLabelArray = new Object[][] 
		{
			{"CARRIER_STORAGE_TYPE_SUBLOT", ActivityUtility.getMessageText(FS_MessagePack,"CARRIER_STORAGE_TYPE_SUBLOT","Sublot")},
			{"CARRIER_STORAGE_TYPE_BATCH", ActivityUtility.getMessageText(FS_MessagePack,"CARRIER_STORAGE_TYPE_BATCH","Batch")}
		};
		
		ValueLabelPropertyEditor vlpe = (ValueLabelPropertyEditor)(Object)smartEditStorageTrackingType.getEditorSupportControl().getEditorSupport();
				
		vlpe.init(valueLabelArray);
	}
	
	/**
	 * Gives the mixing type field its two choices, the Short values 0 and 2, each labelled from
	 * FS_MessagePack with a fallback. They are Shorts because ccomponentEventFired casts the
	 * field's value to Short for setMixingType.
	 */
	private void initMixType()
	{
		
		Object[][] valueLabelArray = new Object[][] 
		{
			{(short) 0, ActivityUtility.getMessageText(FS_MessagePack,"PART_MIXING_TYPE_LAYERED","Layered")},
			{(short) 2, ActivityUtility.getMessageText(FS_MessagePack,"PART_MIXING_TYPE_JOINED","Joined")}
		};
		
		ValueLabelPropertyEditor vlpe = (ValueLabelPropertyEditor)(Object)smartEditMixType.getEditorSupportControl().getEditorSupport();
				
		vlpe.init(valueLabelArray);
	}
	
	/**
	 * Fills the controls from part, then enables the whole activity only when a part is present,
	 * so a null part leaves cleared, disabled controls.
	 */
	private void refresh(Part part){
		
		populateFields(part);
		if (part != null){
			setEnabled(true);
		}
		else{
			setEnabled(false);
		}
	}
	
	/**
	 * Copies every part property into its control. A null part only clears the fields. Controls
	 * that write back on change are safe to set here because refreshObject has turned change
	 * events off.
	 */
	private void populateFields(Part part){
		if (part == null){
			clearFields();
			return;
		}
		
		// If no "Category" list exists, the combo box keeps its earlier items, but its text is
		// still set from the part.
		DsList se = getFunctions().getList("Category");
	
		editName.setText(part.getPartNumber());
		editRevision.setText(part.getPartRevision());
		editExtRevision.setText(part.getExtendedRevision());
		
		if (se != null)
		{
			comboboxCategory.setItems(se.getItems().toArray());
		}
		
		comboboxCategory.setText(part.getCategory());
		dateTimePickerStartEffectivity.setValue(part.getEffectivityStart());
		dateTimePickerEndEffectivity.setValue(part.getEffectivityEnd());
		editDescription.setText(part.getDescription());
		
		if (!hideParameterTab)
		{
			parameterEditor1.setInputItem("Parent Object", part);
		}
		
		if (!hideUDATab)
		{
			udaEditor1.setInputItem("Parent Object", part);
		}
		
		// Each form lookup has its own try block, so one missing or failing form name does not
		// stop the other two embedded forms from loading.
		try{
			embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
		}
		catch(Exception e)
		{
			EventLog.logException(e, this, "populateFields()");
		}
		try{
			embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
		}
		catch(Exception e)
		{
			EventLog.logException(e, this, "populateFields()");
		}
		try{
			embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
		}
		catch(Exception e)
		{
			EventLog.logException(e, this, "populateFields()");
		}
		

		// The part is set as the form's "object" property before reInitForm, so a re-initialised
		// form can read the new part. The same property is what startup reads from a parent form.
		embeddedFormUserDefined1.setFormProperty("object", part);
		embeddedFormUserDefined1.reInitForm();  //After the property onject has been loaded, manually invoke the reInitform method
		
		embeddedFormUserDefined2.setFormProperty("object", part);
		embeddedFormUserDefined2.reInitForm();  //After the property onject has been loaded, manually invoke the reInitform method
		
		embeddedFormUserDefined3.setFormProperty("object", part);
		embeddedFormUserDefined3.reInitForm();  //After the property onject has been loaded, manually invoke the reInitform method
		
		// Called on every populate, so the choice labels are set up again for each part shown.
		initStorageAccessType();

		initMixType();

		Object  carrierStorageType = null;
		Boolean batchMixingAllowed = true;
		Object  subName = null;
		Object	uda = null;

		smartEditMixType.setValueOnly(part.getMixingType());
		smartEditCarrierClass.setValue(part.getCarrierClass());
		smartEditStorageUnitClass.setValue(part.getStorageUnitClass());		
		smartEditStorageClassEnforced.setValue(part.isStorageClassEnforced());
		smartEditLogicalEmpty.setValue(part.getLogicallyEmptyQuantity());
		
		// A missing UDA or a failed read both show the default key CARRIER_STORAGE_TYPE_SUBLOT.
		try {
			uda = part.getUDA("CPG_IM_STORAGE_TRACKING_TYPE");
			
			if (uda == null)
			{
				uda = "CARRIER_STORAGE_TYPE_SUBLOT";
			}
			
		} catch (AlleviaException e) {
			e.printStackTrace();
			uda = "CARRIER_STORAGE_TYPE_SUBLOT";	
		}
		
		smartEditStorageTrackingType.setValueOnly(uda);

		try{

			// A missing UDA is written back to the part as 1L, so loading a part can change it
			// even when the user edits nothing. A stored 0L shows false, and a read failure shows
			// true without writing.
			uda = part.getUDA("CPG_IM_MIXING_ALLOWED");
			if (uda == null)
			{
				batchMixingAllowed = true;
				part.setUDA(1L, "CPG_IM_MIXING_ALLOWED");
			}
			else
			{
				batchMixingAllowed = ((Long) uda == 1L);
			}

		}
		catch(AlleviaException dpe)
		{
			dpe.printStackTrace();
			batchMixingAllowed = true;
		}
		
		smartEditLotMixAllowed.setValue(batchMixingAllowed);
		// If the read fails, subName stays null and the text field is set to null.
		try {
			subName = part.getUDA("CPG_IM_SUBLOT_EXP_TIME");
			
		} catch (AlleviaException e) {
			e.printStackTrace();
		}
		
		edSublotExpirationTimeSubroutine.setText((String) subName);
		
		editName.focus();
	}
	
	/**
	 * Resets the top fields, detaches the part from the parameter editor and from the three
	 * embedded forms. populateFields calls it when the part is null.
	 */
	private void clearFields(){
		editName.clear();
		editRevision.clear();
		editExtRevision.clear();
		comboboxCategory.setSelectedIndex(-1);
		dateTimePickerStartEffectivity.resetValue();
		dateTimePickerEndEffectivity.resetValue();
		editDescription.clear();
		
		parameterEditor1.setInputItem("Parent Object", null);
		
		embeddedFormUserDefined1.setFormProperty("object", null);
		embeddedFormUserDefined2.setFormProperty("object", null);
		embeddedFormUserDefined3.setFormProperty("object", null);
	}
	
	/**
	 * A null flag changes nothing. Otherwise the extended revision label and field are shown when
	 * the flag is false and hidden when it is true.
	 */
	private void hideExtendedRev(Boolean extRevisionConfig)
	{
		if (extRevisionConfig != null)
		{
			labelExtRevision.setVisible(!extRevisionConfig);
			editExtRevision.setVisible(!extRevisionConfig);
		}
	}
	
	
	/**
	 * Deletion of the part has no effect on the editor. currentPart and the listener stay as they
	 * are.
	 */
	@Override
	public void objectDeleted(KeyedStatusEvent evt) 
	{
	}


	/**
	 * Reloads the controls from the current part. refreshObject removes the listener before adding
	 * it back, so repeated refreshes keep a single registration.
	 */
	@Override
	public void objectRefreshed(KeyedStatusEvent evt) 
	{
		refreshObject(currentPart);
	}	   
	@Override
	public void objectSaved(KeyedStatusEvent evt) 
	{
		refreshObject(currentPart);
	}


	/**
	 * Tells the set list which objects a Part uses: its carrier class and its storage unit class,
	 * added in that order even when either is null. Any other object gets an empty list. startup
	 * installs this callback.
	 */
	class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback {

		public List getReferences(Object obj) {

			List list = new Vector();

			if (obj instanceof Part) {
				Part part = (Part) obj;

				list.add(part.getCarrierClass());
				list.add(part.getStorageUnitClass());
			}
			return list;
		}

		/**
		 * Returning true asks the set list not to cache these references, so it calls
		 * getReferences again rather than reusing an earlier result.
		 */
		public boolean noReferencesCaching() {
			return true;
		}
	}
}

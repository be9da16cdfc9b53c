/*
 * Builds an activity that edits one User: a property panel of labelled controls, a tab control
 * holding the user's group grid, up to three embedded forms and parameter and UDA editors, and a
 * set list from which forms, shifts and user groups can be dropped or double-clicked onto the
 * user. A user arrives through the USER_OBJECT input item, or at startup from the parent form's
 * "object" property, and refreshObject fills every control while enableChangeEvents is off, then
 * subscribes to the user's saved and refreshed events so later saves refill the controls. Control
 * events reach ccomponentEventFired, which copies each edited value straight into the user.
 * Configuration items decide which optional tabs appear and at which index they are inserted, both
 * when all items load at once and when a single item changes.
 */
package com.talvaria.af.usereditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Shift;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.client.UserGroup;
import com.allevia.compatibility.client.UserGroupUser;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.DateTimePicker;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.MessageIdHolder;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.udaeditor.UdaEditor23;
import com.talvaria.af.ui.control.GUIHelper;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.ISetListInUseReferenceCallback;
import com.talvaria.af.ui.control.SetList23;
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
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * One instance edits one User at a time, kept in currentUser; all controls, the tab layout and the
 * set list are built once in the constructor and then repopulated for each user handed in.
 */
public final class UserEditor23 extends ActivityControl implements CComponentEventListener, KeyedStatusListener,
		IUserEditorMessages, IBaseProperties {

	/**
	 * Returned by getBaseName.
	 */
	private static final String BASE_NAME = "userEditor";
	/**
	 * Regular and bold fonts shared by the controls; the bold one is used only for the selected
	 * row of the user group grid.
	 */
	Font defaultFont = new Font("Arial Unicode MS", Font.PLAIN, 11);
	Font defaultFontBold = new Font("Arial Unicode MS", Font.BOLD, 11);
	/**
	 * Pixel sizes for the property panel: each label is 110 by 26 and each field 160 by 26, while
	 * the two multiline fields (description and note) are 160 by 40.
	 */
	private static final int CONTROL_HEIGHT = 26;
	private static final int LABEL_WIDTH = 110;
	private static final int FIELD_WIDTH = 160;
	private static final int DESC_WIDTH = 160;
	private static final int DESC_HEIGHT = 40;

	/**
	 * Initial divider positions in pixels; 215 equals the preferred height given to panelTop, and
	 * 775 is the left/right divider start.
	 */
	private static final int DIVIDER_POSITION_TB = 215;
	private static final int DIVIDER_POSITION_LR = 775;
	/**
	 * Toolbar button size, 26 by 26.
	 */
	private static final int BUTTON_WIDTH = 26;
	private static final int BUTTON_HEIGHT = 26;
	/**
	 * Grid height derived from the button height: 26 * 4 + 16 = 120 pixels.
	 */
	private static final int DSGRID_HEIGHT = BUTTON_HEIGHT * 4 + 16;
	/**
	 * Grid width; it equals the two column widths set in initialize, 2 * 382 = 764, and the
	 * toolbar panel is given the same width.
	 */
	private static final int DSGRID_WIDTH = 764;
	/**
	 * Row and header heights in pixels applied to the user group grid.
	 */
	private static final int GRID_ROW_HEIGHT = 26;
	private static final int GRID_HEADER_HEIGHT = 30;

	// Components
	private Panel panelMain = null;
	/**
	 * The outer split pane; its left side holds the property and tab area, its right side holds
	 * the set list.
	 */
	private SplitPane splitPaneLeftRight = null;
	private Panel panelLeft = null;
	private Panel panelRight = null;
	private com.allevia.compatibility.ui.TabPage tabpageUserGroupUsers = null;
	private Panel panelTop = null;
	private Panel panelBottom = null;
	private Panel panelUserGroupUser = null;
	/**
	 * Splits the left side into the property panel on top and the tab control below.
	 */
	private SplitPane splitPaneTopBottom = null;
	private Panel panelProperty = null;
	private Panel panelTab = null;
	private Panel panelUserGroupUserToolbar = null;
	/**
	 * Removes the selected group row from the user; its enabled state follows whether a grid row
	 * is selected.
	 */
	private FlatButton buttonDelUserGroupUser = null;
	private FlatLabel labelName = null;
	private Edit editName = null;
	private FlatLabel labelCategory = null;
	private ComboBox comboboxCategory = null;
	private FlatLabel labelDescription = null;
	private Edit editDescription = null;
	/**
	 * Password field; its value is read back as a String in ccomponentEventFired.
	 */
	private SmartEdit smartEditUserPassword = null;
	private FlatLabel labelPassword = null;
	private FlatLabel labelNote = null;
	private Edit editNote = null;
	private FlatLabel labelPasswordExpiration = null;
	/**
	 * Password and user expiration pickers; their values are copied to the user on valueChanged or
	 * leave.
	 */
	private com.allevia.compatibility.ui.DateTimePicker dateTimePickerPasswordExpiration = null;
	private FlatLabel labelUserExpiration = null;
	private com.allevia.compatibility.ui.DateTimePicker dateTimePickerUserExpiration = null;
	private FlatLabel labelPasswordModifiable = null;
	/**
	 * Boolean editor for whether the password may be changed; its value is cast to Boolean when
	 * copied to the user.
	 */
	private SmartEdit smartEditUserPasswordModifiable = null;
	private FlatLabel labelUserPasswordDuration = null;
	/**
	 * Integer editor for the password duration; an empty value is stored as 0.
	 */
	private SmartEdit smartEditUserPasswordDuration = null;
	private FlatLabel labelUserStatus = null;
	/**
	 * Status combo box, refilled for each user with the two fixed entries "Disabled" and "Normal".
	 */
	private ComboBox comboboxUserStatus;

	private FlatLabel labelUserFirstName = null;
	private Edit editUserFirstName = null;
	private FlatLabel labelUserLastName = null;
	private Edit editUserLastName = null;
	private FlatLabel labelUserEmail = null;
	private Edit editUserEmail = null;

	private FlatLabel labelForm = null;
	/**
	 * Form and shift fields; besides typing, they accept drops and double-clicks from the set
	 * list.
	 */
	private SmartEdit smartEditForm = null;
	private FlatLabel labelShift = null;
	private SmartEdit smartEditShift = null;
	/**
	 * Which of smartEditForm and smartEditShift is currently highlighted with
	 * SMART_EDIT_SELECT_COLOR, or null when neither is; ccomponentEventFired clears it when
	 * another control fires while this one has lost focus.
	 */
	private SmartEdit selectedSmartEditor = null;

	/**
	 * Right-hand set list offering forms, shifts and user groups; it receives the current user in
	 * setObject and its reference callback in startup.
	 */
	private SetList23 setList1 = null;

	/**
	 * One row per UserGroupUser of the user: column 0 holds the group name, column 1 the role, and
	 * the row object is the UserGroupUser itself.
	 */
	private com.allevia.compatibility.ui.grid.DsGrid dsGridUserGroupUser = null;
	/**
	 * The tab control whose order the configuration code relies on: the user groups page sits at
	 * index 0, the user defined form pages follow from index 1, the parameters page goes just
	 * before the UDA page, and the UDA page is appended last.
	 */
	private com.allevia.compatibility.ui.TabControl tabcontrolParamForm = null;

	private TabPage tabpageParameters = null;
	private TabPage tabpageUDA = null;

	/**
	 * The three user defined form pages are created once and are added to or removed from
	 * tabcontrolParamForm as their form name configuration changes.
	 */
	private TabPage tabpageUserForm1 = null;
	private TabPage tabpageUserForm2 = null;
	private TabPage tabpageUserForm3 = null;

	/**
	 * Each embedded form shows the configured form of the same number and receives the current
	 * user as its "object" form property.
	 */
	private EmbeddedForm embeddedFormUserDefined1 = null;
	private EmbeddedForm embeddedFormUserDefined2 = null;
	private EmbeddedForm embeddedFormUserDefined3 = null;

	/**
	 * Both editors receive the current user as their "Parent Object" input item in populateFields.
	 */
	private ParameterEditor23 parameterEditor1 = null;
	private UdaEditor23 udaEditor1 = null;

	/**
	 * Configuration item keys; configurationDescriptors publishes them and configurationItemSet
	 * and configurationLoaded react to them.
	 */
	public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
	public static final String CFG_HIDE_UDA = "Hide UDA Tab";

	/**
	 * Form name keys for the three user defined tabs; a null value removes the matching tab.
	 */
	public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
	public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
	public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";

	/**
	 * Message keys for the three user defined tab captions; each value is a String array handled
	 * by setUpMessageForTabPage.
	 */
	public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
	public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
	public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";

	public static final String USER_IN_TARGET = "The User Object to edit";
	public static final String USEREDITOR_CPG_ACTIVITY_DESCRIPTION = "This Activity is an editor for FTPC User Objects";

	/**
	 * Configured form names; null means the tab is not shown, and populateFields loads each form
	 * definition by this name.
	 */
	private String formName1 = null;
	private String formName2 = null;
	private String formName3 = null;
	/**
	 * Configured tab caption messages: entry 0 names the message pack and entry 1 the message id;
	 * with fewer than two entries the tab shows a default caption such as "UDF-1".
	 */
	private String[] udfMessage1 = null;
	private String[] udfMessage2 = null;
	private String[] udfMessage3 = null;
	/**
	 * Defaults pushed into the configuration by initConfig: the parameters tab starts hidden and
	 * the UDA tab visible; configurationLoaded overwrites both, possibly with null.
	 */
	private Boolean hideParameterTab = true;
	private Boolean hideUDATab = false;

	/**
	 * Name of the single input item; startup uses it too when taking the user from the parent
	 * form.
	 */
	public static final String USER_OBJECT = "User Object";

	/**
	 * The user being edited; this editor registers itself as a KeyedStatusListener on it, so it
	 * must be unsubscribed before another user replaces it.
	 */
	private User currentUser = null;

	/**
	 * While false, ccomponentEventFired ignores all control events, so filling the controls from a
	 * user does not write the same values back into it; it starts false so nothing is written
	 * before the first user loads.
	 */
	private boolean enableChangeEvents = false;

	/**
	 * Object types the set list offers; they match the types handled by doDoubleClick, canDrop and
	 * drop.
	 */
	private static final Class[] SETLIST_CFG_TYPES = new Class[] { DeAnzaForm.class, Shift.class, UserGroup.class };
	/**
	 * Name of the list from which populateFields fills the category combo box.
	 */
	final String CATEGORY_LIST = "Category";
	DsList listCategory = null;

	/**
	 * Delete icon loaded once, when the class is initialised, and shared by the toolbar button.
	 */
	public static ImageHolder DELETE_ICON = UIUtilities.getImage(GUIHelper.class, "images/Delete.gif");

	/**
	 * UserEditor constructor.
	 */
	public UserEditor23() {
		super();
		// Builds the whole control tree in initialize; at that point formName1 to formName3 are
		// still null and hideParameterTab is true, so only the user groups and UDA tabs are
		// present until configuration arrives.
		setDefaultValues();
		initialize();
		setDock(5);
	}

	private void setDefaultValues() {

	}
	
	/**
	 * Applies a set list entry that was double-clicked: a form or shift replaces the user's
	 * current one only when different, a user group is added only when not yet assigned, and the
	 * matching editor or grid row is then highlighted. It reads currentUser without a null check;
	 * the set list listener calls it only after getObject() returned a user.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void doDoubleClick(Object target) {
		// A double-click without a target object leaves the user and the controls unchanged.
		if (target == null) {
			return;
		}

		if (target instanceof DeAnzaForm) {
			// The equality test skips writing the same form again, so the control is only updated
			// when the value really changes.
			if (!target.equals(currentUser.getForm())) {
				currentUser.setForm((DeAnzaForm) target);
				smartEditForm.setValue(target);
			}
			// The form editor becomes the highlighted one even when the form was unchanged.
			selectedSmartEditor = smartEditForm;
		} else if (target instanceof Shift) {
			if (!target.equals(currentUser.getShift())) {
				currentUser.setShift((Shift) target);
				smartEditShift.setValue(target);
			}
			selectedSmartEditor = smartEditShift;
		} else if (target instanceof UserGroup) {
			// The contains check keeps a group from being assigned twice; the grid is rebuilt only
			// when a group was actually added.
			if (!currentUser.getUserGroups().contains(target)) {
				currentUser.addUserGroup((UserGroup) target);

				showUserGroupUsers(currentUser);
			}
			// Selecting runs in both cases, so double-clicking an already assigned group still
			// selects its grid row.
			selectUserGroup((UserGroup) target);
		}

		// unselect all and reselect the one in focus.
		smartEditForm.setBackColor(null);
		// The line above and this one clear both highlights before the chosen editor is marked
		// again.
		smartEditShift.setBackColor(null);
		// For a user group target selectedSmartEditor keeps whatever it held, so a previously
		// selected form or shift editor gets its highlight back.
		if (selectedSmartEditor != null) {
			selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
			selectedSmartEditor.focus();
		}
		return;
	}

	/**
	 * Returns currentUser, which is null until a user has been handed in.
	 */
	private User getObject() {
		return currentUser;
	}

	/**
	 * Installs the reference callback on the set list, then looks for a user on the parent form so
	 * the editor can open already filled.
	 */
	protected void startup() {
		setList1.setCallback(new SetListInUseReferenceCallback());
		CContainer cc = this.getParent();
		// Casting through Object lets the instanceof test and the cast compile whatever the static
		// relation between CContainer and Form.
		if ((Object) cc instanceof Form) {
			Form f = (Form) (Object) cc;
			Object fo = f.getProperty("object");
			// Only a User value is taken; any other "object" property leaves the editor empty, and
			// it is handed in under USER_OBJECT, the name inputItemSet reacts to.
			if (fo instanceof User) {
				setInputItem(USER_OBJECT, fo);
			}
		}
	}

	/**
	 * Detaches the UDA editor, and the parameter editor unless its tab is hidden, from the user
	 * and unsubscribes from the user's status events; with no user loaded nothing is done.
	 */
	protected void shutdown() {
		if (currentUser != null) {
			udaEditor1.setObject(null);
			// Boolean.TRUE.equals treats a null flag as not hidden, so a null from the
			// configuration does not fail here.
			if (!Boolean.TRUE.equals(hideParameterTab)) {
				parameterEditor1.setObject(null);
			}
			currentUser.removeKeyedStatusListener(this);
		}
	}

	protected void updateAfterExecute() {
	}

	protected void clear() {
	}

	/**
	 * Reacts only to USER_OBJECT carrying a User; a null or a value of another type leaves the
	 * current user and the controls as they are.
	 */
	protected void inputItemSet(String inputItemName, Object inputItemValue) {
		// Don't handle unwanted input items
		if (inputItemName.equals(USER_OBJECT)) {
			if (inputItemValue instanceof User) {
				if (currentUser != null) {
					// The old user is unsubscribed first, because refreshObject only subscribes
					// the new one and would otherwise leave this editor listening to both.
					currentUser.removeKeyedStatusListener(this);
				}
				// The user is read back through getInputItem rather than taken from
				// inputItemValue; setObject also hands it to the set list.
				setObject((User) getInputItem(USER_OBJECT));
				// refreshObject sets the flag the same way; this pair leaves it true once the
				// fields are filled.
				enableChangeEvents = false;
				refreshObject(currentUser);
				enableChangeEvents = true;
			}
		}
	}

	/**
	 * Reloads all controls from the given user with change events switched off, then subscribes to
	 * the user's status events. Removing the listener before adding it keeps exactly one
	 * registration even when the same user is refreshed again from objectSaved or objectRefreshed.
	 * A null user clears and disables the controls and subscribes to nothing.
	 */
	protected void refreshObject(User user) {
		enableChangeEvents = false;
		if (user != null) {
			user.removeKeyedStatusListener(this);
		}
		refresh(user);
		enableChangeEvents = true;
		if (user != null) {
			user.addKeyedStatusListener(this);
		}
	}

	/**
	 * Does no work of its own and returns a response object built around a null result.
	 */
	public Response activityExecute() {
		Response results = null;
		return getFunctions().createResponseObject(results);
	}

	public String getBaseName() {
		return BASE_NAME;
	}

	/**
	 * Declares no activity events.
	 */
	protected String[] getActivityEvents() {
		return null;
	}

	/**
	 * Publishes nine configuration items: two Boolean tab switches, three form names edited with
	 * FormNamePropertyEditor, three String array captions edited with MessagePackAndIdEditor, and
	 * the application name.
	 */
	@SuppressWarnings("rawtypes")
	public ItemDescriptor[] configurationDescriptors() {
		String msg = "Hide the Parameter Tab in the Editor.";
		ItemDescriptor hideParametersDesc = ItemDescriptor.createItemDescriptor(getClass(), CFG_HIDE_PARAMETERS, Boolean.class,
				new Object[] { "shortDescription", msg });
		msg = "Hide the UDA Tab in the Editor.";
		ItemDescriptor hideUdaDesc = ItemDescriptor.createItemDescriptor(getClass(), CFG_HIDE_UDA, Boolean.class,
				new Object[] { "shortDescription", msg });
		msg = "Name of the Form to display in the User Defined Form tab1 in the editor.";
		ItemDescriptor formName1Desc = ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME1, String.class,
				new Object[] { "shortDescription", msg, "propertyEditorClass",
						FormNamePropertyEditor.class });
		msg = "MessageId for UDF1 Tab Text.";
		// new String[0].getClass() yields the String[] class, matching the cast to String[] when
		// these items are read.
		ItemDescriptor msgId1Desc = ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID1, new String[0].getClass(),
				new Object[] { "shortDescription", msg, "propertyEditorClass",
						MessagePackAndIdEditor.class });
		msg = "Name of the Form to display in the User Defined Form tab2 in the editor.";
		ItemDescriptor formName2Desc = ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME2, String.class,
				new Object[] { "shortDescription", msg, "propertyEditorClass",
						FormNamePropertyEditor.class });
		msg = "MessageId for UDF2 Tab Text.";
		ItemDescriptor msgId2Desc = ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID2, new String[0].getClass(),
				new Object[] { "shortDescription", msg, "propertyEditorClass",
						MessagePackAndIdEditor.class });
		msg = "Name of the Form to display in the User Defined Form tab3 in the editor.";
		ItemDescriptor formName3Desc = ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_FORM_NAME3, String.class,
				new Object[] { "shortDescription", msg, "propertyEditorClass",
						FormNamePropertyEditor.class });

		msg = "MessageId for UDF3 Tab Text.";
		ItemDescriptor msgId3Desc = ItemDescriptor.createItemDescriptor(getClass(), CFG_UDF_MSGID3, new String[0].getClass(),
				new Object[] { "shortDescription", msg, "propertyEditorClass",
						MessagePackAndIdEditor.class });
		// ApplicationName is only declared here and given a default in initConfig; neither
		// configuration handler reacts to it.
		msg = "Defines the Application Name.";
		ItemDescriptor applicationNameDesc = ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName", String.class,
				new Object[] { "shortDescription", msg });
		return new ItemDescriptor[] { hideParametersDesc, hideUdaDesc, formName1Desc, msgId1Desc, formName2Desc,
				msgId2Desc, formName3Desc, msgId3Desc, applicationNameDesc };
	}

	/**
	 * Applies the one configuration item named by name, reading its value from configurationItems
	 * rather than from the value argument. Each user defined tab is inserted at an index that
	 * depends on which lower numbered tabs are present, so its position stays stable whatever
	 * order the items change in. Unlike configurationLoaded, this method does not update
	 * hideParameterTab or hideUDATab.
	 */
	protected void configurationItemSet(String name, Object value) {

		Object flag = null;
		// With a form name the UDF-1 page goes to index 1, right after the user groups page at
		// index 0; without one the page is removed.
		if (name.equals(CFG_UDF_FORM_NAME1)) {
			formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
			if (formName1 != null) {
				try {
					// Looking the page up first keeps it from being added a second time when the
					// name merely changes.
					TabPage tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1);
					if (tbpg == null) {
						tabcontrolParamForm.add(tabpageUserForm1, 1);
					}
					this.embeddedFormUserDefined1.setFormName(formName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationLoaded()"); //$NON-NLS-1$
				}
			} else {
				tabcontrolParamForm.remove(tabpageUserForm1);
			}
		}

		if (name.equals(CFG_UDF_MSGID1)) {
			// Captions are applied whether or not the page is currently in the tab control.
			udfMessage1 = (String[]) configurationItems.get(CFG_UDF_MSGID1);
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
		}

		// UDF-2 goes to index 1 when UDF-1 is absent and to index 2 when it is present.
		if (name.equals(CFG_UDF_FORM_NAME2)) {
			formName2 = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
			if (formName2 != null) {
				try {
					TabPage tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2);
					if (tbpg == null) {
						tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1);
						if (tbpg == null) {
							tabcontrolParamForm.add(tabpageUserForm2, 1);
						} else {
							tabcontrolParamForm.add(tabpageUserForm2, 2);
						}
					}
					this.embeddedFormUserDefined2.setFormName(formName2);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationLoaded()"); //$NON-NLS-1$
				}
			} else {
				tabcontrolParamForm.remove(tabpageUserForm2);
			}
		}

		if (name.equals(CFG_UDF_MSGID2)) {
			udfMessage2 = (String[]) configurationItems.get(CFG_UDF_MSGID2);
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
		}

		// UDF-3 goes to index 1 when neither lower page is present, to index 3 when both are, and
		// to index 2 when exactly one is; for example with tabs [UserGroups, UDF-2] it lands at
		// index 2.
		if (name.equals(CFG_UDF_FORM_NAME3)) {
			formName3 = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
			if (formName3 != null) {
				try {
					TabPage tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm3);
					if (tbpg == null) {
						tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1);
						TabPage tbpg2 = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2);
						if (tbpg == null && tbpg2 == null) {
							tabcontrolParamForm.add(tabpageUserForm3, 1);
						} else if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) != null
								&& ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) != null) {
							tabcontrolParamForm.add(tabpageUserForm3, 3);
						} else {
							tabcontrolParamForm.add(tabpageUserForm3, 2);
						}
					}
					this.embeddedFormUserDefined3.setFormName(formName3);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationLoaded()"); //$NON-NLS-1$
				}
			} else {
				tabcontrolParamForm.remove(tabpageUserForm3);
			}
		}

		if (name.equals(CFG_UDF_MSGID3)) {
			udfMessage3 = (String[]) configurationItems.get(CFG_UDF_MSGID3);
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
		}

		// True removes the parameters page; false or no value re-adds it if missing, placed before
		// the UDA page when that page is shown.
		if (name.equals(CFG_HIDE_PARAMETERS)) {
			flag = configurationItems.get(CFG_HIDE_PARAMETERS);
			if (flag != null && (Boolean) flag) {
				tabcontrolParamForm.remove(tabpageParameters);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) == null) {
					if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUDA) == null) {
						tabcontrolParamForm.add(tabpageParameters);
					} else {
						// Inserting at getTabCount() - 1 puts the page just before the last tab,
						// the UDA page: with tabs [UserGroups, UDF-1, UDAs] the count is 3 and the
						// page lands at index 2.
						tabcontrolParamForm.add(tabpageParameters, tabcontrolParamForm.getTabCount() - 1);
					}
				}
			}
		}

		// True removes the UDA page; otherwise it is appended at the end if missing, which keeps
		// it after the parameters page.
		if (name.equals(CFG_HIDE_UDA)) {
			flag = configurationItems.get(CFG_HIDE_UDA);
			if (flag != null && (Boolean) flag) {
				tabcontrolParamForm.remove(tabpageUDA);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUDA) == null) {
					tabcontrolParamForm.add(tabpageUDA);
				}
			}
		}
	}

	/**
	 * Applies every configuration item in a fixed order: UDF-1, UDF-2, UDF-3, then the parameters
	 * page and finally the UDA page. The order matters because each insertion index is computed
	 * from the pages already present, and the parameters page is placed relative to the UDA page.
	 * It also stores both hide flags in their fields, which shutdown and later calls read.
	 */
	protected void configurationLoaded() {
		try {
			formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
			if (formName1 != null) {
				try {
					TabPage tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1);
					if (tbpg == null) {
						tabcontrolParamForm.add(tabpageUserForm1, 1);
					}
					this.embeddedFormUserDefined1.setFormName(formName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationLoaded()"); //$NON-NLS-1$
				}
			} else {
				tabcontrolParamForm.remove(tabpageUserForm1);
			}
			// The caption is applied even when no form name is configured, so the page is ready if
			// it is shown later.
			udfMessage1 = (String[]) configurationItems.get(CFG_UDF_MSGID1);
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

			formName2 = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
			if (formName2 != null) {
				try {
					TabPage tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2);
					if (tbpg == null) {
						tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1);
						if (tbpg == null) {
							tabcontrolParamForm.add(tabpageUserForm2, 1);
						} else {
							tabcontrolParamForm.add(tabpageUserForm2, 2);
						}
					}
					this.embeddedFormUserDefined2.setFormName(formName2);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationLoaded()"); //$NON-NLS-1$
				}
			} else {
				tabcontrolParamForm.remove(tabpageUserForm2);
			}
			udfMessage2 = (String[]) configurationItems.get(CFG_UDF_MSGID2);
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

			formName3 = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
			if (formName3 != null) {
				try {
					TabPage tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm3);
					if (tbpg == null) {
						tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1);
						TabPage tbpg2 = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2);
						if (tbpg == null && tbpg2 == null) {
							tabcontrolParamForm.add(tabpageUserForm3, 1);
						} else if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) != null
								&& ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) != null) {
							tabcontrolParamForm.add(tabpageUserForm3, 3);
						} else {
							tabcontrolParamForm.add(tabpageUserForm3, 2);
						}
					}
					this.embeddedFormUserDefined3.setFormName(formName3);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationLoaded()"); //$NON-NLS-1$
				}
			} else {
				tabcontrolParamForm.remove(tabpageUserForm3);
			}
			udfMessage3 = (String[]) configurationItems.get(CFG_UDF_MSGID3);
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

			// A missing item leaves hideParameterTab null, which this check treats as not hidden.
			hideParameterTab = (Boolean) configurationItems.get(CFG_HIDE_PARAMETERS);
			if (hideParameterTab != null && hideParameterTab) {
				tabcontrolParamForm.remove(tabpageParameters);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) == null) {
					if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUDA) == null) {
						tabcontrolParamForm.add(tabpageParameters);
					} else {
						tabcontrolParamForm.add(tabpageParameters, tabcontrolParamForm.getTabCount() - 1);
					}
				}
			}

			// A missing item leaves hideUDATab null, which is treated as not hidden, so the UDA
			// page stays.
			hideUDATab = (Boolean) configurationItems.get(CFG_HIDE_UDA);
			if (hideUDATab != null && hideUDATab) {
				tabcontrolParamForm.remove(tabpageUDA);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUDA) == null) {
					tabcontrolParamForm.add(tabpageUDA);
				}
			}

		} catch (Exception e) {
			// This outer handler covers the whole sequence, so an exception outside the inner try
			// blocks skips every item after it.
			EventLog.logException(e, this, "configurationItemSet()"); //$NON-NLS-1$
		}
	}

	/**
	 * Sets a tab caption from a two-entry message array: entry 0 selects the message pack, entry 1
	 * the message id, and the looked-up text falls back to defaultString. A null array or one with
	 * at most one entry just shows defaultString, so { "pack" } gives "UDF-1" for the first page.
	 */
	protected void setUpMessageForTabPage(TabPage tab, String[] msg, String defaultString) {
		if (msg == null || msg.length <= 1) {
			tab.setText(defaultString);
		} else {
			tab.setMessages(UIUtilities.getMessagesHolder(tab, msg[0]));
			tab.setTextId(UIUtilities.getMessageIdHolder(tab, msg[1]));
			tab.setText(UIUtilities.getMessage(tab, msg[1], defaultString, (Object[]) null));
		}
	}

	/**
	 * Returns the given holder, or a new one when it is null, after setting its messages name to
	 * messageName.
	 */
	protected MessageIdHolder updateUDFMessageId(MessageIdHolder messageIdHolder, String messageName) {
		if (messageIdHolder == null) {
			messageIdHolder = new MessageIdHolder();
		}
		if (messageIdHolder.getMessagesName() != messageName) {
			messageIdHolder.setMessagesName(messageName);
		}

		return messageIdHolder;
	}

	/**
	 * Writes the default tab switches (parameters hidden, UDA shown) and the default application
	 * name into the configuration; initialize calls this last.
	 */
	protected void initConfig() {
		setConfigurationItem(CFG_HIDE_PARAMETERS, hideParameterTab);
		setConfigurationItem(CFG_HIDE_UDA, hideUDATab);
		setConfigurationItem("ApplicationName", "Customer_Application");
	}

	/**
	 * Declares the one input item, the User to edit, under USER_OBJECT.
	 */
	@SuppressWarnings("rawtypes")
	public ItemDescriptor[] inputDescriptors() {
		String msg = "The User Object to edit";
		ItemDescriptor userObjectDesc = ItemDescriptor.createItemDescriptor(getClass(), USER_OBJECT, User.class,
				new Object[] { "shortDescription", msg });
		return new ItemDescriptor[] { userObjectDesc };
	}

	/**
	 * Declares no output items.
	 */
	@SuppressWarnings("rawtypes")
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/**
	 * Builds the control tree: panelMain holds the left/right split; the left side splits into the
	 * property panel on top and the tab control below, and the right side holds the set list.
	 * Every input control registers this editor as its CComponentEventListener, and the form,
	 * shift and grid controls also get drop targets. Everything runs in one try block, so an
	 * exception stops construction at that point and leaves the later fields null.
	 */
	private void initialize() {
		try {

			panelMain = new Panel();
			panelMain.setLocation(new java.awt.Point(0, 0));
			panelMain.setBorderStyle(1);
			panelMain.setPreferredSize(new java.awt.Dimension(900, 600));
			panelMain.setTabIndex(0);
			panelMain.setDock(5);
			panelMain.setName("panelMain");
			panelMain.setActivityName("panelMain");
			add(panelMain);

			splitPaneLeftRight = new SplitPane();
			splitPaneLeftRight.setLocation(new java.awt.Point(1, 24));
			splitPaneLeftRight.setOrientation(1);
			splitPaneLeftRight.setTabIndex(0);
			splitPaneLeftRight.setDock(5);
			splitPaneLeftRight.setTabStop(true);
			splitPaneLeftRight.setResizeWeight(0.75);
			splitPaneLeftRight.setDividerSize(7);
			splitPaneLeftRight.setOneTouchExpandable(true);
			// The left/right divider starts at 775 pixels, DIVIDER_POSITION_LR.
			splitPaneLeftRight.setDividerLocation(DIVIDER_POSITION_LR);
			splitPaneLeftRight.setName("splitPaneLeftRight");
			splitPaneLeftRight.setActivityName("splitPaneLeftRight");
			panelMain.add(splitPaneLeftRight);

			panelLeft = new Panel();
			panelLeft.setLocation(new java.awt.Point(1, 1));
			panelLeft.setBorderStyle(0);
			panelLeft.setTabIndex(0);
			panelLeft.setDock(5);
			panelLeft.setToolTipText(null);
			panelLeft.setTabStop(true);
			panelLeft.setName("panelLeft");
			panelLeft.setActivityName("panelLeft");
			splitPaneLeftRight.setLeftComponent(panelLeft);

			splitPaneTopBottom = new SplitPane();
			splitPaneTopBottom.setLocation(new java.awt.Point(1, 24));
			splitPaneTopBottom.setOrientation(0);
			splitPaneTopBottom.setTabIndex(0);
			splitPaneTopBottom.setEnabled(true);
			splitPaneTopBottom.setDock(5);
			splitPaneTopBottom.setResizeWeight(0.9);
			splitPaneTopBottom.setDividerSize(7);
			splitPaneTopBottom.setOneTouchExpandable(true);
			// The top/bottom divider starts at 215 pixels, the preferred height given to panelTop
			// below.
			splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
			splitPaneTopBottom.setName("splitPaneTopBottom");
			splitPaneTopBottom.setActivityName("splitPaneTopBottom");
			panelLeft.add(splitPaneTopBottom);

			panelTop = new Panel();
			panelTop.setLocation(new java.awt.Point(1, 1));
			panelTop.setTabIndex(0);
			panelTop.setBorderStyle(0);
			panelTop.setPreferredSize(new java.awt.Dimension(900, 215));
			panelTop.setDock(5);
			panelTop.setTabStop(true);
			panelTop.setName("panelTop");
			panelTop.setActivityName("panelTop");
			splitPaneTopBottom.setTopComponent(panelTop);

			// Holds the editable properties as label and field pairs, added in display order; the
			// field tab indexes run 0 to 14 in the same order.
			panelProperty = new Panel();
			panelProperty.setLocation(new java.awt.Point(0, 0));
			panelProperty.setHgap(5);
			panelProperty.setBorderStyle(0);
			panelProperty.setLayoutStyle(2);
			panelProperty.setPreferredSize(new java.awt.Dimension(750, 215));
			panelProperty.setVgap(0);
			panelProperty.setTabIndex(0);
			panelProperty.setGridLayoutColumns(6);
			panelProperty.setGridLayoutRows(0);
			panelProperty.setFont(defaultFont);
			panelProperty.setDock(1);
			panelProperty.setMessages(UIUtilities.getMessagesHolder(panelProperty, "CPG_Messages"));
			panelProperty.setToolTipText(null);
			panelProperty.setTabStop(true);
			panelProperty.setName("panelProperty");
			panelProperty.setActivityName("panelProperty");
			panelTop.add(panelProperty);

			labelName = new FlatLabel();
			labelName.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelName.setTextAlign(20);
			labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
			labelName.setTextId(UIUtilities.getMessageIdHolder(labelName, "USER_NAME"));
			labelName.setText("Name");
			labelName.setFont(defaultFont);
			labelName.setTabStop(false);
			labelName.setName("labelName");
			labelName.setActivityName("labelName");
			panelProperty.add(labelName);

			// Name field; ccomponentEventFired copies its trimmed text to the user on textChanged,
			// and populateFields disables it for users outside the security check.
			editName = new Edit();
			editName.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			editName.setTabIndex(0);
			editName.setName("editName");
			editName.setActivityName("editName");
			editName.setTextAlign(17);
			editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
			editName.setToolTipId(UIUtilities.getMessageIdHolder(editName, "USER_TT_NAME"));
			editName.setFont(defaultFont);
			editName.setTabStop(true);
			editName.setToolTipText("User Name");
			editName.addCComponentEventListener(this);
			panelProperty.add(editName);

			labelPassword = new FlatLabel();
			labelPassword.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelPassword.setTextAlign(20);
			labelPassword.setMessages(UIUtilities.getMessagesHolder(labelPassword, "CPG_Messages"));
			labelPassword.setTextId(UIUtilities.getMessageIdHolder(labelPassword, "USER_PASSWORD"));
			labelPassword.setText("Password");
			labelPassword.setFont(defaultFont);
			labelPassword.setTabStop(false);
			labelPassword.setName("labelPassword");
			labelPassword.setActivityName("labelPassword");
			panelProperty.add(labelPassword);

			// Password editor using the password property editor class; populateFields enables it
			// only when the user reports that its password can be set.
			smartEditUserPassword = new SmartEdit();
			smartEditUserPassword.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, 26));
			smartEditUserPassword.setTabIndex(1);
			smartEditUserPassword.setName("smartEditUserPassword");
			smartEditUserPassword.setActivityName("smartEditUserPassword");
			smartEditUserPassword.setMessages(UIUtilities.getMessagesHolder(smartEditUserPassword, "CPG_Messages"));
			smartEditUserPassword.setToolTipId(UIUtilities.getMessageIdHolder(smartEditUserPassword, "USER_TT_PASSWORD"));
			smartEditUserPassword.setToolTipText("User Password");
			smartEditUserPassword.setEditorSupportClass("com.allevia.plantops.property.editor.PasswordPropertyEditor");
			smartEditUserPassword.setLabelVisible(false);
			smartEditUserPassword.setTabStop(true);
			smartEditUserPassword.setFont(defaultFont);
			smartEditUserPassword.addCComponentEventListener(this);
			panelProperty.add(smartEditUserPassword);

			labelPasswordModifiable = new FlatLabel();
			labelPasswordModifiable.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelPasswordModifiable.setTextAlign(20);
			labelPasswordModifiable.setMessages(UIUtilities.getMessagesHolder(labelPasswordModifiable, "CPG_Messages"));
			labelPasswordModifiable.setTextId(UIUtilities.getMessageIdHolder(labelPasswordModifiable,
					"USER_PASSWORD_MODIFIABLE"));
			labelPasswordModifiable.setText("Password Modifiable");
			labelPasswordModifiable.setFont(defaultFont);
			labelPasswordModifiable.setTabStop(false);
			labelPasswordModifiable.setName("labelPasswordModifiable");
			labelPasswordModifiable.setActivityName("labelPasswordModifiable");
			panelProperty.add(labelPasswordModifiable);

			// Boolean editor for the password modifiable flag; it is also disabled for users
			// outside the security check.
			smartEditUserPasswordModifiable = new SmartEdit();
			smartEditUserPasswordModifiable.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, 26));
			smartEditUserPasswordModifiable.setTabIndex(2);
			smartEditUserPasswordModifiable.setName("smartEditUserPasswordModifiable");
			smartEditUserPasswordModifiable.setActivityName("smartEditUserPasswordModifiable");
			smartEditUserPasswordModifiable.setMessages(UIUtilities.getMessagesHolder(smartEditUserPasswordModifiable,
					"CPG_Messages"));
			smartEditUserPasswordModifiable.setToolTipId(UIUtilities.getMessageIdHolder(smartEditUserPasswordModifiable,
					"USER_TT_PASSWORD_MODIFIABLE"));
			smartEditUserPasswordModifiable.setToolTipText("User Password Modifiable");
			smartEditUserPasswordModifiable
					.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
			smartEditUserPasswordModifiable.setLabelVisible(false);
			smartEditUserPasswordModifiable.setEditorBorderStyle(0);
			smartEditUserPasswordModifiable.setTabStop(true);
			smartEditUserPasswordModifiable.setFont(defaultFont);
			smartEditUserPasswordModifiable.addCComponentEventListener(this);
			panelProperty.add(smartEditUserPasswordModifiable);

			labelCategory = new FlatLabel();
			labelCategory.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelCategory.setTextAlign(20);
			labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory, "CPG_Messages"));
			labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory, "USER_CATEGORY"));
			labelCategory.setText("Category");
			labelCategory.setFont(defaultFont);
			labelCategory.setTabStop(false);
			labelCategory.setName("labelCategory");
			labelCategory.setActivityName("labelCategory");
			panelProperty.add(labelCategory);

			// Category combo box; its items come from the "Category" list on each populate, and
			// its trimmed text is copied to the user on textChanged.
			comboboxCategory = new ComboBox();
			comboboxCategory.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			comboboxCategory.setTabIndex(3);
			comboboxCategory.setFont(defaultFont);
			comboboxCategory.setMessages(UIUtilities.getMessagesHolder(comboboxCategory, "CPG_Messages"));
			comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboboxCategory, "USER_TT_CATEGORY"));
			comboboxCategory.setStyle(1);
			comboboxCategory.setTabStop(true);
			comboboxCategory.setName("comboboxCategory");
			comboboxCategory.setActivityName("comboboxCategory");
			comboboxCategory.addCComponentEventListener(this);
			panelProperty.add(comboboxCategory);

			labelPasswordExpiration = new FlatLabel();
			labelPasswordExpiration.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelPasswordExpiration.setTextAlign(20);
			labelPasswordExpiration.setMessages(UIUtilities.getMessagesHolder(labelPasswordExpiration, "CPG_Messages"));
			labelPasswordExpiration.setTextId(UIUtilities.getMessageIdHolder(labelPasswordExpiration,
					"USER_PASSWORD_EXPIRATION"));
			labelPasswordExpiration.setText("Password Expiration");
			labelPasswordExpiration.setFont(defaultFont);
			labelPasswordExpiration.setTabStop(false);
			labelPasswordExpiration.setName("labelPasswordExpiration");
			labelPasswordExpiration.setActivityName("labelPasswordExpiration");
			panelProperty.add(labelPasswordExpiration);

			// Password expiration picker; new users start with a null expiration, set in
			// populateFields before the picker is filled.
			dateTimePickerPasswordExpiration = new com.allevia.compatibility.ui.DateTimePicker();
			dateTimePickerPasswordExpiration.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			dateTimePickerPasswordExpiration.setTabIndex(4);
			dateTimePickerPasswordExpiration.setFont(defaultFont);
			dateTimePickerPasswordExpiration.setShowNone(true);
			dateTimePickerPasswordExpiration.setToolTipText("User Password Expriation Date");
			dateTimePickerPasswordExpiration.setMessages(UIUtilities.getMessagesHolder(dateTimePickerPasswordExpiration,
					"CPG_Messages"));
			dateTimePickerPasswordExpiration.setToolTipId(UIUtilities.getMessageIdHolder(
					dateTimePickerPasswordExpiration, "USER_TT_PASSWORD_EXPIRATION"));
			dateTimePickerPasswordExpiration.setFormat(1);
			dateTimePickerPasswordExpiration.setShowUpDown(false);
			dateTimePickerPasswordExpiration.setTabStop(true);
			dateTimePickerPasswordExpiration.setName("dateTimePickerPasswordExpiration");
			dateTimePickerPasswordExpiration.setActivityName("dateTimePickerPasswordExpiration");
			dateTimePickerPasswordExpiration.addCComponentEventListener(this);
			panelProperty.add(dateTimePickerPasswordExpiration);

			labelUserExpiration = new FlatLabel();
			labelUserExpiration.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelUserExpiration.setTextAlign(20);
			labelUserExpiration.setMessages(UIUtilities.getMessagesHolder(labelUserExpiration, "CPG_Messages"));
			labelUserExpiration.setTextId(UIUtilities.getMessageIdHolder(labelUserExpiration, "USER_EXPIRATION"));
			labelUserExpiration.setText("User Expiration");
			labelUserExpiration.setFont(defaultFont);
			labelUserExpiration.setTabStop(false);
			labelUserExpiration.setName("labelUserExpiration");
			labelUserExpiration.setActivityName("labelUserExpiration");
			panelProperty.add(labelUserExpiration);

			// User expiration picker, handled the same way as the password expiration picker.
			dateTimePickerUserExpiration = new com.allevia.compatibility.ui.DateTimePicker();
			dateTimePickerUserExpiration.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			dateTimePickerUserExpiration.setTabIndex(5);
			dateTimePickerUserExpiration.setFont(defaultFont);
			dateTimePickerUserExpiration.setShowNone(true);
			dateTimePickerUserExpiration.setToolTipText("User Expriation Date");
			dateTimePickerUserExpiration.setMessages(UIUtilities.getMessagesHolder(dateTimePickerUserExpiration,
					"CPG_Messages"));
			dateTimePickerUserExpiration.setToolTipId(UIUtilities.getMessageIdHolder(dateTimePickerUserExpiration,
					"USER_TT_USER_EXPIRATION"));
			dateTimePickerUserExpiration.setFormat(1);
			dateTimePickerUserExpiration.setShowUpDown(false);
			dateTimePickerUserExpiration.setTabStop(true);
			dateTimePickerUserExpiration.setName("dateTimePickerUserExpiration");
			dateTimePickerUserExpiration.setActivityName("dateTimePickerUserExpiration");
			dateTimePickerUserExpiration.addCComponentEventListener(this);
			panelProperty.add(dateTimePickerUserExpiration);

			labelDescription = new FlatLabel();
			labelDescription.setIconTextGap(1);
			labelDescription.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelDescription.setTextAlign(20);
			labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription, "CPG_Messages"));
			labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription, "USER_DESCRIPTION"));
			labelDescription.setText("Description");
			labelDescription.setFont(defaultFont);
			labelDescription.setTabStop(false);
			labelDescription.setName("labelDescription");
			labelDescription.setActivityName("labelDescription");
			panelProperty.add(labelDescription);

			// Multiline description field; its text is trimmed before it is stored on the user.
			editDescription = new Edit();
			editDescription.setAcceptsReturn(true);
			editDescription.setMultiline(true);
			editDescription.setPreferredSize(new java.awt.Dimension(DESC_WIDTH, DESC_HEIGHT));
			editDescription.setTabIndex(6);
			editDescription.setName("editDescription");
			editDescription.setActivityName("editDescription");
			editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription, "CPG_Messages"));
			editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription, "USER_TT_DESCRIPTION"));
			editDescription.setToolTipText("User Description");
			editDescription.setTabStop(true);
			editDescription.setFont(defaultFont);
			editDescription.setScrollBars(4);
			editDescription.addCComponentEventListener(this);
			panelProperty.add(editDescription);

			labelNote = new FlatLabel();
			labelNote.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelNote.setTextAlign(20);
			labelNote.setMessages(UIUtilities.getMessagesHolder(labelNote, "CPG_Messages"));
			labelNote.setTextId(UIUtilities.getMessageIdHolder(labelNote, "USER_NOTE"));
			labelNote.setText("Note");
			labelNote.setFont(defaultFont);
			labelNote.setTabStop(false);
			labelNote.setName("labelNote");
			labelNote.setActivityName("labelNote");
			panelProperty.add(labelNote);

			// Multiline note field; like the description, its trimmed text goes to the user on
			// textChanged.
			editNote = new Edit();
			editNote.setAcceptsReturn(true);
			editNote.setMultiline(true);
			editNote.setPreferredSize(new java.awt.Dimension(DESC_WIDTH, DESC_HEIGHT));
			editNote.setTabIndex(7);
			editNote.setName("editNote");
			editNote.setActivityName("editNote");
			editNote.setMessages(UIUtilities.getMessagesHolder(editNote, "CPG_Messages"));
			editNote.setToolTipId(UIUtilities.getMessageIdHolder(editNote, "USER_TT_NOTE"));
			editNote.setToolTipText("User Note");
			editNote.setTabStop(true);
			editNote.setFont(defaultFont);
			editNote.setScrollBars(4);
			editNote.addCComponentEventListener(this);
			panelProperty.add(editNote);

			labelUserPasswordDuration = new FlatLabel();
			labelUserPasswordDuration.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelUserPasswordDuration.setTextAlign(20);
			labelUserPasswordDuration
					.setMessages(UIUtilities.getMessagesHolder(labelUserPasswordDuration, "CPG_Messages"));
			labelUserPasswordDuration.setTextId(UIUtilities.getMessageIdHolder(labelUserPasswordDuration,
					"USER_PASSWORD_DURATION"));
			labelUserPasswordDuration.setText("Password Duration");
			labelUserPasswordDuration.setFont(defaultFont);
			labelUserPasswordDuration.setTabStop(false);
			labelUserPasswordDuration.setName("labelUserPasswordDuration");
			labelUserPasswordDuration.setActivityName("labelUserPasswordDuration");
			panelProperty.add(labelUserPasswordDuration);

			// Integer editor for the password duration; on valueChanged or editLeave an empty
			// value is stored as 0 and written back into the field.
			smartEditUserPasswordDuration = new SmartEdit();
			smartEditUserPasswordDuration.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, 26));
			smartEditUserPasswordDuration.setTabIndex(8);
			smartEditUserPasswordDuration.setName("smartEditUserPasswordDuration");
			smartEditUserPasswordDuration.setActivityName("smartEditUserPasswordDuration");
			smartEditUserPasswordDuration.setMessages(UIUtilities.getMessagesHolder(smartEditUserPasswordDuration,
					"CPG_Messages"));
			smartEditUserPasswordDuration.setToolTipId(UIUtilities.getMessageIdHolder(smartEditUserPasswordDuration,
					"USER_TT_PASSWORD_DURATION"));
			smartEditUserPasswordDuration.setToolTipText("User Password Duration");
			smartEditUserPasswordDuration
					.setEditorSupportClass("com.allevia.plantops.property.editor.IntegerPropertyEditor");
			smartEditUserPasswordDuration.setLabelVisible(false);
			smartEditUserPasswordDuration.setTabStop(true);
			smartEditUserPasswordDuration.setFont(defaultFont);
			smartEditUserPasswordDuration.addCComponentEventListener(this);
			panelProperty.add(smartEditUserPasswordDuration);

			// First name, last name and email fields follow; each copies its trimmed text to the
			// user on textChanged.
			labelUserFirstName = new FlatLabel();
			labelUserFirstName.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelUserFirstName.setTextAlign(20);
			labelUserFirstName.setMessages(UIUtilities.getMessagesHolder(labelUserFirstName, "CPG_Messages"));
			labelUserFirstName.setTextId(UIUtilities.getMessageIdHolder(labelUserFirstName, "USER_FIRST_NAME"));
			labelUserFirstName.setText("First Name");
			labelUserFirstName.setFont(defaultFont);
			labelUserFirstName.setTabStop(false);
			labelUserFirstName.setName("labelUserFirstName");
			labelUserFirstName.setActivityName("labelUserFirstName");
			panelProperty.add(labelUserFirstName);

			editUserFirstName = new Edit();
			editUserFirstName.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			editUserFirstName.setTabIndex(9);
			editUserFirstName.setName("editUserFirstName");
			editUserFirstName.setActivityName("editUserFirstName");
			editUserFirstName.setTextAlign(17);
			editUserFirstName.setMessages(UIUtilities.getMessagesHolder(editUserFirstName, "CPG_Messages"));
			editUserFirstName.setToolTipId(UIUtilities.getMessageIdHolder(editUserFirstName, "USER_TT_FIRST_NAME"));
			editUserFirstName.setToolTipText("User First Name");
			editUserFirstName.setTabStop(true);
			editUserFirstName.addCComponentEventListener(this);
			panelProperty.add(editUserFirstName);

			labelUserLastName = new FlatLabel();
			labelUserLastName.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelUserLastName.setTextAlign(20);
			labelUserLastName.setMessages(UIUtilities.getMessagesHolder(labelUserLastName, "CPG_Messages"));
			labelUserLastName.setTextId(UIUtilities.getMessageIdHolder(labelUserLastName, "USER_LAST_NAME"));
			labelUserLastName.setText("Last Name");
			labelUserLastName.setFont(defaultFont);
			labelUserLastName.setTabStop(false);
			labelUserLastName.setName("labelUserLastName");
			labelUserLastName.setActivityName("labelUserLastName");
			panelProperty.add(labelUserLastName);

			editUserLastName = new Edit();
			editUserLastName.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			editUserLastName.setTabIndex(10);
			editUserLastName.setName("editUserLastName");
			editUserLastName.setActivityName("editUserLastName");
			editUserLastName.setTextAlign(17);
			editUserLastName.setMessages(UIUtilities.getMessagesHolder(editUserLastName, "CPG_Messages"));
			editUserLastName.setToolTipId(UIUtilities.getMessageIdHolder(editUserLastName, "USER_TT_LAST_NAME"));
			editUserLastName.setToolTipText("User Last Name");
			editUserLastName.setTabStop(true);
			editUserLastName.addCComponentEventListener(this);
			panelProperty.add(editUserLastName);

			labelUserEmail = new FlatLabel();
			labelUserEmail.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelUserEmail.setTextAlign(20);
			labelUserEmail.setMessages(UIUtilities.getMessagesHolder(labelUserEmail, "CPG_Messages"));
			labelUserEmail.setTextId(UIUtilities.getMessageIdHolder(labelUserEmail, "USER_EMAIL"));
			labelUserEmail.setText("Email");
			labelUserEmail.setFont(defaultFont);
			labelUserEmail.setTabStop(false);
			labelUserEmail.setName("labelUserEmail");
			labelUserEmail.setActivityName("labelUserEmail");
			panelProperty.add(labelUserEmail);

			editUserEmail = new Edit();
			editUserEmail.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			editUserEmail.setTabIndex(11);
			editUserEmail.setName("editUserEmail");
			editUserEmail.setActivityName("editUserEmail");
			editUserEmail.setTextAlign(17);
			editUserEmail.setMessages(UIUtilities.getMessagesHolder(editUserEmail, "CPG_Messages"));
			editUserEmail.setToolTipId(UIUtilities.getMessageIdHolder(editUserEmail, "USER_TT_EMAIL"));
			editUserEmail.setToolTipText("User Email");
			editUserEmail.setTabStop(true);
			editUserEmail.addCComponentEventListener(this);
			panelProperty.add(editUserEmail);

			labelUserStatus = new FlatLabel();
			labelUserStatus.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelUserStatus.setTextAlign(20);
			labelUserStatus.setMessages(UIUtilities.getMessagesHolder(labelUserStatus, "CPG_Messages"));
			labelUserStatus.setTextId(UIUtilities.getMessageIdHolder(labelUserStatus, "USER_STATUS"));
			labelUserStatus.setText("Status");
			labelUserStatus.setFont(defaultFont);
			labelUserStatus.setTabStop(false);
			labelUserStatus.setName("labelUserStatus");
			labelUserStatus.setActivityName("labelUserStatus");
			panelProperty.add(labelUserStatus);

			// Status combo box; its items are set per user in populateFields, and its text,
			// untrimmed, goes to the user on selectedIndexChanged.
			comboboxUserStatus = new ComboBox(true);
			comboboxUserStatus.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
			comboboxUserStatus.setTabIndex(12);
			comboboxUserStatus.setFont(defaultFont);
			comboboxUserStatus.setMessages(UIUtilities.getMessagesHolder(comboboxUserStatus, "CPG_Messages"));
			comboboxUserStatus.setToolTipId(UIUtilities.getMessageIdHolder(comboboxUserStatus, "USER_TT_STATUS"));
			comboboxUserStatus.setStyle(2);
			comboboxUserStatus.setTabStop(true);
			comboboxUserStatus.setName("comboboxUserStatus");
			comboboxUserStatus.setActivityName("comboboxUserStatus");
			comboboxUserStatus.addCComponentEventListener(this);
			panelProperty.add(comboboxUserStatus);

			labelForm = new FlatLabel();
			labelForm.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelForm.setTextAlign(20);
			labelForm.setMessages(UIUtilities.getMessagesHolder(labelForm, "CPG_Messages"));
			labelForm.setTextId(UIUtilities.getMessageIdHolder(labelForm, "USER_FORM"));
			labelForm.setText("Form");
			labelForm.setFont(defaultFont);
			labelForm.setTabStop(false);
			labelForm.setName("labelForm");
			labelForm.setActivityName("labelForm");
			panelProperty.add(labelForm);

			// Form editor showing the user's form through ObjectLabelPropertyEditor; its value is
			// cast to DeAnzaForm when copied to the user.
			smartEditForm = new SmartEdit();
			smartEditForm.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, 26));
			smartEditForm.setTabIndex(13);
			smartEditForm.setName("smartEditForm");
			smartEditForm.setActivityName("smartEditForm");
			smartEditForm.setMessages(UIUtilities.getMessagesHolder(smartEditForm, "CPG_Messages"));
			smartEditForm.setToolTipId(UIUtilities.getMessageIdHolder(smartEditForm, "USER_TT_FORM"));
			smartEditForm.setToolTipText("User Form");
			smartEditForm.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
			smartEditForm.setLabelVisible(false);
			smartEditForm.setTabStop(true);
			smartEditForm.setFont(defaultFont);
			smartEditForm.addCComponentEventListener(this);
			((javax.swing.JPanel) smartEditForm.getNativeComponent()).setDropTarget(new DropTarget(
					(javax.swing.JPanel) smartEditForm.getNativeComponent(), new DropTargetAdapter() {
						// Every drop target in this editor forwards to the shared drop method,
						// which picks the action from the target component's name and the dropped
						// type.
						public void drop(DropTargetDropEvent dtde) {
							UserEditor23.this.drop(dtde);
						}
					}));
			panelProperty.add(smartEditForm);

			labelShift = new FlatLabel();
			labelShift.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH, CONTROL_HEIGHT));
			labelShift.setTextAlign(20);
			labelShift.setMessages(UIUtilities.getMessagesHolder(labelShift, "CPG_Messages"));
			labelShift.setTextId(UIUtilities.getMessageIdHolder(labelShift, "USER_SHIFT"));
			labelShift.setText("Shift");
			labelShift.setFont(defaultFont);
			labelShift.setTabStop(false);
			labelShift.setName("labelShift");
			labelShift.setActivityName("labelShift");
			panelProperty.add(labelShift);

			// Shift editor, built like the form editor; its value is cast to Shift and it also
			// accepts drops.
			smartEditShift = new SmartEdit();
			smartEditShift.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, 26));
			smartEditShift.setTabIndex(14);
			smartEditShift.setName("smartEditShift");
			smartEditShift.setActivityName("smartEditShift");
			smartEditShift.setMessages(UIUtilities.getMessagesHolder(smartEditShift, "CPG_Messages"));
			smartEditShift.setToolTipId(UIUtilities.getMessageIdHolder(smartEditShift, "USER_TT_SHIFT"));
			smartEditShift.setToolTipText("User Shift");
			smartEditShift.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
			smartEditShift.setLabelVisible(false);
			smartEditShift.setTabStop(true);
			smartEditShift.setFont(defaultFont);
			smartEditShift.addCComponentEventListener(this);
			((javax.swing.JPanel) smartEditShift.getNativeComponent()).setDropTarget(new DropTarget(
					(javax.swing.JPanel) smartEditShift.getNativeComponent(), new DropTargetAdapter() {
						// Drops on the shift field go through the same drop method as the form
						// field.
						public void drop(DropTargetDropEvent dtde) {
							UserEditor23.this.drop(dtde);
						}
					}));
			panelProperty.add(smartEditShift);

			panelBottom = new Panel();
			panelBottom.setLocation(new java.awt.Point(1, 210));
			panelBottom.setBorderStyle(0);
			panelBottom.setTabIndex(1);
			panelBottom.setFont(defaultFont);
			panelBottom.setDock(5);
			panelBottom.setTabStop(true);
			panelBottom.setName("panelBottom");
			panelBottom.setActivityName("panelBottom");
			splitPaneTopBottom.setBottomComponent(panelBottom);

			panelTab = new Panel();
			panelTab.setHgap(5);
			panelTab.setBorderStyle(1);
			panelTab.setDock(5);
			panelTab.setTabStop(true);
			panelTab.setName("panelTab");
			panelTab.setActivityName("panelTab");
			panelBottom.add(panelTab);

			// Tab control of the lower area; pages are only added here when their initial
			// configuration allows it.
			tabcontrolParamForm = new com.allevia.compatibility.ui.TabControl();
			tabcontrolParamForm.setTabIndex(0);
			tabcontrolParamForm.setDock(5);
			tabcontrolParamForm.setTabStop(true);
			tabcontrolParamForm.setName("tabcontrolParamForm");
			tabcontrolParamForm.setActivityName("tabcontrolParamForm");
			panelTab.add(tabcontrolParamForm);

			tabpageUserGroupUsers = new com.allevia.compatibility.ui.TabPage();
			tabpageUserGroupUsers.setLocation(new java.awt.Point(2, 25));
			tabpageUserGroupUsers.setBorderStyle(0);
			tabpageUserGroupUsers.setTabIndex(0);
			tabpageUserGroupUsers.setMessages(UIUtilities.getMessagesHolder(tabpageUserGroupUsers, "CPG_Messages"));
			tabpageUserGroupUsers.setTextId(UIUtilities.getMessageIdHolder(tabpageUserGroupUsers, "USER_USERGROUPS"));
			tabpageUserGroupUsers.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUserGroupUsers,
					"USER_TT_USERGROUPS"));
			tabpageUserGroupUsers.setText("UserGroups");
			tabpageUserGroupUsers.setFont(defaultFont);
			tabpageUserGroupUsers.setDock(5);
			tabpageUserGroupUsers.setTabStop(true);
			tabpageUserGroupUsers.setName("tabpageUserGroupUsers");
			tabpageUserGroupUsers.setActivityName("tabpageUserGroupUsers");
			// Added first, so the user groups page holds index 0, the base of the insertion
			// indexes used for the user defined pages.
			tabcontrolParamForm.add(tabpageUserGroupUsers);

			panelUserGroupUser = new Panel();
			panelUserGroupUser.setLocation(new java.awt.Point(0, 0));
			panelUserGroupUser.setBorderStyle(0);
			panelUserGroupUser.setTabIndex(2);
			panelUserGroupUser.setFont(defaultFont);
			panelUserGroupUser.setDock(5);
			panelUserGroupUser.setMessages(UIUtilities.getMessagesHolder(panelUserGroupUser, "CPG_Messages"));
			panelUserGroupUser.setName("panelUserGroupUser");
			panelUserGroupUser.setActivityName("panelUserGroupUser");
			tabpageUserGroupUsers.add(panelUserGroupUser);

			// Toolbar above the group grid holding the delete button.
			panelUserGroupUserToolbar = new Panel();
			panelUserGroupUserToolbar.setLocation(new java.awt.Point(0, 0));
			panelUserGroupUserToolbar.setBorderStyle(0);
			panelUserGroupUserToolbar.setPreferredSize(new java.awt.Dimension(764, 35));
			panelUserGroupUserToolbar.setTabIndex(0);
			panelUserGroupUserToolbar.setLayoutStyle(3);
			panelUserGroupUserToolbar.setAnchor(0);
			panelUserGroupUserToolbar.setGridLayoutRows(2);
			panelUserGroupUserToolbar.setEnabled(true);
			panelUserGroupUserToolbar.setForeColor(new com.allevia.compatibility.ui.Color(0, 0, 64));
			panelUserGroupUserToolbar.setFont(defaultFont);
			panelUserGroupUserToolbar.setFlowAlignment(0);
			panelUserGroupUserToolbar.setDock(1);
			panelUserGroupUserToolbar.setMessages(UIUtilities.getMessagesHolder(panelUserGroupUserToolbar,
					"CPG_Messages"));
			panelUserGroupUserToolbar.setName("panelUserGroupUserToolbar");
			panelUserGroupUserToolbar.setActivityName("panelUserGroupUserToolbar");
			panelUserGroupUser.add(panelUserGroupUserToolbar);

			// Delete button; its click runs doDelete, and setButtonsEnabled keeps it enabled only
			// while a grid row is selected.
			buttonDelUserGroupUser = new com.allevia.compatibility.ui.FlatButton();
			buttonDelUserGroupUser.setLocation(new java.awt.Point(35, 5));
			buttonDelUserGroupUser.setIconTextGap(1);
			buttonDelUserGroupUser.setPreferredSize(new java.awt.Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			buttonDelUserGroupUser.setTabIndex(0);
			buttonDelUserGroupUser.setText("-");
			buttonDelUserGroupUser.setFont(defaultFont);
			buttonDelUserGroupUser.setToolTipText("Delete");
			buttonDelUserGroupUser.setMessages(UIUtilities.getMessagesHolder(buttonDelUserGroupUser, "CPG_Messages"));
			buttonDelUserGroupUser.setToolTipId(UIUtilities.getMessageIdHolder(buttonDelUserGroupUser,
					"USERGROUP_TT_DELETE"));
			buttonDelUserGroupUser.setDock(0);
			buttonDelUserGroupUser.setImageHolder(DELETE_ICON);
			buttonDelUserGroupUser.setName("buttonDelUserGroupUser");
			buttonDelUserGroupUser.setActivityName("buttonDelUserGroupUser");
			buttonDelUserGroupUser.addCComponentEventListener(this);
			UIUtilities.initToolbarButtonLaF(buttonDelUserGroupUser);
			buttonDelUserGroupUser.setStyle(0);
			panelUserGroupUserToolbar.add(buttonDelUserGroupUser);

			// Grid listing the user's group memberships; it accepts user group drops and reports
			// cell edits and row selection.
			dsGridUserGroupUser = new com.allevia.compatibility.ui.grid.DsGrid();
			dsGridUserGroupUser.setHeaderHeight(GRID_HEADER_HEIGHT);
			dsGridUserGroupUser.setRowHeight(GRID_ROW_HEIGHT);
			dsGridUserGroupUser.setMinColumnWidth(100);
			dsGridUserGroupUser.setPreferredSize(new java.awt.Dimension(DSGRID_WIDTH, DSGRID_HEIGHT));
			dsGridUserGroupUser.setMessages(UIUtilities.getMessagesHolder(dsGridUserGroupUser, "CPG_Messages"));

			// Builds one column definition per entry of USER_GROUP_USER_COLUMNS, using entry 0 as
			// heading, 1 as heading message id, 2 as bound property and 3 as control type; each
			// column is 382 wide, so two fill the 764 pixel grid.
			com.allevia.compatibility.ui.grid.ColumnDefinition[] def = new com.allevia.compatibility.ui.grid.ColumnDefinition[USER_GROUP_USER_COLUMNS.length];
			for (int ii = 0; ii < def.length; ii++) {
				String[] colArray = USER_GROUP_USER_COLUMNS[ii];

				def[ii] = new com.allevia.compatibility.ui.grid.ColumnDefinition();
				def[ii].setHeading(colArray[0]);
				def[ii].setHeadingId(UIUtilities.getMessageIdHolder(dsGridUserGroupUser, colArray[1]));
				def[ii].setBoundObjectPropName(colArray[2]);
				def[ii].setControlType(colArray[3]);
				def[ii].setWidth(382);
				def[ii].setAlignment(1);
			}
			dsGridUserGroupUser.setColumnDefinitions(def);
			dsGridUserGroupUser.setLocation(new java.awt.Point(0, 0));
			// Two columns, matching the cell access elsewhere: column 0 for the group name and
			// column 1 for the editable role.
			dsGridUserGroupUser.setNumberOfColumns(2);
			dsGridUserGroupUser.setAllowCellSelection(true);
			dsGridUserGroupUser.setAllowRowSelection(true);
			dsGridUserGroupUser.setAllowRowsSelection(false);
			dsGridUserGroupUser.setAlternateRowColors(true);
			dsGridUserGroupUser.setColumnAutoSort(true);
			dsGridUserGroupUser.setVerticalLines(true);
			dsGridUserGroupUser.setShowHorizontalLines(true);
			dsGridUserGroupUser.setAllowColumnSizing(true);
			dsGridUserGroupUser.setAllowRowSizing(false);
			dsGridUserGroupUser.setEditingSupport(true);
			// The grid starts empty; showUserGroupUsers sizes it per user.
			dsGridUserGroupUser.setNumberOfRows(0);
			dsGridUserGroupUser.setDock(5);
			dsGridUserGroupUser.setHeaderFont(defaultFont);
			dsGridUserGroupUser.setGridTextFont(defaultFont);
			dsGridUserGroupUser.setRowSelectFont(defaultFontBold);
			dsGridUserGroupUser.setName("dsGridUserGroupUser");
			dsGridUserGroupUser.setActivityName("dsGridUserGroupUser");
			dsGridUserGroupUser.addCComponentEventListener(this);
			UIUtilities.initTableLaF(dsGridUserGroupUser);
			((javax.swing.JPanel) dsGridUserGroupUser.getNativeComponent()).setDropTarget(new DropTarget(
					(javax.swing.JPanel) dsGridUserGroupUser.getNativeComponent(), new DropTargetAdapter() {
						// Drops on the grid go through the same drop method, which adds a dropped
						// user group.
						public void drop(DropTargetDropEvent dtde) {
							UserEditor23.this.drop(dtde);
						}
					}));
			panelUserGroupUser.add(dsGridUserGroupUser);

			// First user defined page; it is built fully even when hidden so configuration can add
			// it later with its embedded form already in place.
			tabpageUserForm1 = new TabPage();
			tabpageUserForm1.setLocation(new java.awt.Point(2, 25));
			tabpageUserForm1.setHgap(5);
			tabpageUserForm1.setBorderStyle(0);
			tabpageUserForm1.setPreferredSize(new java.awt.Dimension(532, 136));
			tabpageUserForm1.setVgap(5);
			tabpageUserForm1.setTabIndex(1);
			tabpageUserForm1.setLayoutStyle(0);
			tabpageUserForm1.setAnchor(0);
			// udfMessage1 is still null here, so the caption starts as "UDF-1".
			setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");
			tabpageUserForm1.setFont(defaultFont);
			tabpageUserForm1.setFlowAlignment(0);
			tabpageUserForm1.setDock(5);
			tabpageUserForm1.setTabStop(true);
			tabpageUserForm1.setName("tabpageUserForm1");
			tabpageUserForm1.setActivityName("tabpageUserForm1");

			embeddedFormUserDefined1 = new EmbeddedForm();
			embeddedFormUserDefined1.setLocation(new java.awt.Point(0, 0));
			embeddedFormUserDefined1.setPreferredSize(new java.awt.Dimension(772, 372));
			embeddedFormUserDefined1.setTabIndex(0);
			embeddedFormUserDefined1.setInheritFunctions(true);
			embeddedFormUserDefined1.setScrollable(true);
			embeddedFormUserDefined1.setDock(5);
			embeddedFormUserDefined1.setToolTipText(null);
			embeddedFormUserDefined1.setFormName(formName1);
			embeddedFormUserDefined1.setName("embeddedFormUserDefined1");
			embeddedFormUserDefined1.setActivityName("embeddedFormUserDefined1");
			tabpageUserForm1.add(embeddedFormUserDefined1);

			// formName1 is still null during construction, so this takes the remove branch; the
			// page appears once configuration supplies a form name.
			if (formName1 != null) {
				TabPage tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1);
				if (tbpg == null) {
					tabcontrolParamForm.add(tabpageUserForm1, 1);
				}
				this.embeddedFormUserDefined1.setFormName(formName1);
			} else {
				tabcontrolParamForm.remove(tabpageUserForm1);
			}

			// Second user defined page, built like the first.
			tabpageUserForm2 = new TabPage();
			tabpageUserForm2.setLocation(new java.awt.Point(2, 25));
			tabpageUserForm2.setHgap(5);
			tabpageUserForm2.setBorderStyle(0);
			tabpageUserForm2.setPreferredSize(new java.awt.Dimension(532, 136));
			tabpageUserForm2.setVgap(5);
			tabpageUserForm2.setTabIndex(2);
			tabpageUserForm2.setLayoutStyle(0);
			tabpageUserForm2.setAnchor(0);
			setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");
			tabpageUserForm2.setFont(defaultFont);
			tabpageUserForm2.setFlowAlignment(0);
			tabpageUserForm2.setDock(5);
			tabpageUserForm2.setTabStop(true);
			tabpageUserForm2.setName("tabpageUserForm2");
			tabpageUserForm2.setActivityName("tabpageUserForm2");

			embeddedFormUserDefined2 = new EmbeddedForm();
			embeddedFormUserDefined2.setLocation(new java.awt.Point(0, 0));
			embeddedFormUserDefined2.setPreferredSize(new java.awt.Dimension(772, 372));
			embeddedFormUserDefined2.setTabIndex(0);
			embeddedFormUserDefined2.setInheritFunctions(true);
			embeddedFormUserDefined2.setScrollable(true);
			embeddedFormUserDefined2.setDock(5);
			embeddedFormUserDefined2.setToolTipText(null);
			embeddedFormUserDefined2.setFormName(formName2);
			embeddedFormUserDefined2.setName("embeddedFormUserDefined2");
			embeddedFormUserDefined2.setActivityName("embeddedFormUserDefined2");
			tabpageUserForm2.add(embeddedFormUserDefined2);

			// Same placement rule as the configuration handlers: index 1 without UDF-1, index 2
			// with it.
			if (formName2 != null) {
				TabPage tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2);
				if (tbpg == null) {
					tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1);
					if (tbpg == null) {
						tabcontrolParamForm.add(tabpageUserForm2, 1);
					} else {
						tabcontrolParamForm.add(tabpageUserForm2, 2);
					}
				}
				this.embeddedFormUserDefined2.setFormName(formName2);
			} else {
				tabcontrolParamForm.remove(tabpageUserForm2);
			}

			// Third user defined page, built like the first.
			tabpageUserForm3 = new TabPage();
			tabpageUserForm3.setLocation(new java.awt.Point(2, 25));
			tabpageUserForm3.setHgap(5);
			tabpageUserForm3.setBorderStyle(0);
			tabpageUserForm3.setPreferredSize(new java.awt.Dimension(532, 136));
			tabpageUserForm3.setVgap(5);
			tabpageUserForm3.setTabIndex(3);
			tabpageUserForm3.setLayoutStyle(0);
			tabpageUserForm3.setAnchor(0);
			setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
			tabpageUserForm3.setFont(defaultFont);
			tabpageUserForm3.setFlowAlignment(0);
			tabpageUserForm3.setDock(5);
			tabpageUserForm3.setTabStop(true);
			tabpageUserForm3.setName("tabpageUserForm3");
			tabpageUserForm3.setActivityName("tabpageUserForm3");

			embeddedFormUserDefined3 = new EmbeddedForm();
			embeddedFormUserDefined3.setLocation(new java.awt.Point(0, 0));
			embeddedFormUserDefined3.setPreferredSize(new java.awt.Dimension(772, 372));
			embeddedFormUserDefined3.setTabIndex(0);
			embeddedFormUserDefined3.setInheritFunctions(true);
			embeddedFormUserDefined3.setScrollable(true);
			embeddedFormUserDefined3.setDock(5);
			embeddedFormUserDefined3.setToolTipText(null);
			embeddedFormUserDefined3.setFormName(formName3);
			embeddedFormUserDefined3.setName("embeddedFormUserDefined3");
			embeddedFormUserDefined3.setActivityName("embeddedFormUserDefined3");
			tabpageUserForm3.add(embeddedFormUserDefined3);

			// Same three-way placement rule as in configurationItemSet for UDF-3.
			if (formName3 != null) {
				TabPage tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm3);
				if (tbpg == null) {
					tbpg = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1);
					TabPage tbpg2 = ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2);
					// if tab 1 is not there and tab 2 is not there either
					if (tbpg == null && tbpg2 == null) {
						tabcontrolParamForm.add(tabpageUserForm3, 1);
					} else if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm1) != null
							&& ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUserForm2) != null) {
						// if tab 1 and tab 2 are there, append after 2
						tabcontrolParamForm.add(tabpageUserForm3, 3);
					} else {
						tabcontrolParamForm.add(tabpageUserForm3, 2);
					}
				}
				this.embeddedFormUserDefined3.setFormName(formName3);
			} else {
				tabcontrolParamForm.remove(tabpageUserForm3);
			}

			// Parameters page; it holds parameterEditor1 whether or not it is shown.
			tabpageParameters = new TabPage();
			tabpageParameters.setLocation(new java.awt.Point(2, 25));
			tabpageParameters.setHgap(5);
			tabpageParameters.setBorderStyle(0);
			tabpageParameters.setVgap(5);
			tabpageParameters.setTabIndex(4);
			tabpageParameters.setLayoutStyle(0);
			tabpageParameters.setMessages(UIUtilities.getMessagesHolder(tabpageParameters, "CPG_Messages"));
			tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(tabpageParameters, "PARAMETERS"));
			tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(tabpageParameters, "USER_TT_PARAMETERS"));
			tabpageParameters.setText("Parameters");
			tabpageParameters.setFont(defaultFont);
			tabpageParameters.setTabStop(true);
			tabpageParameters.setFlowAlignment(0);
			tabpageParameters.setToolTipText(null);
			tabpageParameters.setDock(5);
			tabpageParameters.setName("tabpageParameters");
			tabpageParameters.setActivityName("tabpageParameters");
			// hideParameterTab is true at construction, so the page is not added here;
			// configuration adds it when the flag is cleared.
			if (!hideParameterTab) {
				if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageUDA) == null) {
					tabcontrolParamForm.add(tabpageParameters);
				} else {
					tabcontrolParamForm.add(tabpageParameters, tabcontrolParamForm.getTabCount() - 1);
				}
			}

			// The editor is placed on the page regardless, so re-adding the page later shows the
			// editor without rebuilding it.
			parameterEditor1 = new ParameterEditor23();
			parameterEditor1.setDock(5);
			parameterEditor1.setName("parameterEditor1");
			parameterEditor1.setActivityName("parameterEditor1");
			tabpageParameters.add(parameterEditor1);

			// UDA page, built after the parameters page.
			tabpageUDA = new TabPage();
			tabpageUDA.setLocation(new java.awt.Point(2, 25));
			tabpageUDA.setHgap(5);
			tabpageUDA.setBorderStyle(0);
			tabpageUDA.setVgap(5);
			tabpageUDA.setTabIndex(5);
			tabpageUDA.setLayoutStyle(0);
			tabpageUDA.setMessages(UIUtilities.getMessagesHolder(tabpageUDA, "CPG_Messages"));
			tabpageUDA.setTextId(UIUtilities.getMessageIdHolder(tabpageUDA, "UDAS"));
			tabpageUDA.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUDA, "USER_TT_UDAS"));
			tabpageUDA.setText("UDAs");
			tabpageUDA.setFont(defaultFont);
			tabpageUDA.setFlowAlignment(0);
			tabpageUDA.setTabStop(true);
			tabpageUDA.setToolTipText(null);
			tabpageUDA.setDock(5);
			tabpageUDA.setName("tabpageUDA");
			tabpageUDA.setActivityName("tabpageUDA");
			// hideUDATab is false at construction, so the UDA page is appended as the last tab.
			if (!hideUDATab) {
				tabcontrolParamForm.add(tabpageUDA);
			}
			udaEditor1 = new UdaEditor23();
			udaEditor1.setDock(5);
			udaEditor1.setName("udaEditor1");
			udaEditor1.setActivityName("udaEditor1");
			tabpageUDA.add(udaEditor1);

			// Right-hand panel of the outer split, holding only the set list.
			panelRight = new Panel();
			panelRight.setLocation(new java.awt.Point(707, 1));
			panelRight.setBorderStyle(0);
			panelRight.setTabIndex(1);
			panelRight.setLayoutStyle(0);
			panelRight.setDock(5);
			panelRight.setTabStop(true);
			panelRight.setName("panelRight");
			panelRight.setActivityName("panelRight");
			splitPaneLeftRight.setRightComponent(panelRight);

			setList1 = new SetList23();
			setList1.setDock(5);
			setList1.setName("setList1");
			setList1.setActivityName("setList1");
			setList1.setTypes(SETLIST_CFG_TYPES);
			// Only action 2, marked in the switch as a double click, is handled; all other set
			// list actions are ignored.
			setList1.addEventListener(new ISetListEventListener() {
				public void onSetListEvent(SetListEvent evt) {
					switch (evt.getAction()) {
					// double click on an entry of the set list
					case 2:
						// No user loaded means nothing to apply the double-clicked entry to, so it
						// is dropped here; doDoubleClick relies on this check.
						User user = getObject();
						if (user != null) {
							doDoubleClick(evt.getTarget());
						}
						break;
					default:
					}
				}
			});
			panelRight.add(setList1);

			// Pushes the default configuration values once all controls exist.
			initConfig();
		} catch (Exception ex) {
			// A failure while building is logged and the control is left partly built.
			EventLog.logException(ex, this, "initialize()");
		}
	}

	public String getActivityDescription() {
		return USEREDITOR_CPG_ACTIVITY_DESCRIPTION;
	}

	/**
	 * Routes each control event to the user property it edits; every path returns the same
	 * response built around null. Events are ignored while enableChangeEvents is false. Controls
	 * are told apart by name, except the grid, which is matched by object identity. Any field
	 * handler writes to currentUser without a null check, so it relies on a user being loaded
	 * whenever events are enabled.
	 */
	public Object ccomponentEventFired(CComponentEvent event) {
		Response results = getFunctions().createResponseObject(null);

		if (!enableChangeEvents) {
			return results;
		}

		// The source is compared by name below, so every control needs a distinct name for this
		// routing to work.
		CComponent c = (CComponent) event.getSource();

		// Any event from the form or shift editor focuses it and clears the other editor's
		// highlight.
		if (c.getName().equals(smartEditForm.getName())) {
			smartEditForm.focus();
			smartEditShift.setBackColor(null);
		} else if (c.getName().equals(smartEditShift.getName())) {
			smartEditShift.focus();
			smartEditForm.setBackColor(null);
		}

		// A highlight is dropped as soon as another control fires while the highlighted editor has
		// lost focus.
		if (selectedSmartEditor != null) {
			if (c != selectedSmartEditor && !selectedSmartEditor.getFocused()) {
				selectedSmartEditor.setBackColor(null);
				selectedSmartEditor = null;
			}
		}

		// The if-else chain matches each event to at most one handler; text fields store trimmed
		// text so surrounding spaces never reach the user.
		if (c.getName().equals(editName.getName())) {
			if (event.getEvent().equals("textChanged")) {
				currentUser.setName(editName.getText().trim());
			}
		} else if (c.getName().equals(comboboxCategory.getName())) {
			if (event.getEvent().equals("textChanged")) {
				currentUser.setCategory(comboboxCategory.getText().trim());
			}
		} else if (c.getName().equals(comboboxUserStatus.getName())) {
			// Status is copied on selection change rather than text change, and without trimming.
			if (event.getEvent().equals("selectedIndexChanged")) {
				currentUser.setStatus(this.comboboxUserStatus.getText());
			}
		} else if (c.getName().equals(editDescription.getName())) {
			if (event.getEvent().equals("textChanged")) {
				currentUser.setDescription(editDescription.getText().trim());
			}
		} else if (c.getName().equals(editNote.getName())) {
			if (event.getEvent().equals("textChanged")) {
				currentUser.setNote(editNote.getText().trim());
			}
		} else if (c.getName().equals(editUserEmail.getName())) {
			if (event.getEvent().equals("textChanged")) {
				currentUser.setEmail(editUserEmail.getText().trim());
			}
		} else if (c.getName().equals(editUserFirstName.getName())) {
			if (event.getEvent().equals("textChanged")) {
				currentUser.setFirstName(editUserFirstName.getText().trim());
			}
		} else if (c.getName().equals(editUserLastName.getName())) {
			if (event.getEvent().equals("textChanged")) {
				currentUser.setLastName(editUserLastName.getText().trim());
			}
		} else if (c.getName().equals(smartEditUserPassword.getName())) {
			// The password value is stored as typed, without trimming.
			if (event.getEvent().equals("valueChanged")) {
				currentUser.setPassword((String) smartEditUserPassword.getValue());
			}
		} else if (c.getName().equals(smartEditUserPasswordModifiable.getName())) {
			if (event.getEvent().equals("valueChanged")) {
				currentUser.setPasswordModifiable((Boolean) smartEditUserPasswordModifiable.getValue());
			}
		} else if (c.getName().equals(smartEditUserPasswordDuration.getName())) {
			// Reacting to editLeave as well lets an emptied field be normalised when focus leaves
			// it: clearing the field and leaving stores 0 on the user and shows 0 again in the
			// field.
			if (event.getEvent().equals("valueChanged") || event.getEvent().equals("editLeave")) {
				Object dur = smartEditUserPasswordDuration.getValue();
				if (dur == null) {
					currentUser.setPasswordDuration(0);
					smartEditUserPasswordDuration.setValue(0);
				} else {
					currentUser.setPasswordDuration(((Integer) dur).intValue());
				}
			}
		} else if (c.getName().equals(smartEditForm.getName()) && event.getEvent().equals("valueChanged")) {
			// A valueChanged event from the form editor ends in this branch, so the editClick
			// branch below sees only its other events.
			currentUser.setForm((DeAnzaForm) smartEditForm.getValue());
		} else if (c.getName().equals(dateTimePickerPasswordExpiration.getName())) {
			// Both date pickers copy their value on valueChanged and also on leave.
			if (event.getEvent().equals("valueChanged") || event.getEvent().equals("leave")) {
				currentUser.setPasswordExpiration(dateTimePickerPasswordExpiration.getValue());
			}
		} else if (c.getName().equals(dateTimePickerUserExpiration.getName())) {
			if (event.getEvent().equals("valueChanged") || event.getEvent().equals("leave")) {
				currentUser.setUserExpiration(dateTimePickerUserExpiration.getValue());
			}
		} else if (c.getName().equals(smartEditShift.getName()) && event.getEvent().equals("valueChanged")) {
			// The shift editor's valueChanged is handled here, before the shared editClick branch.
			currentUser.setShift((Shift) smartEditShift.getValue());
		} else if (c.getName().equals(smartEditForm.getName()) || c.getName().equals(smartEditShift.getName())) {
			// Only editClick from the form or shift editor reaches this point; it records that
			// editor as selected and highlights it.
			if (event.getEvent().equals("editClick")) {
				selectedSmartEditor = (SmartEdit) event.getSource();
				selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
				selectedSmartEditor.focus();
			}
		} else if (event.getSource().equals(this.dsGridUserGroupUser)) {
			// A cell edit stores the trimmed text of column 1 of the selected row as the role of
			// that row's UserGroupUser; a row without an object is skipped.
			if (event.getEvent().equals("cellChanged")) {
				Object roleText = null;
				UserGroupUser ugu = (UserGroupUser) this.dsGridUserGroupUser.getSelectedRowObject();
				if (ugu != null) {
					ugu.setRole(this.dsGridUserGroupUser.getCellText(this.dsGridUserGroupUser.getSelectedRow(), 1)
							.trim());
				}
			} else if (event.getEvent().equals("rowSelected")) {
				// Row selection only updates the delete button's enabled state.
				setButtonsEnabled();
			}
		}

		// Kept outside the chain above, so the delete button's click is checked whatever branch
		// ran before.
		if (c.getName().equals(this.buttonDelUserGroupUser.getName())) {
			if (event.getEvent().equals("click")) {
				doDelete();
			}
		}
		return results;
	}

	// Removes the user group of the selected grid row from the user
	private void doDelete() {
		// Does nothing without a user; with no row selected it still clears the selection and
		// refreshes the button state.
		try {
			if (currentUser == null) {
				return;
			}

			// -1 means no selection; otherwise the row's group is removed from the user first and
			// then the row from the grid.
			int currentRow = dsGridUserGroupUser.getSelectedRow();
			if (currentRow > -1) {
				Object object = dsGridUserGroupUser.getRowObject(currentRow);
				if (object instanceof UserGroupUser) {
					UserGroup userGroupUser = ((UserGroupUser) object).getUserGroup();
					currentUser.removeUserGroup(userGroupUser);
					dsGridUserGroupUser.deleteGridRow(currentRow);
				}
			}
			// Resetting the selection to -1 disables the delete button through setButtonsEnabled.
			dsGridUserGroupUser.setSelectedRow(-1);
			setButtonsEnabled();
		} catch (Exception e) {
			EventLog.logException(e, this, "delete()"); //$NON-NLS-1$
		}
	}

	/**
	 * Enables the delete button only while a grid row is selected, that is, when the selected row
	 * index is 0 or above.
	 */
	private void setButtonsEnabled() {
		if (dsGridUserGroupUser.getSelectedRow() > -1) {
			this.buttonDelUserGroupUser.setEnabled(true);
		} else {
			this.buttonDelUserGroupUser.setEnabled(false);
		}
	}

	/**
	 * Fills the controls from the user; a null user clears them and disables the whole editor, a
	 * non-null one enables it and passes the tab control to
	 * ActivityUtility.controlTabControlSequence.
	 */
	private void refresh(User u) {
		populateFields(u);
		if (u != null) {
			this.setEnabled(true);
			ActivityUtility.controlTabControlSequence(tabcontrolParamForm);
		} else {
			this.setEnabled(false);
		}
	}

	/**
	 * Copies every property of the user into its control and hands the user to the embedded
	 * editors and forms. A null user is handled by clearFields instead. It is called with change
	 * events off, so the control updates here are not written back into the user.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void populateFields(User u) {
		if (u == null) {
			clearFields();
			return;
		}

		// For users outside Allevia security, the name and the password, status and expiration
		// controls are read-only. For other users they are enabled again here.
		boolean alleviaSecurity = u.isAlleviaSecurity();
		// Each of these six label and field pairs is enabled or disabled by the same
		// isAlleviaSecurity() result.
		labelName.setEnabled(alleviaSecurity);
		editName.setEnabled(alleviaSecurity);

		labelUserPasswordDuration.setEnabled(alleviaSecurity);
		smartEditUserPasswordDuration.setEnabled(alleviaSecurity);

		labelPasswordExpiration.setEnabled(alleviaSecurity);
		dateTimePickerPasswordExpiration.setEnabled(alleviaSecurity);

		labelPasswordModifiable.setEnabled(alleviaSecurity);
		smartEditUserPasswordModifiable.setEnabled(alleviaSecurity);

		labelUserStatus.setEnabled(alleviaSecurity);
		this.comboboxUserStatus.setEnabled(alleviaSecurity);

		labelUserExpiration.setEnabled(alleviaSecurity);
		dateTimePickerUserExpiration.setEnabled(alleviaSecurity);

		// The password pair follows a separate rule: it is enabled only when the user reports that
		// its password can be set.
		labelPassword.setEnabled(u.canSetPassword());
		smartEditUserPassword.setEnabled(u.canSetPassword());

		// A new user gets an empty password and no expiration dates before the controls are
		// filled, so they show blank values.
		if (u.isNew()) {
			u.setPassword(""); //$NON-NLS-1$
			u.setPasswordExpiration(null);
			u.setUserExpiration(null);
		}

		editName.setText(u.getName());
		Vector users = null;
		// The category list is fetched again for every user; when it is missing the combo box
		// keeps its previous items while its text is still set from the user.
		listCategory = getFunctions().getList(CATEGORY_LIST);
		if (listCategory != null) {
			comboboxCategory.setItems(listCategory.getItems().toArray());
		}
		comboboxCategory.setText(u.getCategory());
		editDescription.setText(u.getDescription());
		editNote.setText(u.getNote());
		editUserEmail.setText(u.getEmail());
		editUserFirstName.setText(u.getFirstName());
		editUserLastName.setText(u.getLastName());

		this.smartEditUserPasswordDuration.setValueOnly(new Integer(u.getPasswordDuration()));
		smartEditUserPassword.setValueOnly(u.getPassword());
		this.smartEditUserPasswordModifiable.setValue(new Boolean(u.isPasswordModifiable()));

		// The two status entries are rebuilt for each user and the one equal to the user's status
		// string is selected.
		users = new Vector();
		users.add("Disabled");
		users.add("Normal");
		this.comboboxUserStatus.setItems(users.toArray());
		this.comboboxUserStatus.setSelectedItem(u.getStatus());

		dateTimePickerPasswordExpiration.setValue(u.getPasswordExpiration());

		dateTimePickerUserExpiration.setValue(u.getUserExpiration());

		smartEditShift.setValue(u.getShift());
		smartEditForm.setValue(u.getForm());
		// Rebuilds the group grid from currentUser's memberships.
		showUserGroupUsers(currentUser);

		// The parameter editor is only given the user while its page is in the tab control.
		if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) != null) {
			parameterEditor1.setInputItem("Parent Object", u);
		}

		// The UDA editor is always given the user, whether or not its page is shown.
		this.udaEditor1.setInputItem("Parent Object", u);
		// Each form is loaded by its configured name in its own try block, so a failure for one
		// form is logged and the other two still load.
		try {
			this.embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
		} catch (Exception e) {
			EventLog.logException(e, this, "populateFields()");
		}
		try {
			this.embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
		} catch (Exception e) {
			EventLog.logException(e, this, "populateFields()");
		}
		try {
			this.embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
		} catch (Exception e) {
			EventLog.logException(e, this, "populateFields()");
		}
		// After its form definition is set, each embedded form gets the user as its "object"
		// property and is reinitialised.
		this.embeddedFormUserDefined1.setFormProperty("object", u);
		this.embeddedFormUserDefined1.reInitForm();
		this.embeddedFormUserDefined2.setFormProperty("object", u);
		this.embeddedFormUserDefined2.reInitForm();
		this.embeddedFormUserDefined3.setFormProperty("object", u);
		this.embeddedFormUserDefined3.reInitForm();

		// The grid was just rebuilt, so the delete button state is recomputed from the current
		// selection.
		setButtonsEnabled();

		// Name is disabled for users outside Allevia security, so focus moves to category
		// instead.
		if (editName.getEnabled()) {
			editName.focus();
		} else {
			this.comboboxCategory.focus();
		}
	}

	/**
	 * Empties every control and the grid and detaches the parameter editor and embedded forms from
	 * any user. It re-enables the controls that populateFields may have disabled, so the next user
	 * starts from an enabled state.
	 */
	private void clearFields() {
		editName.clear();
		editDescription.clear();
		this.comboboxCategory.setSelectedIndex(-1);
		editNote.clear();
		editUserEmail.clear();
		editUserFirstName.clear();
		editUserLastName.clear();
		this.smartEditUserPasswordDuration.setValueOnly(null);
		smartEditUserPassword.setValueOnly(null);
		this.smartEditUserPasswordModifiable.setValueOnly(null);
		smartEditForm.setValue(null);
		smartEditShift.setValue(null);
		this.comboboxUserStatus.setSelectedIndex(-1);
		this.dateTimePickerPasswordExpiration.resetValue();
		this.dateTimePickerUserExpiration.resetValue();

		// The grid is emptied and sized to zero rows.
		dsGridUserGroupUser.clearGrid();
		dsGridUserGroupUser.setNumberOfRows(0);

		parameterEditor1.setInputItem("Parent Object", null);
		embeddedFormUserDefined1.setFormProperty("object", null);
		embeddedFormUserDefined2.setFormProperty("object", null);
		embeddedFormUserDefined3.setFormProperty("object", null);

		labelName.setEnabled(true);
		editName.setEnabled(true);
		labelPassword.setEnabled(true);
		smartEditUserPassword.setEnabled(true);
		labelUserPasswordDuration.setEnabled(true);
		smartEditUserPasswordDuration.setEnabled(true);
		labelPasswordExpiration.setEnabled(true);
		dateTimePickerPasswordExpiration.setEnabled(true);
		labelPasswordModifiable.setEnabled(true);
		smartEditUserPasswordModifiable.setEnabled(true);
		labelUserStatus.setEnabled(true);
		this.comboboxUserStatus.setEnabled(true);
		labelUserExpiration.setEnabled(true);
		dateTimePickerUserExpiration.setEnabled(true);
	}

	/**
	 * Rebuilds the grid from the user's UserGroupUser list: row i gets the group name in column 0,
	 * the role in column 1 and the UserGroupUser as its row object; for example three memberships
	 * give three rows. An empty list leaves zero rows.
	 */
	private void showUserGroupUsers(User user) {
		List userGroups = null;
		userGroups = user.getUserGroupUsers();
		UserGroupUser ugu = null;

		int numRows = userGroups.size();
		if (userGroups != null && numRows > 0) {
			dsGridUserGroupUser.clearGrid();
			dsGridUserGroupUser.setNumberOfRows(numRows);
			for (int i = 0; i < numRows; i++) {
				ugu = (UserGroupUser) userGroups.get(i);
				dsGridUserGroupUser.setCellText(i, 0, ugu.getGroupName());
				dsGridUserGroupUser.setCellText(i, 1, ugu.getRole());

				dsGridUserGroupUser.setRowObject(i, ugu);
			}
		} else {
			dsGridUserGroupUser.setNumberOfRows(numRows);
			dsGridUserGroupUser.clearGrid();
		}
	}

	/**
	 * Selects the first row whose column 0 text equals the group's name and puts the cell
	 * selection on its role column; when no row matches, row -1 is selected. With an empty grid
	 * nothing changes.
	 */
	private void selectUserGroup(UserGroup ug) {
		int rowNum = -1;
		int numRows = dsGridUserGroupUser.getNumberOfRows();
		if (numRows > 0) {
			for (int i = 0; i < numRows; i++) {
				if (ug != null) {
					String cellText = dsGridUserGroupUser.getCellText(i, 0);
					if (ug.getName().equals(cellText)) {
						rowNum = i;
						break;
					}
				}
			}
			dsGridUserGroupUser.setSelectedRow(rowNum);
			dsGridUserGroupUser.setSelectedCell(rowNum, 1);

		} else {
			return;
		}
	}

	/**
	 * Handles drops on the form, shift and grid targets. The transferable is converted to an
	 * object through the server, canDrop decides whether to accept or reject it, and the target's
	 * component name picks the action. An accepted object whose type does not match the target is
	 * still completed without changing the user.
	 */
	public void drop(DropTargetDropEvent dtde) {
		try {
			Object transferredObject = TransferableAdapter.toObject(this.getServer(), dtde.getTransferable());
			DropTarget dt = (DropTarget) dtde.getSource();
			String name = dt.getComponent().getName();
			if (canDrop(transferredObject)) {
				dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

				if (transferredObject instanceof DeAnzaForm && name.equals(smartEditForm.getName())) {
					doDropForm((DeAnzaForm) transferredObject);
				} else if (transferredObject instanceof Shift && name.equals(smartEditShift.getName())) {
					doDropShift((Shift) transferredObject);
				} else if (transferredObject instanceof UserGroup && name.equals(dsGridUserGroupUser.getName())) {
					doDropUserGroup((UserGroup) transferredObject);
				}
				dtde.dropComplete(true);
			} else {
				dtde.rejectDrop();
			}
		} catch (Exception ex) {
			// Failures here go to EventLog.dispatchException rather than the logException used
			// elsewhere in this editor.
			EventLog.dispatchException(ex, this, "drop(...)");
		}
	}

	/**
	 * The drops the form on the User by calling the User's setForm() method.
	 */
	private void doDropForm(DeAnzaForm f) {
		// The user's form is replaced when it is null or differs from the dropped one: with form A
		// set, dropping B replaces it and dropping A again changes nothing; in both cases the form
		// editor is then highlighted and focused.
		if (currentUser != null) {
			if (currentUser.getForm() == null || !currentUser.getForm().equals(f) && currentUser.getForm() != null) {
				currentUser.setForm(f);
				smartEditForm.setValue(f);
			}

			smartEditShift.setBackColor(null);
			selectedSmartEditor = smartEditForm;
			selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
			selectedSmartEditor.focus();
		}
	}

	/**
	 * The drops the shift on the User by calling the User's setShift() method.
	 */
	private void doDropShift(Shift s) {
		// Same rule for the shift: set when none is assigned or a different one is dropped, then
		// highlight the shift editor.
		if (currentUser != null) {
			if (currentUser.getShift() == null || !currentUser.getShift().equals(s) && currentUser.getShift() != null) {
				currentUser.setShift(s);
				smartEditShift.setValue(s);
			}

			smartEditForm.setBackColor(null);
			selectedSmartEditor = smartEditShift;
			selectedSmartEditor.setBackColor(SMART_EDIT_SELECT_COLOR);
			selectedSmartEditor.focus();
		}
	}

	/**
	 * The drops the usergroup on the User by calling the User's addUserGroup
	 * method.
	 */
	private void doDropUserGroup(UserGroup ug) {
		// Adds the group only when not yet assigned and then selects its row, so dropping an
		// assigned group just selects it.
		if (currentUser != null) {
			if (!currentUser.getUserGroups().contains(ug)) {
				currentUser.addUserGroup(ug);
				showUserGroupUsers(currentUser);
			}
			selectUserGroup(ug);
		}
	}

	/**
	 * Keeps the user and hands it to the set list together; listener registration is left to the
	 * callers.
	 */
	private void setObject(User itemIn) {
		currentUser = itemIn;
		setList1.setObject(currentUser);
	}

	/**
	 * Decides whether a dragged object may be dropped. With no user loaded nothing is accepted. A
	 * List is accepted only when every element passes, checked recursively and stopping at the
	 * first failure. A single object must be a form, shift or user group, and a Keyed object needs
	 * a key above 0: a list holding a form with key 5 and a shift with key 0 is rejected.
	 */
	protected boolean canDrop(Object objectIn) {
		boolean retVal = false;

		if (currentUser == null)
			return false;

		if (objectIn instanceof java.util.List) {
			retVal = true;
			java.util.List transferObjects = (java.util.List) objectIn;
			ListIterator it = transferObjects.listIterator();
			while (it.hasNext() && retVal) {
				Object transferredObject = it.next();
				retVal &= canDrop(transferredObject);
			}
		} else {
			if (objectIn instanceof Keyed) {
				if (((Keyed) objectIn).getKey() <= 0)
					return false;
			}
			if (objectIn instanceof DeAnzaForm) {
				retVal = true;
			} else if (objectIn instanceof Shift) {
				retVal = true;
			} else if (objectIn instanceof UserGroup) {
				retVal = true;
			}
		}
		return retVal;
	}

	/**
	 * Tells the set list which objects the given user references: its form and its shift when set,
	 * and all of its user groups; for any non-User object the list is empty.
	 */
	class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback {
		public List getReferences(Object object) {
			List list = new Vector();
			if (object instanceof User) {
				User u = (User) object;
				DeAnzaForm form = u.getForm();
				if (form != null) {
					list.add(form);
				}

				Shift shift = u.getShift();
				if (shift != null) {
					list.add(shift);
				}

				List userGroups = u.getUserGroups();
				if (userGroups != null && userGroups.size() > 0) {
					list.addAll(userGroups);
				}
			}
			return list;
		}

		/**
		 * Returns false from noReferencesCaching.
		 */
		public boolean noReferencesCaching() {
			return false;
		}
	}

	/**
	 * A deleted user leaves the editor unchanged.
	 */
	public void objectDeleted(KeyedStatusEvent ksEvt) {
	}

	/**
	 * A refreshed or saved user is reloaded into the controls from the event's source;
	 * refreshObject removes and re-adds this listener, so it stays registered once.
	 */
	public void objectRefreshed(KeyedStatusEvent ksEvt) {
		refreshObject((User) ksEvt.getSource());
	}

	public void objectSaved(KeyedStatusEvent ksEvt) {
		refreshObject((User) ksEvt.getSource());
	}
}

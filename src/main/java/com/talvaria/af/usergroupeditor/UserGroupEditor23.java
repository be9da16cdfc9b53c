/*
 * Edits one UserGroup: property fields (name, email, category, shift, description), a grid of
 * member users with editable roles, optional user-defined form tabs, a parameter tab, a UDA tab,
 * and a side list of shifts and users to pick from. A group arrives as the "UserGroup Object"
 * input, either set from outside or taken from the parent form's "object" property in startup.
 * inputItemSet stores it and refreshObject fills every control while change events are muted, then
 * registers the editor for the group's refreshed and saved events. From then on each control
 * event, drop or set-list double click writes straight into the current group. Configuration items
 * add, place and remove the optional tabs, both one item at a time and when the whole
 * configuration loads.
 */
package com.talvaria.af.usergroupeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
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
import com.allevia.compatibility.ui.ComboBox;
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
import com.talvaria.smartedit.SmartEdit;

import java.awt.Font;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * An activity control that listens to its own controls as a CComponentEventListener and to the
 * edited group as a KeyedStatusListener. The constructor builds every control before any
 * configuration or input is applied. If initialize throws part way, the exception is only logged
 * and the controls it had not yet reached stay null.
 */
public final class UserGroupEditor23 extends ActivityControl implements
        CComponentEventListener, KeyedStatusListener, IUserGroupEditorMessages,
        IBaseProperties {

    /**
     * Returned by getBaseName as this activity's base name.
     */
    private static final String BASE_NAME = "userGroupEditor";
    /**
     * Shared by the labels, fields, tabs and grid; the bold variant is used only as the grid's
     * selected-row font.
     */
    Font defaultFont = new java.awt.Font("Arial Unicode MS",Font.PLAIN,11);
    Font defaultFontBold = new java.awt.Font("Arial Unicode MS",Font.BOLD,11);
    // the height of all controls
    private static final int CONTROL_HEIGHT = 26;

    // the width of all labels
    private static final int LABEL_WIDTH = 110;

    // the width of all fields
    private static final int FIELD_WIDTH = 160;

    // the width and height of description fields
    private static final int DESC_WIDTH = FIELD_WIDTH;
    /**
     * The description field is the only multiline field, so it is taller than the CONTROL_HEIGHT
     * used by the other fields (40 against 26).
     */
    private static final int DESC_HEIGHT = 40;

    // divider locations of the top / bottom and left / right split panes
    private static final int DIVIDER_POSITION_TB = 135;
    /**
     * Starting divider offsets in pixels for the two split panes; initialize also sets a resize
     * weight and one-touch expansion on each pane.
     */
    private static final int DIVIDER_POSITION_LR = 775;

    // the width of a control in the toolbar
    private static final int BUTTON_WIDTH = 26;

    // the height of a control in the toolbar
    private static final int BUTTON_HEIGHT = 26;

    // width and height of allevia grid
    private static final int DSGRID_HEIGHT = 120;
    /**
     * The toolbar panel above the grid is also given this width, and the two grid columns of 382
     * each add up to it (2 × 382 = 764).
     */
    private static final int DSGRID_WIDTH = 764;

    // height of a allevia grid row
    private static final int GRID_ROW_HEIGHT = 26;

    // height of a allevia grid header
    private static final int GRID_HEADER_HEIGHT = 30;
    // form and component variables

    private Panel                panelMain                     = null;
    /**
     * Every control below is created once in initialize and kept for the editor's lifetime. The
     * optional tab pages stay alive even while removed from the tab control, so configuration
     * changes can put them back without rebuilding them.
     */
    private SplitPane            splitPaneLeftRight            = null;
    private Panel                panelLeft                     = null;
    private Panel                panelRight                    = null;
    private TabPage              tabpageUserGroupUsers         = null;
    private Panel                panelTop                      = null;
    private Panel                panelBottom                   = null;
    private Panel                panelUserGroupUser            = null;
    private SplitPane            splitPaneTopBottom            = null;
    private Panel                panelProperty                 = null;
    private Panel                panelTab                      = null;
    private Panel                panelUserGroupUserToolbar     = null;
    private FlatButton           buttonDelUserGroupUser        = null;
    private FlatLabel            labelName                     = null;
    private Edit                 editName                      = null;
    private FlatLabel            labelCategory                 = null;
    private ComboBox             comboboxCategory              = null;
    private FlatLabel            labelDescription              = null;
    private Edit                 editDescription               = null;
    private FlatLabel            labelEmail                    = null;
    private Edit                 editEmail                     = null;
    private FlatLabel            labelShift                    = null;
    private SmartEdit                smartEditShift                = null;
    /**
     * Right-hand list restricted to Shift and User objects; its double-click event is routed to
     * doDoubleClick, and startup installs the in-use reference callback defined at the end of this
     * class.
     */
    private SetList23        setList1                      = null;
    /**
     * Holds one row per UserGroupUser of the current group: the user name in column 0, the
     * editable role in column 1, and the UserGroupUser itself as the row object.
     */
    private DsGrid               dsGridUserGroupUser           = null;
    private TabControl           tabcontrolParamForm           = null;
    private TabPage              tabpageParameters             = null;
    private TabPage              tabpageUDA                    = null;
    private TabPage              tabpageUserForm1              = null;
    private TabPage              tabpageUserForm2              = null;
    private TabPage              tabpageUserForm3              = null;
    private EmbeddedForm         embeddedFormUserDefined1      = null;
    private EmbeddedForm         embeddedFormUserDefined2      = null;
    private EmbeddedForm         embeddedFormUserDefined3      = null;
    /**
     * Both editors receive the edited group as their "Parent Object" input in populateFields;
     * shutdown sets their object to null.
     */
    private ParameterEditor23 parameterEditor1              = null;
    private UdaEditor23       udaEditor1                    = null;

    // configuration properties names
    public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
    /**
     * These names are the keys used both in configurationDescriptors and when reading
     * configurationItems.
     */
    public static final String CFG_HIDE_UDA = "Hide UDA Tab";

    /**
     * Each user-defined tab has two settings: the name of the form it embeds and the message pair
     * for its tab text.
     */
    public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
    public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
    public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";
    public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
    public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
    public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";
    // inputs properties names
    public static final String USERGROUP_IN_TARGET = "The UserGroup Object to edit";

    public static final String USERGROUPEDITOR_CPG_ACTIVITY_DESCRIPTION = "This Activity is an editor for FTPC UserGroup Objects";

    // configuration variables
    private String formName1 = null;
    /**
     * A null form name keeps that tab out of the tab control.
     */
    private String formName2 = null;
    private String formName3 = null;

    /**
     * Each holds a {messages pack, message id} pair; null or fewer than two entries makes the tab
     * show its default text such as "UDF-1".
     */
    private String[] udfMessage1 = null;
    private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;

    /**
     * Defaults written into the configuration by initConfig: parameter tab hidden, UDA tab shown.
     * initialize unboxes both directly, so they must be non-null when the constructor runs;
     * configurationLoaded may later set them to null when the item is absent.
     */
    private Boolean hideParameterTab = true;
    private Boolean hideUDATab = false;
    // inputs variables
    public static final String USERGROUP_OBJECT = "UserGroup Object";

    // other variables
    private UserGroup currentUserGroup = null;
    /**
     * While false, ccomponentEventFired returns at once, so whatever events the controls raise
     * while being filled from the group are not written back into it. It starts false, so no edit
     * reaches a group before the first refreshObject.
     */
    private boolean enableChangeEvents = false;

    /**
     * Restricts the set list to the two kinds of object that drops and double clicks can apply: a
     * Shift for the shift field and a User for the member grid.
     */
    private static final Class[] SETLIST_CFG_TYPES = new Class[] {Shift.class, User.class};

    /**
     * Name of the list fetched through getFunctions().getList to fill the category combo box.
     */
    final String CATEGORY_LIST = "Category";

    /**
     * Fetched again on every populateFields, so changes to the list show up on the next refresh.
     */
    DsList listCategory = null;
    /**
     * Loaded once for all instances, with the image path resolved relative to the GUIHelper class.
     */
    public static ImageHolder DELETE_ICON = UIUtilities.getImage(GUIHelper.class, "images/Delete.gif");

    /**
     * The order matters: initialize creates all controls and then calls initConfig, which writes
     * default configuration items while those controls already exist.
     */
    public UserGroupEditor23() {
        super();
        setDefaultValues();
        initialize();
        setDock(5);
    }
    private void setDefaultValues() {
    }

    /**
     * Applies an object double-clicked in the set list. Callers only reach it when a group is
     * loaded, and a null target is ignored.
     */
    private void doDoubleClick(Object iObject) {
        if (iObject == null)
            return;

        if (iObject instanceof Shift) {

            // The shift is replaced only when it differs; if the group has no shift yet,
            // equals(null) is false, so any double-clicked shift is set.
            if (!iObject.equals(currentUserGroup.getShift())) {
                currentUserGroup.setShift((Shift) iObject);
                smartEditShift.setValue(iObject);
            }
            // The highlight and focus are applied even when the shift did not change, so the field
            // always shows where the choice landed.
            smartEditShift.setBackColor(SMART_EDIT_SELECT_COLOR);
            smartEditShift.focus();
        } else if (iObject instanceof User) {

            // A user already in the group is not added twice; only a new member causes the grid to
            // be rebuilt.
            if (!currentUserGroup.getUsers().contains(iObject)) {
                currentUserGroup.addUser((User) iObject);
                showUserGroupUsers(currentUserGroup);
            }
            // In both cases the user's row is selected, matched by name in selectUser, with the
            // role cell active.
            selectUser((User) iObject);
        }
    }

    /**
     * Used by the set-list listener to drop double clicks while no group is loaded.
     */
    private UserGroup getObject() {
        return currentUserGroup;
    }


    /**
     * Called by the framework when the activity starts. It installs the callback that tells the
     * set list which entries the current group references.
     */
    protected void startup() {
        setList1.setCallback(new SetListInUseReferenceCallback());

        CContainer parent = getParent();

        if (parent instanceof Form) {
            Form iForm = (Form) parent;

            // When hosted in a form that carries a UserGroup in its "object" property, that group
            // is loaded as though passed in as the input; any other value is ignored.
            Object iObj = iForm.getProperty("object");

            if (iObj instanceof UserGroup) {
                this.setInputItem(USERGROUP_OBJECT, iObj);
            }
        }
    }

    /**
     * Detaches the sub-editors and the status listener from the current group. Boolean.TRUE.equals
     * treats a null hideParameterTab as not hidden, so the parameter editor is cleared in that
     * case too.
     */
    protected void shutdown() {
        if (currentUserGroup != null) {
            udaEditor1.setObject(null);
            if (!Boolean.TRUE.equals(hideParameterTab)) {
                parameterEditor1.setObject(null);
            }

            currentUserGroup.removeKeyedStatusListener(this);
        }
    }

    protected void updateAfterExecute() {
    };

    protected void clear() {
    }
    ;

    /**
     * Reacts only to the "UserGroup Object" input and only when its value is a UserGroup, so a
     * null value leaves the current group loaded.
     */
    protected void inputItemSet(String iPropName, Object iValue) {

        if (iPropName.equals(USERGROUP_OBJECT) && iValue instanceof UserGroup) {
            // The listener must come off the previous group first, otherwise saves or refreshes of
            // that group would still reload this editor.
            if (currentUserGroup != null) {
                currentUserGroup.removeKeyedStatusListener(this);
            }
            // setObject also passes the group to the set list, and it must run before
            // refreshObject because populateFields fills the user grid from the currentUserGroup
            // field.
            this.setObject((UserGroup) this.getInputItem(USERGROUP_OBJECT));
            enableChangeEvents = false;
            refreshObject(currentUserGroup);
            enableChangeEvents = true;
        }
    }

    /**
     * Fills the controls from the given group with change events muted, then registers the editor
     * on that group. Removing before adding keeps the editor registered once even when objectSaved
     * or objectRefreshed call this repeatedly.
     */
    protected void refreshObject(UserGroup iUserGroup) {
        enableChangeEvents = false;

        if (iUserGroup != null) {
            iUserGroup.removeKeyedStatusListener(this);
        }

        refresh(iUserGroup);

        // Events are re-enabled before the listener is added, so an event arriving during refresh
        // cannot be mistaken for a user edit.
        enableChangeEvents = true;

        if (iUserGroup != null) {
            iUserGroup.addKeyedStatusListener(this);
        }
    }



    /**
     * Edits are written into the group as they happen, so execute only returns an empty response
     * object.
     */
    public Response activityExecute() {
        // application specific execute code
        Response rslt = null;

        return getFunctions().createResponseObject(null);
    }

    public String getBaseName() {

        return BASE_NAME;
    }

    /**
     * Returning null declares that this activity has no activity-level events.
     */
    protected String[] getActivityEvents() {

        // this activity does not define any activity level events
        return null;

    }
    ;

    /**
     * Declares the configuration items shown in the designer. The paired entries in each Object
     * array are descriptor attributes: a short description and, for form names and message pairs,
     * the property editor class to use.
     */
    public ItemDescriptor[] configurationDescriptors() {
        // An empty array used only for its class, which types the message-id items as String[].
        String[] stringArray = new String[0];

        return new ItemDescriptor[] {
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        CFG_HIDE_PARAMETERS, Boolean.class, new Object[] {
                                "shortDescription",
                                "Hide the Parameter Tab in the Editor." }),
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        CFG_HIDE_UDA, Boolean.class, new Object[] {
                                "shortDescription",
                                "Hide the UDA Tab in the Editor." }),
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        CFG_UDF_FORM_NAME1, String.class, new Object[] {
                                "shortDescription",
                                "Name of the Form to display in the User Defined Form tab1 in the editor.",
                                "propertyEditorClass",
                                FormNamePropertyEditor.class

                        }),
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        CFG_UDF_MSGID1, stringArray.getClass(), new Object[] {
                                "shortDescription",
                                "MessageId for UDF1 Tab Text.",
                                "propertyEditorClass",
                                MessagePackAndIdEditor.class

                        }),
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        CFG_UDF_FORM_NAME2, String.class, new Object[] {
                                "shortDescription",
                                "Name of the Form to display in the User Defined Form tab2 in the editor.",
                                "propertyEditorClass",
                                FormNamePropertyEditor.class

                        }),
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        CFG_UDF_MSGID2, stringArray.getClass(), new Object[] {
                                "shortDescription",
                                "MessageId for UDF2 Tab Text.",
                                "propertyEditorClass",
                                MessagePackAndIdEditor.class

                        }),
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        CFG_UDF_FORM_NAME3, String.class, new Object[] {
                                "shortDescription",
                                "Name of the Form to display in the User Defined Form tab3 in the editor.",
                                "propertyEditorClass",
                                FormNamePropertyEditor.class

                        }),
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        CFG_UDF_MSGID3, stringArray.getClass(), new Object[] {
                                "shortDescription",
                                "MessageId for UDF3 Tab Text.",
                                "propertyEditorClass",
                                MessagePackAndIdEditor.class

                        }),
                ItemDescriptor.createItemDescriptor(this.getClass(),
                        "ApplicationName", String.class, new Object[] {
                                "shortDescription",
                                "Defines the Application Name." }) };
    }

    /**
     * Handles a single changed configuration item. Each branch reads the stored value from
     * configurationItems rather than iValue. Unlike configurationLoaded, it does not update the
     * hideParameterTab and hideUDATab fields.
     */
    protected void configurationItemSet(String iPropName, Object iValue) {
        Object propObj = null;
        // The Users tab is always at index 0, so UDF-1 is inserted at index 1 right after it; the
        // findTabPage check keeps a second setting of the name from adding the tab twice.
        if (iPropName.equals(CFG_UDF_FORM_NAME1)) {
            formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
            if (formName1 != null) {
                try {
                    if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                            tabpageUserForm1) == null)
                        tabcontrolParamForm.add(tabpageUserForm1, 1);

                    embeddedFormUserDefined1.setFormName(formName1);
                } catch (Exception e) {
                    // A failure while adding the tab or setting the form name is logged, and the
                    // remaining items are still handled.
                    EventLog.logException(e, this, "configurationLoaded()");
                }
            } else {
                // A null form name takes the tab out of the control; the page object stays alive
                // for later use.
                tabcontrolParamForm.remove(tabpageUserForm1);
            }

        }
        if (iPropName.equals(CFG_UDF_MSGID1)) {

            // The tab text is set whether or not the tab is currently shown, so it is already
            // correct when the tab is added.
            udfMessage1 = (String[]) configurationItems.get(CFG_UDF_MSGID1);
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

        }

        if (iPropName.equals(CFG_UDF_FORM_NAME2)) {
            formName2 = (String) configurationItems.get(CFG_UDF_FORM_NAME2);

            if (formName2 != null) {
                try {

                    // UDF-2 goes straight after Users when UDF-1 is absent (index 1), else after
                    // UDF-1 (index 2). Example: tabs Users, UDF-1, UDAs put UDF-2 at 2, giving
                    // Users, UDF-1, UDF-2, UDAs.
                    if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                            tabpageUserForm2) == null)

                    {
                        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                tabpageUserForm1) == null)
                            tabcontrolParamForm.add(tabpageUserForm2, 1);
                        else
                            tabcontrolParamForm.add(tabpageUserForm2, 2);
                    }

                    embeddedFormUserDefined2.setFormName(formName2);
                } catch (Exception e) {
                    EventLog.logException(e, this, "configurationLoaded()");
                }
            } else {
                // Setting the name to null removes the tab even if a message pair is still
                // configured.
                tabcontrolParamForm.remove(tabpageUserForm2);
            }
        }

        if (iPropName.equals(CFG_UDF_MSGID2)) {

            udfMessage2 = (String[]) configurationItems.get(CFG_UDF_MSGID2);
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

        }
        if (iPropName.equals(CFG_UDF_FORM_NAME3)) {
            formName3 = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
            if (formName3 != null) {
                try {
                    // UDF-3's index counts the other UDF tabs present: none gives 1, both give 3,
                    // exactly one gives 2. Example: Users and UDF-2 only puts UDF-3 at 2, right
                    // after UDF-2.
                    if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                            tabpageUserForm3) == null)

                    {
                        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                tabpageUserForm1) == null
                                && ActivityUtility.findTabPage(
                                        tabcontrolParamForm.getTabs(),
                                        tabpageUserForm2) == null)

                            tabcontrolParamForm.add(tabpageUserForm3, 1);
                        else if (ActivityUtility.findTabPage(
                                tabcontrolParamForm.getTabs(), tabpageUserForm1) != null
                                && ActivityUtility.findTabPage(
                                        tabcontrolParamForm.getTabs(),
                                        tabpageUserForm2) != null)
                            tabcontrolParamForm.add(tabpageUserForm3, 3);
                        else
                            tabcontrolParamForm.add(tabpageUserForm3, 2);
                    }
                    embeddedFormUserDefined3.setFormName(formName3);
                } catch (Exception e) {
                    EventLog.logException(e, this, "configurationLoaded()");
                }

            } else {
                tabcontrolParamForm.remove(tabpageUserForm3);
            }
        }

        if (iPropName.equals(CFG_UDF_MSGID3)) {

            udfMessage3 = (String[]) configurationItems.get(CFG_UDF_MSGID3);
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");
        }

        // A true value removes the parameter tab. Otherwise the tab is added if missing, just
        // before the UDA tab when that is present, or at the end.
        if (iPropName.equals(CFG_HIDE_PARAMETERS)) {

            propObj = configurationItems.get(CFG_HIDE_PARAMETERS);
            if (propObj != null && ((Boolean) propObj)) {
                tabcontrolParamForm.remove(tabpageParameters);
            } else {
                // add Parameter tab, if it is not already on.
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                        tabpageParameters) == null) {
                    // getTabCount() - 1 relies on the UDA tab being last. Example: Users, UDF-1,
                    // UDAs has a count of 3, so Parameters goes in at 2 and the order becomes
                    // Users, UDF-1, Parameters, UDAs.
                    if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                            tabpageUDA) == null)
                        tabcontrolParamForm.add(tabpageParameters);
                    else
                        tabcontrolParamForm.add(tabpageParameters,
                                tabcontrolParamForm.getTabCount() - 1);
                }
            }

        }

        // The UDA tab is always appended, so after this it sits last, which is what the parameter
        // placement above relies on.
        if (iPropName.equals(CFG_HIDE_UDA)) {

            propObj = configurationItems.get(CFG_HIDE_UDA);
            if (propObj != null && ((Boolean) propObj)) {
                tabcontrolParamForm.remove(tabpageUDA);
            } else {
                // add UDA Tab, if it is not already on
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                        tabpageUDA) == null) {
                    tabcontrolParamForm.add(tabpageUDA);
                }

            }

        }

    }

    /**
     * Applies all configuration items at once, in the fixed order UDF-1, UDF-2, UDF-3, Parameters,
     * UDA. The order matters because each tab's index is worked out from the tabs already added
     * before it. It also stores the two hide flags in their fields, which shutdown reads.
     */
    protected void configurationLoaded() {
        try {
            formName1 = (String) configurationItems.get(CFG_UDF_FORM_NAME1);
            if (formName1 != null)
            {
                try {
                    if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                            tabpageUserForm1) == null)
                        tabcontrolParamForm.add(tabpageUserForm1, 1);

                    embeddedFormUserDefined1.setFormName(formName1);
                } catch (Exception e) {
                    EventLog.logException(e, this, "configurationLoaded()");
                }
            } else {
                tabcontrolParamForm.remove(tabpageUserForm1);
            }

            // The message pair is read and applied even when the form name is null, so the page
            // text is ready whenever the tab is added later.
            udfMessage1 = (String[]) configurationItems.get(CFG_UDF_MSGID1);
            setUpMessageForTabPage(tabpageUserForm1, udfMessage1, "UDF-1");

            formName2 = (String) configurationItems.get(CFG_UDF_FORM_NAME2);
            if (formName2 != null)
            {
                try {

                    if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                            tabpageUserForm2) == null)

                    {
                        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                tabpageUserForm1) == null)
                            tabcontrolParamForm.add(tabpageUserForm2, 1);
                        else
                            tabcontrolParamForm.add(tabpageUserForm2, 2);
                    }

                    embeddedFormUserDefined2.setFormName(formName2);
                } catch (Exception e) {
                    EventLog.logException(e, this, "configurationLoaded()");
                }
            } else {
                tabcontrolParamForm.remove(tabpageUserForm2);
            }

            udfMessage2 = (String[]) configurationItems.get(CFG_UDF_MSGID2);
            setUpMessageForTabPage(tabpageUserForm2, udfMessage2, "UDF-2");

            formName3 = (String) configurationItems.get(CFG_UDF_FORM_NAME3);
            if (formName3 != null)
            {
                try {
                    if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                            tabpageUserForm3) == null)

                    {
                        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                                tabpageUserForm1) == null
                                && ActivityUtility.findTabPage(
                                        tabcontrolParamForm.getTabs(),
                                        tabpageUserForm2) == null)

                            tabcontrolParamForm.add(tabpageUserForm3, 1);
                        else if (ActivityUtility.findTabPage(
                                tabcontrolParamForm.getTabs(), tabpageUserForm1) != null
                                && ActivityUtility.findTabPage(
                                        tabcontrolParamForm.getTabs(),
                                        tabpageUserForm2) != null)
                            tabcontrolParamForm.add(tabpageUserForm3, 3);
                        else
                            tabcontrolParamForm.add(tabpageUserForm3, 2);
                    }
                    embeddedFormUserDefined3.setFormName(formName3);
                } catch (Exception e) {
                    EventLog.logException(e, this, "configurationLoaded()");
                }
            } else {
                tabcontrolParamForm.remove(tabpageUserForm3);
            }

            udfMessage3 = (String[]) configurationItems.get(CFG_UDF_MSGID3);
            setUpMessageForTabPage(tabpageUserForm3, udfMessage3, "UDF-3");

            // If the item is absent, the field becomes null and the null check treats that as
            // shown.
            hideParameterTab = (Boolean) configurationItems.get(CFG_HIDE_PARAMETERS);
            if (hideParameterTab != null && hideParameterTab) {
                tabcontrolParamForm.remove(tabpageParameters);
            } else {
                // add Parameter tab, if it is not already on.
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                        tabpageParameters) == null) {
                    if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                            tabpageUDA) == null)
                        tabcontrolParamForm.add(tabpageParameters);
                    else
                        tabcontrolParamForm.add(tabpageParameters,
                                tabcontrolParamForm.getTabCount() - 1);
                }
            }

            // Read after the parameter step; when the UDA tab is added here it goes after
            // Parameters, which was appended at the end because UDA was not yet present.
            hideUDATab = (Boolean) configurationItems.get(CFG_HIDE_UDA);
            if (hideUDATab != null && hideUDATab) {
                tabcontrolParamForm.remove(tabpageUDA);
            } else {
                // add UDA Tab, if it is not already on
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                        tabpageUDA) == null) {
                    tabcontrolParamForm.add(tabpageUDA);
                }

            }

        } catch (Exception e) {
            // An exception outside the inner per-tab try blocks stops the remaining steps; it is
            // only logged.
            EventLog.logException(e, this, "configurationItemSet()");
        }
    }

    // sets the tab text from a {messages pack, message id} pair, or the default text
    protected void setUpMessageForTabPage(TabPage tabPage, String[] udfMessageId,
            String defaultText) {
        // Needs at least two entries: element 0 names the messages pack and element 1 the message
        // id; any further elements are ignored. The visible text is looked up right away with
        // defaultText as the fallback, while the stored holders allow the text to be resolved
        // again later.
        if (udfMessageId != null && (udfMessageId.length > 1)) {
            tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage, udfMessageId[0]));
            tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage, udfMessageId[1]));
            tabPage.setText((UIUtilities.getMessage(tabPage, udfMessageId[1],
                    defaultText, (Object[]) null)));
        } else {
            tabPage.setText(defaultText);
        }
    }

    /**
     * Returns the given holder, or a new one when it is null, with its messages name set to
     * packageName.
     */
    protected MessageIdHolder updateUDFMessageId(MessageIdHolder udfMessageId,
            String packageName) {
        if (udfMessageId == null) {
            udfMessageId = new MessageIdHolder();
        }
        // The != test compares references, so the setter runs unless this very String instance is
        // already held.
        if (udfMessageId.getMessagesName() != packageName) {
            udfMessageId.setMessagesName(packageName);
        }

        return udfMessageId;
    }

    /**
     * Seeds the configuration with the field defaults and a fixed application name. It runs at the
     * end of initialize because writing items can reach code that touches the tab control and
     * pages.
     */
    protected void initConfig() {
        setConfigurationItem(CFG_HIDE_PARAMETERS, hideParameterTab);
        setConfigurationItem(CFG_HIDE_UDA, hideUDATab);
        setConfigurationItem("ApplicationName", "Customer_Application");

    }

    /**
     * The only input is the UserGroup to edit, under the name inputItemSet checks for.
     */
    public ItemDescriptor[] inputDescriptors() {
        return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(
                this.getClass(), USERGROUP_OBJECT, UserGroup.class, new Object[] {
                        "shortDescription", USERGROUP_IN_TARGET }) };

    }

    /**
     * Returning null declares that this activity has no output items.
     */
    public ItemDescriptor[] outputDescriptors() {

        // this activity does not define any output items
        return null;

    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // Builds the layout: a left/right split, whose left side is a top/bottom split holding the
        // property fields above the tab control, and whose right side holds the set list.
        try {

            panelMain = new Panel();
            panelMain.setLocation(new java.awt.Point(0, 0));
            panelMain.setBorderStyle(1);
            panelMain.setPreferredSize(new java.awt.Dimension(900, 600));
            panelMain.setTabIndex(0);
            panelMain.setDock(5);
            panelMain.setName("panelMain");
            panelMain.setActivityName("panelMain");

            this.add(panelMain);

            // Left side holds the fields and tabs, right side the set list; its divider starts at
            // DIVIDER_POSITION_LR.
            splitPaneLeftRight = new SplitPane();
            splitPaneLeftRight.setLocation(new java.awt.Point(1, 24));
            splitPaneLeftRight.setOrientation(1);
            splitPaneLeftRight.setTabIndex(0);
            splitPaneLeftRight.setDock(5);
            splitPaneLeftRight.setTabStop(true);
            splitPaneLeftRight.setResizeWeight(0.75);
            splitPaneLeftRight.setDividerSize(7);
            splitPaneLeftRight.setOneTouchExpandable(true);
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

            // Its top pane holds the property fields and its bottom pane the tab control; the
            // divider starts at DIVIDER_POSITION_TB, the same 135 used as panelTop's preferred
            // height.
            splitPaneTopBottom = new SplitPane();
            splitPaneTopBottom.setLocation(new java.awt.Point(1, 24));
            splitPaneTopBottom.setOrientation(0);
            splitPaneTopBottom.setTabIndex(0);
            splitPaneTopBottom.setEnabled(true);
            splitPaneTopBottom.setDock(5);
            splitPaneTopBottom.setResizeWeight(0.9);
            splitPaneTopBottom.setDividerSize(7);
            splitPaneTopBottom.setOneTouchExpandable(true);
            splitPaneTopBottom.setDividerLocation(DIVIDER_POSITION_TB);
            splitPaneTopBottom.setName("splitPaneTopBottom");
            splitPaneTopBottom.setActivityName("splitPaneTopBottom");

            panelLeft.add(splitPaneTopBottom);

            panelTop = new Panel();
            panelTop.setLocation(new java.awt.Point(1, 1));
            panelTop.setTabIndex(0);
            panelTop.setBorderStyle(0);
            panelTop.setPreferredSize(new java.awt.Dimension(900, 135));
            panelTop.setDock(5);
            panelTop.setTabStop(true);
            panelTop.setName("panelTop");
            panelTop.setActivityName("panelTop");

            splitPaneTopBottom.setTopComponent(panelTop);

            // Labels and fields are added in label/field order; with the four columns set here,
            // each row holds two pairs: Name and Email, Category and Shift, then Description.
            panelProperty = new Panel();
            panelProperty.setLocation(new java.awt.Point(0, 0));
            panelProperty.setHgap(5);
            panelProperty.setBorderStyle(0);
            panelProperty.setLayoutStyle(2);
            panelProperty.setPreferredSize(new java.awt.Dimension(500, 135));
            panelProperty.setVgap(0);
            panelProperty.setTabIndex(0);
            panelProperty.setGridLayoutColumns(4);
            panelProperty.setGridLayoutRows(0);
            panelProperty.setFont(defaultFont);
            panelProperty.setDock(1);
            panelProperty.setMessages(UIUtilities.getMessagesHolder(panelProperty,
                    "CPG_Messages"));
            panelProperty.setToolTipText(null);
            panelProperty.setTabStop(true);
            panelProperty.setName("panelProperty");
            panelProperty.setActivityName("panelProperty");

            panelTop.add(panelProperty);

            labelName = new FlatLabel();
            labelName.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH,
                    CONTROL_HEIGHT));
            labelName.setTextAlign(20);
            labelName.setMessages(UIUtilities.getMessagesHolder(labelName, "CPG_Messages"));
            labelName
                    .setTextId(UIUtilities.getMessageIdHolder(labelName, "USERGROUP_NAME"));
            labelName.setText("Name");
            labelName.setFont(defaultFont);
            labelName.setTabStop(false);
            labelName.setName("labelName");
            labelName.setActivityName("labelName");

            panelProperty.add(labelName);

            editName = new Edit();
            editName.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            editName.setTabIndex(0);
            editName.setName("editName");
            editName.setActivityName("editName");
            editName.setTabStop(true);
            editName.setMessages(UIUtilities.getMessagesHolder(editName, "CPG_Messages"));
            editName.setToolTipId(UIUtilities.getMessageIdHolder(editName,
                    "USERGROUP_TT_NAME"));
            editName.setToolTipText("UserGroup Name");
            editName.setFont(defaultFont);
            // The editor listens to each field; ccomponentEventFired writes their textChanged or
            // valueChanged events into the group.
            editName.addCComponentEventListener(this);

            panelProperty.add(editName);

            labelEmail = new FlatLabel();
            labelEmail.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH,
                    CONTROL_HEIGHT));
            labelEmail.setTextAlign(20);
            labelEmail
                    .setMessages(UIUtilities.getMessagesHolder(labelEmail, "CPG_Messages"));
            labelEmail.setTextId(UIUtilities.getMessageIdHolder(labelEmail,
                    "USERGROUP_EMAIL"));
            labelEmail.setText("Email Address");
            labelEmail.setFont(defaultFont);
            labelEmail.setTabStop(false);
            labelEmail.setName("labelEmail");
            labelEmail.setActivityName("labelEmail");

            panelProperty.add(labelEmail);

            editEmail = new Edit();
            editEmail.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH,
                    CONTROL_HEIGHT));
            editEmail.setTabIndex(1);
            editEmail.setName("editEmail");
            editEmail.setActivityName("editEmail");
            editEmail.setTextAlign(17);
            editEmail.setMessages(UIUtilities.getMessagesHolder(editEmail, "CPG_Messages"));
            editEmail.setToolTipId(UIUtilities.getMessageIdHolder(editEmail,
                    "USERGROUP_TT_EMAIL"));
            editEmail.setToolTipText("User Group Email Address");
            editEmail.setTabStop(true);
            editEmail.addCComponentEventListener(this);

            panelProperty.add(editEmail);

            labelCategory = new FlatLabel();
            labelCategory.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH,
                    CONTROL_HEIGHT));
            labelCategory.setTextAlign(20);
            labelCategory.setMessages(UIUtilities.getMessagesHolder(labelCategory,
                    "CPG_Messages"));
            labelCategory.setTextId(UIUtilities.getMessageIdHolder(labelCategory,
                    "USERGROUP_CATEGORY"));
            labelCategory.setText("Category");
            labelCategory.setFont(defaultFont);
            labelCategory.setTabStop(false);
            labelCategory.setName("labelCategory");
            labelCategory.setActivityName("labelCategory");

            panelProperty.add(labelCategory);

            // Its items are filled from the "Category" list in populateFields; the typed or chosen
            // text is what gets stored as the group's category.
            comboboxCategory = new ComboBox();
            comboboxCategory.setPreferredSize(new java.awt.Dimension(FIELD_WIDTH,
                    CONTROL_HEIGHT));
            comboboxCategory.setTabIndex(2);
            comboboxCategory.setFont(defaultFont);
            comboboxCategory.setStyle(1);
            comboboxCategory.setMessages(UIUtilities.getMessagesHolder(comboboxCategory,
                    "CPG_Messages"));
            comboboxCategory.setToolTipId(UIUtilities.getMessageIdHolder(comboboxCategory,
                    "USERGROUP_TT_CATEGORY"));
            comboboxCategory.setName("comboboxCategory");
            comboboxCategory.setTabStop(true);
            comboboxCategory.setActivityName("comboboxCategory");
            comboboxCategory.addCComponentEventListener(this);

            panelProperty.add(comboboxCategory);

            labelShift = new FlatLabel();
            labelShift.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH,
                    CONTROL_HEIGHT));
            labelShift.setTextAlign(20);
            labelShift.setMessages(UIUtilities
                    .getMessagesHolder(labelShift, "CPG_Messages"));
            labelShift.setTextId(UIUtilities.getMessageIdHolder(labelShift,
                    "USERGROUP_SHIFT"));
            labelShift.setText("Shift");
            labelShift.setFont(defaultFont);
            labelShift.setTabStop(false);
            labelShift.setName("labelShift");
            labelShift.setActivityName("labelShift");

            panelProperty.add(labelShift);

            // Holds the group's shift. It shows a label for the object instead of free text, and
            // accepts shifts by drag and drop or by a double click in the set list.
            smartEditShift = new SmartEdit();
            smartEditShift
                    .setPreferredSize(new java.awt.Dimension(FIELD_WIDTH, CONTROL_HEIGHT));
            smartEditShift.setTabIndex(3);
            smartEditShift.setName("smartEditShift");
            smartEditShift.setActivityName("smartEditShift");
            smartEditShift.setMessages(UIUtilities.getMessagesHolder(smartEditShift,
                    "CPG_Messages"));
            smartEditShift.setToolTipId(UIUtilities.getMessageIdHolder(smartEditShift,
                    "USERGROUP_TT_SHIFT"));
            smartEditShift.setToolTipText("UserGroup Shift");
            smartEditShift
                    .setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
            smartEditShift.setLabelVisible(false);
            smartEditShift.setTabStop(true);
            smartEditShift.setFont(defaultFont);
            smartEditShift.addCComponentEventListener(this);
            ((JPanel) smartEditShift.getNativeComponent()).setDropTarget(new DropTarget(
                    (JPanel) smartEditShift.getNativeComponent(),
                    new DropTargetAdapter() {
                        public void drop(DropTargetDropEvent dtde) {
                            // Drops on the shift field and on the grid both go to the single drop
                            // method, which tells them apart by the target component's name.
                            UserGroupEditor23.this.drop(dtde);
                        }
                    }));

            panelProperty.add(smartEditShift);

            labelDescription = new FlatLabel();
            labelDescription.setIconTextGap(1);
            labelDescription.setPreferredSize(new java.awt.Dimension(LABEL_WIDTH,
                    CONTROL_HEIGHT));
            labelDescription.setTextAlign(20);
            labelDescription.setMessages(UIUtilities.getMessagesHolder(labelDescription,
                    "CPG_Messages"));
            labelDescription.setTextId(UIUtilities.getMessageIdHolder(labelDescription,
                    "USERGROUP_DESCRIPTION"));
            labelDescription.setText("Description");
            labelDescription.setFont(defaultFont);
            labelDescription.setTabStop(false);
            labelDescription.setName("labelDescription");
            labelDescription.setActivityName("labelDescription");

            panelProperty.add(labelDescription);

            // The description is the only field that accepts line breaks; it is trimmed before
            // being stored, like every other text field.
            editDescription = new Edit();
            editDescription.setAcceptsReturn(true);
            editDescription.setMultiline(true);
            editDescription.setPreferredSize(new java.awt.Dimension(DESC_WIDTH,
                    DESC_HEIGHT));
            editDescription.setTabIndex(4);
            editDescription.setName("editDescription");
            editDescription.setActivityName("editDescription");
            editDescription.setTabStop(true);
            editDescription.setMessages(UIUtilities.getMessagesHolder(editDescription,
                    "CPG_Messages"));
            editDescription.setToolTipId(UIUtilities.getMessageIdHolder(editDescription,
                    "USERGROUP_TT_DESCRIPTION"));
            editDescription.setToolTipText("UserGroup Description");
            editDescription.setFont(defaultFont);
            editDescription.setScrollBars(4);
            editDescription.addCComponentEventListener(this);

            panelProperty.add(editDescription);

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

            // The Users tab is added first, so it always holds index 0; the optional tabs are
            // inserted at indexes worked out from which others are already present.
            tabcontrolParamForm = new TabControl();
            tabcontrolParamForm.setTabIndex(0);
            tabcontrolParamForm.setDock(5);
            tabcontrolParamForm.setTabStop(true);
            tabcontrolParamForm.setName("tabcontrolParamForm");
            tabcontrolParamForm.setActivityName("tabcontrolParamForm");

            panelTab.add(tabcontrolParamForm);

            tabpageUserGroupUsers = new TabPage();
            tabpageUserGroupUsers.setLocation(new java.awt.Point(2, 25));
            tabpageUserGroupUsers.setBorderStyle(0);
            tabpageUserGroupUsers.setTabIndex(0);
            tabpageUserGroupUsers.setMessages(UIUtilities.getMessagesHolder(
                    tabpageUserGroupUsers, "CPG_Messages"));
            tabpageUserGroupUsers.setTextId(UIUtilities.getMessageIdHolder(
                    tabpageUserGroupUsers, "USERGROUP_USERS"));
            tabpageUserGroupUsers.setToolTipId(UIUtilities.getMessageIdHolder(
                    tabpageUserGroupUsers, "USERGROUP_TT_USERS"));
            tabpageUserGroupUsers.setText("Users");
            tabpageUserGroupUsers.setFont(defaultFont);
            tabpageUserGroupUsers.setDock(5);
            tabpageUserGroupUsers.setTabStop(true);
            tabpageUserGroupUsers.setName("tabpageUserGroupUsers");
            tabpageUserGroupUsers.setActivityName("tabpageUserGroupUsers");

            tabcontrolParamForm.add(tabpageUserGroupUsers);

            panelUserGroupUser = new Panel();
            panelUserGroupUser.setLocation(new java.awt.Point(0, 0));
            panelUserGroupUser.setBorderStyle(0);
            panelUserGroupUser.setTabIndex(2);
            panelUserGroupUser.setFont(defaultFont);
            panelUserGroupUser.setDock(5);
            panelUserGroupUser.setMessages(UIUtilities.getMessagesHolder(
                    panelUserGroupUser, "CPG_Messages"));
            panelUserGroupUser.setName("panelUserGroupUser");
            panelUserGroupUser.setActivityName("panelUserGroupUser");

            tabpageUserGroupUsers.add(panelUserGroupUser);

            panelUserGroupUserToolbar = new Panel();
            panelUserGroupUserToolbar.setLocation(new java.awt.Point(0, 0));
            panelUserGroupUserToolbar.setBorderStyle(0);
            panelUserGroupUserToolbar.setPreferredSize(new java.awt.Dimension(
                    DSGRID_WIDTH, 35));
            panelUserGroupUserToolbar.setTabIndex(0);
            panelUserGroupUserToolbar.setLayoutStyle(3);
            panelUserGroupUserToolbar
                    .setAnchor(0);
            panelUserGroupUserToolbar.setGridLayoutRows(2);
            panelUserGroupUserToolbar.setEnabled(true);
            panelUserGroupUserToolbar
                    .setForeColor(new com.allevia.compatibility.ui.Color(0, 0, 64));
            panelUserGroupUserToolbar.setFont(defaultFont);
            panelUserGroupUserToolbar.setFlowAlignment(0);
            panelUserGroupUserToolbar.setDock(1);
            panelUserGroupUserToolbar.setMessages(UIUtilities.getMessagesHolder(
                    panelUserGroupUserToolbar, "CPG_Messages"));
            panelUserGroupUserToolbar.setName("panelUserGroupUserToolbar");
            panelUserGroupUserToolbar.setActivityName("panelUserGroupUserToolbar");

            panelUserGroupUser.add(panelUserGroupUserToolbar);

            // Removes the selected member. setButtonsEnabled keeps it enabled only while a grid
            // row is selected.
            buttonDelUserGroupUser = new FlatButton();
            buttonDelUserGroupUser.setLocation(new java.awt.Point(35, 5));
            buttonDelUserGroupUser.setIconTextGap(1);
            buttonDelUserGroupUser.setPreferredSize(new java.awt.Dimension(26,
                    BUTTON_HEIGHT));
            buttonDelUserGroupUser.setTabIndex(0);
            buttonDelUserGroupUser.setText("-");
            buttonDelUserGroupUser.setFont(defaultFont);
            buttonDelUserGroupUser.setToolTipText("Delete");
            buttonDelUserGroupUser.setMessages(UIUtilities.getMessagesHolder(
                    buttonDelUserGroupUser, "CPG_Messages"));
            buttonDelUserGroupUser.setToolTipId(UIUtilities.getMessageIdHolder(
                    buttonDelUserGroupUser, "USER_TT_DELETE"));
            buttonDelUserGroupUser.setDock(0);
            buttonDelUserGroupUser.setImageHolder(DELETE_ICON);
            buttonDelUserGroupUser.setName("buttonDelUserGroupUser");
            buttonDelUserGroupUser.setActivityName("buttonDelUserGroupUser");
            buttonDelUserGroupUser.addCComponentEventListener(this);
            UIUtilities.initToolbarButtonLaF(buttonDelUserGroupUser);
            buttonDelUserGroupUser.setStyle(0);
            panelUserGroupUserToolbar.add(buttonDelUserGroupUser);

            dsGridUserGroupUser = new DsGrid();
            dsGridUserGroupUser.setHeaderHeight(GRID_HEADER_HEIGHT);
            dsGridUserGroupUser.setRowHeight(GRID_ROW_HEIGHT);
            dsGridUserGroupUser.setMinColumnWidth(100);
            dsGridUserGroupUser.setPreferredSize(new java.awt.Dimension(DSGRID_WIDTH,
                    DSGRID_HEIGHT));
            dsGridUserGroupUser.setMessages(UIUtilities.getMessagesHolder(
                    dsGridUserGroupUser, "CPG_Messages"));
            // Each row of USER_GROUP_USER_COLUMNS supplies, in order, the heading text, heading
            // message id, bound property name and control type for one column.
            ColumnDefinition[] colDef = new ColumnDefinition[USER_GROUP_USER_COLUMNS.length];
            String[] colParams;
            for (int i = 0; i < colDef.length; i++) {
                colParams = USER_GROUP_USER_COLUMNS[i];
                colDef[i] = new ColumnDefinition();
                colDef[i].setHeading(colParams[0]);
                colDef[i]
                        .setHeadingId(UIUtilities.getMessageIdHolder(dsGridUserGroupUser,
                                colParams[1]));
                colDef[i].setBoundObjectPropName(colParams[2]);
                colDef[i].setControlType(colParams[3]);
                // Two columns of 382 each fill the grid's preferred width of 764.
                colDef[i].setWidth(382);
                colDef[i].setAlignment(1);
            }

            dsGridUserGroupUser.setColumnDefinitions(colDef);
            dsGridUserGroupUser.setLocation(new java.awt.Point(0, 0));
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
            // Editing lets the role cell be changed in place; the resulting "cellChanged" event
            // stores the new role on the row's UserGroupUser.
            dsGridUserGroupUser.setEditingSupport(true);
            dsGridUserGroupUser.setNumberOfRows(0);
            dsGridUserGroupUser.setDock(5);
            dsGridUserGroupUser.setHeaderFont(defaultFont);
            dsGridUserGroupUser.setGridTextFont(defaultFont);
            dsGridUserGroupUser.setRowSelectFont(defaultFontBold);
            dsGridUserGroupUser.setName("dsGridUserGroupUser");
            dsGridUserGroupUser.setActivityName("dsGridUserGroupUser");
            dsGridUserGroupUser.addCComponentEventListener(this);
            UIUtilities.initTableLaF(dsGridUserGroupUser);
            ((JPanel) dsGridUserGroupUser.getNativeComponent())
                    .setDropTarget(new DropTarget(
                            (JPanel) dsGridUserGroupUser.getNativeComponent(),
                            new DropTargetAdapter() {
                                public void drop(DropTargetDropEvent dtde) {
                                    UserGroupEditor23.this.drop(dtde);
                                }
                            }));
            // Drops of users onto the grid reach the same drop method as the shift field.
            panelUserGroupUser.add(dsGridUserGroupUser);

            tabpageUserForm1 = new TabPage();
            tabpageUserForm1.setLocation(new java.awt.Point(2, 25));
            tabpageUserForm1.setHgap(5);
            tabpageUserForm1.setBorderStyle(0);
            tabpageUserForm1.setPreferredSize(new java.awt.Dimension(532,
                    136));
            tabpageUserForm1.setVgap(5);
            tabpageUserForm1.setTabIndex(1);
            tabpageUserForm1.setLayoutStyle(0);
            tabpageUserForm1.setAnchor(0);
            // udfMessage1 is still null during construction, so the tab gets the default "UDF-1"
            // text until configuration supplies a message pair.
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
            // formName1 is null during construction, so this takes the remove branch and the tab
            // starts hidden until a form name is configured.
            if (formName1 != null)
            {
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                        tabpageUserForm1) == null)
                    tabcontrolParamForm.add(tabpageUserForm1, 1);

                embeddedFormUserDefined1.setFormName(formName1);
            } else {
                tabcontrolParamForm.remove(tabpageUserForm1);
            }

            tabpageUserForm2 = new TabPage();
            tabpageUserForm2.setLocation(new java.awt.Point(2, 25));
            tabpageUserForm2.setHgap(5);
            tabpageUserForm2.setBorderStyle(0);
            tabpageUserForm2.setPreferredSize(new java.awt.Dimension(532,
                    136));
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
            // Same placement rule as in configurationItemSet; with the construction-time null name
            // this also leaves the tab out.
            if (formName2 != null)
            {
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                        tabpageUserForm2) == null)

                {
                    if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                            tabpageUserForm1) == null)
                        tabcontrolParamForm.add(tabpageUserForm2, 1);
                    else
                        tabcontrolParamForm.add(tabpageUserForm2, 2);
                }

                embeddedFormUserDefined2.setFormName(formName2);
            } else {
                tabcontrolParamForm.remove(tabpageUserForm2);
            }

            tabpageUserForm3 = new TabPage();
            tabpageUserForm3.setLocation(new java.awt.Point(2, 25));
            tabpageUserForm3.setHgap(5);
            tabpageUserForm3.setBorderStyle(0);
            tabpageUserForm3.setPreferredSize(new java.awt.Dimension(532,
                    136));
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
            // With all three form names null during construction, none of the user-defined tabs is
            // in the control after initialize.
            if (formName3 != null)
            {
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                        tabpageUserForm3) == null)

                {
                    if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                            tabpageUserForm1) == null
                            && ActivityUtility.findTabPage(
                                    tabcontrolParamForm.getTabs(), tabpageUserForm2) == null)

                        tabcontrolParamForm.add(tabpageUserForm3, 1);
                    else if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                            tabpageUserForm1) != null
                            && ActivityUtility.findTabPage(
                                    tabcontrolParamForm.getTabs(), tabpageUserForm2) != null)
                        tabcontrolParamForm.add(tabpageUserForm3, 3);
                    else
                        tabcontrolParamForm.add(tabpageUserForm3, 2);
                }

                embeddedFormUserDefined3.setFormName(formName3);
            } else {
                tabcontrolParamForm.remove(tabpageUserForm3);
            }

            tabpageParameters = new TabPage();
            tabpageParameters.setLocation(new java.awt.Point(2, 25));
            tabpageParameters.setHgap(5);
            tabpageParameters.setBorderStyle(0);
            tabpageParameters.setVgap(5);
            tabpageParameters.setTabIndex(4);
            tabpageParameters.setLayoutStyle(0);
            tabpageParameters
                    .setMessages(UIUtilities.getMessagesHolder(tabpageParameters,
                            "CPG_Messages"));
            tabpageParameters.setTextId(UIUtilities.getMessageIdHolder(tabpageParameters,
                    "PARAMETERS"));
            tabpageParameters.setToolTipId(UIUtilities.getMessageIdHolder(
                    tabpageParameters, "USERGROUP_TT_PARAMETERS"));
            tabpageParameters.setText("Parameters");
            tabpageParameters.setFont(defaultFont);
            tabpageParameters.setTabStop(true);
            tabpageParameters.setFlowAlignment(0);
            tabpageParameters.setToolTipText(null);
            tabpageParameters.setDock(5);
            tabpageParameters.setName("tabpageParameters");
            tabpageParameters.setActivityName("tabpageParameters");
            // hideParameterTab defaults to true, so the parameter tab is left out at construction;
            // the editor is still built so configuration can show the tab later.
            if (!hideParameterTab) {
                if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(),
                        tabpageUDA) == null)
                    tabcontrolParamForm.add(tabpageParameters);
                else
                    tabcontrolParamForm.add(tabpageParameters,
                            tabcontrolParamForm.getTabCount() - 1);
            }
            parameterEditor1 = new ParameterEditor23();
            parameterEditor1.setDock(5);
            parameterEditor1.setName("parameterEditor1");
            parameterEditor1.setActivityName("parameterEditor1");

            tabpageParameters.add(parameterEditor1);

            tabpageUDA = new TabPage();
            tabpageUDA.setLocation(new java.awt.Point(2, 25));
            tabpageUDA.setHgap(5);
            tabpageUDA.setBorderStyle(0);
            tabpageUDA.setVgap(5);
            tabpageUDA.setTabIndex(5);
            tabpageUDA.setLayoutStyle(0);
            tabpageUDA.setMessages(UIUtilities.getMessagesHolder(tabpageUDA, "CPG_Messages"));
            tabpageUDA.setTextId(UIUtilities.getMessageIdHolder(tabpageUDA, "UDAS"));
            tabpageUDA.setToolTipId(UIUtilities.getMessageIdHolder(tabpageUDA,
                    "USERGROUP_TT_UDAS"));
            tabpageUDA.setText("UDAs");
            tabpageUDA.setFont(defaultFont);
            tabpageUDA.setFlowAlignment(0);
            tabpageUDA.setTabStop(true);
            tabpageUDA.setToolTipText(null);
            tabpageUDA.setDock(5);
            tabpageUDA.setName("tabpageUDA");
            tabpageUDA.setActivityName("tabpageUDA");

            // hideUDATab defaults to false, so the UDA tab is added at construction, last after
            // Users.
            if (!hideUDATab) {
                tabcontrolParamForm.add(tabpageUDA);
            }
            udaEditor1 = new UdaEditor23();
            udaEditor1.setDock(5);
            udaEditor1.setName("udaEditor1");
            udaEditor1.setActivityName("udaEditor1");

            tabpageUDA.add(udaEditor1);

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

            // Holds Shift and User objects the user can drag onto the fields or double-click to
            // apply.
            setList1 = new SetList23();
            setList1.setDock(5);
            setList1.setName("setList1");
            setList1.setActivityName("setList1");
            setList1.setTypes(SETLIST_CFG_TYPES);
            setList1.addEventListener(new ISetListEventListener() {

                public void onSetListEvent(SetListEvent anEvent) {

                    switch (anEvent.getAction()) {
                    // double click on an entry of the set list
                    case 2:
                        // Double clicks are ignored until a group is loaded.
                        if (UserGroupEditor23.this.getObject() != null)
                            UserGroupEditor23.this.doDoubleClick(anEvent.getTarget());
                        break;
                    }

                }
            });

            panelRight.add(setList1);

            /*
             * initConfig() should not be called until after all controls have
             * been created.
             */
            this.initConfig();

        } catch (Exception e) {
            EventLog.logException(e, this, "initialize()");
        }
    }

    /**
     * This method gets the description of the activity.
     * 
     * @return java.lang.String
     */
    public String getActivityDescription() {
        return USERGROUPEDITOR_CPG_ACTIVITY_DESCRIPTION;
    }



    /**
     * This method is to handle component events.
     * 
     * CComponentEvent e - The component event indicating what happened
     * 
     * @param e
     * @return Object
     */
    public Object ccomponentEventFired(CComponentEvent e) {
        // Every path returns the same empty response; the work is done by the side effects on the
        // current group.
        Response rsp = this.getFunctions().createResponseObject(null);

        // Muted while refreshObject fills the fields, so programmatic changes are not mistaken for
        // user edits.
        if (!enableChangeEvents)
            return rsp;

        Object source = e.getSource();
        String evnt = e.getEvent();
        // Every event source is taken to be a CComponent, since only such controls register this
        // listener.
        CComponent comp = (CComponent) source;

        // An event from any other control while the shift field is not focused clears its
        // highlight. An "editClick" on the shift field highlights and focuses it again.
        if (!(comp == smartEditShift || smartEditShift.getFocused())) {
            smartEditShift.setBackColor(null);
        } else if (comp.getName().equals(smartEditShift.getName())
                && evnt.equals("editClick")) {
            smartEditShift = (SmartEdit) e.getSource();
            smartEditShift.setBackColor(SMART_EDIT_SELECT_COLOR);
            smartEditShift.focus();
        }

        // Each text change is trimmed and written into the group at once, so the group always
        // mirrors the fields; matching is by control name plus event name.
        if (comp.getName().equals(editName.getName()) && evnt.equals("textChanged")) {
            currentUserGroup.setName(editName.getText().trim());

        } else if (comp.getName().equals(editDescription.getName())
                && evnt.equals("textChanged")) {
            currentUserGroup.setDescription(editDescription.getText().trim());

        } else if (comp.getName().equals(comboboxCategory.getName())
                && evnt.equals("textChanged")) {
            currentUserGroup.setCategory(comboboxCategory.getText().trim());

        } else if (comp.getName().equals(editEmail.getName())
                && evnt.equals("textChanged")) {
            currentUserGroup.setEmailAddress(editEmail.getText().trim());

        } else if (comp.getName().equals(smartEditShift.getName())
                && evnt.equals("valueChanged")) {
            // The shift value is written as-is, including null when the field is cleared.
            currentUserGroup.setShift((Shift) smartEditShift.getValue());
        } else if (e.getSource().equals(dsGridUserGroupUser)) {
            if (evnt.equals("cellChanged")) {

                Object rowObj = null;

                // The role is read from column 1 of the selected row and trimmed; nothing is
                // written when no row object is selected.
                UserGroupUser userGroupUser = (UserGroupUser) dsGridUserGroupUser
                        .getSelectedRowObject();

                if (userGroupUser != null) {
                    userGroupUser.setRole(dsGridUserGroupUser.getCellText(
                            dsGridUserGroupUser.getSelectedRow(), 1).trim());
                }
            } else if (evnt.equals("rowSelected")) {
                setButtonsEnabled();
            }
        }

        // Checked on its own, outside the chain above, so a click on the delete button runs
        // doDelete in any case.
        if (comp.getName().equals(buttonDelUserGroupUser.getName())
                && evnt.equals("click")) {
            doDelete();
        }

        return rsp;
    }

    /**
     * Removes the selected row's user from the group and deletes that row, leaving the other rows
     * in place. The selection is always cleared afterwards, which also disables the delete button;
     * with no row selected only that reset happens.
     */
    private void doDelete() {
        try {
            if (currentUserGroup == null)
                return;

            int selectedRow = dsGridUserGroupUser.getSelectedRow();
            if (selectedRow > -1) {
                Object o = dsGridUserGroupUser.getRowObject(selectedRow);
                // The row object is the UserGroupUser stored by showUserGroupUsers; rows holding
                // anything else are left alone.
                if (o instanceof UserGroupUser) {
                    UserGroupUser userGroupUser = (UserGroupUser) o;
                    User user = userGroupUser.getUser();

                    currentUserGroup.removeUser(user);
                    dsGridUserGroupUser.deleteGridRow(selectedRow);
                }
            }

            // reset the selected row in the grid
            dsGridUserGroupUser.setSelectedRow(-1);
            setButtonsEnabled();

        } catch (Exception e) {
            EventLog.logException(e, this, "delete()");
        }
    }

    /**
     * The delete button is only usable while a grid row is selected; -1 means no selection.
     */
    private void setButtonsEnabled() {
        if (dsGridUserGroupUser.getSelectedRow() > -1)
            buttonDelUserGroupUser.setEnabled(true);
        else
            buttonDelUserGroupUser.setEnabled(false);
    }

    /**
     * A null group clears the fields and disables the whole editor; a group enables it and then
     * lets ActivityUtility arrange the tab control's sequence.
     */
    private void refresh(UserGroup iUserGroupObj) {
        populateFields(iUserGroupObj);
        if (iUserGroupObj != null) {

            this.setEnabled(true);
            ActivityUtility.controlTabControlSequence(tabcontrolParamForm);
        } else {
            this.setEnabled(false);
        }
    }

    /**
     * Copies every property of the group into its control, points the sub-editors and embedded
     * forms at the group, and then sets editability and focus. Callers mute change events around
     * it.
     */
    private void populateFields(UserGroup iUserGroupObj) {
        if (iUserGroupObj == null) {
            clearFields();

            return;
        }

        editName.setText(iUserGroupObj.getName());

        // The category list is fetched on every refresh; when it is missing, the combo keeps
        // whatever items it had.
        listCategory = getFunctions().getList(CATEGORY_LIST);
        if (listCategory != null) {
            comboboxCategory.setItems(listCategory.getItems().toArray());
        }

        comboboxCategory.setText(iUserGroupObj.getCategory());
        editDescription.setText(iUserGroupObj.getDescription());
        editEmail.setText(iUserGroupObj.getEmailAddress());
        smartEditShift.setValue(iUserGroupObj.getShift());
        this.showUserGroupUsers(currentUserGroup);
        // The parameter editor is only fed while its tab is present, whereas the UDA editor is
        // always given the group.
        if (ActivityUtility.findTabPage(tabcontrolParamForm.getTabs(), tabpageParameters) != null)
            parameterEditor1.setInputItem("Parent Object",
                    iUserGroupObj);
        udaEditor1.setInputItem("Parent Object", iUserGroupObj);

        // Each form loads in its own try, so a missing or failing form is logged without stopping
        // the other two; a null form name is passed straight to getForm.
        try {
            embeddedFormUserDefined1.setDsForm(getFunctions().getForm(formName1));
        } catch (Exception e) {
            EventLog.logException(e, this, "populateFields()");
        }
        try {
            embeddedFormUserDefined2.setDsForm(getFunctions().getForm(formName2));
        } catch (Exception e) {
            EventLog.logException(e, this, "populateFields()");
        }
        try {
            embeddedFormUserDefined3.setDsForm(getFunctions().getForm(formName3));
        } catch (Exception e) {
            EventLog.logException(e, this, "populateFields()");
        }

        // Each embedded form gets the group in its "object" property and is then reinitialised, so
        // it sees the newly loaded group.
        embeddedFormUserDefined1.setFormProperty("object", iUserGroupObj);
        embeddedFormUserDefined1.reInitForm();
        embeddedFormUserDefined2.setFormProperty("object", iUserGroupObj);
        embeddedFormUserDefined2.reInitForm();
        embeddedFormUserDefined3.setFormProperty("object", iUserGroupObj);
        embeddedFormUserDefined3.reInitForm();

        // the name of a default user group cannot be edited
        boolean editable = iUserGroupObj.isNotDefaultUserGroup();
        // isNotDefaultUserGroup decides whether the name can be changed; a default group keeps its
        // name label and field disabled.
        labelName.setEnabled(editable);
        editName.setEnabled(editable);

        setButtonsEnabled();

        // Focus goes to the name field when it is editable, otherwise to the category combo box.
        if (editName.getEnabled())
            editName.focus();
        else
            comboboxCategory.focus();
    }

    /**
     * Empties the fields and grid, detaches the parameter editor and the embedded forms, and makes
     * the name editable again so the next group starts from a known state.
     */
    private void clearFields() {
        editName.clear();
        comboboxCategory.setSelectedIndex(-1);

        editDescription.clear();
        editEmail.clear();
        smartEditShift.setValue(null);
        dsGridUserGroupUser.clearGrid();
        dsGridUserGroupUser.setNumberOfRows(0);
        parameterEditor1.setInputItem("Parent Object", null);

        embeddedFormUserDefined1.setFormProperty("object", null);
        embeddedFormUserDefined2.setFormProperty("object", null);
        embeddedFormUserDefined3.setFormProperty("object", null);

        labelName.setEnabled(true);
        editName.setEnabled(true);

    }

    /*
     * Refresh the UserGroupUser List grid.
     */
    private void showUserGroupUsers(UserGroup iUserGroupObj) {
        // Rebuilds the grid from the group's UserGroupUser list: it clears the grid, sizes it to
        // the list, fills the cells and then sorts.
        List userGroupUserList = iUserGroupObj.getUserGroupUsers();
        Object listArray = null;
        int listSize = userGroupUserList.size();

        dsGridUserGroupUser.clearGrid();
        dsGridUserGroupUser.setNumberOfRows(listSize);

        // fill the grid row by row with user name and role,
        // and set each row's object to its UserGroupUser
        if (userGroupUserList != null && listSize > 0) {
            UserGroupUser userGroupUser = null;

            for (int i = 0; i < listSize; i++) {
                userGroupUser = (UserGroupUser) userGroupUserList.get(i);
                dsGridUserGroupUser.setCellText(i, 0, userGroupUser.getUserName());
                dsGridUserGroupUser.setCellText(i, 1, userGroupUser.getRole());
                // Storing the UserGroupUser as the row object lets role edits and deletes reach it
                // after sorting moves rows around.
                dsGridUserGroupUser.setRowObject(i, userGroupUser);
            }

            // sort on the first column
            dsGridUserGroupUser.sort(0, 0,
                    true);

        }

    }

    /**
     * Finds the user's row by comparing the user name with column 0 and selects it, with the role
     * cell active. When no row matches, the index stays -1, which clears the selection instead.
     */
    private void selectUser(User iUser) {
        int numberOfRows = dsGridUserGroupUser.getNumberOfRows();
        int userRow = -1;

        if (numberOfRows > 0) {
            for (int i = 0; i < numberOfRows; i++) {
                if (iUser != null
                        && iUser.getName().equals(
                                dsGridUserGroupUser.getCellText(i, 0))) {
                    userRow = i;
                    break;
                }
            }
            dsGridUserGroupUser.setSelectedRow(userRow);
            dsGridUserGroupUser.setSelectedCell(userRow,
                    1);
        }
    }

    /**
     * Turns the dragged data into an object through TransferableAdapter and accepts it only if
     * canDrop allows. The change is applied only when the object's type matches the target: a
     * Shift on the shift field or a User on the grid. A matching-type drop on the other target is
     * still accepted and completed, but changes nothing.
     */
    public void drop(DropTargetDropEvent dtde) {
        try {
            Object obj = com.talvaria.af.ui.control.TransferableAdapter.toObject(
                    getServer(), dtde.getTransferable());
            // The target is identified by the name of the component that owns the DropTarget.
            String compName = ((DropTarget) dtde.getSource()).getComponent().getName();

            if (canDrop(obj)) {
                dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                if (obj instanceof Shift && compName.equals(smartEditShift.getName())) {
                    doDrop((Shift) obj);
                } else if (obj instanceof User
                        && compName.equals(dsGridUserGroupUser.getName())) {
                    doDrop((User) obj);
                }
                dtde.dropComplete(true);
            } else
                dtde.rejectDrop();
        } catch (Exception e) {
            // Conversion or handling errors are passed to EventLog.dispatchException, and the drop
            // is not completed.
            EventLog.dispatchException(e, this, "drop(...)");
        }
    }

    /**
     * Sets the dropped shift when the group has none or a different one; the field is highlighted
     * and focused either way. Nothing happens without a loaded group.
     */
    private void doDrop(Shift newShift) {
        if (currentUserGroup == null)
            return;

        if (currentUserGroup.getShift() == null
                || (!currentUserGroup.getShift().equals(newShift) && currentUserGroup
                        .getShift() != null)) {
            currentUserGroup.setShift(newShift);
            smartEditShift.setValue(newShift);
        }

        smartEditShift.setBackColor(SMART_EDIT_SELECT_COLOR);
        smartEditShift.focus();

    } // end of doDrop()

    /**
     * Adds the dropped user when not already a member, rebuilds the grid, and then selects the
     * user's row so the role can be typed next.
     */
    private void doDrop(User newUser) {
        if (currentUserGroup == null)
            return;

        if (!currentUserGroup.getUsers().contains(newUser)) {
            currentUserGroup.addUser(newUser);
            showUserGroupUsers(currentUserGroup);

        }
        selectUser(newUser);


    }

    /**
     * The set list gets the same group, so its in-use callback works on the group being edited.
     */
    private void setObject(UserGroup iObject) {
        currentUserGroup = iObject;
        setList1.setObject(currentUserGroup);

    }

    /**
     * Allows a drop only when a group is loaded and every object is a stored Shift or User (key >
     * 0). A List is checked element by element and stops at the first refusal. Example: [user with
     * key 5, shift with key 0] is refused at the second element. An empty list is allowed.
     */
    protected boolean canDrop(Object obj) {
        boolean rslt = true;

        if (currentUserGroup == null)
            return false;

        if (obj instanceof java.util.List) {
            rslt = true;

            for (ListIterator li = (((java.util.List) obj)).listIterator(); li.hasNext()
                    && rslt;) {
                rslt &= canDrop(li.next());
            }
            return rslt;
        } else if (obj instanceof Keyed) {
            // only drop if is db object not mem object
            if (((Keyed) obj).getKey() <= 0)
                return false;
        }

        return rslt
                && (obj instanceof Shift
                        || obj instanceof User
                        );

    }

    public void objectDeleted(KeyedStatusEvent evt) {
    }

    /**
     * A refreshed group is reloaded into the fields; the event source is the group this editor
     * registered on.
     */
    public void objectRefreshed(KeyedStatusEvent evt) {
        refreshObject((UserGroup) evt.getSource());
    }

    /**
     * After a save the group is reloaded so the fields show the stored state.
     */
    public void objectSaved(KeyedStatusEvent evt) {
        refreshObject((UserGroup) evt.getSource());
    }

    /**
     * Lets the set list know which of its entries a UserGroup already uses: its shift, if any,
     * followed by all its users. Any other object gives an empty list.
     */
    class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback {

        public List getReferences(Object object) {
            List objects = new Vector();
            if (object instanceof UserGroup) {
                UserGroup userGroup = (UserGroup) object;

                Shift shift = userGroup.getShift();
                if (shift != null)
                    objects.add(shift);

                List users = userGroup.getUsers();
                if (users != null && users.size() > 0)
                    objects.addAll(users);
            }
            return objects;
        }

        /**
         * Returning false allows the set list to cache the references this callback returns.
         */
        public boolean noReferencesCaching() {
            return false;
        }

    }

}

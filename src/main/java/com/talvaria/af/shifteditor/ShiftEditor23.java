/*
 * Builds and runs an editor panel for a single Shift: name, category and description fields sit
 * above a tab control that can hold up to three embedded user forms, a parameter editor and a UDA
 * editor. The constructor builds the whole widget tree, and configuration items then add or remove
 * tabs so the user-form tabs come first, then Parameters, with UDAs last. A Shift arrives as the
 * "Shift Object" input item, or from the parent Form's "object" property at startup, and
 * refreshObject copies it into the widgets while edit events are switched off. The editor then
 * listens to that shift so a save or refresh reloads the fields, and text edits are written
 * straight back into the shift's name, description and category.
 */
package com.talvaria.af.shifteditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Shift;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.MessageIdHolder;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;

import java.awt.Font;

/**
 * The class is its own listener in two ways: for events from its own edit widgets, and for saved
 * and refreshed events from the Shift it shows. The two paths share currentShift and the
 * enableChangeEvents flag.
 */
public final class ShiftEditor23 extends ActivityControl
        implements CComponentEventListener, KeyedStatusListener, IShiftEditorMessages {

    /**
     * Returned by getBaseName.
     */
    private static final String BASE_NAME = "shiftEditor";
    /**
     * Applied to every panel, label, edit field and tab page built in initialize.
     */
    Font defaultFont = new Font( "Arial Unicode MS", Font.PLAIN, 11 );
    Font defaultFontBold = new Font( "Arial Unicode MS", Font.BOLD, 11 );
    /**
     * Preferred height of each label and of the name and category fields; the description field
     * uses DESC_HEIGHT instead.
     */
    private static final int CONTROL_HEIGHT = 26;
    /**
     * Preferred width of the three labels, which initialize places at x 0, left of the fields at x
     * 120.
     */
    private static final int LABEL_WIDTH = 100;
    private static final int FIELD_WIDTH = 160;
    private static final int DESC_WIDTH = 160;
    private static final int DESC_HEIGHT = 40;
    /**
     * Pixel position of the split pane divider; the same value is the preferred height of panelTop
     * and panelProperty, and sets panelBottom's start y to 135 + 75 = 210.
     */
    private static final int DIVIDER_POSITION_TB = 135;
    /**
     * Each widget field is created once in initialize and never replaced, so the tab pages keep
     * existing while they are out of the tab control and can be added back later.
     */
    private com.allevia.compatibility.ui.Panel panelMain = null;
    private com.allevia.compatibility.ui.Panel panelProperty = null;
    private com.allevia.compatibility.ui.Panel panelTop = null;
    private com.allevia.compatibility.ui.Panel panelBottom = null;
    private com.allevia.compatibility.ui.SplitPane splitPaneTopBottom = null;
    private com.allevia.compatibility.ui.Panel panelTab = null;
    private com.allevia.compatibility.ui.FlatLabel labelName = null;
    private com.allevia.compatibility.ui.Edit editName = null;
    private com.allevia.compatibility.ui.FlatLabel labelCategory = null;
    private com.allevia.compatibility.ui.ComboBox comboboxCategory = null;
    private com.allevia.compatibility.ui.FlatLabel labelDescription = null;
    private com.allevia.compatibility.ui.Edit editDescription = null;
    /**
     * Holds whichever tab pages the configuration allows; its page list changes at run time, so
     * code asks findTabPage whether a page is present before it adds or positions one.
     */
    private com.allevia.compatibility.ui.TabControl tabcontrolParamForm = null;
    private com.allevia.compatibility.ui.TabPage tabpageParameters = null;
    private com.allevia.compatibility.ui.TabPage tabpageUDA = null;
    /**
     * Built in initialize even when unused; shown only when the matching form name item is not
     * null.
     */
    private com.allevia.compatibility.ui.TabPage tabpageUserForm1 = null;
    private com.allevia.compatibility.ui.TabPage tabpageUserForm2 = null;
    private com.allevia.compatibility.ui.TabPage tabpageUserForm3 = null;
    /**
     * Each embedded form is placed on the user tab page of the same number, and populateFields
     * loads the form named by the matching formName field.
     */
    private com.allevia.compatibility.ui.EmbeddedForm embeddedFormUserDefined1 = null;
    private com.allevia.compatibility.ui.EmbeddedForm embeddedFormUserDefined2 = null;
    private com.allevia.compatibility.ui.EmbeddedForm embeddedFormUserDefined3 = null;
    /**
     * Both sub-editors are always built, even when their tab is hidden, so shutdown and
     * populateFields can call them without null checks.
     */
    private com.talvaria.af.parametereditor.ParameterEditor23 parameterEditor1 = null;
    private com.talvaria.af.udaeditor.UdaEditor23 udaEditor1 = null;
    /**
     * The configuration Item keys for the configurable elements of the activity.
     */
    public static final String CFG_HIDE_PARAMETERS = "Hide Parameter Tab";
    /**
     * Each key names a configuration item; configurationItemSet and configurationLoaded read the
     * value back from configurationItems under these keys.
     */
    public static final String CFG_HIDE_UDA = "Hide UDA Tab";
    /**
     * A form name item; a null value removes the matching user tab, and a non-null one adds the
     * tab and loads that form.
     */
    public static final String CFG_UDF_FORM_NAME1 = "UDF-1 Tab Form";
    public static final String CFG_UDF_FORM_NAME2 = "UDF-2 Tab Form";
    public static final String CFG_UDF_FORM_NAME3 = "UDF-3 Tab Form";
    /**
     * A message item is a String array: entry 0 is a message bundle name and entry 1 a message id,
     * as setUpMessageForTabPage reads them.
     */
    public static final String CFG_UDF_MSGID1 = "UDF-1 Tab Text";
    public static final String CFG_UDF_MSGID2 = "UDF-2 Tab Text";
    public static final String CFG_UDF_MSGID3 = "UDF-3 Tab Text";
    public static final String SFIFT_IN_TARGET = "The Shift Object to edit";
    /**
     * Returned by getActivityDescription.
     */
    public static final String SHIFTEDITOR_CPG_ACTIVITY_DESCRIPTION =
            "This Activity is an editor for FTPC Shift Objects";
    // config
    private String formName1 = null;
    private String formName2 = null;
    private String formName3 = null;
    /**
     * Copies of the message id items, kept so the tab text can be set again; null leaves the tab
     * with its plain default text.
     */
    private String[] udfMessage1 = null;
    private String[] udfMessage2 = null;
    private String[] udfMessage3 = null;
    /**
     * Both flags start true, so initialize adds neither tab during construction;
     * configurationLoaded can later set them to null when the item is absent, and code reading
     * them treats null as "show".
     */
    private Boolean hideParameterTab = true;
    private Boolean hideUDATab = true;
    /**
     * Key of the single input item; inputDescriptors declares the same literal text.
     */
    public static final String SHIFT_OBJECT = "Shift Object";
    /**
     * The shift being edited and the one this editor is registered on as a KeyedStatusListener;
     * null until a Shift input arrives.
     */
    private Shift currentShift = null;
    /**
     * False while refresh writes values into the widgets, so the textChanged events that this
     * causes are not copied back into the shift; it also starts false, so edits before the first
     * shift arrives are ignored.
     */
    private boolean enableChangeEvents = false;

    /**
     * Creates an empty editor.
     */
    public ShiftEditor23() {
        super();
        // Does nothing today; it runs before initialize, so any default set there would be seen by
        // the tab setup.
        setDefaultValues();
        // initialize builds the whole tree and logs rather than throws any exception, so a
        // constructed editor may be only partly built.
        initialize();
        setDock( 5 );
    }

    /**
     * Placeholder run by the constructor ahead of initialize; it returns at once.
     */
    private void setDefaultValues() {
        return;
    }

    /**
     * This method is one of the listeners to the Activity Control model. It is executed immediately before an Activity
     * Control is added or inserted into an Activity Control Container.
     */
    protected void startup() {
        // When the editor sits directly on a Form, the form's "object" property is used as the
        // input if it is a Shift, so the editor works without a wired input; any other parent or
        // property type is ignored.
        CContainer container = this.getParent();
        if ( container instanceof Form ) {
            // Get the Object
            Object targetObject = ( (Form) container ).getProperty( "object" ); //$NON-NLS-1$
            if ( targetObject instanceof Shift ) {
                this.setInputItem( SHIFT_OBJECT, targetObject );
            }
        }
        // With no tab present (all three form names null and both tabs hidden), the bottom half
        // would show an empty tab control, so the whole bottom panel is hidden instead.
        if ( tabcontrolParamForm.getTabs().length == 0 ) {
            panelBottom.setVisible( false );
        }
    }

    /**
     * This method is one of the listeners to the Activity Control model. Whenever this Activity Control is removed from
     * a Activity Control Container, this method is called. This may be used to release resources.
     */
    protected void shutdown() {
        // Cleanup is needed only once a shift has been shown; it detaches the shift from both
        // sub-editors and stops listening so the shift holds no reference back to this editor.
        if ( currentShift != null ) {
            udaEditor1.setObject( null );
            // The parameter editor is cleared only when its tab is not hidden; Boolean.TRUE.equals
            // makes a null flag count as not hidden instead of failing on unboxing.
            if ( !Boolean.TRUE.equals( hideParameterTab ) ) {
                parameterEditor1.setObject( null );
            }
            currentShift.removeKeyedStatusListener( this );
        }
    }

    /**
     * Lifecycle hook with no work to do here.
     */
    protected void updateAfterExecute() {
        // does nothing.
    }

    /**
     * Lifecycle hook that returns at once; clearing the fields is done by clearFields when a null
     * shift is refreshed.
     */
    protected void clear() {
        return;
    }

    /**
     * Reacts only to the SHIFT_OBJECT identifier with a Shift value; a null value or any other
     * type leaves the current shift and the display unchanged.
     */
    protected void inputItemSet( String identifier, Object value ) {
        // Check the input item identifier and update the display (if necessary).
        if ( identifier.equals( SHIFT_OBJECT ) && value instanceof Shift ) {
            // The old shift is detached first, so its later save or refresh events no longer
            // reload this editor with the wrong object.
            if ( currentShift != null ) {
                currentShift.removeKeyedStatusListener( this );
            }
            // Reads the value back through getInputItem instead of using the value argument, then
            // makes it the new current shift before filling the widgets.
            currentShift = (Shift) getInputItem( SHIFT_OBJECT );
            refreshObject( currentShift );
        }
    }

    /**
     * Order matters: change events are switched off before the widgets are filled and on again
     * afterwards, and the listener is removed before it is added so that repeated refreshes of one
     * shift do not register this editor twice.
     */
    protected void refreshObject( Shift newShift ) {
        enableChangeEvents = false;
        if ( newShift != null ) {
            newShift.removeKeyedStatusListener( this );
        }
        // refresh fills or clears the fields and enables the editor only when a shift is given.
        refresh( newShift );
        enableChangeEvents = true;
        if ( newShift != null ) {
            newShift.addKeyedStatusListener( this );
        }
    }

    /**
     * Nothing is computed on execute; the response always carries a null result.
     */
    public com.allevia.compatibility.client.Response activityExecute() {
        Object result = null;
        
        return getFunctions().createResponseObject( result );
    }

    /**
     * Returns the constant "shiftEditor".
     */
    public java.lang.String getBaseName() {
        return BASE_NAME;
    }

    /**
     * No activity events are declared.
     */
    protected String[] getActivityEvents() {
        return null;
    }

    /**
     * Declares nine configuration items: the two hide flags, three form names, three message id
     * arrays and an application name; form names and message ids get special property editors in
     * the designer.
     */
    public ItemDescriptor[] configurationDescriptors() {
        // The empty array is made only to obtain the String[] class for the message id
        // descriptors.
        String[] s = new String[0];

        return new ItemDescriptor[]{
            ItemDescriptor.createItemDescriptor( this.getClass(), CFG_HIDE_PARAMETERS, Boolean.class, new Object[]{"shortDescription", "Hide the Parameter Tab in the Editor."} ),
            ItemDescriptor.createItemDescriptor( this.getClass(), CFG_HIDE_UDA, Boolean.class, new Object[]{"shortDescription", "Hide the UDA Tab in the Editor."} ),
            ItemDescriptor.createItemDescriptor( this.getClass(), CFG_UDF_FORM_NAME1, String.class, new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form tab1 in the editor.",
                "propertyEditorClass", com.allevia.plantops.property.editor.FormNamePropertyEditor.class} ),
            ItemDescriptor.createItemDescriptor( this.getClass(), CFG_UDF_MSGID1, s.getClass(), new Object[]{"shortDescription", "MessageId for UDF1 Tab Text.",
                "propertyEditorClass", com.allevia.plantops.property.editor.MessagePackAndIdEditor.class} ),
            ItemDescriptor.createItemDescriptor( this.getClass(), CFG_UDF_FORM_NAME2, String.class, new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form tab2 in the editor.",
                "propertyEditorClass", com.allevia.plantops.property.editor.FormNamePropertyEditor.class} ),
            ItemDescriptor.createItemDescriptor( this.getClass(), CFG_UDF_MSGID2, s.getClass(), new Object[]{"shortDescription", "MessageId for UDF2 Tab Text.",
                "propertyEditorClass", com.allevia.plantops.property.editor.MessagePackAndIdEditor.class} ),
            ItemDescriptor.createItemDescriptor( this.getClass(), CFG_UDF_FORM_NAME3, String.class, new Object[]{"shortDescription", "Name of the Form to display in the User Defined Form tab3 in the editor.",
                "propertyEditorClass", com.allevia.plantops.property.editor.FormNamePropertyEditor.class} ),
            ItemDescriptor.createItemDescriptor( this.getClass(), CFG_UDF_MSGID3, s.getClass(), new Object[]{"shortDescription", "MessageId for UDF3 Tab Text.",
                "propertyEditorClass", com.allevia.plantops.property.editor.MessagePackAndIdEditor.class} ),
            ItemDescriptor.createItemDescriptor( this.getClass(), "ApplicationName", String.class, new Object[]{"shortDescription", "Defines the Application Name."} )
        };
    }

    /**
     * Applies a single changed item. The value is read back from configurationItems under the
     * identifier rather than taken from configItemValue, and each block mirrors the matching step
     * in configurationLoaded.
     */
    protected void configurationItemSet( String identifier, Object configItemValue ) {
        if ( identifier.equals( CFG_UDF_FORM_NAME1 ) ) {
            // A non-null name makes sure tab 1 is present at index 0 and loads that form; a null
            // name removes the tab.
            formName1 = (String) configurationItems.get( CFG_UDF_FORM_NAME1 );
            if ( formName1 != null ) {
                try {
                    // The presence check keeps the same page from being added twice when the item
                    // is set again.
                    if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUserForm1 ) == null ) {
                        tabcontrolParamForm.add( tabpageUserForm1, 0 );
                    }
                    embeddedFormUserDefined1.setFormName( formName1 );
                } catch ( Exception e ) {
                    // A failure while adding the tab or setting the form name is logged, and the
                    // remaining items are still processed.
                    EventLog.logException( e, this, "configurationLoaded()" );
                }
            } else {
                tabcontrolParamForm.remove( tabpageUserForm1 );
            }
        }
        // Sets tab 1's text from the new bundle and id pair, falling back to "UDF-1" when the
        // array is null or has fewer than two entries.
        if ( identifier.equals( CFG_UDF_MSGID1 ) ) {
            udfMessage1 = (String[]) configurationItems.get( CFG_UDF_MSGID1 );
            this.setUpMessageForTabPage( tabpageUserForm1, udfMessage1, "UDF-1" );
        }
        if ( identifier.equals( CFG_UDF_FORM_NAME2 ) ) {
            formName2 = (String) configurationItems.get( CFG_UDF_FORM_NAME2 );
            if ( formName2 != null ) {
                try {
                    if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUserForm2 ) == null ) {
                        // Tab 2 goes directly after tab 1: index 1 when tab 1 is present, index 0
                        // when it is not, which keeps the user tabs in number order.
                        if ( ActivityUtility.findTabPage(
                                tabcontrolParamForm.getTabs(), tabpageUserForm1 ) == null ) {
                            tabcontrolParamForm.add( tabpageUserForm2, 0 );
                        } else {
                            tabcontrolParamForm.add( tabpageUserForm2, 1 );
                        }
                    }
                    embeddedFormUserDefined2.setFormName( formName2 );
                } catch ( Exception e ) {
                    EventLog.logException( e, this, "configurationLoaded()" );
                }
            } else {
                tabcontrolParamForm.remove( tabpageUserForm2 );
            }
        }
        if ( identifier.equals( CFG_UDF_MSGID2 ) ) {
            udfMessage2 = (String[]) configurationItems.get( CFG_UDF_MSGID2 );
            this.setUpMessageForTabPage( tabpageUserForm2, udfMessage2, "UDF-2" );
        }
        if ( identifier.equals( CFG_UDF_FORM_NAME3 ) ) {
            formName3 = (String) configurationItems.get( CFG_UDF_FORM_NAME3 );
            if ( formName3 != null ) {
                try {
                    if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUserForm3 ) == null ) {
                        // Tab 3 is inserted after however many of tabs 1 and 2 are present: none
                        // gives index 0, both give index 2, and one gives index 1. For example,
                        // with tabs [UDF-1, UDAs] it is inserted at 1, giving [UDF-1, UDF-3,
                        // UDAs].
                        if ( ActivityUtility.findTabPage(
                                tabcontrolParamForm.getTabs(), tabpageUserForm1 ) == null
                                && ActivityUtility.findTabPage(
                                        tabcontrolParamForm.getTabs(), tabpageUserForm2 ) == null ) {
                            tabcontrolParamForm.add( tabpageUserForm3, 0 );
                        } else if ( ActivityUtility.findTabPage(
                                tabcontrolParamForm.getTabs(), tabpageUserForm1 ) != null
                                && ActivityUtility.findTabPage(
                                        tabcontrolParamForm.getTabs(), tabpageUserForm2 ) != null ) {
                            tabcontrolParamForm.add( tabpageUserForm3, 2 );
                        } else {
                            tabcontrolParamForm.add( tabpageUserForm3, 1 );
                        }
                    }
                    embeddedFormUserDefined3.setFormName( formName3 );
                } catch ( Exception e ) {
                    EventLog.logException( e, this, "configurationLoaded()" );
                }
            } else {
                tabcontrolParamForm.remove( tabpageUserForm3 );
            }
        }
        if ( identifier.equals( CFG_UDF_MSGID3 ) ) {
            udfMessage3 = (String[]) configurationItems.get( CFG_UDF_MSGID3 );
            this.setUpMessageForTabPage( tabpageUserForm3, udfMessage3, "UDF-3" );
        }
        // A null or false value shows the Parameters tab, and only a true value hides it.
        if ( identifier.equals( CFG_HIDE_PARAMETERS ) ) {
            Object value = configurationItems.get( CFG_HIDE_PARAMETERS );
            if ( value != null && (Boolean) value ) {
                tabcontrolParamForm.remove( tabpageParameters );
            } else {
                // When the UDA tab is present it is the last tab, so inserting at getTabCount() -
                // 1 puts Parameters just before it. For example, with [UDF-1, UDAs] the count is 2
                // and Parameters goes in at 1, giving [UDF-1, Parameters, UDAs]; without UDAs it
                // is appended.
                if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageParameters ) == null ) {
                    if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUDA ) == null ) {
                        tabcontrolParamForm.add( tabpageParameters );
                    } else {
                        tabcontrolParamForm.add( tabpageParameters, tabcontrolParamForm.getTabCount() - 1 );
                    }
                }
            }
        }
        // The UDA tab is always appended, which keeps it last whenever it is shown.
        if ( identifier.equals( CFG_HIDE_UDA ) ) {
            Object value = configurationItems.get( CFG_HIDE_UDA );
            if ( value != null && (Boolean) value ) {
                tabcontrolParamForm.remove( tabpageUDA );
            } else {
                if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUDA ) == null ) {
                    tabcontrolParamForm.add( tabpageUDA );
                }
            }
        }
        //set the selected tab
        if ( tabcontrolParamForm.getTabCount() > 0 ) {
            // Every configuration change selects the first tab again, so the user's previously
            // chosen tab is not kept.
            tabcontrolParamForm.setSelectedIndex( 0 );
        }
    }

    /**
     * Applies every item in one pass in the same order as configurationItemSet: user tabs 1 to 3,
     * then Parameters, then UDAs. This order is needed for the insertion indexes to land
     * correctly. Unlike the single-item path, it also stores the two hide flags in fields that
     * shutdown reads.
     */
    protected void configurationLoaded() {
        try {
            formName1 = (String) configurationItems.get( CFG_UDF_FORM_NAME1 );
            if ( formName1 != null ) {
                try {
                    if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUserForm1 ) == null ) {
                        tabcontrolParamForm.add( tabpageUserForm1, 0 );
                    }
                    embeddedFormUserDefined1.setFormName( formName1 );
                } catch ( Exception e ) {
                    EventLog.logException( e, this, "configurationLoaded()" );
                }
            } else {
                tabcontrolParamForm.remove( tabpageUserForm1 );
            }
            // Message arrays are applied even when the form name is null, so a tab re-added later
            // already carries its text.
            udfMessage1 = (String[]) configurationItems.get( CFG_UDF_MSGID1 );
            this.setUpMessageForTabPage( tabpageUserForm1, udfMessage1, "UDF-1" );
            formName2 = (String) configurationItems.get( CFG_UDF_FORM_NAME2 );
            if ( formName2 != null ) {
                try {
                    if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUserForm2 ) == null ) {
                        if ( ActivityUtility.findTabPage(
                                tabcontrolParamForm.getTabs(), tabpageUserForm1 ) == null ) {
                            tabcontrolParamForm.add( tabpageUserForm2, 0 );
                        } else {
                            tabcontrolParamForm.add( tabpageUserForm2, 1 );
                        }
                    }
                    embeddedFormUserDefined2.setFormName( formName2 );
                } catch ( Exception e ) {
                    EventLog.logException( e, this, "configurationLoaded()" );
                }
            } else {
                tabcontrolParamForm.remove( tabpageUserForm2 );
            }
            udfMessage2 = (String[]) configurationItems.get( CFG_UDF_MSGID2 );
            this.setUpMessageForTabPage( tabpageUserForm2, udfMessage2, "UDF-2" );
            formName3 = (String) configurationItems.get( CFG_UDF_FORM_NAME3 );
            if ( formName3 != null ) {
                try {
                    if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUserForm3 ) == null ) {
                        if ( ActivityUtility.findTabPage(
                                tabcontrolParamForm.getTabs(), tabpageUserForm1 ) == null
                                && ActivityUtility.findTabPage(
                                        tabcontrolParamForm.getTabs(), tabpageUserForm2 ) == null ) {
                            tabcontrolParamForm.add( tabpageUserForm3, 0 );
                        } else if ( ActivityUtility.findTabPage(
                                tabcontrolParamForm.getTabs(), tabpageUserForm1 ) != null
                                && ActivityUtility.findTabPage(
                                        tabcontrolParamForm.getTabs(), tabpageUserForm2 ) != null ) {
                            tabcontrolParamForm.add( tabpageUserForm3, 2 );
                        } else {
                            tabcontrolParamForm.add( tabpageUserForm3, 1 );
                        }
                    }
                    embeddedFormUserDefined3.setFormName( formName3 );
                } catch ( Exception e ) {
                    EventLog.logException( e, this, "configurationLoaded()" );
                }
            } else {
                tabcontrolParamForm.remove( tabpageUserForm3 );
            }
            udfMessage3 = (String[]) configurationItems.get( CFG_UDF_MSGID3 );
            this.setUpMessageForTabPage( tabpageUserForm3, udfMessage3, "UDF-3" );
            // Null when the item is absent; the check below treats null like false and shows the
            // tab.
            hideParameterTab = (Boolean) configurationItems.get( CFG_HIDE_PARAMETERS );
            if ( hideParameterTab != null && hideParameterTab ) {
                tabcontrolParamForm.remove( tabpageParameters );
            } else {
                if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageParameters ) == null ) {
                    if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUDA ) == null ) {
                        tabcontrolParamForm.add( tabpageParameters );
                    } else {
                        // Same placement rule as in configurationItemSet: Parameters goes just
                        // before a present UDA tab, which is last.
                        tabcontrolParamForm.add( tabpageParameters, tabcontrolParamForm.getTabCount() - 1 );
                    }
                }
            }
            // Null when the item is absent, and the tab is then shown.
            hideUDATab = (Boolean) configurationItems.get( CFG_HIDE_UDA );
            if ( hideUDATab != null && hideUDATab ) {
                tabcontrolParamForm.remove( tabpageUDA );
            } else {
                if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUDA ) == null ) {
                    tabcontrolParamForm.add( tabpageUDA );
                }
            }
            if ( tabcontrolParamForm.getTabCount() > 0 ) {
                tabcontrolParamForm.setSelectedIndex( 0 );
            }
        } catch ( Exception e ) {
            EventLog.logException( e, this, "configurationItemSet()" );
        }
    }

    /**
     * The array needs at least two entries, entry 0 the bundle name and entry 1 the message id.
     * With fewer, the tab shows defaultTabpageText as plain text; with two or more, the text is
     * looked up by id, and the default is passed along as its fallback.
     */
    protected void setUpMessageForTabPage( TabPage tPage, String[] tabpageText, String defaultTabpageText ) {
        if ( tabpageText == null || tabpageText.length <= 1 ) {
            tPage.setText( defaultTabpageText );
        } else {
            tPage.setMessages( UIUtilities.getMessagesHolder( tPage, tabpageText[0] ) );
            tPage.setTextId( UIUtilities.getMessageIdHolder( tPage, tabpageText[1] ) );
            tPage.setText( UIUtilities.getMessage( tPage, tabpageText[1], defaultTabpageText, (Object[]) null ) );
        }
    }

    /**
     * Returns the given holder, or a new one when it is null, with its messages name set to
     * bundleName.
     */
    protected MessageIdHolder updateUDFMessageId( MessageIdHolder msgIdHolder, String bundleName ) {
        if ( msgIdHolder == null ) {
            msgIdHolder = new MessageIdHolder();
        }
        if ( msgIdHolder.getMessagesName() != bundleName ) {
            msgIdHolder.setMessagesName( bundleName );
        }
        return msgIdHolder;
    }

    /**
     * Publishes the starting values as configuration items: both hide flags (true at this point)
     * and the application name.
     */
    protected void initConfig() {
        setConfigurationItem( CFG_HIDE_PARAMETERS, hideParameterTab );
        setConfigurationItem( CFG_HIDE_UDA, hideUDATab );
        setConfigurationItem( "ApplicationName",
                "Customer_Application" );
    }

    /**
     * Declares the single Shift input; its name must match SHIFT_OBJECT for inputItemSet to react
     * to it.
     */
    public ItemDescriptor[] inputDescriptors() {
        return new ItemDescriptor[]{
                    ItemDescriptor.createItemDescriptor( this.getClass(), "Shift Object", com.allevia.compatibility.client.Shift.class, new Object[]{"shortDescription", "The Shift Object to edit"} )
                };
    }

    /**
     * The editor declares no outputs.
     */
    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    /**
     * Builds the tree top-down: panelMain holds the split pane, whose top side holds panelProperty
     * with three label and field pairs, and whose bottom side holds panelTab with the tab control.
     * Because the form names are still null and both hide flags true here, every tab branch below
     * takes its "not shown" path and the tab control starts empty until configuration adds pages.
     */
    private void initialize() {
        try {
            panelMain = new com.allevia.compatibility.ui.Panel();
            panelMain.setLocation( new java.awt.Point( 0, 0 ) );
            panelMain.setHgap( 5 );
            panelMain.setBorderStyle( 0 );
            panelMain.setPreferredSize( new java.awt.Dimension( 906, 626 ) );
            panelMain.setVgap( 5 );
            panelMain.setTabIndex( 0 );
            panelMain.setLayoutStyle( 0 );
            panelMain.setFont( defaultFont );
            panelMain.setDock( 5 );
            panelMain.setName( "panelMain" );
            panelMain.setActivityName( "panelMain" );
            // The editor itself holds only panelMain; every other widget hangs below it.
            this.add( panelMain );
            splitPaneTopBottom = new com.allevia.compatibility.ui.SplitPane();
            splitPaneTopBottom.setLocation( new java.awt.Point( 1, 24 ) );
            splitPaneTopBottom.setOrientation( 0 );
            splitPaneTopBottom.setTabIndex( 0 );
            splitPaneTopBottom.setEnabled( true );
            splitPaneTopBottom.setDock( 5 );
            // A resize weight of 0.25 gives the top pane a quarter of any extra height when the
            // split pane grows.
            splitPaneTopBottom.setResizeWeight( 0.25 );
            splitPaneTopBottom.setDividerSize( 7 );
            splitPaneTopBottom.setOneTouchExpandable( true );
            splitPaneTopBottom.setDividerLocation( DIVIDER_POSITION_TB );
            splitPaneTopBottom.setName( "splitPaneTopBottom" );
            splitPaneTopBottom.setActivityName( "splitPaneTopBottom" );
            panelMain.add( splitPaneTopBottom );
            panelTop = new com.allevia.compatibility.ui.Panel();
            panelTop.setLocation( new java.awt.Point( 1, 1 ) );
            panelTop.setTabIndex( 0 );
            panelTop.setBorderStyle( 0 );
            panelTop.setPreferredSize( new java.awt.Dimension( 906, DIVIDER_POSITION_TB ) );
            panelTop.setDock( 5 );
            panelTop.setTabStop( true );
            panelTop.setName( "panelTop" );
            panelTop.setActivityName( "panelTop" );
            splitPaneTopBottom.setTopComponent( panelTop );
            panelProperty = new com.allevia.compatibility.ui.Panel();
            panelProperty.setLocation( new java.awt.Point( 0, 0 ) );
            panelProperty.setHgap( 5 );
            panelProperty.setBorderStyle( 0 );
            panelProperty.setPreferredSize( new java.awt.Dimension( 300, DIVIDER_POSITION_TB ) );
            panelProperty.setVgap( 0 );
            panelProperty.setTabIndex( 0 );
            panelProperty.setFont( defaultFont );
            panelProperty.setFlowAlignment( 1 );
            panelProperty.setDock( 1 );
            panelProperty.setName( "panelProperty" );
            panelProperty.setActivityName( "panelProperty" );
            panelTop.add( panelProperty );
            labelName = new com.allevia.compatibility.ui.FlatLabel();
            labelName.setLocation( new java.awt.Point( 0, 7 ) );
            labelName.setPreferredSize( new java.awt.Dimension( LABEL_WIDTH, CONTROL_HEIGHT ) );
            labelName.setTextAlign( 20 );
            // Label and tooltip texts come from the CPG_Messages bundle by id, and the literal
            // text set afterwards is what shows if no translation is applied.
            labelName.setMessages( UIUtilities.getMessagesHolder( labelName, "CPG_Messages" ) );
            labelName.setTextId( UIUtilities.getMessageIdHolder( labelName, "SHIFT_NAME" ) );
            labelName.setText( "Name" );
            labelName.setFont( defaultFont );
            labelName.setTabStop( false );
            labelName.setName( "labelName" );
            labelName.setActivityName( "labelName" );
            panelProperty.add( labelName );
            editName = new com.allevia.compatibility.ui.Edit();
            editName.setPreferredSize( new java.awt.Dimension( FIELD_WIDTH, CONTROL_HEIGHT ) );
            editName.setTabIndex( 0 );
            editName.setName( "editName" );
            editName.setActivityName( "editName" );
            editName.setLocation( new java.awt.Point( 120, 7 ) );
            editName.setTabStop( true );
            editName.setMessages( UIUtilities.getMessagesHolder( editName, "CPG_Messages" ) );
            editName.setToolTipId( UIUtilities.getMessageIdHolder( editName, "SHIFT_TT_NAME" ) );
            editName.setToolTipText( "Shift Name" );
            editName.setFont( defaultFont );
            // Registering this editor makes name edits reach ccomponentEventFired, which matches
            // the source by widget name.
            editName.addCComponentEventListener( this );
            panelProperty.add( editName );
            labelCategory = new com.allevia.compatibility.ui.FlatLabel();
            labelCategory.setLocation( new java.awt.Point( 0, 45 ) );
            labelCategory.setPreferredSize( new java.awt.Dimension( LABEL_WIDTH, CONTROL_HEIGHT ) );
            labelCategory.setTextAlign( 20 );
            labelCategory.setMessages( UIUtilities.getMessagesHolder( labelCategory, "CPG_Messages" ) );
            labelCategory.setTextId( UIUtilities.getMessageIdHolder( labelCategory, "SHIFT_CATEGORY" ) );
            labelCategory.setText("Category"); 
            labelCategory.setFont( defaultFont );
            labelCategory.setTabStop( false );
            labelCategory.setName( "labelCategory" );
            labelCategory.setActivityName( "labelCategory" );
            panelProperty.add( labelCategory );
            comboboxCategory = new com.allevia.compatibility.ui.ComboBox();
            comboboxCategory.setLocation( new java.awt.Point( 120, 45 ) );
            comboboxCategory.setPreferredSize( new java.awt.Dimension( FIELD_WIDTH, CONTROL_HEIGHT ) );
            comboboxCategory.setTabIndex( 1 );
            comboboxCategory.setFont( defaultFont );
            comboboxCategory.setStyle( 1 );
            comboboxCategory.setMessages( UIUtilities.getMessagesHolder( comboboxCategory, "CPG_Messages" ) );
            comboboxCategory.setToolTipId( UIUtilities.getMessageIdHolder( comboboxCategory, "SHIFT_TT_CATEGORY" ) );
            comboboxCategory.setName( "comboboxCategory" );
            comboboxCategory.setTabStop( true );
            comboboxCategory.setActivityName( "comboboxCategory" );
            // Category edits also arrive as textChanged events and are written to the shift's
            // category.
            comboboxCategory.addCComponentEventListener( this );
            panelProperty.add( comboboxCategory );
            labelDescription = new com.allevia.compatibility.ui.FlatLabel();
            labelDescription.setLocation( new java.awt.Point( 0, 85 ) );
            labelDescription.setIconTextGap( 1 );
            labelDescription.setPreferredSize( new java.awt.Dimension( LABEL_WIDTH, CONTROL_HEIGHT ) );
            labelDescription.setTextAlign( 20 );
            labelDescription.setMessages( UIUtilities.getMessagesHolder( labelDescription, "CPG_Messages" ) );
            labelDescription.setTextId( UIUtilities.getMessageIdHolder( labelDescription, "SHIFT_DESCRIPTION" ) );
            labelDescription.setText( "Description" );
            labelDescription.setFont( defaultFont );
            labelDescription.setTabStop( false );
            labelDescription.setName( "labelDescription" );
            labelDescription.setActivityName( "labelDescription" );
            panelProperty.add( labelDescription );
            editDescription = new com.allevia.compatibility.ui.Edit();
            // Multi-line with returns accepted, so pressing Enter adds a line break in the
            // description.
            editDescription.setAcceptsReturn( true );
            editDescription.setMultiline( true );
            editDescription.setPreferredSize( new java.awt.Dimension( DESC_WIDTH, DESC_HEIGHT ) );
            editDescription.setTabIndex( 2 );
            editDescription.setName( "editDescription" );
            editDescription.setActivityName( "editDescription" );
            editDescription.setLocation( new java.awt.Point( 120, 85 ) );
            editDescription.setTabStop( true );
            editDescription.setMessages( UIUtilities.getMessagesHolder( editDescription, "CPG_Messages" ) );
            editDescription.setToolTipId( UIUtilities.getMessageIdHolder( editDescription, "SHIFT_TT_DESCRIPTION" ) );
            editDescription.setToolTipText( "Shift Description" );
            editDescription.setFont( defaultFont );
            editDescription.setScrollBars( 4 );
            // Description edits arrive as textChanged events and are written to the shift's
            // description.
            editDescription.addCComponentEventListener( this );
            panelProperty.add( editDescription );
            panelBottom = new com.allevia.compatibility.ui.Panel();
            // The starting y of 210 is DIVIDER_POSITION_TB plus 75; the split pane positions the
            // panel once it is the bottom component.
            panelBottom.setLocation( new java.awt.Point( 1, (DIVIDER_POSITION_TB + 75) ) );
            panelBottom.setBorderStyle( 0 );
            panelBottom.setTabIndex( 1 );
            panelBottom.setFont( defaultFont );
            panelBottom.setDock( 5 );
            panelBottom.setTabStop( true );
            panelBottom.setName( "panelBottom" );
            panelBottom.setActivityName( "panelBottom" );
            splitPaneTopBottom.setBottomComponent( panelBottom );
            panelTab = new com.allevia.compatibility.ui.Panel();
            panelTab.setHgap( 5 );
            panelTab.setBorderStyle( 1 );
            panelTab.setDock( 5 );
            panelTab.setTabStop( true );
            panelTab.setName( "panelTab" );
            panelTab.setActivityName( "panelTab" );
            panelBottom.add( panelTab );
            tabcontrolParamForm = new com.allevia.compatibility.ui.TabControl();
            tabcontrolParamForm.setTabIndex( 0 );
            tabcontrolParamForm.setDock( 5 );
            tabcontrolParamForm.setTabStop( true );
            tabcontrolParamForm.setName( "tabcontrolParamForm" );
            tabcontrolParamForm.setActivityName( "tabcontrolParamForm" );
            panelTab.add( tabcontrolParamForm );
            tabpageUserForm1 = new com.allevia.compatibility.ui.TabPage();
            tabpageUserForm1.setLocation( new java.awt.Point( 2, 25 ) );
            tabpageUserForm1.setHgap( 5 );
            tabpageUserForm1.setBorderStyle( 0 );
            tabpageUserForm1.setPreferredSize( new java.awt.Dimension( 532, 136 ) );
            tabpageUserForm1.setVgap( 5 );
            tabpageUserForm1.setTabIndex( 0 );
            tabpageUserForm1.setLayoutStyle( 0 );
            tabpageUserForm1.setAnchor( 0 );
            // udfMessage1 is still null during construction, so the tab starts with the plain text
            // "UDF-1".
            setUpMessageForTabPage( tabpageUserForm1, udfMessage1, "UDF-1" );
            tabpageUserForm1.setFont( defaultFont );
            tabpageUserForm1.setFlowAlignment( 0 );
            tabpageUserForm1.setDock( 5 );
            tabpageUserForm1.setTabStop( true );
            tabpageUserForm1.setName( "tabpageUserForm1" );
            tabpageUserForm1.setActivityName( "tabpageUserForm1" );
            embeddedFormUserDefined1 = new com.allevia.compatibility.ui.EmbeddedForm();
            embeddedFormUserDefined1.setLocation( new java.awt.Point( 0, 0 ) );
            embeddedFormUserDefined1.setPreferredSize( new java.awt.Dimension( 772, 372 ) );
            embeddedFormUserDefined1.setTabIndex( 0 );
            embeddedFormUserDefined1.setInheritFunctions( true );
            embeddedFormUserDefined1.setScrollable( true );
            embeddedFormUserDefined1.setDock( 5 );
            embeddedFormUserDefined1.setToolTipText( null );
            // formName1 is still null here; configuration later sets the real form name.
            embeddedFormUserDefined1.setFormName( formName1 );
            embeddedFormUserDefined1.setName( "embeddedFormUserDefined1" );
            embeddedFormUserDefined1.setActivityName( "embeddedFormUserDefined1" );
            tabpageUserForm1.add( embeddedFormUserDefined1 );
            // During construction this always takes the remove branch, since no form name is set
            // yet.
            if ( formName1 != null ) {
                if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUserForm1 ) == null ) {
                    tabcontrolParamForm.add( tabpageUserForm1, 0 );
                }
                embeddedFormUserDefined1.setFormName( formName1 );
            } else {
                tabcontrolParamForm.remove( tabpageUserForm1 );
            }
            tabpageUserForm2 = new com.allevia.compatibility.ui.TabPage();
            tabpageUserForm2.setLocation( new java.awt.Point( 2, 25 ) );
            tabpageUserForm2.setHgap( 5 );
            tabpageUserForm2.setBorderStyle( 0 );
            tabpageUserForm2.setPreferredSize( new java.awt.Dimension( 532, 136 ) );
            tabpageUserForm2.setVgap( 5 );
            tabpageUserForm2.setTabIndex( 1 );
            tabpageUserForm2.setLayoutStyle( 0 );
            tabpageUserForm2.setAnchor( 0 );
            setUpMessageForTabPage( tabpageUserForm2, udfMessage2, "UDF-2" );
            tabpageUserForm2.setFont( defaultFont );
            tabpageUserForm2.setFlowAlignment( 0 );
            tabpageUserForm2.setDock( 5 );
            tabpageUserForm2.setTabStop( true );
            tabpageUserForm2.setName( "tabpageUserForm2" );
            tabpageUserForm2.setActivityName( "tabpageUserForm2" );
            embeddedFormUserDefined2 = new com.allevia.compatibility.ui.EmbeddedForm();
            embeddedFormUserDefined2.setLocation( new java.awt.Point( 0, 0 ) );
            embeddedFormUserDefined2.setPreferredSize( new java.awt.Dimension( 772, 372 ) );
            embeddedFormUserDefined2.setTabIndex( 0 );
            embeddedFormUserDefined2.setInheritFunctions( true );
            embeddedFormUserDefined2.setScrollable( true );
            embeddedFormUserDefined2.setDock( 5 );
            embeddedFormUserDefined2.setToolTipText( null );
            embeddedFormUserDefined2.setFormName( formName2 );
            embeddedFormUserDefined2.setName( "embeddedFormUserDefined2" );
            embeddedFormUserDefined2.setActivityName( "embeddedFormUserDefined2" );
            tabpageUserForm2.add( embeddedFormUserDefined2 );
            // Same placement rule as configurationItemSet: tab 2 goes right after tab 1 if that is
            // present.
            if ( formName2 != null ) {
                if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUserForm2 ) == null ) {
                    if ( ActivityUtility.findTabPage(
                            tabcontrolParamForm.getTabs(), tabpageUserForm1 ) == null ) {
                        tabcontrolParamForm.add( tabpageUserForm2, 0 );
                    } else {
                        tabcontrolParamForm.add( tabpageUserForm2, 1 );
                    }
                }
                embeddedFormUserDefined2.setFormName( formName2 );
            } else {
                tabcontrolParamForm.remove( tabpageUserForm2 );
            }
            tabpageUserForm3 = new com.allevia.compatibility.ui.TabPage();
            tabpageUserForm3.setLocation( new java.awt.Point( 2, 25 ) );
            tabpageUserForm3.setHgap( 5 );
            tabpageUserForm3.setBorderStyle( 0 );
            tabpageUserForm3.setPreferredSize( new java.awt.Dimension( 532, 136 ) );
            tabpageUserForm3.setVgap( 5 );
            tabpageUserForm3.setTabIndex( 2 );
            tabpageUserForm3.setLayoutStyle( 0 );
            tabpageUserForm3.setAnchor( 0 );
            setUpMessageForTabPage( tabpageUserForm3, udfMessage3, "UDF-3" );
            tabpageUserForm3.setFont( defaultFont );
            tabpageUserForm3.setFlowAlignment( 0 );
            tabpageUserForm3.setDock( 5 );
            tabpageUserForm3.setTabStop( true );
            tabpageUserForm3.setName( "tabpageUserForm3" );
            tabpageUserForm3.setActivityName( "tabpageUserForm3" );
            embeddedFormUserDefined3 = new com.allevia.compatibility.ui.EmbeddedForm();
            embeddedFormUserDefined3.setLocation( new java.awt.Point( 0, 0 ) );
            embeddedFormUserDefined3.setPreferredSize( new java.awt.Dimension( 772, 372 ) );
            embeddedFormUserDefined3.setTabIndex( 0 );
            embeddedFormUserDefined3.setInheritFunctions( true );
            embeddedFormUserDefined3.setScrollable( true );
            embeddedFormUserDefined3.setDock( 5 );
            embeddedFormUserDefined3.setToolTipText( null );
            embeddedFormUserDefined3.setFormName( formName3 );
            embeddedFormUserDefined3.setName( "embeddedFormUserDefined3" );
            embeddedFormUserDefined3.setActivityName( "embeddedFormUserDefined3" );
            tabpageUserForm3.add( embeddedFormUserDefined3 );
            // Same three-way placement for tab 3 as in configurationItemSet.
            if ( formName3 != null ) {
                if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUserForm3 ) == null ) {
                    if ( ActivityUtility.findTabPage(
                            tabcontrolParamForm.getTabs(), tabpageUserForm1 ) == null
                            && ActivityUtility.findTabPage(
                                    tabcontrolParamForm.getTabs(), tabpageUserForm2 ) == null ) {
                        tabcontrolParamForm.add( tabpageUserForm3, 0 );
                    } else if ( ActivityUtility.findTabPage(
                            tabcontrolParamForm.getTabs(), tabpageUserForm1 ) != null
                            && ActivityUtility.findTabPage(
                                    tabcontrolParamForm.getTabs(), tabpageUserForm2 ) != null ) {
                        tabcontrolParamForm.add( tabpageUserForm3, 2 );
                    } else {
                        tabcontrolParamForm.add( tabpageUserForm3, 1 );
                    }
                }
                embeddedFormUserDefined3.setFormName( formName3 );
            } else {
                tabcontrolParamForm.remove( tabpageUserForm3 );
            }
            tabpageParameters = new com.allevia.compatibility.ui.TabPage();
            tabpageParameters.setLocation( new java.awt.Point( 2, 25 ) );
            tabpageParameters.setHgap( 5 );
            tabpageParameters.setBorderStyle( 0 );
            tabpageParameters.setVgap( 5 );
            tabpageParameters.setTabIndex( 3 );
            tabpageParameters.setLayoutStyle( 0 );
            tabpageParameters.setMessages( UIUtilities.getMessagesHolder( tabpageParameters, "CPG_Messages" ) );
            tabpageParameters.setTextId( UIUtilities.getMessageIdHolder( tabpageParameters, "PARAMETERS" ) );
            tabpageParameters.setToolTipId( UIUtilities.getMessageIdHolder( tabpageParameters, "SHIFT_TT_PARAMETERS" ) );
            tabpageParameters.setText( "Parameters" );
            tabpageParameters.setFont( defaultFont );
            tabpageParameters.setTabStop( true );
            tabpageParameters.setFlowAlignment( 0 );
            tabpageParameters.setToolTipText( null );
            tabpageParameters.setDock( 5 );
            tabpageParameters.setName( "tabpageParameters" );
            tabpageParameters.setActivityName( "tabpageParameters" );
            // hideParameterTab is still true at this point, so the tab is not added during
            // construction.
            if ( ! hideParameterTab ) {
                if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageUDA ) == null ) {
                    tabcontrolParamForm.add( tabpageParameters );
                } else {
                    tabcontrolParamForm.add( tabpageParameters, tabcontrolParamForm.getTabCount() - 1 );
                }
            }
            // The parameter editor is built and placed on its page whether or not the page is in
            // the tab control.
            parameterEditor1 = new com.talvaria.af.parametereditor.ParameterEditor23();
            parameterEditor1.setDock( 5 );
            parameterEditor1.setName( "parameterEditor1" );
            parameterEditor1.setActivityName( "parameterEditor1" );
            tabpageParameters.add( parameterEditor1 );
            tabpageUDA = new com.allevia.compatibility.ui.TabPage();
            tabpageUDA.setLocation( new java.awt.Point( 2, 25 ) );
            tabpageUDA.setHgap( 5 );
            tabpageUDA.setBorderStyle( 0 );
            tabpageUDA.setVgap( 5 );
            tabpageUDA.setTabIndex( 4 );
            tabpageUDA.setLayoutStyle( 0 );
            tabpageUDA.setMessages( UIUtilities.getMessagesHolder( tabpageUDA, "CPG_Messages" ) );
            tabpageUDA.setTextId( UIUtilities.getMessageIdHolder( tabpageUDA, "UDAS" ) );
            tabpageUDA.setToolTipId( UIUtilities.getMessageIdHolder( tabpageUDA, "SHIFT_TT_UDAS" ) );
            tabpageUDA.setText( "UDAs" );
            tabpageUDA.setFont( defaultFont );
            tabpageUDA.setFlowAlignment( 0 );
            tabpageUDA.setTabStop( true );
            tabpageUDA.setToolTipText( null );
            tabpageUDA.setDock( 5 );
            tabpageUDA.setName( "tabpageUDA" );
            tabpageUDA.setActivityName( "tabpageUDA" );
            // hideUDATab is true during construction, so the UDA tab is added only later by
            // configuration.
            if ( ! hideUDATab ) {
                tabcontrolParamForm.add( tabpageUDA );
            }
            // The UDA editor is built even when its tab is hidden; populateFields passes the shift
            // to it in every case.
            udaEditor1 = new com.talvaria.af.udaeditor.UdaEditor23();
            udaEditor1.setDock( 5 );
            udaEditor1.setName( "udaEditor1" );
            udaEditor1.setActivityName( "udaEditor1" );
            tabpageUDA.add( udaEditor1 );
            // Selects the first tab only when at least one tab exists, since selecting index 0 in
            // an empty control has no page to show.
            if ( tabcontrolParamForm.getTabCount() > 0 ) {
                tabcontrolParamForm.setSelectedIndex( 0 );
            }
            // Seeds the configuration items last, after every widget they could affect exists.
            initConfig();
        } catch ( Exception e ) {
            // Any failure is logged under "initialize()", and the editor keeps whatever part of
            // the tree was built before it.
            EventLog.logException( e, this, "initialize()" );
        }
    }

    public String getActivityDescription() {
        return SHIFTEDITOR_CPG_ACTIVITY_DESCRIPTION;
    }
    
    /**
     * Always returns a fresh empty response. While enableChangeEvents is false the event is
     * ignored; otherwise a textChanged event from one of the three fields copies that field's
     * text, trimmed, into the current shift. For example, typing " Night " into the name field
     * sets the name "Night". Nothing here saves the shift.
     */
    public Object ccomponentEventFired( CComponentEvent event ) {
        Response response = getFunctions().createResponseObject( null );
        if (! enableChangeEvents)
            return response;
        
        // The source is found by comparing widget names, so each field must keep a distinct name
        // for its edits to reach the right property.
        CComponent source = (CComponent) event.getSource();
        if ( source.getName().equals( editName.getName() ) && event.getEvent().equals( "textChanged" ) ) {
            currentShift.setName(editName.getText().trim());
        } else
        if ( source.getName().equals( editDescription.getName() ) && event.getEvent().equals( "textChanged" ) ) {
            currentShift.setDescription(editDescription.getText().trim());
        } else             
        if ( source.getName().equals( comboboxCategory.getName() ) && event.getEvent().equals( "textChanged" ) ) {
            currentShift.setCategory(comboboxCategory.getText().trim());
        }        
        return response;
    }

    /**
     * A null shift clears the fields and disables the editor, so nothing can be typed until a
     * shift arrives.
     */
    private void refresh( Shift shift ) {
        this.populateFields( shift );
        if (shift != null) {
            this.setEnabled(true);
        } else {
            this.setEnabled(false);
        }
    }

    /**
     * Fills every widget from the shift. The category list is fetched again on each call, and its
     * items replace the combo's only when the list exists; the shift's category text is set even
     * when it is not among the items.
     */
    private void populateFields( Shift shift ) {
        if ( shift == null ) {
            this.clearFields();
            return;
        }
    	// The list is looked up by the name "Category".
    	DsList list =  getFunctions().getList("Category");
        editName.setText( shift.getName() );
        if ( list != null ) {
        	comboboxCategory.setItems(list.getItems().toArray());
        }
        comboboxCategory.setText( shift.getCategory() );
        editDescription.setText( shift.getDescription() );
        // The parameter editor gets the shift only while its tab is present, while the UDA editor
        // below always gets it.
        if ( ActivityUtility.findTabPage( tabcontrolParamForm.getTabs(), tabpageParameters ) != null ) {
            parameterEditor1.setInputItem( "Parent Object", shift );
        }
        udaEditor1.setInputItem( "Parent Object", shift );
        // The forms are looked up by name on every refresh. Each has its own try, so a failure
        // on one form is logged and the others still load. The object property and
        // reInitForm calls below still run.
        try {
            embeddedFormUserDefined1.setDsForm( getFunctions().getForm( formName1 ) );
        } catch ( Exception e ) {
            EventLog.logException( e, this, "populateFields()" );
        }
        try {
            embeddedFormUserDefined2.setDsForm( getFunctions().getForm( formName2 ) );
        } catch ( Exception e ) {
            EventLog.logException( e, this, "populateFields()" );
        }
        try {
            embeddedFormUserDefined3.setDsForm( getFunctions().getForm( formName3 ) );
        } catch ( Exception e ) {
            EventLog.logException( e, this, "populateFields()" );
        }
        // Each form gets the shift as its "object" property and is then re-initialised, so the
        // form's own code sees the new object; this runs even if loading that form failed above.
        embeddedFormUserDefined1.setFormProperty( "object", shift );
        embeddedFormUserDefined1.reInitForm();
        embeddedFormUserDefined2.setFormProperty( "object", shift );
        embeddedFormUserDefined2.reInitForm();
        embeddedFormUserDefined3.setFormProperty( "object", shift );
        embeddedFormUserDefined3.reInitForm();
        // Puts the cursor in the name field after each load.
        editName.focus();
    }

    /**
     * Empties the three fields and removes the shift from the parameter editor and the three
     * embedded forms.
     */
    private void clearFields() {
        editName.clear();
        // Index -1 leaves the category combo with no selection.
        comboboxCategory.setSelectedIndex( -1 );
        editDescription.clear();
        parameterEditor1.setInputItem( "Parent Object", null );
        embeddedFormUserDefined1.setFormProperty( "object", null );
        embeddedFormUserDefined2.setFormProperty( "object", null );
        embeddedFormUserDefined3.setFormProperty( "object", null );
    }

    public void objectDeleted( KeyedStatusEvent event ) {
    }

    /**
     * Reloads the fields from the refreshed shift, which is the event source; refreshObject also
     * keeps this editor registered on it.
     */
    public void objectRefreshed( KeyedStatusEvent event ) {
        refreshObject( (Shift) event.getSource() );
    }

    /**
     * After a save the fields are filled again with the saved values, with change events off while
     * they are set.
     */
    public void objectSaved( KeyedStatusEvent event ) {
        refreshObject( (Shift) event.getSource() );
    }
}

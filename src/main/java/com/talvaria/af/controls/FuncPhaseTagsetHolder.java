/*
 * Edits the tag-set settings of one FoundationFunction for one kind of tag set: read/write, event,
 * or process, report or material parameters, chosen by a type string. A panel of fields covers the
 * tag set definition, tag set, template and group rate. setObject binds the function and the
 * edited object, then fills the controls later on the Swing event thread with change events muted.
 * User edits arrive in ccomponentEventFired, which writes each change into the setter for the
 * current type and marks the edited object modified; drops and double-clicks feed templates and
 * definitions through setTemplate and setTagSetDef. Calling addTabControl before setObject adds
 * either a live-data tag set validator tab or a scaling grid of process parameter defaults.
 */
package com.talvaria.af.controls;

import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.ui.CheckBox;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.grid.CellEvent;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.BigDecimalPropertyEditor;
import com.allevia.plantops.property.editor.BooleanPropertyEditor;
import com.allevia.plantops.property.editor.EditorSupport;
import com.allevia.plantops.property.editor.LimitedLengthStringPropertyEditor;
import com.allevia.plantops.property.editor.LongPropertyEditor;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.common.FunctionTagSets;
import com.talvaria.af.common.TagSetValidationUtil;
import com.talvaria.af.foundation.laf.BlueTheme;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.object.FoundationStorageUnit;
import com.talvaria.af.foundation.object.FoundationStorageZone;
import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.af.foundation.object.ProductionLineTemplate;
import com.talvaria.af.foundation.object.WorkCenterTemplate;
import com.talvaria.af.foundationclient.editor.EditorsUtils;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessages;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessagesDefault;
import com.talvaria.af.foundationclient.util.TransferableDelegate;
import com.talvaria.af.foundationserver.TagInfo;
import com.talvaria.af.parameter.ProcessParameterDefault;
import com.talvaria.af.parameter.ProcessParameterDefaultSet;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.livedata.FTException;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataServer;
import com.talvaria.smartedit.SmartEdit;
import com.talvaria.stylesheet.elements.StyleSheet;
import com.talvaria.stylesheet.productioncentresupport.ProductionCentreStyleUtility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Registers itself as the listener of every interactive control it builds, so all user edits
 * funnel into ccomponentEventFired. The shared state (function, type string, edited object) is
 * replaced together by setObject and read by every handler, so handlers assume setObject has
 * already run.
 */
public class FuncPhaseTagsetHolder implements CComponentEventListener, IFOEditorsCommonViewMessages,
        IFOEditorsCommonViewMessagesDefault {
    /**
     * Column indexes into scaleTagsGrid; they follow the row order of SCALE_TABLE_COLUMNS, so
     * reordering one without the other makes the cell handlers in ccomponentEventFired act on the
     * wrong column.
     */
    static final int COLUMN_TAG_NAME = 0;
    static final int COLUMN_TAG_TYPE = 1;
    static final int COLUMN_DEFAULT_VALUE = 2;
    static final int COLUMN_SCALE = 3;
    /**
     * ProcessParameterDefault property names bound to the scaling grid columns, in the same order
     * as the column indexes above.
     */
    static final String[] PPD_COLS = new String[] { "tagName", "tagTypeName", "defaultValue",
            "scale" };
    /**
     * The object whose editor hosts this panel; it supplies the server implementation used to
     * resolve drops and is marked modified after each change, so setObject must run before any
     * edit or drop.
     */
    private AbstractFoundationObject editedObj = null;
    /**
     * Selects which tag set of the function is edited; compared against "READ_WRITE_TAGSET_DEF",
     * "EVENT_TAGSET_DEF", "PP_NAME", "RP_NAME" and "MP_NAME", and any other value leaves every
     * setter branch untaken.
     */
    private String tsdType = null;
    private FoundationFunction function = null;
    /**
     * Supplied by the public constructor; setObject moves it from the previous function to the new
     * one.
     */
    private PropertyChangeListener listener = null;
    /**
     * Caches one process parameter default set per function, keyed by getProcParamDefaultKey, so
     * scaling edits survive switching between functions while this holder lives.
     */
    private HashMap<String, ProcessParameterDefaultSet> map = new HashMap();
    /**
     * Gate for ccomponentEventFired: false while controls are filled in code, so those updates are
     * not written back into the function as user edits. It starts false, so events are ignored
     * until the first fill or clear completes.
     */
    private boolean enableChangeEvents = false;

    // Function rate list box
    private static final String[] cbRateItems = new String[] { "250", "500", "1000", "2000",
            "5000", "10000", "20000", "30000", "60000" };

    /**
     * Each row holds the heading text, the message id for the heading, the bound property name and
     * the cell control type; only the default value column gets an "Edit" control, so it is the
     * only column typed into directly.
     */
    static final String SCALE_TABLE_COLUMNS[][] = new String[][] {
            { "Tag Definition", "TAG_DEFINITION", PPD_COLS[0], null },
            { "Type", "TYPE", PPD_COLS[1], null },
            { "Default Value", "DEFAULT_VALUE", PPD_COLS[2], "Edit" },
            { "Scale", "SCALE", PPD_COLS[3], null } };

    private FlatLabel funcTSDTypeLabel = new FlatLabel();
    private SmartEdit funcTSDTypeTf = new SmartEdit();

    private FlatLabel funcTSDLabel = new FlatLabel();
    private FlatLabel funcTemplateLabel = new FlatLabel();
    private FlatLabel funcRateLabel = new FlatLabel();
    private FlatLabel funcTSLabel = new FlatLabel();

    private SmartEdit funcTSDTf = new SmartEdit();
    private SmartEdit funcTemplateTf = new SmartEdit();
    private ComboBox funcRateCb = new ComboBox();
    private ComboBox funcTSCb = new ComboBox();

    private FlatLabel editPathLabel = new FlatLabel();
    private Edit editPath = new Edit();

    /**
     * Shows the ProcessParameterDefault rows of the current function's cached set; it is only
     * placed on a tab when addTabControl receives a template class name.
     */
    private DsGrid scaleTagsGrid = new DsGrid();

    // The panel which is filled up by the information (label, edits) to be
    // edit.
    private Panel tagSetHolderPn = new Panel();
    /**
     * Wraps layoutPane with a fixed offset; pParamsOuter in turn pads this panel.
     */
    private Panel pParamsInner = new Panel();
    private Panel pParamsOuter = new Panel();
    private Panel layoutPane = new Panel();

    /**
     * Result grid of the tag set validator, filled by doRead with one row per tag read.
     */
    private DsGrid tsGrid = new DsGrid();
    private FlatButton readButton = new FlatButton();
    private Panel buttonPane = new Panel();

    // The tabs
    private TabControl tabCtrl = null;
    /**
     * Both pages are created only by addTabControl, so they stay null, and setObject skips them,
     * when no tab control was requested or the class name matched neither list.
     */
    private TabPage tagSetValidationPage = null;
    private TabPage scalingPage = null;

    /**
     * A single check box instance shared by the scale cell of every row; it is reset from the
     * selected row before it is installed.
     */
    private CheckBox checkBox = new CheckBox();

    /**
     * Builds all controls through the private constructor before keeping the listener; the
     * listener is only attached to a function later, in setObject.
     */
    public FuncPhaseTagsetHolder(PropertyChangeListener listener) {
        this();
        this.listener = listener;
    }

    /**
     * Lays out the fixed fields only; tab pages are added separately by addTabControl.
     */
    private FuncPhaseTagsetHolder() {
        this.initialize();
    }

    public String getBaseName() {
        return "FuncPhaseTagsetHolder";
    }

    /**
     * Root panel that a host editor embeds; the tab control is appended to it by updateTabCntrl.
     */
    public Panel getTagsetHolderPanel() {
        return this.tagSetHolderPn;
    }

    public void setObject(FoundationFunction function, String tsdType, AbstractFoundationObject editedObj) {
        // Detach the listener from the previous function first, so it stops receiving that
        // function's property changes.
        if (this.function != null) {
            this.function.removePropertyChangeListener(this.listener);
        }

        // With the declared parameter type this test only rejects null; on null the previous
        // function, type and edited object stay in place, and the listener is added back to that
        // previous function below.
        if (function instanceof FoundationFunction) {
            this.tsdType = tsdType;
            this.function = function;
            this.editedObj = editedObj;

            // Tab pages exist only after addTabControl, so without it only the fields are
            // refreshed.
            if (tabCtrl != null) {
                // Scaling applies only to PP_NAME: the grid is reloaded, creating and caching a
                // default set if none exists, before the page is shown and added; every other type
                // hides the page and takes it off the tab control.
                if (scalingPage != null) {
                    // scaling only applies to process parameter tag sets
                    if ("PP_NAME".equals(tsdType)) {
                        this.initializeScaleGrid();
                        this.scalingPage.setVisible(true);
                        tabCtrl.add(scalingPage);
                    } else {
                        this.scalingPage.setVisible(false);
                        tabCtrl.remove(scalingPage);
                    }
                }

                // Earlier read results belong to the previous function, so the validator grid is
                // emptied.
                if (tagSetValidationPage != null) {
                    // reset the Tagset validator
                    tsGrid.resetGrid();
                    tsGrid.setNumberOfRows(0);
                }
            }

            this.updateTabCntrl();

            // Filling is deferred to the Swing event thread, so right after setObject returns the
            // fields still show the previous function's values.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    populateTagsetHolderControls();
                }
            });
        }

        if (this.function != null) {
            this.function.addPropertyChangeListener(this.listener);
        }
    }

    private String getTsdType() {
        return this.tsdType;
    }

    /**
     * Reads the function's current settings for the active type through FunctionTagSets and copies
     * them into the fields. The definition field is locked for read/write and event tag sets,
     * which setTagSetDef does not handle; only template, tag set and rate remain editable for
     * those types.
     */
    private void populateTagsetHolderControls() {
        FunctionTagSets functionTagSets = FunctionTagSets.getFunctionTagSets(this.function, getTsdType());

        if ("READ_WRITE_TAGSET_DEF".equalsIgnoreCase(this.tsdType)
                || "EVENT_TAGSET_DEF".equalsIgnoreCase(this.tsdType)) {
            this.funcTSDTf.setEnabled(false);
        } else {
            this.funcTSDTf.setEnabled(true);
        }

        // With no function or no tag sets for the active type, the fields are emptied and the
        // editable ones disabled, so nothing can be changed until a function with tag sets is set.
        if (function == null || functionTagSets == null) {
            this.clearFuncControls();
            this.funcTemplateTf.setEnabled(false);
            this.funcRateCb.setEnabled(false);
            this.funcTSCb.setEnabled(false);
        } else {
            this.funcTemplateTf.setEnabled(true);
            this.funcRateCb.setEnabled(true);
            this.funcTSCb.setEnabled(true);

            this.enableChangeEvents = false; // suppress change events while filling the controls

            // type
            funcTSDTypeTf.setValueOnly(functionTagSets.getName());

            // tagsetdefinition
            funcTSDTf.setValueOnly(functionTagSets.getTagSetDefinitionName());

            // template
            funcTemplateTf.setValueOnly(functionTagSets.getTemplate());

            // setup the rates
            Integer rate = functionTagSets.getRate();
            // The rate list is reloaded and the stored rate selected only when the rate is
            // positive; a stored rate of 1000 selects the item "1000". For zero or less the combo
            // keeps whatever items it already had.
            if (rate.intValue() > 0) {
                this.funcRateCb.setItems(cbRateItems);
                int iIndex = funcRateCb.findStringExact(rate.toString());
                funcRateCb.setSelectedIndex(iIndex);
            }

            // populate TagSet holder list
            funcTSCb.setItems(this.getTSDTags(functionTagSets.getTagSetDefinition()));
            // A blank or missing tag set name keeps index 0, the blank entry getTSDTags puts
            // first, and disables Read; otherwise the entry matching the name is selected and Read
            // is enabled.
            String tsn = functionTagSets.getTagSetName();
            int idx = 0;
            if (tsn == null || tsn.trim().length() <= 0) {
                updateReadButton(false);
            } else {
                idx = funcTSCb.findString(tsn);
                updateReadButton(true);
            }
            funcTSCb.setSelectedIndex(idx);

            // templatePath
            editPath.setText(functionTagSets.getTemplate() != null ? functionTagSets.getTemplate().getDefinition()
                    : "");

            // Re-enabled only after every control is set, so the selection changes above are not
            // echoed back into the function.
            this.enableChangeEvents = true;
        }
    }

    /**
     * Only edited objects that are AbstractSupport instances have their Read button toggled; for
     * any other object the button keeps its current state.
     */
    private void updateReadButton(boolean isEnabled) {
        if (this.editedObj instanceof AbstractSupport) {
            readButton.setEnabled(isEnabled);
        }
    }

    /**
     * Loads the scaling grid for the current function, creating a ProcessParameterDefaultSet from
     * the function and caching it under the function key when none is cached yet. The grid stays
     * cleared when the function has no tag sets for the type, and any error is logged with the
     * grid left cleared.
     */
    private void initializeScaleGrid() {
        try {
            this.scaleTagsGrid.clearGrid();
            if (FunctionTagSets.getFunctionTagSets(this.function, this.getTsdType()) == null) {
                return;
            }
            ProcessParameterDefaultSet currDefaultSet = this.getCurrentProcParamSet();
            if (currDefaultSet == null) {
                currDefaultSet = ProcessParameterDefaultSet.getInstance(function);
                map.put(getProcParamDefaultKey(), currDefaultSet);
            }

            if (currDefaultSet != null) {
                Vector<ProcessParameterDefault> v = currDefaultSet.getProcessParameterDefaults();
                this.scaleTagsGrid.setItems(v);
            }

            return;
        } catch (Throwable t) {
            EventLog.logException(t, this, "initializeScaleGrid");
            t.printStackTrace();
            return;
        }
    }

    /**
     * Looks up the cached set by the function key; HashMap accepts a null key, so all functions
     * without a container share one entry.
     */
    private ProcessParameterDefaultSet getCurrentProcParamSet() {
        return this.map.get(this.getProcParamDefaultKey());
    }

    /**
     * The key is the container's foundation name followed directly by the function name, so
     * container "Line1" and function "Fill" give "Line1Fill"; it is null when there is no function
     * or no container.
     */
    private String getProcParamDefaultKey() {
        String key = null;
        if (this.function != null && this.function.getContainerObject() != null) {
            key = this.function.getContainerObject().getFoundationName() + this.function.getFunctionName();
        }
        return key;
    }

    /**
     * Unlike initializeScaleGrid it never creates a set and only redisplays the cached one, so
     * when the function has no tag sets for the type, or nothing is cached, the grid is left
     * empty.
     */
    private void updateScaleGrid() {
        try {
            this.scaleTagsGrid.clearGrid();
            if (FunctionTagSets.getFunctionTagSets(this.function, this.getTsdType()) == null) {
                return;
            }
            ProcessParameterDefaultSet currDefaultSet = this.getCurrentProcParamSet();
            if (currDefaultSet != null) {
                this.scaleTagsGrid.setItems(currDefaultSet.getProcessParameterDefaults());
            }
        } catch (Throwable t) {
            EventLog.logException(t, this, "updateScaleGrid");
        }
    }

    /**
     * Builds the tag set combo items with a blank " " entry first, so index 0 always means no tag
     * set, followed by each tag set's toString. A definition with two tag sets yields three items,
     * and a null definition yields only the blank.
     */
    private String[] getTSDTags(LDTagSetDefinition tsd) {
        String returnS[] = new String[] { " " };
        if (tsd != null) {
            Vector v = tsd.getTagSets();
            returnS = new String[v.size() + 1];
            Iterator i = v.iterator();
            int index = 0;
            returnS[index++] = " ";
            while (i.hasNext()) {
                returnS[index++] = i.next().toString();
            }
        }
        return (returnS);
    }

    /**
     * Mutes change events while emptying, so the cleared values are not written to the function,
     * then unmutes so later user edits are handled again.
     */
    private void clearFuncControls() {
        this.enableChangeEvents = false;
        this.funcTSDTf.setValueOnly(null);
        this.funcTemplateTf.setValueOnly(null);
        this.funcRateCb.removeAll();
        this.funcTSCb.removeAll();
        this.editPath.setText(null);
        this.scaleTagsGrid.clearGrid();
        this.enableChangeEvents = true;
    }

    /**
     * Stores the template through the setter for the active type, refreshes the fields from the
     * function and marks the edited object modified; with no function or an unknown type nothing
     * happens.
     */
    private void setTemplate(LDTemplate template) {
        if (function != null) {
            if ("READ_WRITE_TAGSET_DEF".equals(this.tsdType)) {
                function.setReadWriteTemplate(template);
                this.populateTagsetHolderControls();
                editedObj.markFunctionModify();
            } else if ("EVENT_TAGSET_DEF".equals(this.tsdType)) {
                function.setTriggerTemplate(template);
                this.populateTagsetHolderControls();
                editedObj.markFunctionModify();
            } else if ("PP_NAME".equals(tsdType)) {
                function.setPhaseProcParamTemplate(template);
                this.populateTagsetHolderControls();
                editedObj.markFunctionModify();
            } else if ("RP_NAME".equals(tsdType)) {
                function.setPhaseRepParamTemplate(template);
                this.populateTagsetHolderControls();
                editedObj.markFunctionModify();
            } else if ("MP_NAME".equals(tsdType)) {
                function.setPhaseMatParamTemplate(template);
                this.populateTagsetHolderControls();
                editedObj.markFunctionModify();
            }
        }
    }

    /**
     * Drops are accepted on both fields, so the component name decides: a template only takes
     * effect when dropped on the template field.
     */
    private void doTemplateDrop(LDTemplate template, Component c) {
        if (c.getName().equals(this.funcTemplateTf.getName())) {
            setTemplate(template);
        }
    }

    /**
     * Handles only the three parameter types; read/write and event definitions are not set here,
     * which matches the locked definition field for those types. Any failure is logged rather than
     * propagated.
     */
    private void setTagSetDef(LDTagSetDefinition nt) {
        try {
            if (function != null) {

                if ("PP_NAME".equals(tsdType)) {
                    LDTagSetDefinition oldDef = function.getPhaseProcParamTagSetDef();
                    function.setPhaseProcParamTagSetDef(nt);
                    this.populateTagsetHolderControls();
                    // Need to create the ProcessParameterDefaultSet in memory
                    // for use by the scaling editor as soon as tagsetdef is set
                    if (this.getCurrentProcParamSet() == null || nt != oldDef) {
                        ProcessParameterDefaultSet newDefaultSet = ProcessParameterDefaultSet.getInstance(function);
                        map.put(getProcParamDefaultKey(), newDefaultSet);
                    }
                    editedObj.markFunctionModify();
                } else if ("RP_NAME".equals(tsdType)) {
                    function.setPhaseRepParamTagSetDef(nt);
                    this.populateTagsetHolderControls();
                    editedObj.markFunctionModify();
                } else if ("MP_NAME".equals(tsdType)) {
                    function.setPhaseMatParamTagSetDef(nt);
                    this.populateTagsetHolderControls();
                    editedObj.markFunctionModify();
                }
            }
        } catch (AlleviaException e) {
            EventLog.logException(e, this, "setTagSetDef");
        } catch (Throwable t) {
            EventLog.logException(t, this, "setTagSetDef");
            t.printStackTrace();
        }
    }

    private void doTagSetDefDrop(LDTagSetDefinition nt, Component c) {
        if (c.getName().equals(this.funcTSDTf.getName())) {
            setTagSetDef(nt);
        }
    }

    /**
     * Templates are only applied once a tag set definition exists, so template drops are refused
     * until one is set.
     */
    private boolean canDoTemplateDrop() {
        boolean returnVal = false;
        FunctionTagSets currFts = FunctionTagSets.getFunctionTagSets(this.function, this.getTsdType());
        if (currFts != null) {
            if (currFts.getTagSetDefinition() != null) {
                returnVal = true;
            }
        }
        return (returnVal);
    }

    /**
     * Shared drop handler for the definition and template fields. The transferable is converted
     * through the edited object's server, then a template, when allowed, or a tag set definition
     * is accepted as a copy and routed by target component; anything else is rejected. A
     * definition dropped on the template field is still accepted, but doTagSetDefDrop ignores it.
     */
    public void drop(DropTargetDropEvent dtde) {
        try {
            Object o = toObject(dtde.getTransferable());

            Component dropTarget = dtde.getDropTargetContext().getComponent();
            if (o instanceof LDTemplate && canDoTemplateDrop()) {
                LDTemplate template = (LDTemplate) o;
                dtde.acceptDrop(DnDConstants.ACTION_COPY);
                doTemplateDrop(template, dropTarget);
                dtde.dropComplete(true);
                return;
            }
            if (o instanceof LDTagSetDefinition) {
                LDTagSetDefinition ts = (LDTagSetDefinition) o;
                dtde.acceptDrop(DnDConstants.ACTION_COPY);
                doTagSetDefDrop(ts, dropTarget);
                dtde.dropComplete(true);
                return;
            }
            dtde.rejectDrop();
        } catch (Exception e) {
            EventLog.dispatchException(e, this, "drop");
        }
    }

    /**
     * Entry for objects double-clicked elsewhere; unlike drop it needs no target field and skips
     * the definition check, so a template is applied even before a tag set definition is set.
     */
    public void doDoubleClick(Object targetObject) {
        if (targetObject instanceof LDTemplate) {
            setTemplate((LDTemplate) targetObject);
            return;
        }
        if (targetObject instanceof LDTagSetDefinition) {
            setTagSetDef((LDTagSetDefinition) targetObject);
            return;
        }
        // Other stuff are not implemented yet ..
        return;
    }

    /**
     * Requires editedObj to be set, since its server implementation backs the delegate used to
     * resolve the transferable.
     */
    private Object toObject(Transferable transferable) throws java.lang.Exception {
        // the delegate supplies the server implementation of the edited object
        TransferableDelegate delegate = new TransferableDelegate(editedObj.getServerImpl());

        return TransferableAdapter.toObject(delegate, transferable);
    }

    /**
     * Single dispatcher for every control registered with this listener. It compares the event
     * source by identity and the event name, writes the change into the function for the active
     * type and marks the edited object modified. Any throwable is logged with the source and event
     * name, and the method always returns null.
     */
    public Object ccomponentEventFired(CComponentEvent ce) {
        Object value;

        if (!this.enableChangeEvents) {
            return (null);
        }

        try {
            // Only clearing the definition is handled here; a new non-null definition arrives
            // through drop or double-click instead.
            if (ce.getSource() == this.funcTSDTf) { // Tag set definition
                if ("valueChanged".equals(ce.getEvent())) {
                    value = funcTSDTf.getValue();
                    // Clearing asks for confirmation; on OK the definition, template and tag set
                    // are all removed for the parameter types, while cancel writes nothing to the
                    // function.
                    if (((LDTagSetDefinition) value) == null) {
                        if (JOptionPane.showConfirmDialog(this.funcTSDTf.getJComponent(),
                                "This operation will delete also the data about TagSet, Template and Rate",
                                "Delete LDTagSetDefinition", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                            if ("PP_NAME".equals(tsdType)) {
                                function.setPhaseProcParamTagSetDef(null);
                                function.setPhaseProcParamTemplate(null);
                                function.setPhaseProcParamTagSet(null);
                                // The scaling grid is refreshed only for process parameters, the
                                // only type it displays.
                                this.updateScaleGrid();
                            } else if ("RP_NAME".equals(tsdType)) {
                                function.setPhaseRepParamTagSetDef(null);
                                function.setPhaseRepParamTemplate(null);
                                function.setPhaseRepParamTagSet(null);
                            } else if ("MP_NAME".equals(tsdType)) {
                                function.setPhaseMatParamTagSetDef(null);
                                function.setPhaseMatParamTemplate(null);
                                function.setPhaseMatParamTagSet(null);
                            }
                            // Refilling runs with events muted, so the cleared values do not
                            // re-enter this handler.
                            this.populateTagsetHolderControls();
                            editedObj.markFunctionModify();
                        }
                    }
                }
            } else if (ce.getSource() == this.funcTemplateTf) { // Template
                if ("valueChanged".equals(ce.getEvent())) {
                    // The field value goes straight into the template setter for the active type;
                    // a cleared field stores null.
                    value = funcTemplateTf.getValue();

                    if ("READ_WRITE_TAGSET_DEF".equals(this.tsdType)) {
                        function.setReadWriteTemplate((LDTemplate) value);
                    } else if ("EVENT_TAGSET_DEF".equals(this.tsdType)) {
                        function.setTriggerTemplate((LDTemplate) value);
                    } else if ("PP_NAME".equals(tsdType)) {
                        function.setPhaseProcParamTemplate((LDTemplate) value);
                    } else if ("RP_NAME".equals(tsdType)) {
                        function.setPhaseRepParamTemplate((LDTemplate) value);
                    } else if ("MP_NAME".equals(tsdType)) {
                        function.setPhaseMatParamTemplate((LDTemplate) value);
                    }

                    editedObj.markFunctionModify();
                }

            } else if (ce.getSource() == funcRateCb) { // rate
                if ("selectedIndexChanged".equals(ce.getEvent())) {
                    String sRate = (String) funcRateCb.getSelectedItem();
                    int rate = 0;
                    // An empty or missing selection stores rate 0; otherwise the item text is
                    // parsed, so selecting "2000" stores 2000.
                    if (sRate != null && !sRate.isEmpty()) {
                        rate = Integer.parseInt(sRate);
                    }

                    if ("READ_WRITE_TAGSET_DEF".equals(this.tsdType)) {
                        function.setReadWriteRate(rate);
                    } else if ("EVENT_TAGSET_DEF".equals(this.tsdType)) {
                        function.setTriggerRate(rate);
                    } else if ("PP_NAME".equals(tsdType)) {
                        function.setPhaseProcParamRate(rate);
                    } else if ("RP_NAME".equals(tsdType)) {
                        function.setPhaseRepParamRate(rate);
                    } else if ("MP_NAME".equals(tsdType)) {
                        function.setPhaseMatParamRate(rate);
                    }

                    editedObj.markFunctionModify();
                }

            } else if (ce.getSource() == this.funcTSCb) { // tagset selector
                if ("selectedIndexChanged".equals(ce.getEvent())) {
                    // The blank first entry is also a String, so choosing it stores " " as the tag
                    // set name and disables Read, since trimming leaves it empty.
                    if (funcTSCb.getSelectedItem() instanceof String) {
                        String selectedTag = (String) funcTSCb.getSelectedItem();
                        if ("READ_WRITE_TAGSET_DEF".equals(this.tsdType)) {
                            function.setReadWriteTagSetName(selectedTag);
                        } else if ("EVENT_TAGSET_DEF".equals(this.tsdType)) {
                            function.setTriggerTagSetName(selectedTag);
                        } else if ("PP_NAME".equals(tsdType)) {
                            function.setPhaseProcParamTagSet(selectedTag);
                        } else if ("RP_NAME".equals(tsdType)) {
                            function.setPhaseRepParamTagSet(selectedTag);
                        } else if ("MP_NAME".equals(tsdType)) {
                            function.setPhaseMatParamTagSet(selectedTag);
                        }
                        editedObj.markFunctionModify();
                        updateReadButton(selectedTag.trim().length() > 0);
                    }
                }
            } else if (ce.getSource() == this.readButton) {
                if ("click".equals(ce.getEvent())) {
                    doRead();
                }
            } else if (ce.getSource() == this.tabCtrl) {
                // refresh the scaling grid when its tab is selected
                if ("selectedIndexChanged".equals(ce.getEvent()) && tabCtrl.getSelectedTab().equals(scalingPage)) {
                    this.updateScaleGrid();
                }
            } else if (ce.getSource() == this.scaleTagsGrid) {
                // set the editor controls on selection
                if ("cellSelected".equals(ce.getEvent())) {
                    // The first event argument carries the cell event, and the row object is the
                    // ProcessParameterDefault bound to that row.
                    CellEvent celln = (CellEvent) ce.getArgs()[0].getArgument();
                    int row = celln.getNewRow();
                    int col = celln.getNewColumn();
                    ProcessParameterDefault selectedPPD = (ProcessParameterDefault) scaleTagsGrid.getRowObject(row);
                    switch (col) {
                    case COLUMN_SCALE: {
                        // Tag type 4 gets no check box; for every other type the shared check box
                        // is set from the row's scale and installed only when the cell has no
                        // control yet.
                        if (selectedPPD.getTagType() != 4) {
                            value = scaleTagsGrid.getCellControl(row, COLUMN_SCALE);
                            if (value == null) {
                                checkBox.setChecked(selectedPPD.getScale());
                                scaleTagsGrid.setCellControl(row, COLUMN_SCALE, checkBox);
                            }
                        }
                        break;
                    }
                    }
                }

                // apply the edited cell value
                if ("cellChanged".equals(ce.getEvent())) {
                    CellEvent celln = (CellEvent) ce.getArgs()[0].getArgument();
                    String newVal = celln.getNewValue();
                    int row = celln.getNewRow();

                    ProcessParameterDefault selectedPPD = (ProcessParameterDefault) scaleTagsGrid.getRowObject(row);
                    switch (celln.getNewColumn()) {
                    case COLUMN_DEFAULT_VALUE:
                        try {
                            // Validation against the row's tag type runs before storing, so an
                            // invalid entry leaves the previous default value in the object and
                            // only shows an error dialog.
                            ProcessParameterDefault.validateDefaultValue(newVal, selectedPPD.getTagType());
                            selectedPPD.setDefaultValue(newVal);

                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(scaleTagsGrid.getJComponent(),
                                    "the value is not valid for this type", "Set Default Value",
                                    JOptionPane.ERROR_MESSAGE);

                        }

                        break;

                    case COLUMN_SCALE:
                        // The cell reports text: "true" and "false" set the flag, and any other
                        // text clears the scale to null.
                        if ("true".equals(newVal)) {
                            selectedPPD.setScale(true);
                        } else if ("false".equals(newVal)) {
                            selectedPPD.setScale(false);
                        } else {
                            selectedPPD.setScale(null);
                        }

                        break;
                    }
                }
            }
        } catch (Throwable t) {
            EventLog.logException(t, this, "ccomponentEventFired(" + ce.getSource() + "." + ce.getEvent() + ")");
        }
        return (null);
    }

    /**
     * Chooses an editor class from the row's tag type code: 3 and 5 get a BigDecimal editor, 9 a
     * boolean editor, 1 and 2 a long editor, and every other code a string editor limited to 80
     * characters. The editor is only swapped when the class differs, by setting the alternative
     * class and clearing the main editor class to an empty string.
     */
    private void setControlEditor(SmartEdit control, ProcessParameterDefault ppd) {
        String className = null;
        if (control != null) {
            switch (ppd.getTagType()) {
            case 3:
            case 5:
                className = BigDecimalPropertyEditor.class.getName();
                break;
            case 9:
                className = BooleanPropertyEditor.class.getName();
                break;
            case 1:
            case 2:
                className = LongPropertyEditor.class.getName();
                break;
            default:
                className = LimitedLengthStringPropertyEditor.class.getName();
            }

            String currEditorClass = control.getEditorSupportClass();
            if (!className.equals(currEditorClass)) {
                control.setAlternativeEditorSupportClass(className);
                control.setEditorSupportClass("");
            }
            EditorSupport es = control.getEditorSupportControl().getEditorSupport();
            if (es instanceof LimitedLengthStringPropertyEditor) {
                ((LimitedLengthStringPropertyEditor) es).setMaxLength(80);
            }
        }
    }

    /**
     * Reads live values for the selected tag set and fills the validator grid. The tag set name,
     * template name and resolved path come from the fields, the PLC and live data area from the
     * function. A server and group are registered, the definition's tags are translated into a
     * driver map and read, and one grid row is written per tag.
     */
    private void doRead() {

        // Previous results are cleared first, so a failed read leaves an empty grid rather than
        // stale values.
        tsGrid.clearGrid();
        tsGrid.setNumberOfRows(0);

        // 1. Create Live Data Area
        // 2. Get the TagSet
        // 3. Translate the Path and create the tags
        // 4. Read the values of tags from LDA
        // 5. Put the response to the TagSet Validator

        String tagsetName = null;
        // The combo and template field may hold other kinds of values; those leave the name null
        // and it is passed on as such.
        Object value = this.funcTSCb.getSelectedItem();

        if (value instanceof String) {
            tagsetName = (String) value;
        }

        String templateName = null;
        value = this.funcTemplateTf.getValue();
        if (value instanceof LDTemplate) {
            LDTemplate template = (LDTemplate) value;
            templateName = template.getName();
        }

        String pathTemplate = editPath.getText();

        FunctionTagSets currFts = FunctionTagSets.getFunctionTagSets(this.function, this.getTsdType());

        String plc = this.function.getPLC();
        String ldArea = this.function.getLDArea();

        LDTagSetDefinition tsdn = currFts.getTagSetDefinition();

        LiveDataServer server = null;
        LiveDataGroup group = null;
        try {

            server = TagSetValidationUtil.addServer(ldArea);
            group = TagSetValidationUtil.createTriggerAndRwGroup(server, tsdn.getName());

            HashMap ppDriverMap = TagSetValidationUtil
                    .translateTags(editedObj, tsdn, group, tagsetName, pathTemplate, templateName, plc, this.function);

            // An empty map means no tag in the set had a resolvable path, which is reported
            // instead of reading.
            if (ppDriverMap != null && ppDriverMap.isEmpty()) {
                JOptionPane
                        .showMessageDialog(
                                this.tagSetHolderPn.getJComponent(),
                                "There are no Tags in TagSet with Tag Path resolved. Please asign a valid template or Absolute path to the TagSet.",
                                "Live Data Area", JOptionPane.ERROR_MESSAGE);
            } else {

                ArrayList<TagInfo> rows = TagSetValidationUtil.readLiveDataTags(ppDriverMap, group);
                tsGrid.beginUpdate();
                // The row count is set from the read results before filling, between beginUpdate
                // and endUpdate.
                tsGrid.setNumberOfRows(rows.size());
                // populate TagSet Validator grid with read values
                int row = 0;
                for (TagInfo pps : rows) {

                    tsGrid.setCellText(row, 0, pps.tagDefinition);
                    tsGrid.setCellText(row, 1, pps.absoluteTagPath);
                    tsGrid.setCellText(row, 2, pps.value);

                    String quality = "";

                    // Quality 0xC0 is shown as GOOD and any other value as BAD, using the message
                    // texts when their ids resolve and the given words otherwise.
                    tsGrid.setMessages(UIUtilities.getMessagesHolder(tsGrid, "FS_ACTIVITY_MESSAGES"));
                    if (pps.quality == 0xC0) {
                        quality = UIUtilities.getMessage(tsGrid, "TAG_GOOD_QUALITY", "GOOD");
                    } else {
                        quality = UIUtilities.getMessage(tsGrid, "TAG_BAD_QUALITY", "BAD");
                    }
                    tsGrid.setCellText(row, 3, quality);

                    // A tag whose read carried an FTException is shown in red across all four
                    // columns.
                    if (pps.ftException != null) {
                        for (int i = 0; i < 4; i++) {
                            tsGrid.setCellForeColor(row, i, Color.RED);
                        }
                    }

                    row++;
                }
                tsGrid.resizeColumnsToFit();
                tsGrid.endUpdate();
            }

        } catch (Exception e) {
            // The exception message is shown to the user; String.valueOf turns a null message into
            // the text "null".
            System.out.println("!!!!!!!!!!!!!!!LD exception: " + e.getMessage());
            e.printStackTrace();
            JOptionPane.showMessageDialog(this.tagSetHolderPn.getJComponent(), String.valueOf(e.getMessage()),
                    "Live Data Area", JOptionPane.ERROR_MESSAGE);
        } finally {
            try {
                // Removal runs only when both server and group were created, so repeated reads do
                // not leave groups behind; a failure here is printed without hiding an earlier
                // error.
                if (server != null && group != null)
                    server.getGroups().removeGroup(group);
            } catch (FTException fte) {
                System.out.println("!!!!!!!!!!!!!!!LD exception2: " + fte.getMessage());
                fte.printStackTrace();
            }
        }
    }

    /**
     * Sets up labels and fields and nests them in three panels: layoutPane arranges label and
     * field pairs, pParamsInner wraps it, and pParamsOuter adds padding. The Type label and field
     * are initialized but never added to the layout.
     */
    private void initialize() {

        EditorsUtils.initLabel(this.funcTSDTypeLabel, "funcTSDTypeLabel", "TYPE", "Type", 200);
        EditorsUtils.initLabel(this.funcTSDLabel, "funcTSDLabel", "TAG_SET_DEF", "TagSet Definition", 200);
        EditorsUtils.initLabel(this.funcTemplateLabel, "funcTemplateLabel", "TEMPLATE", "Template", 200);
        EditorsUtils.initLabel(this.funcRateLabel, "funcRateLabel", "GROUP_RATE", "Group Rate (msec)", 200);
        EditorsUtils.initLabel(this.funcTSLabel, "funcTSLabel", "TAG_SET", "TagSet", 200);

        // Fields //
        EditorsUtils.initSmartEditTSD(this.funcTSDTypeTf, "funcTSDTypeTf", "FS_EDITOR_TT_TYPE",
                "Select the Foundation Object Type", 200);
        // The type field is display only and stays disabled.
        this.funcTSDTypeTf.setEnabled(false);

        EditorsUtils.initSmartEditTSD(this.funcTSDTf, "funcTSDTf", "FS_EDITOR_TT_FUNCTION_TSD",
                "Select a function's or phase's Tag Set", 200);
        // Starts disabled; populateTagsetHolderControls enables it for the parameter types.
        this.funcTSDTf.setEnabled(false);
        this.funcTSDTf.addCComponentEventListener(this);
        // Both drop targets forward to the same drop method, which uses the target component to
        // tell the fields apart.
        funcTSDTf.getJComponent().setDropTarget(
                new DropTarget(funcTSDTf.getJComponent(), new DropTargetAdapter() {
                    public void drop(DropTargetDropEvent dtde) {
                        FuncPhaseTagsetHolder.this.drop(dtde);
                    }
                }));

        EditorsUtils.initSmartEditTSD(this.funcTemplateTf, "funcTemplateTf", "FS_EDITOR_TT_FUNCTION_TEMPLATE",
                "Drag 'n Drop a function's or phase's template from SetList", 200);
        this.funcTemplateTf.addCComponentEventListener(this);
        funcTemplateTf.getJComponent().setDropTarget(
                new DropTarget(funcTemplateTf.getJComponent(), new DropTargetAdapter() {
                    public void drop(DropTargetDropEvent dtde) {
                        FuncPhaseTagsetHolder.this.drop(dtde);
                    }
                }));

        EditorsUtils.initComboBox(this.funcRateCb, "funcRateCb", "FS_EDITOR_TT_FUNCTION_RATE",
                "Select a function's or phase's rate in millisec", 200);
        // The rate list is preloaded here and loaded again on each fill with a positive rate.
        this.funcRateCb.setItems(cbRateItems);
        this.funcRateCb.addCComponentEventListener(this);

        EditorsUtils.initComboBox(this.funcTSCb, "funcTSCb", "FS_EDITOR_TT_FUNCTION_TAGSET",
                "Select a function's or phase's tagset", 200);
        this.funcTSCb.addCComponentEventListener(this);

        EditorsUtils.initLabel(this.editPathLabel, "editPathLabel", "PATH", "Path", 200);
        // The path label and field stay hidden unless addTabControl is called with a leaf class
        // name.
        editPathLabel.setVisible(false);

        this.editPath.setName("editPath");
        this.editPath.setActivityName("editPath");
        this.editPath.setAnchor(5);
        this.editPath.setPreferredSize(new Dimension(200, 25));
        this.editPath.setTabIndex(3);
        this.editPath.setTabStop(true);
        // Read-only: the path is filled from the template definition and only feeds doRead.
        this.editPath.setReadOnly(true);
        this.editPath.setVisible(false);

        // layout the input parameters using the grid layout
        this.layoutPane.setName("layoutPane");
        this.layoutPane.setActivityName("layoutPane");
        this.layoutPane.setBorderStyle(0);
        this.layoutPane.setDock(1);

        this.layoutPane.add(funcTSDLabel);
        this.layoutPane.add(this.funcTSDTf);

        this.layoutPane.add(this.funcTSLabel);
        this.layoutPane.add(this.funcTSCb);

        this.layoutPane.add(this.funcTemplateLabel);
        this.layoutPane.add(this.funcTemplateTf);

        this.layoutPane.add(this.funcRateLabel);
        this.layoutPane.add(this.funcRateCb);

        this.layoutPane.add(editPathLabel);
        this.layoutPane.add(editPath);

        // Pairs were added label first, so the two-column grid puts each label beside its field;
        // this layout must run before the preferred sizes below are read.
        UIUtilities.layoutPanelAsGrid2AndResizeComponents(layoutPane, 2, 15, 15);

        ((JPanel) this.layoutPane.getNativeComponent()).setAlignmentX(Component.LEFT_ALIGNMENT);
        ((JPanel) this.layoutPane.getNativeComponent()).setAlignmentY(Component.TOP_ALIGNMENT);

        this.pParamsInner.setName("pParamsInner");
        this.pParamsInner.setActivityName("pParamsInner");
        this.pParamsInner.setBorderStyle(0);
        this.pParamsInner.setLayoutStyle(3);
        this.pParamsInner.setAnchor(13);
        this.pParamsInner.setFlowAlignment(1);
        this.pParamsInner.setLocation(15, 15);
        // The inner panel is one pixel wider and five taller than the laid out grid.
        this.pParamsInner.setPreferredSize(new Dimension(this.layoutPane.getPreferredSize().width + 1, this.layoutPane
                .getPreferredSize().height + 5));
        this.pParamsInner.add(this.layoutPane);

        // outer panel for padding
        this.pParamsOuter.setName("pParamsOuter");
        this.pParamsOuter.setActivityName("pParamsOuter");
        this.pParamsOuter.setBorderStyle(0);
        this.pParamsOuter.setLayoutStyle(0);
        this.pParamsOuter.setDock(1);
        // The outer size adds 15 on every side, so an inner panel of 400 by 200 gives 430 by 230.
        this.pParamsOuter.setPreferredSize(new Dimension(15
                + this.pParamsInner.getPreferredSize().width
                + 15,
                15
                        + this.pParamsInner.getPreferredSize().height
                        + 15));
        this.pParamsOuter.add(this.pParamsInner);

        this.tagSetHolderPn.setName("tagsetHolderPn");
        this.tagSetHolderPn.setActivityName("tagsetHolderPn");
        this.tagSetHolderPn.setBorderStyle(0);
        this.tagSetHolderPn.setDock(5);
        this.tagSetHolderPn.add(pParamsOuter);
    }

    /**
     * Creates the tab control hidden, then adds the validator page for the classes in isLeaf or
     * the scaling page for those in isTemplate. The two lists do not overlap, so at most one page
     * is added, and a class in neither leaves the control empty and never shown. It must run
     * before setObject, which shows and attaches the control.
     */
    public void addTabControl(String fullyQualifiedClassName) {
        this.tabCtrl = new TabControl();
        tabCtrl.setName("tabCtrl");
        tabCtrl.setActivityName("tabCtrl");
        tabCtrl.addCComponentEventListener(this);
        tabCtrl.setDock(5);
        tabCtrl.setVisible(false);

        if (this.isLeaf(fullyQualifiedClassName)) {
            // Tag Set Validator:
            // the path resulting from the template is evaluated against the selected TagSet
            // and each tag is displayed in the grid
            editPathLabel.setVisible(true);

            editPath.setVisible(true);

            this.tagSetValidationPage = new TabPage();
            this.tagSetValidationPage.setName("tagSetValidationPage");
            this.tagSetValidationPage.setActivityName("tagSetValidationPage");
            this.tagSetValidationPage.setMessages(UIUtilities.getMessagesHolder(this.tagSetValidationPage,
                    "FS_ACTIVITY_MESSAGES"));
            this.tagSetValidationPage.setTextId(UIUtilities.getMessageIdHolder(this.tagSetValidationPage,
                    "TAGSET_VALIDATOR"));
            this.tagSetValidationPage.setText("TagSet Validator");
            this.tagSetValidationPage.setDock(5);

            // create button bar
            this.buttonPane.setName("buttonPane");
            this.buttonPane.setActivityName("buttonPane");
            this.buttonPane.setBorderStyle(0);
            this.buttonPane.setLayoutStyle(3);
            this.buttonPane.setFlowAlignment(1);
            this.buttonPane.setPreferredSize(new Dimension(0, 35));
            this.buttonPane.setDock(1);

            // read button
            this.readButton.setName("readButton");
            this.readButton.setActivityName("readButton");
            this.readButton.setPreferredSize(new Dimension(100, 25));
            this.readButton.setTabIndex(6);
            this.readButton.setTextAlign(18);
            this.readButton.setDock(1);
            // Read starts disabled; updateReadButton enables it once a non-blank tag set name is
            // chosen.
            this.readButton.setEnabled(false);
            this.readButton.setMessages(UIUtilities.getMessagesHolder(this.readButton, "FS_ACTIVITY_MESSAGES"));
            this.readButton.setTextId(UIUtilities.getMessageIdHolder(this.readButton, "READ"));

            this.readButton.setText("Read");
            this.readButton.setTabStop(true);
            this.readButton.setStyle(3);
            this.readButton.setRoundBorderSize(15);
            this.readButton.addCComponentEventListener(this);

            this.buttonPane.add(readButton);

            // create grid
            this.tsGrid.setName("tsGrid");
            this.tsGrid.setActivityName("tsGrid");
            this.tsGrid.setDock(5);
            this.tsGrid.setColumnWidth(90);
            // Four columns match the cells doRead writes: tag name, absolute path, value and
            // quality.
            this.tsGrid.setNumberOfColumns(4);
            this.tsGrid.setNumberOfRows(0);
            this.tsGrid.setColumnAutoSort(true);
            this.tsGrid.setHeaderHeight(30);
            this.tsGrid.setMinColumnWidth(15);
            this.tsGrid.setTabStop(false);
            this.tsGrid.setAllowRowsSelection(false);

            this.tsGrid.setMessages(UIUtilities.getMessagesHolder(this.tsGrid, "FS_ACTIVITY_MESSAGES"));

            ColumnDefinition[] tsgTagsColDefs = new ColumnDefinition[4];

            tsgTagsColDefs[0] = new ColumnDefinition();
            tsgTagsColDefs[1] = new ColumnDefinition();
            tsgTagsColDefs[2] = new ColumnDefinition();
            tsgTagsColDefs[3] = new ColumnDefinition();

            // column is not editable - thus it does not need boundPropertyName
            tsgTagsColDefs[0].setHeadingId(UIUtilities.getMessageIdHolder(this.tsGrid, "TAG_NAME"));
            tsgTagsColDefs[0].setHeading("Tag Name");

            tsgTagsColDefs[1].setHeadingId(UIUtilities.getMessageIdHolder(this.tsGrid, "ABS_PATH"));
            tsgTagsColDefs[1].setHeading("Absolute Path");

            tsgTagsColDefs[2].setHeadingId(UIUtilities.getMessageIdHolder(this.tsGrid, "TAG_VALUE"));
            tsgTagsColDefs[2].setHeading("Tag Value");

            tsgTagsColDefs[3].setHeadingId(UIUtilities.getMessageIdHolder(this.tsGrid, "TAG_QUALITY"));
            tsgTagsColDefs[3].setHeading("Tag Quality");

            tsgTagsColDefs[0].setWidth(100);
            tsgTagsColDefs[1].setWidth(100);
            tsgTagsColDefs[2].setWidth(100);
            tsgTagsColDefs[3].setWidth(100);

            tsgTagsColDefs[0].setAlignment(0);
            tsgTagsColDefs[1].setAlignment(0);
            tsgTagsColDefs[2].setAlignment(0);
            tsgTagsColDefs[3].setAlignment(0);

            this.tsGrid.setColumnDefinitions(tsgTagsColDefs);

            UIUtilities.initTableLaF(tsGrid);

            ((JComponent) this.tsGrid.getNativeComponent()).addAncestorListener(new AncestorListener() {

                // Columns are refitted each time the grid joins a displayed hierarchy, such as
                // when its page is first shown.
                public void ancestorAdded(AncestorEvent e) {
                    FuncPhaseTagsetHolder.this.tsGrid.resizeColumnsToFit();
                }

                public void ancestorMoved(AncestorEvent e) {
                }

                public void ancestorRemoved(AncestorEvent e) {
                }

            });

            this.tagSetValidationPage.add(this.buttonPane);
            this.tagSetValidationPage.add(this.tsGrid);

            tabCtrl.add(this.tagSetValidationPage);
        }

        // templates get the scaling editor for the process parameter defaults
        if (this.isTemplate(fullyQualifiedClassName)) {

            // scaling editor of default values proc param
            checkBox.setActivityName("checkBox");
            checkBox.setName("checkBox");

            this.scalingPage = new TabPage();
            scalingPage.setName("scalingPage");
            scalingPage.setActivityName("scalingPage");
            scalingPage.setMessages(UIUtilities.getMessagesHolder(this.scalingPage, "FS_ACTIVITY_MESSAGES"));
            scalingPage.setTextId(UIUtilities.getMessageIdHolder(this.scalingPage, "SCALING_EDITOR"));
            scalingPage.setText("Scaling");
            scalingPage.setDock(5);
            // Hidden at first; setObject shows it and adds it back only for PP_NAME.
            scalingPage.setVisible(false);

            // One column per SCALE_TABLE_COLUMNS row, each bound by property name to
            // ProcessParameterDefault.
            ColumnDefinition[] columnDefs = new ColumnDefinition[FuncPhaseTagsetHolder.SCALE_TABLE_COLUMNS.length];
            for (int i = 0; i < columnDefs.length; i++) {
                String[] colInfo = SCALE_TABLE_COLUMNS[i];
                columnDefs[i] = new ColumnDefinition();
                columnDefs[i].setHeading(colInfo[0]);
                columnDefs[i].setHeadingId(UIUtilities.getMessageIdHolder(this.scaleTagsGrid, colInfo[1]));
                columnDefs[i].setBoundObjectPropName(colInfo[2]);
                columnDefs[i].setControlType(colInfo[3]);
                columnDefs[i].setWidth(100);
            }

            scaleTagsGrid.setName("scaleTagsGrid");
            scaleTagsGrid.setActivityName("scaleTagsGrid");

            scaleTagsGrid.setMessages(UIUtilities.getMessagesHolder(this.scaleTagsGrid, "FS_ACTIVITY_MESSAGES"));
            scaleTagsGrid.setToolTipId(UIUtilities.getMessageIdHolder(this.scaleTagsGrid, "FS_EDITOR_TT_TSD_GRID"));
            scaleTagsGrid.setToolTipText("Select a row to edit a tagSet holder");
            scaleTagsGrid.setDock(5);
            // Rows are ProcessParameterDefault objects, which ccomponentEventFired casts back from
            // getRowObject when cells are selected or changed.
            scaleTagsGrid.setBoundClassType(ProcessParameterDefault.class.getName());
            scaleTagsGrid.setEditingSupport(true);
            scaleTagsGrid.setColumnDefinitions(columnDefs);
            scaleTagsGrid.addCComponentEventListener(this);

            ((JComponent) this.scaleTagsGrid.getNativeComponent()).addAncestorListener(new AncestorListener() {

                public void ancestorAdded(AncestorEvent e) {
                    FuncPhaseTagsetHolder.this.scaleTagsGrid.resizeColumnsToFit();
                }

                public void ancestorMoved(AncestorEvent e) {
                }

                public void ancestorRemoved(AncestorEvent e) {
                }

            });

            UIUtilities.initTableLaF(scaleTagsGrid);

            scalingPage.add(this.scaleTagsGrid);

            // Added here so the tab control has a page to show, although setObject removes it
            // again for types other than PP_NAME.
            tabCtrl.add(this.scalingPage);

        }

    }

    /**
     * Shows and attaches the tab control only when it holds at least one page, then styles the
     * whole panel later on the event thread with the blue theme's style sheet, or its style string
     * when there is no sheet. It runs on every setObject, so the control is added and the panel
     * restyled each time.
     */
    private void updateTabCntrl() {
        if (this.tabCtrl != null && this.tabCtrl.getTabCount() > 0) {
            this.tabCtrl.setVisible(true);
            this.tagSetHolderPn.add(this.tabCtrl);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        Theme theme = new BlueTheme();
                        if (theme != null) {
                            StyleSheet styleSheet = theme.getStyleSheet();
                            if (styleSheet != null) {
                                ProductionCentreStyleUtility.style(styleSheet,
                                        FuncPhaseTagsetHolder.this.tagSetHolderPn.getContainer());
                            }
                            // no style sheet: fall back to the style string
                            else {
                                ProductionCentreStyleUtility.style(new StringReader(theme.getStyle()),
                                        FuncPhaseTagsetHolder.this.tagSetHolderPn.getContainer());
                            }
                        }
                    } catch (Throwable e) {
                        EventLog.logException(e, this, "applyStyle()");
                    }
                }
            });
        }
    }

    /**
     * Exact class-name matches only; subclasses of these types do not get the validator page.
     */
    private boolean isLeaf(String fullyQualifiedClassName) {
        return FoundationWorkCenter.class.getName().equals(fullyQualifiedClassName)
                || FoundationProductionLine.class.getName().equals(fullyQualifiedClassName)
                || FoundationEquipment.class.getName().equals(fullyQualifiedClassName)
                || FoundationCarrier.class.getName().equals(fullyQualifiedClassName)
                || FoundationStorageUnit.class.getName().equals(fullyQualifiedClassName)
                || FoundationStorageZone.class.getName().equals(fullyQualifiedClassName);
    }

    /**
     * Exact class-name matches only; subclasses of these template types do not get the scaling
     * page.
     */
    private boolean isTemplate(String fullyQualifiedClassName) {
        return WorkCenterTemplate.class.getName().equals(fullyQualifiedClassName)
                || ProductionLineTemplate.class.getName().equals(fullyQualifiedClassName)
                || EquipmentTemplate.class.getName().equals(fullyQualifiedClassName);
    }

}

/*
 * Builds and drives a Swing editing panel for one function of a foundation object. It shows the
 * function's name, enable flag, activity set, scope, owner, level, LD area, PLC and, for objects
 * with phase, its FSM. setObject stores the object and function, then defers
 * populateFunctionControls, which loads every control through one ObjectBinder. User edits arrive
 * in ccomponentEventFired, while drops and double-clicks arrive through drop and doDoubleClick.
 * Each of these writes to the function, marks the object modified and repopulates. The
 * enableChangeEvents flag is off during each repopulation so that the binder's own control updates
 * are not taken as user edits.
 */
package com.talvaria.af.controls;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.FlexibleStateModel;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatCheckBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.ObjectBinder;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundationclient.editor.EditorsUtils;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessages;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessagesDefault;
import com.talvaria.af.foundationclient.util.TransferableDelegate;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * FunctionHolder holds the controls common to activity and logic function
 */
public class FunctionHolder implements CComponentEventListener, IFOEditorsCommonViewMessages,
        IFOEditorsCommonViewMessagesDefault {
    /**
     * Object that owns the function; it receives markFunctionModify after each change and supplies
     * the server implementation for drop conversion. Most handlers dereference it without a check,
     * so setObject must run before any user interaction.
     */
    private AbstractFoundationObject editedObj = null;

    /**
     * Function currently shown; every populateFunctionControls call in this class passes this
     * field, and the deferred runnables read it when they run rather than when they are queued.
     */
    private FoundationFunction function = null;

    /**
     * Starts false so that control events fired before the first population are ignored;
     * populateFunctionControls turns it off while binding and back on afterwards.
     */
    private boolean enableChangeEvents = false;

    /**
     * Upper bound applied in getNewFunctionName; names longer than this are offered in truncated
     * form.
     */
    private static final int maxFunctionNameLength = 80;

    private FlatLabel funcNameLabel = new FlatLabel();

    private FlatLabel funcASLabel = new FlatLabel();

    private FlatLabel funcEnableLabel = new FlatLabel();

    private FlatLabel funcScopeLabel = new FlatLabel();

    private FlatLabel funcOwnerLabel = new FlatLabel();

    private FlatLabel funcLevelLabel = new FlatLabel();

    private FlatLabel funcPlcLabel = new FlatLabel();

    private FlatLabel funcLDAreaLabel = new FlatLabel();

    private FlatLabel funcNameTf = new FlatLabel();

    private FlatLabel funcASTf = new FlatLabel();

    private FlatLabel funcScopeTf = new FlatLabel();

    private FlatLabel funcOwnerTf = new FlatLabel();

    private FlatLabel funcLevelTf = new FlatLabel();

    /**
     * LD area edit, one of only two editable text controls; its textChanged events are written
     * back to the function.
     */
    private Edit funcLDAreaTf = new Edit();

    /**
     * PLC edit; like the LD area edit, it registers this holder as a listener and copies its text
     * into the function on textChanged.
     */
    private Edit funcPlcTf = new Edit();

    /**
     * Enable checkbox; its click events set the function's enable flag, and
     * populateFunctionControls also sets its checked state directly from the function.
     */
    private FlatCheckBox funcEnableCkb = new FlatCheckBox();

    private FlatLabel lfuncFSM = new FlatLabel();

    /**
     * FSM selector, hidden unless the edited object has phase; it accepts FSM drops and its
     * valueChanged events clear the function's FSM.
     */
    private SmartEdit sefuncFSM = new SmartEdit();

    /**
     * Binds the name, activity set, owner, LD area, scope, enable, level, PLC and FSM controls to
     * FoundationFunction properties; setBoundObject refreshes all of them at once.
     */
    private ObjectBinder paramBinder = new ObjectBinder();

    /**
     * Nested panels wrap the label grid; their preferred sizes are computed from layoutPane in
     * initialize, so controls must be added before those sizes are set.
     */
    private Panel pParamsInner = new Panel();

    private Panel pParamsOuter = new Panel();

    private Panel layoutPane = new Panel();

    private Panel functionHolderPn = new Panel();

    public FunctionHolder() {
        initialize();
    }

    public String getBaseName() {
        return "FunctionHolder";
    }

    public Panel getFunctionHolderPanel() {
        return functionHolderPn;
    }

    /**
     * Sets the edited object and function, shows the FSM controls only for
     * objects with phase, and populates the controls later on the event thread.
     */
    public void setObject(AbstractFoundationObject obj, FoundationFunction p_function) {
        // The FSM controls are shown or hidden before population, so the choice depends on
        // isWithPhase and not on whether the function has an FSM.
        editedObj = obj;
        function = p_function;

        if (editedObj.isWithPhase()) {
            sefuncFSM.setVisible(true);
            lfuncFSM.setVisible(true);
        } else {
            sefuncFSM.setVisible(false);
            lfuncFSM.setVisible(false);
        }

        // Population is queued on the event thread. If setObject is called again before the
        // runnable runs, the runnable reads the newer function field.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                populateFunctionControls(function);
            }
        });
    }

    /**
     * Change the display of param panel.
     * If the function is null, there is nothing to display. Otherwise the
     * controls are populated through the ObjectBinder; an inherited function
     * shows "INHERIT" as its scope.
     *
     * @param p_function
     *            FoundationFunction
     */
    private void populateFunctionControls(FoundationFunction p_function) {
        if (p_function == null)
            return;
        // Without this guard, each control update made by the binder could fire textChanged or
        // click events into ccomponentEventFired, which would write back to the function and queue
        // another repopulation.
        enableChangeEvents = false;
        paramBinder.setBoundObject(p_function);
        // The checked state is read from the field rather than the parameter; each caller in this
        // class passes that same field.
        funcEnableCkb.setChecked(function.isEnable());
        // The binder has already set the scope text from the function; for an inherited function
        // it is overwritten with the literal shown.
        if (p_function.isInherited()) {
            funcScopeTf.setText("INHERIT");
        }
        enableChangeEvents = true;
    }

    /**
     * Check whether it can do activeset drop.
     *
     * @param object
     *            Object Drop 'n drop
     * @param p_function
     *            FoundationFunction
     * @return boolean
     */
    private boolean canDoDrop(Object object, FoundationFunction p_function) {
        if (p_function == null)
            return false;

        // The embedded check comes first and shows its own message, so callers receive only false
        // and should not show a second message.
        if (object instanceof ActivitySet && p_function.isEmbedded()) {
            JOptionPane.showMessageDialog(
                    functionHolderPn.getJComponent(),
                    "Cannot Change An Embedded Activity Set",
                    "Drag 'N Drop Activity Set",
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        // A non-embedded activity set or any LD template is accepted; every other type, including
        // a FlexibleStateModel, returns false. For example, an ActivitySet dropped on an embedded
        // function returns false after the dialog, while the same set on a non-embedded function
        // returns true.
        if ((object instanceof ActivitySet || object instanceof LDTemplate)) {
            return true;
        }
        return false;
    }

    /**
     * Activity set drop action.
     *
     * @param activitySet
     *            ActivitySet
     * @param component
     *            AWTComponent
     */
    private void doASDrop(ActivitySet activitySet, Component component) {
        // The change goes ahead only if the drop landed on a component named like the activity set
        // field, a function is selected, and the dropped set differs from the current one.
        // Dropping the current set again therefore does nothing and shows no dialog.
        if (component.getName().equals(funcASTf.getName()) && function != null
                && !activitySet.equals(function.getActivitySet())) {
            if (canDoDrop(activitySet, function)) {
                function.setActivitySet(activitySet);
                populateFunctionControls(function);
                // The object is marked modified only after the new set is stored and the controls
                // are refreshed.
                editedObj.markFunctionModify();
            }
        }
    }

    /**
     * Fsm drop action
     *
     * @param fsm
     *            FlexibleStateModel
     * @param component
     *            AWTComponent
     */
    private void doFSMDrop(FlexibleStateModel fsm, Component component) {
        // Only the component name is checked here; unlike doASDrop, there is no equality or
        // embedded test, so dropping the current FSM again still marks the object modified.
        if (component.getName().equals(sefuncFSM.getName())) {
            function.setFSM(fsm);
            populateFunctionControls(function);
            editedObj.markFunctionModify();
        }
    }

    /**
     * Obtain an valid name from user.
     *
     * @return String
     */
    private String getNewFunctionName() {
        String rc = null;

        // Solicit the function name from the user.
        rc = JOptionPane.showInputDialog(functionHolderPn.getJComponent(),
                "Please enter function name");
        // Cancelling or closing the input dialog returns null, which ends the flow with no
        // function created.
        if (rc == null) {
            return null;
        }

        String validatedName = validateFuncName(rc);
        // A name made only of removed characters, such as "!@ #", becomes empty and is rejected
        // with an error dialog.
        if (validatedName.length() == 0) {
            JOptionPane.showMessageDialog(functionHolderPn.getJComponent(), "Invalid name" + rc,
                    "Get Function Name", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        // The name differs from the input only when validateFuncName removed characters, for
        // example "my func!" becomes "myfunc".
        if (!validatedName.equals(rc)) {
            // The name was changed in validateFuncName()
            int confirmDialogResponse = JOptionPane
                    .showConfirmDialog(
                            functionHolderPn.getJComponent(),
                            "Only alphanumeric characters and underscore are allowed.\n Would you like to keep the validated name \""
                                    + validatedName + "\"?", "Validate Function Name",
                            JOptionPane.YES_NO_OPTION);
            // A value of 1 is JOptionPane.NO_OPTION, so only an explicit No discards the name.
            // Closing the dialog returns -1 and keeps the validated name.
            if (confirmDialogResponse == 1) {
                rc = null;
            } else {
                rc = validatedName;
            }
        }
        // The length check runs on the validated name unless the user discarded it above. For
        // example, an 85-character valid name is cut to its first 80 characters if the user confirms.
        if (rc != null && validatedName.length() > maxFunctionNameLength) {
            // At this point rc equals validatedName, so truncating validatedName truncates the
            // name being returned.
            String truncatedName = validatedName.substring(0, maxFunctionNameLength);
            int confirmDialogResponse = JOptionPane
                    .showConfirmDialog(
                            functionHolderPn.getJComponent(),
                            "The name is over 80 characters and it will be truncated.\n Would you like to keep the truncated name \""
                                    + truncatedName + "\"?", "Validate Function Name",
                            JOptionPane.YES_NO_OPTION);
            // As before, only an explicit No discards the name; a closed dialog keeps the
            // truncated form.
            if (confirmDialogResponse == 1) {
                rc = null;
            } else {
                rc = truncatedName;
            }
        }
        return rc;
    }

    /**
     * Validate the activity or function name according to following rules:
     * <p>&nbsp;&nbsp;&nbsp;&nbsp; 1. Remove white spaces, special character,
     * other than alphabet, under score, etc. The current implementation is to
     * reserve [a-zA-Z0-9_] and remove others</p>
     *
     * @param p_name
     *            function name
     * @return String
     */
    private String validateFuncName(String p_name) {
        // [^\w] matches any character outside letters, digits and underscore. For example, "Pump-1
        // Start" becomes "Pump1Start". The pattern is compiled again on every call.
        Pattern p = Pattern.compile("[^\\w]");
        Matcher m = p.matcher(p_name);
        return m.replaceAll("");
    }

    /**
     * Add new function to the logic.
     *
     * @return java.util.Vector
     * @param activitySet
     *            ActivitySet
     * @param p_functionName
     *            String
     */
    private Vector<FoundationFunction> addNewFunction(ActivitySet activitySet, String p_functionName) {
        Vector<FoundationFunction> functions = null;
        try {
            // Any exception from addFunction is reported in a dialog and logged, and null is
            // returned. The caller in this class ignores the returned vector either way.
            functions = editedObj.addFunction(p_functionName, activitySet);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(functionHolderPn.getJComponent(), ex.getMessage(),
                    "Add Function", JOptionPane.ERROR_MESSAGE);
            EventLog.logException(ex, this, "addNewFunction");
        }
        return functions;
    }

    /**
     * This function is called when activity set double clicked in SetBrowser.<br>
     * When actioner is a activity set, it pop out a dialog, get a name,
     * add it to the function list, and make it selected.<br>
     * When actioner is a flexible state model, it sets it as the function's FSM.<br>
     *
     * @param p_actioner
     *            Object
     */
    public void doDoubleClick(Object p_actioner) {
        // Activity sets create a new function, while FSMs change the current one; any other
        // actioner, or an FSM with no function selected, is ignored.
        if (p_actioner instanceof ActivitySet) {
            ActivitySet activitySet = (ActivitySet) p_actioner;
            String functionName = getNewFunctionName();
            if (functionName != null) {
                // The function is looked up by name after adding rather than taken from the
                // returned vector. If the lookup yields null, populateFunctionControls returns
                // without changing the controls.
                addNewFunction(activitySet, functionName);
                function = editedObj.getFunctionByName(functionName);
                populateFunctionControls(function);
            }
        } else if (p_actioner instanceof FlexibleStateModel && function != null) {
            // Unlike a drop, a double-click on an FSM applies it without checking which control is
            // involved.
            function.setFSM((FlexibleStateModel) p_actioner);
            populateFunctionControls(function);
            editedObj.markFunctionModify();
        }
    }

    /**
     * Drop event handling. It accepts activity sets and flexible state models
     * and applies them to the function accordingly.
     *
     * @param dtde
     *            DropTargetDropEvent
     */
    public void drop(DropTargetDropEvent dtde) {
        try {
            // The transferable is converted through the server implementation of the edited
            // object, so editedObj must be set before any drop.
            Object ddobj = toObject(dtde.getTransferable());
            // component the object was dropped on
            Component component = dtde.getDropTargetContext().getComponent();

            if (ddobj instanceof ActivitySet) {
                // Cast to Activityset type
                ActivitySet activitySet = (ActivitySet) ddobj;
                // The drop is accepted as a copy before the work runs, and dropComplete(true) is
                // reported even when doASDrop makes no change because of a name, equality or
                // embedded check.
                dtde.acceptDrop(DnDConstants.ACTION_COPY);

                doASDrop(activitySet, component);

                dtde.dropComplete(true);
            } else if (ddobj instanceof FlexibleStateModel) {
                dtde.acceptDrop(DnDConstants.ACTION_COPY);

                doFSMDrop((FlexibleStateModel) ddobj, component);

                dtde.dropComplete(true);
            } else {
                // Types other than activity sets and FSMs, LD templates included, are rejected
                // here, so canDoDrop's LD template branch is never reached from a drop.
                dtde.rejectDrop();
            }
        } catch (Exception ex) {
            // Exceptions during conversion or handling are passed to the event log.
            EventLog.dispatchException(ex, this, ex.getMessage());
            ex.getStackTrace();

        }
    }

    private Object toObject(Transferable trans) throws Exception {
        // A new delegate is built for each conversion from the edited object's current server
        // implementation.
        TransferableDelegate delegate = new TransferableDelegate(editedObj.getServerImpl());
        return TransferableAdapter.toObject(delegate, trans);
    }

    private void initialize() {
        EditorsUtils.initLabel(funcNameLabel, "funcNameLabel", "NAME", "Name", 200);

        EditorsUtils.initLabel(funcASLabel, "funcASLabel", "ACTIVITYSET", "Activity Set", 200);

        EditorsUtils.initLabel(funcLDAreaLabel, "funcLDAreaLabel", "LIVEDATA_AREA",
                "LiveData Area", 200);

        EditorsUtils.initLabel(funcPlcLabel, "funcPlcLabel", "PLC", "PLC", 200);

        EditorsUtils.initLabel(funcScopeLabel, "funcScopeLabel", "SCOPE", "Scope", 200);
        EditorsUtils.initLabel(funcOwnerLabel, "funcOwnerLabel", "OWNER_NAME", "Owner Name", 200);

        funcNameTf.setName("funcNameTf");
        funcNameTf.setActivityName("funcNameTf");
        funcNameTf.setAnchor(5);
        funcNameTf.setPreferredSize(new Dimension(200, 25));
        funcNameTf.setStyle(1);
        funcNameTf.setMessages(UIUtilities.getMessagesHolder(funcNameTf, "FS_ACTIVITY_MESSAGES"));
        funcNameTf.setToolTipId(UIUtilities.getMessageIdHolder(funcNameTf,
                "FS_EDITOR_TT_FUNCTION_NAME"));
        funcNameTf.setToolTipText("It displays the name of the function");

        funcASTf.setName("funcASTf");
        funcASTf.setActivityName("funcASTf");
        funcASTf.setAnchor(5);
        funcASTf.setPreferredSize(new Dimension(200, 25));
        funcASTf.setStyle(1);
        funcASTf.setMessages(UIUtilities.getMessagesHolder(funcASTf, "FS_ACTIVITY_MESSAGES"));
        funcASTf.setToolTipId(UIUtilities.getMessageIdHolder(funcASTf,
                "FS_EDITOR_TT_ACTIVITYSET"));
        funcASTf
                .setToolTipText("From SetList doubleclick or drag 'n drop an ActivitySet to create a new function. If a function is selected, Drag 'n Drop will change its AS");
        // Drops on the activity set field go to this holder's drop method, which then decides what
        // to do from the component and the object type.
        funcASTf.getJComponent().setDropTarget(
                new DropTarget(funcASTf.getJComponent(), new DropTargetAdapter() {

                    public void drop(DropTargetDropEvent dtde) {
                        FunctionHolder.this.drop(dtde);
                    }
                }));

        funcLDAreaTf.setName("funcLDAreaTf");
        funcLDAreaTf.setActivityName("funcLDAreaTf");
        funcLDAreaTf.setMessages(UIUtilities.getMessagesHolder(funcLDAreaTf,
                "FS_ACTIVITY_MESSAGES"));
        funcLDAreaTf.setToolTipId(UIUtilities.getMessageIdHolder(funcLDAreaTf,
                "FS_EDITOR_TT_FUNCTION_LDAREA"));
        funcLDAreaTf
                .setToolTipText("Drag 'n Drop a function's LiveData Area from LD Browser");
        funcLDAreaTf.setPreferredSize(new Dimension(200, 25));
        // The LD area, PLC, enable and FSM controls register this holder as a listener; name,
        // activity set, scope, owner and level are display-only labels.
        funcLDAreaTf.addCComponentEventListener(this);

        funcPlcTf.setName("funcPlcTf");
        funcPlcTf.setActivityName("funcPlcTf");
        funcPlcTf.setAnchor(5);
        funcPlcTf.setMessages(UIUtilities.getMessagesHolder(funcPlcTf, "FS_ACTIVITY_MESSAGES"));
        funcPlcTf.setToolTipId(UIUtilities.getMessageIdHolder(funcPlcTf,
                "FS_EDITOR_TT_FUNCTION_PLC"));
        funcPlcTf.setToolTipText("Enter a function's PLC");
        funcPlcTf.setPreferredSize(new Dimension(200, 25));
        funcPlcTf.addCComponentEventListener(this);
        funcPlcTf.setTabStop(true);

        funcScopeTf.setName("funcScopeTf");
        funcScopeTf.setActivityName("funcScopeTf");
        funcScopeTf.setAnchor(5);
        funcScopeTf.setMessages(UIUtilities.getMessagesHolder(funcScopeTf, "FS_ACTIVITY_MESSAGES"));
        funcScopeTf.setToolTipId(UIUtilities.getMessageIdHolder(funcScopeTf,
                "FS_EDITOR_TT_FUNCTION_SCOPE"));
        funcScopeTf.setToolTipText("It displays a function's scope");
        funcScopeTf.setPreferredSize(new Dimension(200, 25));
        funcScopeTf.setStyle(1);

        funcOwnerTf.setName("funcOwnerTf");
        funcOwnerTf.setActivityName("funcOwnerTf");
        funcOwnerTf.setAnchor(5);
        funcOwnerTf.setMessages(UIUtilities.getMessagesHolder(funcOwnerTf, "FS_ACTIVITY_MESSAGES"));
        funcOwnerTf.setToolTipId(UIUtilities.getMessageIdHolder(funcOwnerTf,
                "FS_EDITOR_TT_FUNCTION_OWNER"));
        funcOwnerTf.setToolTipText("It displays a function's owner");
        funcOwnerTf.setPreferredSize(new Dimension(200, 25));
        funcOwnerTf.setStyle(1);

        EditorsUtils.initLabel(funcLevelLabel, "funcLevelLabel", "OWNER_LEVEL", "Owner Level", 200);

        funcLevelTf.setName("funcLevelTf");
        funcLevelTf.setActivityName("funcLevelTf");
        funcLevelTf.setAnchor(5);
        funcLevelTf.setMessages(UIUtilities.getMessagesHolder(funcLevelTf, "FS_ACTIVITY_MESSAGES"));
        funcLevelTf.setToolTipId(UIUtilities.getMessageIdHolder(funcLevelTf,
                "FS_EDITOR_TT_FUNCTION_LEVEL"));
        funcLevelTf.setToolTipText("It displays a function's level");
        funcLevelTf.setPreferredSize(new Dimension(200, 25));
        funcLevelTf.setStyle(1);

        EditorsUtils.initLabel(funcEnableLabel, "funcEnableLabel", "ENABLE", "Enable", 200);

        funcEnableCkb.setName("funcEnableCkb");
        funcEnableCkb.setActivityName("funcEnableCkb");
        funcEnableCkb.setMessages(UIUtilities.getMessagesHolder(funcEnableCkb,
                "FS_ACTIVITY_MESSAGES"));
        funcEnableCkb.setBackColor(Color.WHITE);
        funcEnableCkb.setAnchor(5);
        funcEnableCkb.setPreferredSize(new Dimension(200, 25));
        funcEnableCkb.setMessages(UIUtilities.getMessagesHolder(funcEnableCkb,
                "FS_ACTIVITY_MESSAGES"));
        funcEnableCkb.setToolTipId(UIUtilities.getMessageIdHolder(funcEnableCkb,
                "FS_EDITOR_TT_FUNCTIONCKBOX"));
        funcEnableCkb.setToolTipText("Press to enable or disable a function");
        funcEnableCkb.setTabStop(true);
        funcEnableCkb.addCComponentEventListener(this);

        EditorsUtils.initLabel(lfuncFSM, "lFSM", "FSM", "Flexible State Model", 200);
        lfuncFSM.setVisible(false);
        EditorsUtils.initSmartEditTSD(sefuncFSM, "sefuncFSM", "FS_EDITOR_TT_FSM",
                "Select a Flexible State Model", 200);
        sefuncFSM.addCComponentEventListener(this);
        // The FSM selector gets the same drop routing as the activity set field; drop tells the
        // two apart by object type and component name.
        sefuncFSM.getJComponent().setDropTarget(
                new DropTarget(sefuncFSM.getJComponent(), new DropTargetAdapter() {

                    public void drop(DropTargetDropEvent dtde) {
                        FunctionHolder.this.drop(dtde);
                    }
                }));
        // The FSM controls start hidden; setObject shows them for objects with phase.
        sefuncFSM.setVisible(false);

        // TODO: Do I need to put that inside a scroll pane?
        layoutPane
                .setName("layoutPane");
        layoutPane.setActivityName("layoutPane");
        layoutPane.setBorderStyle(0);
        layoutPane.setDock(5);
        // Controls are added in label and value pairs, which the two-column grid call below lays
        // out as rows of label and control.
        layoutPane.add(funcNameLabel);
        layoutPane.add(funcNameTf);
        layoutPane.add(funcEnableLabel);
        layoutPane.add(funcEnableCkb);
        layoutPane.add(funcASLabel);
        layoutPane.add(funcASTf);
        layoutPane.add(funcScopeLabel);
        layoutPane.add(funcScopeTf);
        layoutPane.add(funcOwnerLabel);
        layoutPane.add(funcOwnerTf);
        layoutPane.add(funcLevelLabel);
        layoutPane.add(funcLevelTf);
        layoutPane.add(funcLDAreaLabel);
        layoutPane.add(funcLDAreaTf);
        layoutPane.add(funcPlcLabel);
        layoutPane.add(funcPlcTf);
        layoutPane.add(lfuncFSM);
        layoutPane.add(sefuncFSM);
        UIUtilities.layoutPanelAsGrid2AndResizeComponents(layoutPane, 2, 15, 15);

        ((javax.swing.JPanel) layoutPane.getNativeComponent()).setAlignmentX(Component.LEFT_ALIGNMENT);
        ((javax.swing.JPanel) layoutPane.getNativeComponent()).setAlignmentY(Component.TOP_ALIGNMENT);

        // TODO: Does the inner panel really need to align the layout pane?
        pParamsInner
                .setName("pParamsInner");
        pParamsInner.setActivityName("pParamsInner");
        pParamsInner.setBorderStyle(0);
        pParamsInner.setLayoutStyle(3);
        pParamsInner.setAnchor(0xd);
        pParamsInner
                .setFlowAlignment(1);
        pParamsInner.setLocation(15, 15);
        // The inner panel is sized from layoutPane, so layoutPane must be laid out first. For
        // example, a 400x300 layout pane gives a 401x305 inner panel.
        pParamsInner.setPreferredSize(new java.awt.Dimension(layoutPane.getPreferredSize().width + 1, layoutPane
                .getPreferredSize().height + 5));
        pParamsInner.add(layoutPane);

        // TODO: Does the outer panel really need to align the inner panel?
        pParamsOuter.setName("pParamsOuter");
        pParamsOuter.setActivityName("pParamsOuter");
        pParamsOuter.setBorderStyle(0);
        pParamsOuter.setLayoutStyle(0);
        pParamsOuter.setDock(1);
        // A 15-pixel margin is added on every side, matching the inner panel's 15,15 location; a
        // 401x305 inner panel gives a 431x335 outer panel.
        pParamsOuter.setPreferredSize(new java.awt.Dimension(15 + pParamsInner.getPreferredSize().width + 15,
                15 + pParamsInner.getPreferredSize().height + 15));
        pParamsOuter.add(pParamsInner);

        functionHolderPn.setName("functionHolderPn");
        functionHolderPn.setActivityName("functionHolderPn");
        functionHolderPn.setBorderStyle(0);
        functionHolderPn.setDock(5);
        functionHolderPn.add(pParamsOuter);

        paramBinder.setName("paramBinder");
        paramBinder.setActivityName("paramBinder");
        // Property names below must match the accessors of FoundationFunction, since the binder is
        // tied to that class.
        paramBinder.setBoundClassType(FoundationFunction.class.getName());
        paramBinder.addControl(funcNameTf, "functionName", null);
        paramBinder.addControl(funcASTf, "activitySet", null);
        paramBinder.addControl(funcOwnerTf, "ownerName", null);
        paramBinder.addControl(funcLDAreaTf, "lDArea", null);
        paramBinder.addControl(funcScopeTf, "scope", null);
        paramBinder.addControl(funcEnableCkb, "enable", null);
        paramBinder.addControl(funcLevelTf, "ownerLevel", null);
        paramBinder.addControl(funcPlcTf, "pLC", null);
        paramBinder.addControl(sefuncFSM, "fSM", null);

        // The binder is added to the holder panel as a component; it only takes effect once
        // setBoundObject is called in populateFunctionControls.
        functionHolderPn.add(paramBinder);
    }

    /**
     * Event handler for param panel
     *
     */
    public Object ccomponentEventFired(CComponentEvent cCompEvt) {
        // Events fired while the flag is off, during initial setup or inside
        // populateFunctionControls, are dropped and return null.
        if (!enableChangeEvents)
            return null;

        if (cCompEvt.getSource().equals(funcLDAreaTf)
                && cCompEvt.getEvent().equals("textChanged")) {
            // The new text is written to the function, the object is marked modified, and the
            // controls are repopulated later from the function, so the field shows the stored
            // value.
            function.setLDArea(funcLDAreaTf.getText());
            editedObj.markFunctionModify();
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    populateFunctionControls(function);
                }
            });
        } else if (cCompEvt.getSource().equals(funcPlcTf)
                && cCompEvt.getEvent().equals("textChanged")) {
            function.setPLC(funcPlcTf.getText());
            editedObj.markFunctionModify();
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    populateFunctionControls(function);
                }
            });
        } else if (cCompEvt.getSource().equals(sefuncFSM)
                && cCompEvt.getEvent().equals("valueChanged")) {
            // Any valueChanged from the FSM selector clears the function's FSM rather than reading
            // a value from the control; FSMs are set only through drop or double-click.
            function.setFSM(null);
            editedObj.markFunctionModify();
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    populateFunctionControls(function);
                }
            });
        } else if (cCompEvt.getSource().equals(funcEnableCkb) && cCompEvt.getEvent().equals("click")) {
            // The function's enable flag takes the checkbox state after the click, and the
            // deferred repopulation sets the checkbox again from the function.
            function.setEnable(funcEnableCkb.getChecked());
            editedObj.markFunctionModify();
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    populateFunctionControls(function);
                }
            });
        }
        // Every path returns null, whether or not the event was handled.
        return null;
    }

}

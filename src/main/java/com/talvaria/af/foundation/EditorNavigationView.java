package com.talvaria.af.foundation;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.Error;
import com.allevia.compatibility.client.Hierarchy;
import com.allevia.compatibility.client.IAccessControl;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.activity.ui.ActivityClassUtility;
import com.talvaria.af.foundation.standard.EditorTreeNode;
import com.talvaria.af.foundation.standard.EditorTreeUserObject;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * This class is a partial implementation of a navigation view for editor
 * views.  It provides the check out, undo check out and check in commands,
 * audit handling and simple text entry dialogs.
 */
public abstract class EditorNavigationView extends TaskNavigationView {

    //true if auditing is turned on
    private boolean isAuditTurnOn = false;

    //The number of clicks required to edit an object in the navigation tree
    protected int clickCount = 2;

 /**
  * This abstract method sets the number of clicks required to edit an object
  * in the navigation tree.
  */

    protected abstract void setClickCount(int count);


 /**
  * This method checks out a dirty object so the object's changes can be saved.
  * It prompts the user with a modal dialog if the user wants to save the
  * changes and if so, it will check out the object.
  */


    protected boolean checkoutUnsavedObject(Object obj, EditorTreeNode objectNode) {

        // The prompt shows the class display name and the object's toString() as they are, so both
        // should read well to a user.
        String className = ActivityClassUtility.getDisplayName(obj.getClass());
        String msg = "Auditing is turned on for " + className + " '" +
                     obj.toString() + "'." +
                     System.getProperty("line.separator") +
                     "Do you want to check out and save the changes?";
        // The dialog is parented to the enclosing Frame. getAncestorOfClass returns null outside a
        // Frame, and JOptionPane then falls back to its default frame.
        int rc = JOptionPane.showConfirmDialog(
            (Frame)SwingUtilities.getAncestorOfClass(Frame.class,
                      getJComponent()),
            msg, "Confirm Save", JOptionPane.YES_NO_OPTION);
        if (rc == JOptionPane.YES_OPTION) {
            // This runs only after Yes, and it sits outside the try, so an exception from
            // getUpdatePrivilege is not caught here and reaches the caller.
            AccessPrivilege ap = getUpdatePrivilege(objectNode);
            try {
                // A registered delegate takes over the check out. Otherwise obj must implement
                // IAccessControl, or the cast throws and the catch below reports it. Passing false
                // checks out without refreshing from the database, so the unsaved changes are kept
                // for saving.
                IObjectDelegate objectDelegate =
                    getController().getDelegate(obj, 9);
                if (objectDelegate != null) {
                    objectDelegate.checkOut(obj, false, ap);
                }
                else {
                    ((IAccessControl)obj).checkOut(false, ap);
                }
                //update the USO object
                objectNode.nodeStructureChanged();

                //update the parent node
                EditorTreeNode parentNode = (EditorTreeNode)objectNode.getParent();
                parentNode.nodeStructureChanged();

                // True only when the check out and both tree refreshes ran without an exception.
                return true;
            }
            catch (Exception ex) {
                // Failures are logged and shown as an Error response. Building it casts obj to
                // Keyed.
                ControllerUtil.writeException(ex, this, "doCheckOut()");
                Error error = new Error((Keyed)obj, ex);
                Response response = new Response(error);
                getController().getFunctions().checkAndDisplayResponse(response);
                return false;
            }
        }
        else {
            // Declining leaves the object and the tree untouched.
            return false;
        }

    }

 /**
  * This function gets the security for a given class.
  */


    protected char getUserSecurity(Class c) {
        // Returns the current user's security character for class c as the user manager reports
        // it.
        return getServer().getUserManager().getCurrentUser().getUserSecurity(c);
    }

 /**
  * This method gets whether or not the object is revisioning.
  */


    protected boolean isVersioning(Keyed obj) {
        // Null objects and objects that are not IAccessControl never count as versioning.
        boolean isVersioning = false;
        if (obj != null && obj instanceof IAccessControl) {
            // A class that ControllerUtil counts as revisioning level 1 needs a database level of
            // 1 or more; any other class needs 2 or more. With the database at level 1, only
            // level-1 classes are versioning. At level 2, both kinds are.
            isVersioning =
                    obj.getServerImpl().getDBInfo().getObjectRevisioningLevel() >=
                    (ControllerUtil.isRevisioningLevel1(obj.getClass()) ? 1 : 2);
        }
        return isVersioning;
    }

 /**
  * This method determines whether or not the object needs checked out.
  * Return true if the object is versionable, changed, has not been checked
  * out, is not new and the current user has full access to the object.
  */


    protected boolean needCheckout(Object obj) {
        // The changed flag comes from a delegate when one is registered, else from
        // Keyed.isChanged(). Any other object counts as unchanged.
        boolean isChanged = false;
        IObjectDelegate objectDelegate =
            getController().getDelegate(obj, 6);
        if (objectDelegate != null) {
            isChanged = objectDelegate.isChanged(obj);
        }
        else {
            if (obj instanceof Keyed) {
                isChanged = ((Keyed)obj).isChanged();
            }
        }

        // Order matters: the IAccessControl casts run only after isVersioning has shown that obj
        // is IAccessControl. All five conditions must hold, and getAccessLevel() must return 0.
        return ( (obj instanceof Keyed) &&
                isVersioning(((Keyed)obj)) &&
                !((IAccessControl)obj).isCheckedOut() &&
                !((Keyed)obj).isNew() && isChanged &&
                ((IAccessControl)obj).getAccessLevel() == 0);

    }



    /////////////undo check out///////////////////////////////////////////


    /**
    * This method undo check out a node from the navigation tree.
    * It can be the group node, or a leaf node
    * @param objectNode the objectNode of which we do the undo check out on
    */
    protected void undoCheckOut(EditorTreeNode objectNode) {
        // A null node is ignored.
        if (objectNode == null) {
            return;
        }
        // A Keyed data object marks a leaf. A String marks a group whose children are handled. Any
        // other data object is ignored.
        Object userObj = objectNode.getDataObject();

        //leaf node
        if (userObj instanceof Keyed) {
            // The node and then its parent are refreshed whether the user confirmed, declined or
            // the undo failed.
            this.undoCheckOut( (Keyed) userObj, objectNode);
            objectNode.nodeStructureChanged();
            //update the parent node
            EditorTreeNode parentNode = (EditorTreeNode)objectNode.getParent();
            // The leaf must have a parent; for a root node getParent() is null and this throws
            // NullPointerException.
            parentNode.nodeStructureChanged();
        }

        //group node
        else if (userObj instanceof String) {
            // Each child gets its own prompt, so declining one does not stop the others.
            int count = objectNode.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    EditorTreeNode child = (EditorTreeNode)objectNode.getChildAt(
                        i);
                    Object childUserObj = child.getDataObject();

                    if (childUserObj != null &&
                        childUserObj instanceof Keyed) {
                        // Here the child node is passed, so each child's update privilege is taken
                        // from the child itself.
                        this.undoCheckOut( (Keyed) childUserObj, child);
                        child.nodeStructureChanged();
                    }
                }
                //update the parent(which is the group node) node
                objectNode.nodeStructureChanged();
            }

        }


    }

    /**
    * This function undo check out(lock) a object.
    */
    protected void undoCheckOut(Keyed obj, EditorTreeNode objectNode) {
        // revisioning is on, and the object has been locked by me
        if (!(obj instanceof IAccessControl)) {
            // Objects without access control have no check out to undo.
            return;
        }
        IAccessControl iAccessControl = (IAccessControl)obj;

        // Nothing to undo unless the object is currently checked out.
        if (!iAccessControl.isCheckedOut()) {
            return;
        }

        // check if the user really wants to undo the checkout
        int rc = JOptionPane.showConfirmDialog(
            (Frame)SwingUtilities.getAncestorOfClass(Frame.class,
                      getJComponent()),
            "Are you sure you want to undo check out " +
            ActivityClassUtility.getDisplayName(obj.getClass()) +
            " '" + obj.toString() + "' and lose changes?",
            "Confirm Undo Check Out", JOptionPane.YES_NO_OPTION);
        // Any answer but Yes, including closing the dialog, leaves the check out in place.
        if (rc != JOptionPane.YES_OPTION) {
            return;
        }

        // The finally block restores the cursor even when the undo throws.
        getController().getFunctions().cursorWait();

        try {
            // The privilege lookup is inside the try, so its failures are reported like undo
            // failures.
            AccessPrivilege ap = getUpdatePrivilege(objectNode);
            IObjectDelegate objectDelegate =
                getController().getDelegate(obj, 11);
            if (objectDelegate != null) {
                objectDelegate.undoCheckOut(obj, ap);
            }
            else {
                iAccessControl.undoCheckOut(ap);
            }

            // After the undo the node gets a fresh user object, built from the node's task item
            // and the same object, which replaces the old one.
            TaskItem itemClone = objectNode.getTaskItem();
            objectNode.setUserObject(new EditorTreeUserObject(getController(),
                                                              itemClone,
                                                              obj,
                                                              false));
        }
        catch (Throwable t) {
            // Throwable is caught, not just Exception, so every failure is logged and shown and
            // the cursor is still reset.
            ControllerUtil.writeException(t, this, "undoCheckOut()");
            Error error = new Error( obj, t);
            Response response = new Response(error);
            getController().getFunctions().checkAndDisplayResponse(response);
        }
        finally {
            getController().getFunctions().cursorDefault();
        }
    }


/////////// end undo check out /////////////////////////////////////


    /////////////check out ////////////////////////////////////


    /**
     * This method allocate a check out action for a node from the navigation tree
     * It can be the group node, or a leaf node
     * @param objectNode the objectNode of which we do the checkout
     */
    protected void doCheckOut(EditorTreeNode objectNode) {
        // A null node is ignored.
        if (objectNode == null) {
            return;
        }
        // A Keyed data object marks a leaf. A String marks a group. Anything else is ignored.
        Object userObj = objectNode.getDataObject();

        //Check out leaf node
        if (userObj instanceof Keyed) {
            // The node and its parent are refreshed even when the check out was skipped or failed.
            // A root node has no parent and would throw NullPointerException here.
            this.doCheckOut( (Keyed) userObj, objectNode);
            objectNode.nodeStructureChanged();
            //update the parent node
            EditorTreeNode parentNode = (EditorTreeNode)objectNode.getParent();
            parentNode.nodeStructureChanged();
        }

        //Check out group node
        else if (userObj instanceof String) {
            int count = objectNode.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    EditorTreeNode child = (EditorTreeNode)objectNode.getChildAt(
                        i);
                    Object childUserObj = child.getDataObject();

                    if (childUserObj != null &&
                        childUserObj instanceof Keyed) {
                        // Unlike undoCheckOut, the group node is passed here, so every child's
                        // update privilege comes from the group node.
                        this.doCheckOut( (Keyed) childUserObj, objectNode);
                        child.nodeStructureChanged();
                    }
                }
                //update the parent(which is the group node) node
                objectNode.nodeStructureChanged();
            }

        }


    }

    /**
     * This method checks out a object so the object is editable
     */
    protected void doCheckOut(Keyed obj, EditorTreeNode objectNode) {

        // revisioning is on, object is not locked
        if (!(obj instanceof IAccessControl)) {
            // Only access-controlled objects can be checked out.
            return;
        }
        IAccessControl iAccessControl = (IAccessControl)obj;
        // An object that is already checked out is left as it is.
        if (iAccessControl.isCheckedOut()) {
            return;

        }

        // Check out goes ahead only when getAccessLevel() returns 0.
        if (iAccessControl.getAccessLevel() != 0) {
            return;
        }

        // A delegate's changed flag overrides the object's own.
        boolean isChanged = obj.isChanged();
        IObjectDelegate objectDelegate =
            getController().getDelegate(obj, 6);
        if (objectDelegate != null) {
            isChanged = objectDelegate.isChanged(obj);
        }

        // An unchanged object is always refreshed from the database on check out.
        boolean refresh = true;
        if (isChanged) {
            String className = ActivityClassUtility.getDisplayName(obj.getClass());
            String msg = className + " '" + obj.toString() + "' has been changed." +
                 System.getProperty("line.separator") +
                 "Do you want to refresh it from the database?";
            int rc = JOptionPane.showConfirmDialog(
                (Frame)SwingUtilities.getAncestorOfClass(Frame.class,
                          getJComponent()),
                msg, "Confirm Check Out", JOptionPane.YES_NO_CANCEL_OPTION);
            // Yes or closing the dialog keeps refresh true. No checks out with the local changes
            // kept. Cancel returns before the wait cursor is set.
            switch (rc) {
                case JOptionPane.NO_OPTION:
                    refresh = false;
                    break;
                case JOptionPane.CANCEL_OPTION:
                    return; //quit now
                default:
            }
        }

        // The finally block restores the cursor on every path from here.
        getController().getFunctions().cursorWait();

        try {
            // The privilege lookup is inside the try, so its failures are reported like check out
            // failures.
            AccessPrivilege ap = getUpdatePrivilege(objectNode);
            IObjectDelegate objectDelegate2 =
                getController().getDelegate(obj, 9);
            if (objectDelegate2 != null) {
                objectDelegate2.checkOut(obj, refresh, ap);
            }
            else {
                iAccessControl.checkOut(refresh, ap);
            }
        }
        catch (Throwable t) {
            ControllerUtil.writeException(t, this, "doCheckOut()");
            Error error = new Error( obj, t);
            Response response = new Response(error);
            getController().getFunctions().checkAndDisplayResponse(response);
        }
        finally {
            getController().getFunctions().cursorDefault();
        }

    }





    //////////////////// end check out ///////////////////////////////////////////


    /////////////checkIn ////////////////////////////////////

    /**
    * this method checks in the node.
    */


    protected void doCheckIn(Keyed obj, EditorTreeNode objectNode) {

        // revisioning is on, object is checkedout by me
        if (! (obj instanceof IAccessControl)) {
            // Only access-controlled objects can be checked in.
            return;
        }
        IAccessControl iAccessControl = (IAccessControl)obj;
        // An object that is not checked out has nothing to check in.
        if (!iAccessControl.isCheckedOut()) {
            return;
        }

        // Check in goes ahead only when getAccessLevel() returns 0.
        if (iAccessControl.getAccessLevel() != 0) {
            return;
        }

        // For an unchanged object these defaults apply: check in keeping changes, without saving.
        boolean keepChanges = true;
        boolean doSave = false;
        // Unlike doCheckOut, no delegate is asked here; the flag comes only from
        // Keyed.isChanged().
        boolean isChanged = obj.isChanged();
        if (isChanged) {
            String className = ActivityClassUtility.getDisplayName(obj.getClass());
            String msg = className + " '" + obj.toString() + "' has been changed." +
                         System.getProperty("line.separator") +
                         "Do you want to check in with the changes?";
            int rc = JOptionPane.showConfirmDialog(
                (Frame)SwingUtilities.getAncestorOfClass(Frame.class,
                          getJComponent()),
                msg,
                "Confirm Check In",
                JOptionPane.YES_NO_CANCEL_OPTION);
            // Yes saves and then checks in with changes. No checks in and discards the changes.
            // Cancel aborts. Closing the dialog matches no case, so it checks in with changes kept
            // and no save.
            switch (rc) {
                case JOptionPane.YES_OPTION:
                    doSave = true;
                    break;
                case JOptionPane.NO_OPTION:
                    keepChanges = false;
                    break;
                case JOptionPane.CANCEL_OPTION:
                    return; //quit now
            }
        }

        getController().getFunctions().cursorWait();

        try {
            // The save runs while the object is still checked out, before checkIn.
            if (doSave) {
                AccessPrivilege privilege =
                    getSavePrivilege(obj, objectNode);

                // An object with no delegate that is neither Categorical nor Hierarchy is not
                // saved. The response stays null and the check in still runs.
                Response response = null;
                IObjectDelegate objectDelegate =
                    getController().getDelegate(obj, 3);
                if (objectDelegate != null) {
                    response = objectDelegate.save(obj,
                                                   null, //nothing to write
                                                   null, //no observers
                                                   privilege);
                }
                else if (obj instanceof Categorical) {
                    response = ( (Categorical) obj).save(null, //nothing to write
                        null, //no observers
                        privilege);
                }
                else if (obj instanceof Hierarchy) {
                    response = ( (Hierarchy) obj).save(null, //nothing to write
                        null, //no observers
                        privilege);
                }

                // A save error is shown and the check in below is skipped.
                if (response != null && response.isError()) {
                    getController().getFunctions().checkAndDisplayResponse(response);
                    return;
                }
            }

            // The privilege lookup is inside the try, so its failures are reported like check in
            // failures.
            AccessPrivilege ap = getUpdatePrivilege(objectNode);
            IObjectDelegate objectDelegate2 = getController().getDelegate(obj,
                10);
            if (objectDelegate2 != null) {
                objectDelegate2.checkIn(obj, keepChanges, ap);
            }
            else {
                iAccessControl.checkIn(keepChanges, ap);
            }
        }
        catch (Throwable t) {
            ControllerUtil.writeException(t, this, "doCheckIn()");
            Error error = new Error( obj, t);
            Response response = new Response(error);
            getController().getFunctions().checkAndDisplayResponse(response);
        }
        finally {
            getController().getFunctions().cursorDefault();
        }

    }

    /**
    * this method does a checkIn on a node, or a group of nodes.
    */
    protected void doCheckIn(EditorTreeNode objectNode) {
        // A null node is ignored.
        if (objectNode == null) {
            return;
        }
        Object userObj = objectNode.getDataObject();

        //leaf node
        if (userObj instanceof Keyed) {
            // The node and its parent are refreshed after the check in. A root node has no parent
            // and would throw NullPointerException here.
            this.doCheckIn( (Keyed) userObj, objectNode);
            objectNode.nodeStructureChanged();
            //update the parent node
            EditorTreeNode parentNode = (EditorTreeNode)objectNode.getParent();
            parentNode.nodeStructureChanged();

        }

        //group node
        else if (userObj instanceof String) {
            int count = objectNode.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    EditorTreeNode child = (EditorTreeNode)objectNode.getChildAt(
                        i);
                    Object childUserObj = child.getDataObject();

                    if (childUserObj != null &&
                        childUserObj instanceof Keyed) {
                        // As in doCheckOut, the group node is passed, so each child's update
                        // privilege comes from the group.
                        this.doCheckIn( (Keyed) childUserObj, objectNode);
                        child.nodeStructureChanged();
                    }
                }
                //update the parent(which is the group node) node
                objectNode.nodeStructureChanged();
            }

        }
    }



    /////////////end check in ////////////////////////////////////


    /////////////trun on/off audit ////////////////////////////////////
    /**
    * This method handles the audit turn on event. We need
    * check the revisioning level first. If the metadata database
    * does not allow revisioning, access control is disabled.
    */
    protected void handleAuditTurnOn() {

        //check if metadata objects revisioning is on
        int revisioningLevel = getServer().getDBInfo().
            getObjectRevisioningLevel();
        // Any revisioning level above 0 enables access control. At 0, audit stays off even though
        // it was requested.
        if (revisioningLevel > 0) {
            getServer().setAccessControlEnabled(true);
            isAuditTurnOn = true;
        }
        else {
            getServer().setAccessControlEnabled(false);
            isAuditTurnOn = false;
        }

    }


    /**
    * This method handles the audit turn off event.
    */
    protected void handleAuditTurnOff() {

        // Turning audit off always disables access control, whatever the revisioning level.
        getServer().setAccessControlEnabled(false);
        isAuditTurnOn = false;

    }
    /////////////end trun on/off audit ////////////////////////////////////

    /**
     * This method is used to get whether or not auditing is turned on.
     */
    protected boolean isAuditTurnOn() {
        return isAuditTurnOn;
    }


  /**
   * This method is used to get the update privilege.
   */


    protected abstract AccessPrivilege getUpdatePrivilege( EditorTreeNode node);

  /**
   * This method is used to get the save access privilege.
   */


    protected abstract AccessPrivilege getSavePrivilege(Object obj,
        EditorTreeNode node);

  /**
   * This method is used to get the create access privilege.
   */


    protected abstract AccessPrivilege getCreatePrivilege(EditorTreeNode node);

  /**
   * This method is used to get the delete access privilege.
   */


    protected abstract AccessPrivilege getDeletePrivilege();

  /**
   * This method gets all the updated (dirty) child nodes.
   * @return ---> a vector of the changed child nodes
   */


    protected Vector getUpdatedObjects( EditorTreeNode node) {
        // node must be non-null, and every child's user object must be an EditorTreeUserObject or
        // the cast throws.
        int childCount = node.getChildCount();
        // Holds the changed child nodes themselves, in child order. It is empty when nothing
        // changed or there are no children.
        Vector updatedObjects = new Vector();

        EditorTreeNode child;
        for (int i = 0; i < childCount; i++) {
            child = (EditorTreeNode)node.getChildAt(i);
            if ( ((EditorTreeUserObject)child.getUserObject()).isChanged()) {
                updatedObjects.add(child);
            }
        }
        return updatedObjects;
    }

    /////////////text entry dialog ////////////////////////////////////

 /**
  * This displays a modal dialog with a textfielld for data entry and returns
  * the string of characters typed into the textfile.
  */


    protected String getTextEntryDialog(CComponent comp, final String title,
                                        String prompt, String value) {

        String result = null;
        try {

            // In a mobile FormEnvironment the functions' own text entry dialog replaces the Swing
            // panel.
            if (getController().getEnvironment() instanceof FormEnvironment &&
                ( (FormEnvironment)getController().getEnvironment()).isMobile()) {

                result = getController().getFunctions().getTextEntryDialog(prompt,
                    value);
            }

            else {
                final TextFieldPanel pane = new TextFieldPanel(prompt, value);

                //select and focus the text field once the dialog is shown
                pane.addAncestorListener(new AncestorListener() {
                    // This is deferred with invokeLater so it runs after JOptionPane has finished
                    // building its dialog. If no JDialog ancestor is found, only the resize step
                    // is skipped.
                    public void ancestorAdded(AncestorEvent ancestorEvent) {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                JDialog dialog = (JDialog)SwingUtilities.
                                    getAncestorOfClass(JDialog.class, pane);
                                if (dialog != null) {
                                    dialog.setResizable(true);
                                }

                                // Selecting the whole value lets typing replace the default text.
                                pane.tfValue.selectAll(); //select all
                                pane.tfValue.requestFocus(); //set focus to textfield
                            }
                        });
                    }

                    // Moving the pane needs no action.
                    public void ancestorMoved(AncestorEvent ancestorEvent) {}

                    // Removing the pane needs no action.
                    public void ancestorRemoved(AncestorEvent ancestorEvent) {}

                });

                // display dialog for user input - ok, cancel
                int rc = JOptionPane.showOptionDialog( (Component)comp.getNativeComponent(),
                    new Object[] {
                    pane},
                    title,
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    null,
                    null);

                // anything but OK (cancel or closed) gives no result
                if (rc != JOptionPane.OK_OPTION) {
                    result = null;
                }
                else {
                    // On OK the field text is returned as typed, so it may be empty.
                    result = pane.getResult();
                }
            }
        }
        catch (Throwable t) {
            // Any failure is logged with the title, and null is returned.
            EventLog.logException(t, this, "getTextEntryDialog" + "(" + title + ")");
        }
        return result;
    }



 /**
  * This displays a modal dialog with two textfielld for data entry and returns
  * an array of strings containing each data entry item..
  */


    protected String[] getTextEntryTwoDialog(CComponent comp, final String title,
                                       String prompt1, String prompt2,
                                       String value1, String value2) {

        String[] result = null;
        try {

            if (getController().getEnvironment() instanceof FormEnvironment &&
                ( (FormEnvironment)getController().getEnvironment()).isMobile()) {

                // In a mobile FormEnvironment the functions' own two-field dialog replaces the
                // Swing panel.
                result = getController().getFunctions().getTextEntryTwoDialog
                         (prompt1, prompt2, value1, value2);
            }

            else {
                final TextField2Panel pane = new TextField2Panel(prompt1, prompt2, value1, value2);

                //select and focus the text fields once the dialog is shown
                pane.addAncestorListener(new AncestorListener() {
                    public void ancestorAdded(AncestorEvent ancestorEvent) {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                JDialog dialog = (JDialog)SwingUtilities.
                                    getAncestorOfClass(JDialog.class, pane);
                                if (dialog != null) {
                                    dialog.setResizable(true);
                                }

                                // The second field is selected first and the first field last, so
                                // focus ends in the first field with its text selected.
                                pane.tfValue2.selectAll(); //select all
                                pane.tfValue1.selectAll(); //select all
                                pane.tfValue1.requestFocus(); //set focus to textfield
                            }
                        });
                    }

                    public void ancestorMoved(AncestorEvent ancestorEvent) {}

                    public void ancestorRemoved(AncestorEvent ancestorEvent) {}

                });


                // display dialog for user input - ok, cancel
                int rc = JOptionPane.showOptionDialog( (Component)comp.getNativeComponent(),
                    new Object[] {
                    pane},
                    title,
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    null,
                    null);

                // anything but OK (cancel or closed) gives no result
                if (rc == JOptionPane.OK_OPTION) {
                    // On OK the result is a two-element array: the first field, then the second.
                    result = pane.getResult();
                }
            }
        }
        catch (Throwable t) {
            // Any failure is logged with the title, and null is returned.
            EventLog.logException(t, this, "getTextEntryTwoDialog" + "(" + title + ")");
        }
        return result;
    }

    /**
     * Panel with one labelled text field.
     */
    class TextFieldPanel
        extends JPanel {
        JLabel lLabel = new JLabel("Value", SwingConstants.RIGHT);
        JTextField tfValue = new JTextField();


        /**
         * A null value leaves the field empty.
         */
        TextFieldPanel(String label, String value) {
            this(label);
            if (value != null) {
                tfValue.setText(value);
            }
        }


        TextFieldPanel(String label) {
            this();
            lLabel.setText(label);
        }

        /**
         * Every constructor ends up here, so initForm lays out the panel before the label and
         * value are set.
         */
        private TextFieldPanel() {
            super();

            initForm();
        }

 /**
  * Return the data value from the textfield.
  */

        String getResult() {
            return tfValue.getText();
            }

 /**
  * Initialize the form after it is created.
  */

        private void initForm() {

            // One row with two columns: the label in column 0 and the field in column 1. Only the
            // field column gets horizontal weight, so it takes the extra width. The label has 11
            // pixels of inset above and below and 8 on its right.
            GridBagConstraints constraints[][] = new GridBagConstraints[1][2];
            for (int row = 0; row < constraints.length; row++) {
                for (int col = 0; col < constraints[row].length; col++) {
                    constraints[row][col] = new GridBagConstraints();
                    constraints[row][col].fill = GridBagConstraints.HORIZONTAL;
                    constraints[row][col].gridx = col;
                    constraints[row][col].gridy = row;
                    if (col == 1) {
                        constraints[row][col].weightx = 100.0;
                    }
                    else {
                        constraints[row][col].insets = new Insets(11, 0, 11, 8);
                    }
                    constraints[row][col].weighty = 100.0;
                }
            }

            setLayout(new GridBagLayout());
            add(lLabel, constraints[0][0]);
            add(tfValue, constraints[0][1]);
        }
    }

    /**
     * Panel with two labelled text fields.
     */
    class TextField2Panel
        extends JPanel {

        JLabel lLabel1 = new JLabel("Value1", SwingConstants.RIGHT);
        JLabel lLabel2 = new JLabel("Value2", SwingConstants.RIGHT);
        JTextField tfValue1 = new JTextField();
        JTextField tfValue2 = new JTextField();


        /**
         * A null value leaves its field empty.
         */
        TextField2Panel(String label1, String label2, String value1, String value2) {
            this(label1, label2);
            if (value1 != null) {
                tfValue1.setText(value1);
            }
            if (value2 != null) {
                tfValue2.setText(value2);
            }
        }

        TextField2Panel(String label1, String label2) {
            this();
            lLabel1.setText(label1);
            lLabel2.setText(label2);
        }

        /**
         * Every constructor ends up here, so the layout exists before the labels and values are
         * set.
         */
        private TextField2Panel() {
            super();

            initForm();
        }

 /**
  * Return the string array containing data values from the textfields.
  */

        String[] getResult() {
            // Always two elements: the first field, then the second.
            return new String[] {tfValue1.getText(), tfValue2.getText()};
        }

 /**
  * Initialize the form after it is created.
  */

       private void initForm() {
            // Same grid as the one-field panel, but with two rows: row 0 for the first label and
            // field, row 1 for the second.
            GridBagConstraints constraints[][] = new GridBagConstraints[2][2];
            for (int row = 0; row < constraints.length; row++) {
                for (int col = 0; col < constraints[row].length; col++) {
                    constraints[row][col] = new GridBagConstraints();
                    constraints[row][col].fill = GridBagConstraints.HORIZONTAL;
                    constraints[row][col].gridx = col;
                    constraints[row][col].gridy = row;
                    if (col == 1) {
                        constraints[row][col].weightx = 100.0;
                    }
                    else {
                        constraints[row][col].insets = new Insets(11, 0, 11, 8);
                    }
                    constraints[row][col].weighty = 100.0;
                }
            }

            setLayout(new GridBagLayout());
            add(lLabel1, constraints[0][0]);
            add(tfValue1, constraints[0][1]);
            add(lLabel2, constraints[1][0]);
            add(tfValue2, constraints[1][1]);
        }
    }


    /////////////end text entry dialog ////////////////////////////////////

}

/*
 * Carries out saves, copies, deletes, refreshes and state queries for carriers, equipment,
 * production lines, work centers, storage units and storage zones. For each keyed object it finds
 * the foundation wrapper through FoundationObjectSupport and calls that wrapper with the callbacks
 * registered on this delegate. The controller's environment supplies the parent for dialogs and
 * the server attached to error responses. Refusals are shown to the user in JOptionPane dialogs,
 * while a failed save comes back as an error Response. Creating and looking up objects are not
 * served here: those methods only log an error and return null or an empty list.
 */
package com.talvaria.af.foundationclient;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.ClassUtility;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.NamedPath;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.IObjectDelegate;
import com.talvaria.af.foundation.IObjectDelegateSaveAsCallback;
import com.talvaria.af.foundation.ObjectDelegateCallbackSupport;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.FoundationObjectSupport;
import com.talvaria.af.foundation.stdex.StdExController;
import com.talvaria.af.utility.DataCollectorDeleteCallback;
import com.talvaria.af.utility.DataCollectorSaveAsCallback;
import com.talvaria.af.utility.DataCollectorSaveCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

public class KeyedObjectDelegate extends ObjectDelegateCallbackSupport
        implements IObjectDelegate {
    /**
     * Its environment gives the host that parents every dialog and the server that is attached to
     * each error built in save.
     */
    StdExController controller;

    public KeyedObjectDelegate(StdExController controller) {
        this.controller = controller;
        // The data-collection configurations of the objects follow their saves, copies and deletes.
        addSaveCallback(new DataCollectorSaveCallback());
        addSaveAsCallback(new DataCollectorSaveAsCallback());
        addDeleteCallback(new DataCollectorDeleteCallback());
    }

    /**
     * Codes 0 and 2 through 8 are accepted only for instances of the six supported types,
     * subclasses included; code 1 and any other code give false.
     */
    public boolean canDelegate(Object object, int delegate) {
        switch (delegate) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return object instanceof Carrier ||
                        object instanceof Equipment ||
                        object instanceof ProductionLine ||
                        object instanceof WorkCenter ||
                        object instanceof StorageUnit ||
                        object instanceof StorageZone;


        }
        return false;
    }

    /**
     * Deletion is always allowed here; whether it works out is decided in deleteObject.
     */
    public boolean canDelete(Object object) {
        return true;
    }

    /**
     * A named path with a null path is refused first, with an error dialog. After that, any keyed
     * object whose name is null or blank is refused with an information dialog, so a name of three
     * spaces trims to empty and fails. Objects that are not keyed pass.
     */
    public boolean canSave(Object object, String mode) {
        if (object instanceof Keyed) {
            if (object instanceof NamedPath) {
                if (((NamedPath) object).getPath() == null) {
                    JOptionPane.showMessageDialog(((FormEnvironment) controller.
                            getEnvironment()).getHost(), "NamedPath has an invalid Path",
                            "Save " + ClassUtility.getDisplayName(object.getClass()),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            String name = ((Keyed) object).getName();
            if (name == null || name.trim().length() == 0) {
                JOptionPane.showMessageDialog(((FormEnvironment) controller.
                        getEnvironment()).getHost(), "Please Enter a Name",
                        "Save " + ClassUtility.getDisplayName(object.getClass()),
                        JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Check-in, check-out and undo of a check-out have no effect for these objects.
     */
    public void checkIn(Object obj, boolean newVersion, AccessPrivilege privilege) throws Exception {
    }

    public void checkOut(Object obj, boolean newVersion, AccessPrivilege privilege) throws Exception {
    }

    public void undoCheckOut(Object obj, AccessPrivilege privilege) throws Exception {
    }

    /**
     * Objects are not created through this delegate; the call only logs an error and yields null.
     */
    public Object createObject(Class clazz) {
        EventLog.
                writeError("THIS METHOD SHOULD HAVE NEVER BEEN INVOKED createObject(Class type)");
        return null;
    }

    /**
     * Deletes through the object's wrapper and passes the registered delete callbacks. The result
     * is true only when a wrapper was found and its delete threw nothing. A non-keyed object, a
     * missing wrapper or any exception gives false, and the exception itself is dropped.
     */
    public boolean deleteObject(Object object, AccessPrivilege privilege) {
        if (object instanceof Keyed) {
            Keyed keyed = (Keyed) object;
            boolean result = false;
            try {
                AbstractSupport objectSupport =
                        FoundationObjectSupport.
                                getFoundationObjectByKeyedObject(keyed);
                if (objectSupport != null) {
                    objectSupport.delete(null, null, privilege,
                            getDeleteCallbacks());
                    result = true;
                }
            } catch (Exception ex) {
                result = false;
            }
            return result;
        }
        return false;
    }

    /**
     * Listing and lookup are not done here either; each of these methods logs an error and returns
     * an empty list or null.
     */
    public List<Object> getAllObjects(Filter f) throws Exception {
        EventLog.
                writeError("THIS METHOD SHOULD HAVE NEVER BEEN INVOKED getAllObjects(Filter)");
        return new ArrayList<Object>();
    }

    public Filter getFilter(Class c) {
        return null;
    }

    public Object getObject(Class clazz, long key) {
        EventLog.
                writeError("THIS METHOD SHOULD HAVE NEVER BEEN INVOKED getObject(Class type, long key)");
        return null;
    }

    public Object getObject(Class clazz, String specialId) {
        EventLog.
                writeError("THIS METHOD SHOULD HAVE NEVER BEEN INVOKED getObject(Class type, String name)");
        return null;
    }

    public boolean isChanged(Object object) {
        if (object instanceof Keyed) {
            return ((Keyed) object).isChanged();
        }
        return false;
    }

    /**
     * Unlike canDelegate, this compares exact classes, so a subclass of a supported type is not
     * accepted.
     */
    public boolean isClassSupported(Class clazz) {
        return clazz == Carrier.class ||
                clazz == Equipment.class ||
                clazz == ProductionLine.class ||
                clazz == WorkCenter.class ||
                clazz == StorageUnit.class ||
                clazz == StorageZone.class;


    }

    /**
     * Filters are never supported, which matches getFilter returning null.
     */
    public boolean isFilterSupported(Filter f) {
        return false;
    }

    public boolean isNew(Object object) {
        if (object instanceof Keyed) {
            return ((Keyed) object).isNew();
        }
        return false;
    }

    /**
     * Reloads the wrapper before telling its listeners, so the refreshed event follows the new
     * state. A categorical object also refreshes itself, even when no wrapper is found. Exceptions
     * are logged and printed but not passed to the caller.
     */
    public void refresh(Object object) throws AlleviaException {
        if (object instanceof Keyed) {
            AbstractFoundationObject fObject = null;
            try {
                fObject = FoundationObjectSupport.
                        getFoundationObjectByKeyedObject((Keyed) object);
                if (fObject != null) {
                    fObject.refresh();
                    fObject.fireRefreshed();
                }
                if (((Keyed) object) instanceof Categorical)
                    ((Categorical) ((Keyed) object)).refresh();
            } catch (Exception ex) {
                EventLog.logException(ex, this, "refresh");
                ex.printStackTrace();
            }
        }
    }

    public Response save(Object object, Time timestamp, String comment,
                         AccessPrivilege privilege) {
        // Named paths save themselves, which skips the wrapper lookup and the registered save
        // callbacks.
        if (object instanceof NamedPath)

        {
            return ((NamedPath) object).save();
        } else if (object instanceof Keyed) {
            Keyed keyed = (Keyed) object;
            Response response = null;
            try {
                // Saves through the wrapper with the registered save callbacks; listeners hear of
                // the save only when the response is ok.
                AbstractSupport objectSupport =
                        FoundationObjectSupport.
                                getFoundationObjectByKeyedObject(keyed);
                if (objectSupport != null) {
                    response = objectSupport.save(timestamp, comment, privilege,
                            getSaveCallbacks());
                    if (response.isOk()) {
                        objectSupport.fireSaved();
                    }
                } else {
                    // No wrapper is known for this keyed object, so an error response is built
                    // instead of throwing.
                    response = new Response();
                    response.addError(new com.allevia.compatibility.
                            client.Error(new Exception("Cannot save unknown " +
                            ClassUtility.getDisplayName(object.getClass())),
                            controller.getEnvironment().getServer()));
                }
            } catch (Throwable ex) {
                // Any throwable, errors included, is turned into an error response carrying the
                // server, so failures reach the caller as a Response rather than an exception.
                com.allevia.compatibility.client.Error e = new com.allevia.compatibility.
                        client.Error(ex, controller.getEnvironment().getServer());
                response = new Response();
                response.addError(e);
            }
            return response;
        } else {
            // Objects that are not keyed are refused with an error response that names their
            // display class.
            Response response = new Response();
            response.addError(new com.allevia.compatibility.client.Error(new Exception("Cannot save " +
                    ClassUtility.getDisplayName(object.getClass())),
                    controller.getEnvironment().getServer()));
            return response;
        }
    }

    /**
     * Returns the saved copy's keyed object. Returns null when the object is not Categorical,
     * still contains connectables, keeps the same name, or has no wrapper. A failed save of the
     * copy throws AlleviaException.
     */
    public Object saveAs(Object object, String newName, String comment, AccessPrivilege privilege) throws AlleviaException,
            Exception {

        // Only categorical objects can be copied; all other objects give null without any dialog.
        if (object instanceof Categorical) {
            Categorical categorical = (Categorical) object;
            AbstractFoundationObject fObject = null;
            // hasConnectibles has already shown its own dialog when it returns true, so this only
            // stops the copy.
            if (hasConnectibles(object))
                return null;
            // newName must not be null, since equals is called on it. The comparison is case
            // sensitive, so a new name that differs only in case is accepted.
            if (newName.equals(categorical.getName())) {
                JOptionPane.
                        showMessageDialog(((FormEnvironment) controller.
                                getEnvironment()).getHost(), "Cannot Save As " +
                                ClassUtility.getDisplayName(object.getClass()) +
                                " With The Same Name",
                                "Save As " +
                                        ClassUtility.getDisplayName(object.getClass()),
                                JOptionPane.INFORMATION_MESSAGE);
                return null;
            }
            fObject = FoundationObjectSupport.
                    getFoundationObjectByKeyedObject((Keyed) object);
            if (fObject != null) {
                AbstractFoundationObject copy = null;
                copy = fObject.duplicate(newName);
                // Each save-as callback receives the original and the copy's keyed objects before
                // the copy is saved.
                IObjectDelegateSaveAsCallback[] cbs =
                        getSaveAsCallbacks();
                if (cbs != null) {
                    for (int i = 0; i < cbs.length; i++) {
                        cbs[i].copied(fObject.getKeyedObject(),
                                copy.getKeyedObject());
                    }
                }

                // The copy is saved with no timestamp and a comment naming its source. An error
                // response throws, so the copy is then neither recorded nor returned.
                Response response = ((AbstractSupport) copy).save(null,
                        "Duplicated from " + ((Categorical) object).getName(),
                        privilege, getSaveCallbacks());
                if (response.isError()) {
                    throw new AlleviaException(response);
                }
                Keyed keyed = copy.getKeyedObject();

                // The copy's wrapper is registered against its keyed object before that keyed
                // object is returned to the caller.
                FoundationObjectSupport.
                recordUnsavedAbstractSupportObject(keyed,
                                (AbstractSupport) copy);
                return keyed;
            }
        }
        return null;
    }

    // Shows a message and returns true if the object still contains connectable children
    private boolean hasConnectibles(Object object) {
        // Which child lists are read depends on the type. Work centers give equipment, carriers
        // and storage units. Production lines give work centers, storage units and carriers.
        // Storage zones give storage units and carriers, and equipment gives its child equipment;
        // any list left null counts as empty.
        Vector equipment = null;
        Vector workCenters = null;
        Vector storageUnits = null;
        Vector carriers = null;
        boolean foundConnectibles = false;
        String connectibles = new String();
        if (object instanceof WorkCenter) {
            equipment = ((WorkCenter) object).getEquipment();
            carriers = ((WorkCenter) object).getCarriers();
            storageUnits = ((WorkCenter) object).getStorageUnits();
        }
        if (object instanceof ProductionLine) {
            workCenters = ((ProductionLine) (object)).getWorkCenters();
            storageUnits = ((ProductionLine) (object)).getStorageUnits();
            carriers = ((ProductionLine) (object)).getCarriers();
        }
        if (object instanceof StorageZone) {
            storageUnits = ((StorageZone) object).getStorageUnits();
            carriers = ((StorageZone) object).getCarriers();
        }
        if (object instanceof Equipment) {
            equipment = ((Equipment) object).getEquipment();
        }
        // Counts are added in a fixed order: carriers, work centers, storage units, then
        // equipment. Each count has a leading space and gets an s when above one, so a work center
        // with 1 carrier and 3 equipment yields " 1 Carrier 3 Equipments".
        if (carriers != null && carriers.size() != 0) {
            connectibles =
                    connectibles + " " + carriers.size() + " Carrier" +
                            (carriers.size() > 1 ? "s" : "");
            foundConnectibles = true;
        }
        if (workCenters != null && workCenters.size() != 0) {
            connectibles =
                    connectibles + " " + workCenters.size() + " WorkCenter" +
                            (workCenters.size() > 1 ? "s" : "");
            foundConnectibles = true;
        }
        if (storageUnits != null && storageUnits.size() != 0) {
            connectibles =
                    connectibles + " " + storageUnits.size() + " StorageUnit" +
                            (storageUnits.size() > 1 ? "s" : "");
            foundConnectibles = true;
        }
        if (equipment != null && equipment.size() != 0) {
            connectibles =
                    connectibles + " " + equipment.size() + " Equipment" +
                            (equipment.size() > 1 ? "s" : "");
            foundConnectibles = true;
        }
        // The dialog is shown only when at least one nonempty list was found, and the same flag is
        // what the caller receives.
        if (foundConnectibles) {
            JOptionPane.
                    showMessageDialog(((FormEnvironment) controller.
                            getEnvironment()).getHost(), "Cannot Save As This " +
                            ClassUtility.getDisplayName(object.getClass()) +
                            " Because It Contains " + connectibles,
                            "Save As " +
                                    ClassUtility.getDisplayName(object.getClass ()),
                            JOptionPane.INFORMATION_MESSAGE);
        }
        return foundConnectibles;
    }
}

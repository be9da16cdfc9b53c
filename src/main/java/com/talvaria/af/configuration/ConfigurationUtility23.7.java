package com.talvaria.af.configuration;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.AddOn;
import com.allevia.compatibility.client.Application;
import com.allevia.compatibility.client.ApplicationItem;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ActivityProxy;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ProgressBar;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.talvaria.activity.IActivityConfiguration;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventSheet;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.SwingUtilities;

/**
 * Panel that lists an application's configuration items in a tree and grids. The tree, the two
 * "all" vectors and the backups list are rebuilt by LoadThread on every load.
 */
public final class ConfigurationUtility23 extends ActivityControl {

    private Vector<ConfigurationItem> allConfigurationItems = null;
    private Vector<FoundationFunction> allFoundationFunctions = null;
    private Vector<ParentATRow> backups = new Vector();
    private FlatButton buttonPDF = null;
    private DsGrid gridBackupItems = null;
    private DsGrid gridBackups = null;
    private DsGrid gridItems = null;
    private ListBox listboxConfigured = null;
    private TreeNode nodeActivity = null;
    private TreeNode nodeFoundation = null;
    private TreeNode nodeProductionLines = null;
    private TreeNode nodeRoot = null;
    private TreeNode nodeWorkCenters = null;
    private Panel panelToolbar = null;
    private ProgressBar progressbar = null;
    private TreeView treeviewItems = null;

    /**
     * Pairs an owner with its items. The display text falls back to "<NULL>" when the owner is
     * null.
     */
    class ActivityOwner {

        protected Vector<ConfigurationItem> configItems = null;
        protected Categorical owner = null;

        ActivityOwner(Categorical owner, Vector<ConfigurationItem> configItems) {
            this.owner = owner;
            this.configItems = configItems;
        }

        public String toString() {
            String returnString = "<NULL>";
            if (this.owner != null) {
                returnString = this.owner.getName();
            }
            return returnString;
        }
    }

    /**
     * Payload attached to tree nodes. level is the depth: 0 is the application, 1 a group, 2 a
     * type group and 3 a single object.
     */
    class NodeObject {

        protected int level = 0;
        protected String name = null;

        NodeObject(int level, String name) {
            this.level = level;
            this.name = name;
        }
    }

    class NodeFoundationFunction extends NodeObject {

        protected String type = null;
        protected Vector<FoundationFunction> vector = null;

        NodeFoundationFunction(int level, String type, String name, Vector<FoundationFunction> vector) {
            super(level, name);
            this.type = type;
            this.vector = vector;
        }
    }

    class NodeConfigurationItem extends NodeObject {

        protected String type = null;
        protected Vector<ConfigurationItem> vector = null;

        NodeConfigurationItem(int level, String type, String name, Vector<ConfigurationItem> vector) {
            super(level, name);
            this.type = type;
            this.vector = vector;
        }
    }

    /**
     * Loads the tree off the event thread and pushes every bar and grid change through
     * invokeAndWait. selected must hold an Application before start, or the cast in run fails.
     * current counts the items processed, to drive the progress bar.
     */
    class LoadThread extends Thread {

        protected int current = 0;
        protected Object selected = null;

        /**
         * A node is added only when the reference is a ProductionLine with a foundation wrapper;
         * otherwise the vector comes back empty and no node is made. An exception is logged and
         * only this item is skipped, so the rest of the load goes on.
         */
        protected Vector<FoundationFunction> loadProductionLine(ApplicationItem item, TreeNode node) {
            Vector functions = new Vector();
            Keyed referencedObject = item.getReferencedObject();
            if (referencedObject instanceof ProductionLine) {
                try {
                    FoundationProductionLine productionLine = FoundationProductionLine.getFoundationProductionLine((ProductionLine) referencedObject);
                    if (productionLine != null) {
                        TreeNode lineNode = node.addNode(referencedObject.getName());
                        lineNode.setNodeObject(new NodeFoundationFunction(3, "ProductionLine", referencedObject.getName(), functions));
                    }
                } catch (Exception e) {
                    EventLog.logException(e, this, "loadProductionLine");
                }
            }
            return functions;
        }

        /**
         * The group node is created even when there are no children. Progress advances once per
         * child, including skipped ones, to stay in step with getItemCount.
         */
        protected Vector<FoundationFunction> loadProductionLines(ApplicationItem item, TreeNode node) {
            Vector functions = new Vector();
            ConfigurationUtility23.this.nodeProductionLines = node.addNode("ProductionLines");
            // The node gets the vector before the loop fills it. addAll below changes that same
            // vector, so the node ends up holding every collected function.
            ConfigurationUtility23.this.nodeProductionLines.setNodeObject(new NodeFoundationFunction(2, "ProductionLines", "ProductionLines", functions));
            Vector children = item.getApplicationItems();
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    Vector loaded = loadProductionLine((ApplicationItem) children.get(i), ConfigurationUtility23.this.nodeProductionLines);
                    functions.addAll(loaded);

                    // Post-increment passes the old count, so the first child reports 0. With N
                    // children the last report is N-1.
                    updateProgress(this.current++);
                }
            }
            return functions;
        }

        /**
         * Same rules as loadProductionLine, applied to WorkCenter references.
         */
        protected Vector<FoundationFunction> loadWorkCenter(ApplicationItem item, TreeNode node) {
            Vector functions = new Vector();
            Keyed referencedObject = item.getReferencedObject();
            if (referencedObject instanceof WorkCenter) {
                try {
                    FoundationWorkCenter workCenter = FoundationWorkCenter.getFoundationWorkCenter((WorkCenter) referencedObject);
                    if (workCenter != null) {
                        TreeNode centerNode = node.addNode(referencedObject.getName());
                        centerNode.setNodeObject(new NodeFoundationFunction(3, "WorkCenter", referencedObject.getName(), functions));
                    }
                } catch (Exception e) {
                    EventLog.logException(e, this, "loadWorkCenter");
                }
            }
            return functions;
        }

        protected Vector<FoundationFunction> loadWorkCenters(ApplicationItem item, TreeNode node) {
            Vector functions = new Vector();
            ConfigurationUtility23.this.nodeWorkCenters = node.addNode("WorkCenters");
            // The node gets the vector before it is filled, so the node sees whatever is added to
            // it below.
            ConfigurationUtility23.this.nodeWorkCenters.setNodeObject(new NodeFoundationFunction(2, "WorkCenters", "WorkCenters", functions));
            Vector children = item.getApplicationItems();
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    Vector loaded = loadWorkCenter((ApplicationItem) children.get(i), ConfigurationUtility23.this.nodeWorkCenters);
                    functions.addAll(loaded);

                    updateProgress(this.current++);
                }
            }
            return functions;
        }

        /**
         * Order: clear and lock the UI, build the root and the two group nodes, count the items
         * for the bar, load by type, then unlock.
         */
        public void run() {
            Application application = (Application) this.selected;
            runSetup();

            ConfigurationUtility23.this.nodeRoot = ConfigurationUtility23.this.treeviewItems.addNode(application.getName());
            ConfigurationUtility23.this.nodeRoot.setNodeObject(new ConfigurationUtility23.NodeObject(0, application.getName()));

            ConfigurationUtility23.this.nodeActivity = ConfigurationUtility23.this.nodeRoot.addNode("Activity Owners");
            // A new vector on every run, handed to the group node before loading. The addAll calls
            // in the loop below fill this same object, so the node reflects the full list.
            ConfigurationUtility23.this.allConfigurationItems = new Vector();
            ConfigurationUtility23.this.nodeActivity.setNodeObject(new ConfigurationUtility23.NodeConfigurationItem(1, "Activity Owners", "Activity Owners", ConfigurationUtility23.this.allConfigurationItems));

            ConfigurationUtility23.this.nodeFoundation = ConfigurationUtility23.this.nodeRoot.addNode("Foundation Objects");
            ConfigurationUtility23.this.allFoundationFunctions = new Vector();
            ConfigurationUtility23.this.nodeFoundation.setNodeObject(new ConfigurationUtility23.NodeFoundationFunction(1, "Foundation Objects", "Foundation Objects", ConfigurationUtility23.this.allFoundationFunctions));
            Vector applicationItems = application.getApplicationItems();

            // Total number of items to load, used as the progress bar maximum
            int i = 0;
            // The type names counted here must match the branches of the loading loop below. A
            // type that is counted but not loaded leaves the bar short of its maximum. Items of
            // any other type are neither counted nor loaded.
            for (int j = 0; j < applicationItems.size(); j++) {
                ApplicationItem item = (ApplicationItem) applicationItems.get(j);
                if (("DeAnzaForm".equals(item.toString())) || ("ActivitySet".equals(item.toString())) || ("EventSheetHolder".equals(item.toString())) || ("Carrier".equals(item.toString())) || ("Equipment".equals(item.toString())) || ("WorkCenter".equals(item.toString())) || ("ProductionLine".equals(item.toString()))) {
                    i += item.getItemCount();
                }
            }
            ConfigurationUtility23.this.progressbar.setMaximum(i);
            // The thread object keeps current between runs, so it is reset before loading.
            this.current = 0;

            int k;
            ApplicationItem item;
            Vector loaded;
            // Items are handled in the application's own order. Forms, activity sets and event
            // sheets go under Activity Owners. Carriers, equipment, work centers and production
            // lines go under Foundation Objects.
            for (k = 0; k < applicationItems.size(); k++) {
                item = (ApplicationItem) applicationItems.get(k);
                if ("DeAnzaForm".equals(item.toString())) {
                    loaded = loadForms(item, ConfigurationUtility23.this.nodeActivity);
                    ConfigurationUtility23.this.allConfigurationItems.addAll(loaded);
                } else if ("ActivitySet".equals(item.toString())) {
                    loaded = loadActivitySets(item, ConfigurationUtility23.this.nodeActivity);
                    ConfigurationUtility23.this.allConfigurationItems.addAll(loaded);
                } else if ("EventSheetHolder".equals(item.toString())) {
                    loaded = loadEventSheets(item, ConfigurationUtility23.this.nodeActivity);
                    ConfigurationUtility23.this.allConfigurationItems.addAll(loaded);
                } else if ("Carrier".equals(item.toString())) {
                    loaded = loadCarriers(item, ConfigurationUtility23.this.nodeFoundation);
                    ConfigurationUtility23.this.allFoundationFunctions.addAll(loaded);
                } else if ("Equipment".equals(item.toString())) {
                    loaded = loadEquipments(item, ConfigurationUtility23.this.nodeFoundation);
                    ConfigurationUtility23.this.allFoundationFunctions.addAll(loaded);
                } else if ("WorkCenter".equals(item.toString())) {
                    loaded = loadWorkCenters(item, ConfigurationUtility23.this.nodeFoundation);
                    ConfigurationUtility23.this.allFoundationFunctions.addAll(loaded);
                } else if ("ProductionLine".equals(item.toString())) {
                    loaded = loadProductionLines(item, ConfigurationUtility23.this.nodeFoundation);
                    ConfigurationUtility23.this.allFoundationFunctions.addAll(loaded);
                }
            }
            runTeardown();
        }

        /**
         * invokeAndWait blocks until the tree and grids are cleared, so later node additions never
         * race with removeAll. The toolbar is hidden and the inputs are disabled while loading. A
         * failure here is only logged, and loading goes on.
         */
        protected void runSetup() {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        ConfigurationUtility23.this.backups.clear();
                        ConfigurationUtility23.this.treeviewItems.removeAll();
                        ConfigurationUtility23.this.gridItems.clearGrid();
                        ConfigurationUtility23.this.gridItems.setNumberOfRows(0);
                        ConfigurationUtility23.this.gridBackups.clearGrid();
                        ConfigurationUtility23.this.gridBackups.setNumberOfRows(0);
                        ConfigurationUtility23.this.gridBackupItems.clearGrid();
                        ConfigurationUtility23.this.gridBackupItems.setNumberOfRows(0);
                        ConfigurationUtility23.this.listboxConfigured.removeAll();
                        ConfigurationUtility23.this.treeviewItems.setEnabled(false);
                        ConfigurationUtility23.this.gridItems.setEnabled(false);
                        ConfigurationUtility23.this.gridBackups.setEnabled(false);
                        ConfigurationUtility23.this.listboxConfigured.setEnabled(false);
                        ConfigurationUtility23.this.progressbar.setValue(0);
                        ConfigurationUtility23.this.panelToolbar.setVisible(false);
                        ConfigurationUtility23.this.progressbar.setVisible(true);
                    }
                });
            } catch (Exception e) {
                EventLog.logException(e, this, "updateProgress");
            }
        }

        /**
         * Fills the backups grid from backups: column 0 holds the backup name, 1 the owner and 2
         * the creation time. A null value shows as empty text. The row object is stored so a
         * selected row maps back to its ParentATRow.
         */
        protected void runTeardown() {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        ConfigurationUtility23.this.gridBackups.setNumberOfRows(ConfigurationUtility23.this.backups.size());
                        for (int i = 0; i < ConfigurationUtility23.this.backups.size(); i++) {
                            ParentATRow row = (ParentATRow) ConfigurationUtility23.this.backups.get(i);
                            Object backupName = row.getValue("BackupName");
                            Object activityOwner = row.getValue("ActivityOwner");
                            String backupNameText = backupName == null ? "" : backupName.toString();
                            String ownerText = activityOwner == null ? "" : activityOwner.toString();
                            ConfigurationUtility23.this.gridBackups.setRowObject(i, row);
                            ConfigurationUtility23.this.gridBackups.setCellText(i, 0, backupNameText);
                            ConfigurationUtility23.this.gridBackups.setCellText(i, 1, ownerText);
                            ConfigurationUtility23.this.gridBackups.setCellTime(i, 2, row.getCreationTime());
                        }
                        ConfigurationUtility23.this.buttonPDF.setEnabled(true);
                        ConfigurationUtility23.this.panelToolbar.setVisible(true);
                        ConfigurationUtility23.this.progressbar.setVisible(false);
                        ConfigurationUtility23.this.treeviewItems.setEnabled(true);
                        ConfigurationUtility23.this.gridItems.setEnabled(true);
                        ConfigurationUtility23.this.gridBackups.setEnabled(true);
                        ConfigurationUtility23.this.listboxConfigured.setEnabled(true);
                    }
                });
            } catch (Exception e) {
                EventLog.logException(e, this, "updateProgress");
            }
        }

        /**
         * invokeAndWait makes the loader wait for each bar update, so every loaded item costs one
         * round trip to the event thread. Exceptions are logged, not rethrown.
         */
        protected void updateProgress(final int value) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        ConfigurationUtility23.this.progressbar.setValue(value);
                    }
                });
            } catch (Exception e) {
                EventLog.logException(e, this, "updateProgress");
            }
        }
    }

    class CategoricalHolder {

        private Categorical categoricalObject = null;
        private String className = null;
        private EventSheet eventSheet = null;
        private Form form = null;
        private String name = null;

        CategoricalHolder(ConfigurationUtility23.ConfigurationItem item) {
            this.categoricalObject = item.parent;
            this.form = item.form;
            this.eventSheet = item.eventSheet;
            makeName();
        }

        /**
         * Equality depends only on the wrapped categorical. A holder with a null categorical
         * equals nothing, not even itself.
         */
        public boolean equals(Object other) {
            boolean returnValue = false;
            if ((this.categoricalObject != null) && ((other instanceof CategoricalHolder))) {
                CategoricalHolder otherHolder = (CategoricalHolder) other;
                returnValue = this.categoricalObject.equals(otherHolder.categoricalObject);
            }
            return returnValue;
        }

        /**
         * Before returning, writes the in-memory Form or EventSheet back into the parent as bytes,
         * so callers get an object that carries the current edits. This runs again on every call.
         * Any other parent is returned unchanged, and so is a form parent with no Form.
         */
        public Categorical getCategorical() {
            if ((this.categoricalObject instanceof DeAnzaForm)) {
                if (this.form != null) {
                    DeAnzaForm deAnzaForm = (DeAnzaForm) this.categoricalObject;
                    byte[] formBytes = this.form.toByteArray();
                    deAnzaForm.setForm(formBytes);
                }
            } else if (((this.categoricalObject instanceof EventSheetHolder))
                    && (this.eventSheet != null)) {
                EventSheetHolder eventSheetHolder = (EventSheetHolder) this.categoricalObject;
                byte[] sheetBytes = this.eventSheet.toByteArray();
                eventSheetHolder.setEventSheet(sheetBytes);
            }
            return this.categoricalObject;
        }

        /**
         * Built once in the constructor, so toString does not change if the categorical is renamed
         * later.
         */
        private void makeName() {
            if (this.categoricalObject != null) {
                this.className = Utility.stripClassName(this.categoricalObject.getClass().getName());
                this.name = (this.className + ": " + this.categoricalObject.getName());
            } else {
                this.name = "<ERROR>: null categorical";
            }
        }

        public String toString() {
            return this.name;
        }
    }

    class ClipboardItem {

        protected ItemDescriptor itemDescriptor = null;
        protected Object value = null;

        ClipboardItem(ItemDescriptor itemDescriptor, Object value) {
            this.itemDescriptor = itemDescriptor;
            this.value = value;
        }

        /**
         * Only an exact property type match qualifies; subtypes do not. The result is false when
         * either type is null. Expects this item's descriptor to be set.
         */
        protected boolean copyEligible(ItemDescriptor descriptor) {
            boolean returnValue = false;
            Class ownType = this.itemDescriptor.getPropertyType();
            Class otherType = descriptor.getPropertyType();
            if ((ownType != null) && (otherType != null)) {
                returnValue = ownType.equals(otherType);
            }
            return returnValue;
        }
    }

    /**
     * One configurable property of one activity. descriptorOwner is an ActivitySetStep, a
     * CComponent or an ActivityEventContainer, depending on the constructor. form is set only for
     * forms and eventSheet only for event sheets.
     */
    class ConfigurationItem {

        private Object descriptorOwner = null;
        private EventSheet eventSheet = null;
        private Form form = null;
        private ItemDescriptor itemDescriptor = null;
        private Categorical parent = null;

        ConfigurationItem(ActivitySet activitySet, ActivitySetStep step, ItemDescriptor itemDescriptor) {
            this.parent = activitySet;
            this.descriptorOwner = step;
            this.itemDescriptor = itemDescriptor;
        }

        ConfigurationItem(DeAnzaForm deAnzaForm, Form form, CComponent component, ItemDescriptor itemDescriptor) {
            this.parent = deAnzaForm;
            this.descriptorOwner = component;
            this.itemDescriptor = itemDescriptor;
            this.form = form;
        }

        ConfigurationItem(EventSheetHolder eventSheetHolder, EventSheet eventSheet, ActivityEventContainer container, ItemDescriptor itemDescriptor) {
            this.parent = eventSheetHolder;
            this.descriptorOwner = container;
            this.itemDescriptor = itemDescriptor;
            this.eventSheet = eventSheet;
        }

        /**
         * Returns "" when there is no owner, when the owner matches none of the branches, or when
         * a step has no add-on.
         */
        String getActivityName() {
            String activityName = "";



            AddOn addOn;
            if (this.descriptorOwner != null) {
                if ((this.descriptorOwner instanceof ActivitySetStep)) {
                    addOn = ((ActivitySetStep) this.descriptorOwner).getAddOn();
                    if (addOn != null) {
                        activityName = addOn.getName();
                    }

                } else if ((this.descriptorOwner instanceof ActivityProxy)) {

                    activityName = Utility.stripClassName(((ActivityProxy) this.descriptorOwner).getActivityClass());
                } else if ((this.descriptorOwner instanceof ActivityControl)) {

                    activityName = Utility.stripClassName(this.descriptorOwner.getClass().getName());

                } else if ((this.descriptorOwner instanceof ActivityEventContainer)) {


                    activityName = Utility.stripClassName(((ActivityEventContainer) this.descriptorOwner).getActivityClass());
                }
            }

            return activityName;
        }

        String geItemtDescription() {
            String result = "";
            if (this.itemDescriptor != null) {
                result = this.itemDescriptor.getShortDescription();
            }

            return result;
        }

        /**
         * Returns "" when the owner is null or of none of the listed types.
         */
        String getOwnerName() {
            String result = "";
            if (this.descriptorOwner != null) {
                if ((this.descriptorOwner instanceof Keyed)) {
                    result = ((Keyed) this.descriptorOwner).getName();
                } else if ((this.descriptorOwner instanceof CComponent)) {
                    result = ((CComponent) this.descriptorOwner).getName();
                } else if ((this.descriptorOwner instanceof ActivityEventContainer)) {
                    result = ((ActivityEventContainer) this.descriptorOwner).getName();
                }
            }
            return result;
        }

        String getParentName() {
            String result = "";
            if (this.parent != null) {
                result = this.parent.getName();
            }
            return result;
        }

        String getItemName() {
            String result = "";
            if (this.itemDescriptor != null) {
                result = this.itemDescriptor.getDisplayName();
            }

            return result;
        }

        /**
         * Expects the descriptor's property type to be set whenever the descriptor is.
         */
        String getItemType() {
            String result = "";
            if (this.itemDescriptor != null) {
                result = Utility.stripClassName(this.itemDescriptor.getPropertyType().getName());
            }

            return result;
        }

        String getParentType() {
            String parentType = "";
            if ((this.parent instanceof DeAnzaForm)) {
                parentType = "Form";
            } else if ((this.parent instanceof EventSheetHolder)) {
                parentType = "EventSheet";
            } else if ((this.parent instanceof ActivitySet)) {
                parentType = "ActivitySet";
            }
            return parentType;
        }

        /**
         * Returns null unless the owner implements IActivityConfiguration. The lookup uses the
         * descriptor's name, not its display name.
         */
        Object getValue() {
            Object returnValue = null;
            if ((this.itemDescriptor != null) && ((this.descriptorOwner instanceof IActivityConfiguration))) {
                IActivityConfiguration configuration = (IActivityConfiguration) this.descriptorOwner;
                returnValue = configuration.getConfigurationItem(this.itemDescriptor.getName());
            }
            return returnValue;
        }

        /**
         * Returns null when there is no value, so null bytes mean "nothing set", not an empty
         * value.
         */
        byte[] getSerializedValue() {
            byte[] bytes = null;
            Object value = getValue();
            if (value != null) {
                bytes = ConfigurationUtility23.this.getFunctions().objectToByteArray(value);
            }
            return bytes;
        }

        /**
         * Replaces values with a short summary for the grid. A Vector of 3 gives "Vector (size =
         * 3)", and an array of 5 shows 5 in brackets after its element class name. Other values,
         * null included, are returned as they are.
         */
        Object getGridValue() {
            Object returnValue = null;
            if ((this.itemDescriptor != null) && ((this.descriptorOwner instanceof IActivityConfiguration))) {
                IActivityConfiguration configuration = (IActivityConfiguration) this.descriptorOwner;
                returnValue = configuration.getConfigurationItem(this.itemDescriptor.getName());
                if ((returnValue instanceof Keyed)) {
                    String className = Utility.stripClassName(returnValue.getClass().getName());
                    String name = ((Keyed) returnValue).getName();
                    returnValue = className + " : " + name;
                } else if ((returnValue instanceof Vector)) {
                    returnValue = "Vector (size = " + ((Vector) returnValue).size() + ")";
                } else if ((returnValue instanceof ArrayList)) {
                    returnValue = "ArrayList (size = " + ((ArrayList) returnValue).size() + ")";
                } else if ((returnValue instanceof Hashtable)) {
                    returnValue = "Hashtable (elements = " + ((Hashtable) returnValue).size() + ")";
                } else if ((returnValue instanceof HashMap)) {
                    returnValue = "HashMap (elements = " + ((HashMap) returnValue).size() + ")";
                } else if ((returnValue != null) && (returnValue.getClass().isArray())) {
                    Class<?> componentType = returnValue.getClass().getComponentType();
                    String className = Utility.stripClassName(componentType.getName());
                    int length = Array.getLength(returnValue);
                    returnValue = "Array: " + className + "[" + length + "]";
                }
            }
            return returnValue;
        }
    }
}

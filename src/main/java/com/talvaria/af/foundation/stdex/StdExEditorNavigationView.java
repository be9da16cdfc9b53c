/*
 * Presents an editor task as a tree whose root holds one category node per task item, with object
 * nodes below, beside a toolbar and a work area that shows the editor for the chosen object.
 * runTask builds the category nodes, toolbar and work area and installs them in the layout; tree
 * selection then goes to doSelected, which sets the button states, and toolbar clicks go to the
 * do* handlers. The handlers share the selected node, the work area and the last editorView, and
 * most first ask the controller for an IObjectDelegate for the operation, falling back to the
 * object's own Categorical or Hierarchy methods or to the controller. Create, save and delete
 * check access privileges taken from the node's task item, and deletion also checks cross
 * references. stopTask and the ancestor-removed cleanup deal with unsaved objects before the view
 * goes away.
 */
package com.talvaria.af.foundation.stdex;

import com.allevia.compatibility.buildtime.DlgExport;
import com.allevia.compatibility.buildtime.DlgFilterType;
import com.allevia.compatibility.buildtime.DlgImport;
import com.allevia.compatibility.buildtime.XRefView;
import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.BillOfMaterials;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.FSMConfiguration;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.Hierarchy;
import com.allevia.compatibility.client.IAccessControl;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LabelDesign;
import com.allevia.compatibility.client.MasterRecipe;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.NamedPath;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.ReportDataDefinition;
import com.allevia.compatibility.client.ReportDesign;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Route;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.client.TemplateRecipe;
import com.allevia.compatibility.client.UDADefinition;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.client.UserGroup;
import com.allevia.compatibility.client.VPVersionConfiguration;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.client.XRefResult;
import com.allevia.compatibility.client.XRefResults;
import com.allevia.compatibility.dsx.DSXExporter;
import com.allevia.compatibility.dsx.DSXUtilities;
import com.allevia.compatibility.dsx.ImportTask;
import com.allevia.compatibility.manager.ObjectManager;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.MessagesHolder;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.dataobjects.DKeyed;
import com.allevia.plantops.swing.UIConstants;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.constants.IExternalBase;
import com.talvaria.af.foundation.AboutDialog;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.EditorNavigationView;
import com.talvaria.af.foundation.EditorView;
import com.talvaria.af.foundation.FoundationClassUtility;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.FoundationLayout;
import com.talvaria.af.foundation.HelpView;
import com.talvaria.af.foundation.IObjectDelegate;
import com.talvaria.af.foundation.NameProvider;
import com.talvaria.af.foundation.ObjectEvent;
import com.talvaria.af.foundation.WorkAreaView;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.object.EquipmentTemplateGroup;
import com.talvaria.af.foundation.object.EquipmentTemplateLibrary;
import com.talvaria.af.foundation.object.ProductionLineTemplate;
import com.talvaria.af.foundation.object.ProductionLineTemplateGroup;
import com.talvaria.af.foundation.object.ProductionLineTemplateLibrary;
import com.talvaria.af.foundation.object.WorkCenterTemplate;
import com.talvaria.af.foundation.object.WorkCenterTemplateGroup;
import com.talvaria.af.foundation.object.WorkCenterTemplateLibrary;
import com.talvaria.af.foundation.standard.EditorTree;
import com.talvaria.af.foundation.standard.EditorTreeNode;
import com.talvaria.af.foundation.standard.EditorTreeUserObject;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventContainer;
import com.talvaria.eventmanager.sheet.EventSheet;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * The basic EditorNavigationView.
 * @see EditorNavigationView
 */
public class StdExEditorNavigationView extends EditorNavigationView {

    /** Define filter class types */
    protected static final String[] filterClassTypes = {
    	"com.allevia.compatibility.client.AccessPrivilege",
        "com.allevia.compatibility.client.Account",
        "com.allevia.compatibility.client.ActivitySet",
        "com.allevia.compatibility.client.Application",
        "com.allevia.compatibility.client.ATDefinition",
        "com.allevia.compatibility.client.BillOfMaterials",
        "com.allevia.compatibility.client.Carrier",
        "com.allevia.compatibility.client.CarrierClass",
        "com.allevia.compatibility.client.ChecklistDefinition",
        "com.allevia.compatibility.client.DataCollectionSet",
        "com.allevia.compatibility.client.DataDictionary",
        "com.allevia.compatibility.client.DsImage",
        "com.allevia.compatibility.client.DsList",
        "com.allevia.compatibility.client.DsMessages",
        "com.allevia.compatibility.client.Equipment",
        "com.allevia.compatibility.client.EquipmentClass",
        "com.allevia.compatibility.client.Hierarchy",
        "com.allevia.compatibility.client.LabelDataDefinition",
        "com.allevia.compatibility.client.LabelDesign",
        "com.allevia.compatibility.client.Locale",
        "com.allevia.compatibility.client.Location",
        "com.allevia.compatibility.client.MasterRecipe",
        "com.allevia.compatibility.client.Operation",
        "com.allevia.compatibility.client.Part",
        "com.allevia.compatibility.client.PartClass",
        "com.allevia.compatibility.client.ProcessBillOfMaterials",
        "com.allevia.compatibility.client.ProductionLine",
        "com.allevia.compatibility.client.ProductionQueue",
        "com.allevia.compatibility.client.ReportDataDefinition",
        "com.allevia.compatibility.client.ReportDesign",
        "com.allevia.compatibility.client.ResourceCondition",
        "com.allevia.compatibility.client.ResourceRoute",
        "com.allevia.compatibility.client.Route",
        "com.allevia.compatibility.client.Station",
        "com.allevia.compatibility.client.TestDefinition",
        "com.allevia.compatibility.client.User",
        "com.allevia.compatibility.client.UserGroup",
        "com.allevia.compatibility.client.WorkCenter",
        "com.allevia.compatibility.client.WorkInstruction",
        "com.talvaria.ia.foundation.TaskGroup",
        "com.talvaria.ia.foundation.ActivitySetTask",
        "com.talvaria.ia.foundation.FormTask",
        "com.talvaria.ia.foundation.EditorTask"
    };

    /**
     * Tree row height for touch screen displays
     */
    protected static final int LARGE_ROW_HEIGHT = 48;

    /**
     * Tree row height for conventional displays
     */
    protected static final int SMALL_ROW_HEIGHT = 24;

    /* Controls */
    protected CControl deleteButton = null;
    /**
     * The toolbar controls are assigned in runTask and are null until then, so doSelected and the
     * audit logic need runTask to have run first. The three check-in and check-out controls stay
     * null while auditing is off, and controlAuditEnabled takes that as its signal to do nothing.
     */
    protected CControl editButton = null;
    protected CControl helpButton = null;
    protected CControl aboutButton = null;
    protected CControl newButton = null;
    protected CControl refreshButton = null;
    protected CControl saveAllButton = null;
    protected CControl saveAsButton = null;
    protected CControl saveButton = null;
    protected CControl checkoutButton = null;
    protected CControl checkinButton = null;
    protected CControl undoCheckoutButton = null;
    protected CControl xrefButton = null;
    protected CControl exportButton = null;
    protected CControl importButton = null;

    /**
     * Holds the category nodes built by runTask; getUnsavedObjects, findNode and cleanup walk it
     * as root, then category nodes, then object nodes.
     */
    protected EditorTree editorTree = null;
    /**
     * The editor most recently opened by editObject; refreshEditorView reads its object to decide
     * whether the open editor must be bound to a reloaded copy.
     */
    protected EditorView editorView = null;
    /**
     * Created in runTask only when the task has a help document; doHelp does nothing while it is
     * null.
     */
    protected HelpView helpView = null;

    /* Flag indicating the view has been initialized */
    protected boolean initialized = false;

    /* The currently selected tree node */
    protected EditorTreeNode selected = null;
    /**
     * Header label above the tree; runTask fills it with the task's short description and updateUI
     * recolors it from the theme.
     */
    protected FlatLabel title = null;

    /**
     * The work area where the content of the view will appear
     */
    protected WorkAreaView workArea = null;

    protected TreePath m_target = null;

    /* Map of unsaved objects */
    protected Map unsavedObjectNodes = new HashMap();

    /**
     * Builds the fixed parts of the view, the title label and the tree with its listeners; the
     * toolbar, work area and category nodes come later from runTask. The listeners only forward to
     * the protected do* methods, which subclasses can override.
     */
    public StdExEditorNavigationView() {
        super();

        /* Build the view */
        setLayoutStyle(0);
        setBorderStyle(0);

        title = new FlatLabel();
        title.setDock(1);
        title.setStyle(0);
        title.setText("");
        title.setName(ControllerUtil.generateName(null));
        ((JComponent)title.getNativeComponent()).setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
        add(title);

        editorTree = new EditorTree();
        editorTree.setDock(5);
        editorTree.setName(ControllerUtil.generateName(null));
        // Tree cells show tooltips only once the tree is registered with the shared Swing tooltip
        // manager.
        ToolTipManager.sharedInstance().registerComponent(editorTree.getJTree());
        // Expansion events hand the expanded or collapsed node to doExpanded or doCollapsed, which
        // are empty hooks here.
        editorTree.getJTree().addTreeExpansionListener(new TreeExpansionListener() {
            public void treeCollapsed(TreeExpansionEvent e) {
                EditorTreeNode node = (EditorTreeNode)e.getPath().getLastPathComponent();
                doCollapsed(node);
            }
            public void treeExpanded(TreeExpansionEvent e) {
                EditorTreeNode node = (EditorTreeNode)e.getPath().getLastPathComponent();
                doExpanded(node);
            }
        });
        // Edit on click: a click sequence that reaches clickCount opens the current selection
        // through doDoubleClick.
        editorTree.getJTree().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
            	TreePath selPath = null;
            	if (e.getComponent() instanceof JTree) {
            		selPath = ((JTree)e.getComponent()).getPathForLocation(e.getX(), e.getY());
            	}
            	// A click on empty space beside or below the rows finds no path and is ignored, so
            	// such a click does not reopen the selected object.
            	if (selPath == null) {
            		return;
            	}

            	// The clicked path only gates the action; the node passed on comes from the
            	// selection model, not from the click position. setClickCount keeps clickCount
            	// equal to the JTree toggle count, so the same clicks both toggle a category node
            	// and try to edit it, and doDoubleClick then ignores the non-leaf node.
            	if (e.getClickCount() >= clickCount) {
            		TreePath path = editorTree.getJTree().getSelectionModel().getSelectionPath();
            		if (path != null) {
            			EditorTreeNode node = (EditorTreeNode)path.getLastPathComponent();
            			doDoubleClick(node);
            		}
            	}
            }
        });
        // Each selection change passes the last node of the event path to doSelected, which stores
        // it in selected and updates the buttons.
        editorTree.getJTree().addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                EditorTreeNode node = (EditorTreeNode)e.getPath().getLastPathComponent();
                doSelected(node);
            }
        });
        add(editorTree);

        // When an ancestor removal is reported, the view discards its new objects and empties its
        // tree through cleanup(); the added and moved callbacks do nothing.
        this.getJComponent().addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent event) {}
			public void ancestorMoved(AncestorEvent event) {}
			public void ancestorRemoved(AncestorEvent event) {
				cleanup();
			}
        });
    }

    /**
     * Fires OBJECT_DISCARDED for each object that is still new, then strips the tree. The unsaved
     * list must be gathered first, because the recursive cleanup sets each node's user object to
     * null and removes its children, after which getUnsavedObjects would find nothing. Objects
     * that are changed but not new get no event.
     */
    private void cleanup() {
    	/* objects that need cleanup */
    	Vector vCleanupObjects = getUnsavedObjects();
    	Iterator iter = vCleanupObjects.iterator();
    	while (iter.hasNext()) {
    		Object obj = iter.next();
    		// getUnsavedObjects returns {object, category, node} triples, and only the object at
    		// index 0 is needed here.
    		if (obj instanceof Object[] && ((Object[])obj).length > 0) {
    			obj = ((Object[])obj)[0];
    		}
    		if (isNew(obj)) {
    			getController().fireObjectEvent(ObjectEvent.OBJECT_DISCARDED, obj);
    		}
    	}

    	/* collect and cleanup tree nodes */
    	cleanup(editorTree.getRootNode());
    }

    /**
     * Depth first: each child subtree is cleaned before its parent drops its user object and
     * detaches its children, so every node below the starting node ends with no user object and no
     * children.
     */
    private void cleanup(EditorTreeNode parentNode) {
    	Enumeration children = parentNode.children();
    	while (children.hasMoreElements()) {
    		Object child = children.nextElement();
    		if (child instanceof EditorTreeNode) {
    			cleanup((EditorTreeNode)child);
    		}
    	}
    	parentNode.setUserObject(null); // clear user object for edited object
    	parentNode.removeAllChildren();
    }

	@Override
	protected void setClickCount(int value) {
		// Keeps the JTree toggle count equal to the edit click count that the mouse listener uses;
		// a value of 1, for example, makes a single click both toggle a category node and open a
		// selected leaf.
		this.clickCount = value;
		editorTree.getJTree().setToggleClickCount(value);
	}

    /**
     * Tests the create privilege of the node's task item, or the controller default, against the
     * current user; on refusal it shows an error naming the node's tree label and returns false.
     * The refusal path casts the node's user object to EditorTreeUserObject.
     */
    protected boolean canCreate(EditorTreeNode pNode) {
        boolean create = true;
        AccessPrivilege privilege = getCreatePrivilege(pNode);
        if (!privilege.isPerformer(getController().getFunctions().getCurrentUser())) {
        	create = false;
            EditorTreeUserObject treeobj = (EditorTreeUserObject)pNode.getUserObject();
            String objectName = treeobj.toString();
            getController().getFunctions().dialogError("You do not have permission to create this object '" + objectName + "'");
        }
        return (create);
    }

    /**
     * Runs three checks in order and stops at the first failure, each showing its own error: the
     * delete privilege, the CANDELETE delegate's veto, then whether anything still references the
     * object. It returns true only when all three pass.
     */
    protected boolean canDelete(Object obj) {
    	boolean canDelete = true;
        if (!getDeletePrivilege().isPerformer(getController().getFunctions().getCurrentUser())) {
        	canDelete = false;
			String objName = null;
			if (obj instanceof Keyed) {
				objName = ((Keyed)obj).getName();
			} else {
				objName = obj.toString();
			}
        	getController().getFunctions().dialogError("You do not have permission to delete this object '" + objName + "'");
        	return canDelete;
        }

        /* ask delegate if it can be deleted */
        IObjectDelegate delegate = getController().getDelegate(obj, IObjectDelegate.CANDELETE);
        // Without a CANDELETE delegate this step passes; a delegate refusal is reported with a
        // fixed message about deleting the object's children first.
        if (delegate != null) {
        	canDelete = delegate.canDelete(obj);
        }
        if (!canDelete) {
        	String msg = null;
        	if (obj instanceof Keyed) {
        		msg = "Object " + ((Keyed)obj).getName() + " cannot be deleted. First delete object's children.";
        	} else {
        		msg = "Object " + obj.toString() + " cannot be deleted. First delete object's children.";
        	}
			getController().getFunctions().dialogError(msg);
			return canDelete;
        }

   	 	/* make sure object is not referenced before allowing it to be deleted */
		String filterStr = "";
		// Keyed objects are looked up directly, and the names of referencing Categorical objects
		// are added to filterStr once each; foundation objects are looked up through their row
		// storage and add no names. A null from getXReference, which signals a failed lookup,
		// leaves xrfResults null, so no reference error is raised.
		XRefResult[] xrfResults = null;
		XRefResults tempXRefResults = null;
		if (obj instanceof Keyed) {
			tempXRefResults = getXReference(obj);
			if (tempXRefResults != null && tempXRefResults.hasReferences()) {
				xrfResults = tempXRefResults.getResults();
				for (XRefResult tempRef : tempXRefResults.getResults()) {
					if (tempRef.getObject() instanceof Categorical) {
						String tempStr = ((Categorical)tempRef.getObject()).getName();
						// indexOf looks for the quoted name with its trailing comma in the text
						// built so far, so a name already listed is not added again.
						if (filterStr.indexOf(" '" + tempStr + "',") < 0) {
							filterStr = filterStr + " '" + ((Categorical)tempRef.getObject()).getName() + "'";
							filterStr = filterStr + ",";
						}
					}
				}
			}
		} else if (obj instanceof AbstractFoundationObject) {
			tempXRefResults = getXReference(((AbstractFoundationObject)obj).getAtRowStorage());
			if (tempXRefResults != null) {
				xrfResults = tempXRefResults.getResults();
			}
		}

		// Builds the message from the referencing objects' names followed by the quoted category
		// names. With one reference named R whose object is a Categorical named R, filterStr is "
		// 'R',", tempFilterStr is " R" and the text reads "The object 'X' is referenced by R 'R'.
		// Delete it from this object first." The plural words depend on xrfResults.length, so 2
		// gives "these objects ".
		if (xrfResults != null && xrfResults.length > 0) {
			String tempFilterStr = "";
			for (int ii=0; ii < xrfResults.length; ii++) {
				tempFilterStr = tempFilterStr + " ";
				tempFilterStr = tempFilterStr + xrfResults[ii].getObjectName();
			}
			String deletePlsStr = filterStr + ". Delete it from ";
			deletePlsStr = deletePlsStr + (xrfResults.length > 1 ? "these " : "this ");
			deletePlsStr = deletePlsStr + "object";
			deletePlsStr = deletePlsStr + (xrfResults.length > 1 ? "s " : " ");
			deletePlsStr = deletePlsStr + "first.";
			// Removes the trailing comma that filterStr leaves before the period; when filterStr
			// is empty the text begins ". Delete" and nothing is replaced.
			deletePlsStr = deletePlsStr.replace(",. Del", ". Del");
			deletePlsStr = "The object '" + obj + "'" + " is referenced by" + tempFilterStr + deletePlsStr;
			getController().getFunctions().dialogError(deletePlsStr);
			canDelete = false;
		}
        return (canDelete);
    }

    /**
     * Returns true if this object can be saved.
     */
    protected boolean canSave(Object obj, String category, EditorTreeNode node) {
        // Saving is allowed only for a new object with create permission or a changed object with
        // update permission, so an unchanged saved object gives false with no message. A delegate
        // can then only veto, and a required category, when one is given, must equal the object's
        // own.
        boolean canSave = false;

        IObjectDelegate delegate = getController().getDelegate(obj, IObjectDelegate.CANSAVE);

        if (isNew(obj)) {
            canSave = canCreate(node);
        } else if (isChanged(obj)) {
            canSave = canUpdate(node);
        }

        /* ask delegate */
        if (delegate != null && canSave) {
        	canSave = delegate.canSave(obj, category);
        }

        /* the object's category must match the required category */
        if (canSave && category != null) {
            String currentCategory = null;

            if (obj instanceof Categorical) {
                currentCategory = ((Categorical)obj).getCategory();
            } else if (obj instanceof Hierarchy) {
            	currentCategory = ((Hierarchy)obj).getCategory();
            }

            // Only Categorical and Hierarchy objects report a category; for any other type
            // currentCategory stays null, so a non-null required category fails. For example, a
            // required "A" against an object category "B" shows "Bad Category value. Need
            // category: A".
            if (!category.equals(currentCategory)) {
            	getController().getFunctions().dialogError("Bad Category value. Need category: " + category);
            	canSave = false;
            }
        }

        return (canSave);
    }

    /**
     * Same as canCreate but with the update privilege, taken from the task item or from the
     * controller default.
     */
    protected boolean canUpdate(EditorTreeNode pNode) {
    	boolean update = true;
    	AccessPrivilege privilege = getUpdatePrivilege(pNode);
    	if (!privilege.isPerformer(getController().getFunctions().getCurrentUser())) {
    		update = false;
    		EditorTreeUserObject treeobj = (EditorTreeUserObject)pNode.getUserObject();
    		String objectName = treeobj.toString();
    		getController().getFunctions().dialogError("You do not have permission to update this object '" + objectName + "'");
    	}
    	return (update);
    }

    /**
     * Handles the case in which a node is collapsed
     */
    protected void doCollapsed(EditorTreeNode node) {
    }

    /**
     * Handles the case in which the delete button is pressed
     */
    protected void doDelete() {
        // Deletes the selected node's object only after it passes several gates: the privilege,
        // delegate and reference checks (skipped for new objects), the registered editor's
        // canDelete, and a confirmation when the owning EditorTask asks for one. The wait cursor
        // is set inside the try, so the finally resets it on every exit, including the early
        // returns.
        if (selected != null) {
            Object obj = selected.getDataObject();
            // Objects that are still new skip canDelete, together with its privilege, delegate and
            // reference checks.
            if (!isNew(obj) && !canDelete(obj)) {
				// Cannot Delete.
            } else {
	            try {
	                getController().getFunctions().cursorWait();

					// Asks the editor registered for the object's class whether deletion is
					// allowed, by calling its public no-argument canDelete() through reflection.
					// No registered editor, a result that is not a Boolean, or any exception
					// leaves delCapability false; an editor without that method counts as allowing
					// deletion.
					boolean delCapability = false;
					try {
						Class objectClass = Class.forName(obj.getClass().getName());
						Object dlg = getController().getRegisteredEditor(objectClass);
						if (dlg != null) {
							Class editorClass = Class.forName(dlg.getClass().getName());
							try {
								Method method = editorClass.getMethod("canDelete", (Class[])null);
								if (method != null) {
									Object retVal = method.invoke(dlg, (Object[])null);
									if (retVal instanceof java.lang.Boolean) {
										delCapability = ((java.lang.Boolean)retVal).booleanValue();
									}
								} else {
									delCapability = true;
								}
							} catch (NoSuchMethodException e) {
								delCapability = true;
							}
						}
					} catch (Exception e) {
						delCapability = false;
					}

					if (!delCapability) {
						String msg = null;
						if (obj instanceof Keyed) {
							msg = "Object " + ((Keyed)obj).getName() + " cannot be deleted.";
						} else {
							msg = "Object " + obj.toString() + " cannot be deleted.";
						}
						getController().getFunctions().dialogError(msg);
						return;
					}

	                TaskItem item = selected.getTaskItem();

					// deletable stays false when the task item's parent task is not an EditorTask,
					// so nothing is deleted and no message is shown in that case. Only the Yes
					// button returns YES_OPTION; closing the confirmation dialog counts as No.
					boolean deletable = false;
					Task parentTask = item.getParentTask();
					if (parentTask instanceof EditorTask) {
						EditorTask editorTask = (EditorTask)parentTask;
						if (editorTask.getConfirmOnDelete()) {
							String msg = "Are you sure you want to delete "
								+ FoundationClassUtility.getDisplayName(obj.getClass()) + " '" + obj.toString() + "'?";
		                    String confirmDesc = "Confirm Delete";
							int ret = JOptionPane.showConfirmDialog((JPanel)workArea.getNativeComponent(),
								msg,
		                    	confirmDesc,
								JOptionPane.YES_NO_OPTION);
							deletable = (ret == JOptionPane.YES_OPTION);
						} else {
							deletable = true;
						}
					}

					if (deletable) {
	                    /* notify service */
	                    IObjectDelegate delegate = getController().getDelegate(obj, IObjectDelegate.DELETEOBJECT);
	                    // BEFORE_DELETION is fired before the delegate or controller delete runs;
	                    // if that delete returns false, the method returns without OBJECT_DELETED
	                    // and the node stays in the tree.
	                    getController().fireObjectEvent(ObjectEvent.BEFORE_DELETION, obj);

	                    if (delegate != null) {
	                        if (!delegate.deleteObject(obj, getDeletePrivilege())) {
	                        	return;
	                        }
	                    } else {
	                        if (!getController().deleteObject(obj, getDeletePrivilege())) {
	                        	return;
	                        }
	                    }
	                    getController().fireObjectEvent(ObjectEvent.OBJECT_DELETED, obj);
	                    // After a successful delete, the node is removed, the selection is cleared
	                    // and the work area is emptied, so no editor goes on showing the deleted
	                    // object.
	                    selected.delete();
	                    selected = null;
	                    workArea.removeAll();
	                    getLayout().validate();
	                    getLayout().repaint();
					}
	            } catch (AlleviaException e) {
	                // Errors thrown by the delete calls are shown through the response they carry.
	                getController().getFunctions().checkAndDisplayResponse(e.getResponse());
	            } finally {
	                getController().getFunctions().cursorDefault();
	            }
			}
        }
    }

    /**
     * Handles the case in which a node is double click
     */
    protected void doDoubleClick(EditorTreeNode node) {
        // The node argument is not used; the current selection is edited, and only when it is a
        // leaf. Exceptions from editObject are logged and shown, and the cursor is still reset.
        if (selected != null && selected.isLeaf()) {
            try {
                getController().getFunctions().cursorWait();
	            editObject(selected.getDataObject());
            } catch (Exception e) {
                ControllerUtil.writeException(e, this, "doDoubleClick");
                com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(e, getServer());
                getController().getFunctions().checkAndDisplayResponse(new Response(error));
            } finally {
                getController().getFunctions().cursorDefault();
            }
        }
    }

    /**
     * Handles the case in which the edit button is pressed
     */
    protected void doEdit() {
        if (selected != null && selected.isLeaf()) {
            try {
                getController().getFunctions().cursorWait();
	            editObject(selected.getDataObject());
            } catch (Exception e) {
                ControllerUtil.writeException(e, this, "doEdit");
                com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(e, getServer());
                getController().getFunctions().checkAndDisplayResponse(new Response(error));
            } finally {
                getController().getFunctions().cursorDefault();
            }
        }
    }

    /**
     * Handles the case in which a node is expanded
     */
    protected void doExpanded(EditorTreeNode node) {
    }

    /**
     * Handles the case in which the export button is pressed
     */
    protected void doExport() {
		{
			// The user must accept the warning first; showConfirmDialog returns 0, the value of
			// YES_OPTION, only for Yes, so No or closing the dialog aborts the export.
			final String message = "This could be a time consuming operation. All runtime objects will not be exported.\n"
				+ "Are you sure you want to proceed?";

	        int confirmed = 0;
	        confirmed = JOptionPane.showConfirmDialog(getFrame(), message, "Continue?", JOptionPane.YES_NO_OPTION);
	        if (confirmed != 0) {
	            return;
	        }
		}

        DlgExport _export = new DlgExport(getFrame(), getServer());
        // A showDialog result of false (cancel) gives no result. The result array holds the target
        // file at [0], the description at [1], the object list at [2] and, when present, a Boolean
        // at [3] that asks for an export summary.
        Object[] result = _export.showDialog()? _export.getResult(): null;
        _export.dispose();

        if (result != null) {
        	boolean showExportSummary = false;
            if ((result.length>3) && (result[3]) instanceof Boolean) {
            	showExportSummary = ((Boolean)result[3]).booleanValue();
            }

        	// The export runs even when the list is empty; its success flag only decides whether
        	// the summary is shown, and the summary also needs a non-empty list and the user's
        	// request.
        	boolean exported = doExport((String)result[0], (String)result[1], (List)result[2]);

            /* Show Export Summary File */
            if ((result[2]) instanceof List) {
            	final List lstObjects = (List)result[2];
            	if (!lstObjects.isEmpty() && showExportSummary) {
		            String strDSXFile = (String)result[0];
                	// The extension test ignores case and surrounding spaces, so "plant" becomes
                	// "plant.dsx" while "Plant.DSX" is used as typed. The summary is shown only if
                	// the export worked and that file exists.
                	if (!strDSXFile.trim().toUpperCase().endsWith(".DSX")) {
                		strDSXFile += ".dsx";
                	}
                	File file = new File(strDSXFile);
                	if (file.exists() && exported) {
                		DSXUtilities.show(getFrame(), "Export Summary", file);
                	}
                }
            }
        }
    }

    /**
     * Every Throwable from the exporter is logged, shown to the user and makes this return false.
     * The cursor reset after the try is therefore always reached.
     */
    private boolean doExport(String strDSXFile, String strDescription, List lstObjects) {
        getController().getFunctions().cursorWait();
        boolean exported = true;
        try {
        	DSXExporter.exportObjects(lstObjects, strDSXFile, strDescription);
        } catch (Throwable t) {
			exported = false;
			ControllerUtil.writeException(t, this, "doExport(" + strDSXFile + ",...)");
			getController().getFunctions().dialogError("Export to '" + strDSXFile + "' failed: " + t);
        }
        getController().getFunctions().cursorDefault();
        return exported;
	}

    /**
     * Handles the case in which the help button is pressed
     */
    protected void doHelp() {
        // Puts the help document in the work area in place of any open editor, unless help is
        // already the current card; with no help document helpView is null and the click does
        // nothing.
        if (helpView != null) {
            if (!(workArea.getCurrentCard() instanceof HelpView)) {
                workArea.removeAll();
                workArea.add(helpView);
                workArea.displayFirstCard();
                getLayout().validate();
                getLayout().repaint();
            }
        }
    }

    /**
     * Handles the case in which the import button is pressed
     */
    protected void doImport() {
        // Collects import choices from the dialog and passes them on: [0] and [1] are the DKeyed
        // inclusions and exclusions, [2] the merge string, [3] an optional overwrite flag and [4]
        // an optional external flag. A flag that is missing or not a Boolean counts as false.
        DlgImport _import = new DlgImport(getFrame());
        Object[] result = _import.showDialog()? (Object[])_import.getResult(): null;
        _import.dispose();
        if (result != null) {
        	boolean overwrite = false;
        	if (result.length>3 && result[3] instanceof Boolean) {
        		overwrite = ((Boolean)result[3]).booleanValue();
        	}
        	boolean external = false;
        	if (result.length>4 && result[4] instanceof Boolean) {
        		external = ((Boolean)result[4]).booleanValue();
        	}

        	// Only the external path is handled; otherwise the user sees "Not Supported" and
        	// nothing is imported.
        	if (!external) {
                getController().getFunctions().dialogError("Not Supported");
        	} else {
	        	doImport2((DKeyed[])result[0], (DKeyed[])result[1], (String)result[2], overwrite);
        	}
        }
    }

    /**
     * Runs the import as an ImportTask and listens for its "reload" property changes. Each one
     * carries the DKeyed of an imported object, and if a node with that key is in the tree, that
     * node's data object is refreshed so it matches what was imported.
     */
    private void doImport2(DKeyed[] inclusions, DKeyed[] exclusions, String merge, boolean overwrite) {
    	final ImportTask task = new ImportTask(getFrame(), getServer(), inclusions, exclusions, merge, overwrite);
    	task.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if ("reload".equals(evt.getPropertyName())) {
					final DKeyed dkey = (DKeyed)evt.getNewValue();
					// findNode searches only the object nodes present in the tree, so keys with no
					// node are skipped.
					EditorTreeNode node = findNode(dkey.getKey());
					final Object target = (node != null) ? node.getDataObject() : null;
					if (target != null) {
						// The refresh is queued with invokeLater so it runs on the Swing event
						// thread whichever thread delivers the event; any Throwable is only
						// logged.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								try {
						        	IObjectDelegate delegate = getController().getDelegate(target, IObjectDelegate.REFRESH);
						        	// Refreshes in the same order as doRefresh: a REFRESH delegate
						        	// if there is one, otherwise the object's own Categorical or
						        	// Hierarchy refresh.
						        	if (delegate != null) {
										delegate.refresh(target);
						        	} else if (target instanceof Categorical) {
										((Categorical)target).refresh();
						        	} else if (target instanceof Hierarchy) {
										((Hierarchy)target).refresh();
						        	}
								} catch (Throwable t) {
									EventLog.logException(t, this, "reload(" + target + ")");
								}
							}
						});
					}
				}
			}
		});
    	task.execute();
    }

    /**
     * Handles the case in which the new button is pressed
     */
    protected void doNew() {
        // Creates an object of the selected task item's class, asks for the extra data some
        // classes need, names it, adds it as a new node in the category and then selects and opens
        // it. A null obj at any point, from a cancel or a failed prompt, means nothing is added.
        // canCreate runs before the wait cursor is set, and the finally resets the cursor either
        // way.
        if (selected != null) {
            try {
	            if (canCreate(selected)) {
	                getController().getFunctions().cursorWait();

	                Object obj = null;
	                TaskItem taskItem = selected.getTaskItem();
	                // The class is loaded by the name the task item holds, so this works whether a
	                // category node or one of its object nodes is selected.
	                Class clazz = Class.forName(taskItem.getClassName());
	                EditorTreeNode node = null;

	                /* the new node goes under the category node */
	                EditorTreeNode parentNode = null;
	                // When selected's parent is the root, selected is itself a category node and
	                // receives the new child; otherwise selected is an object node and the new
	                // node becomes its sibling.
	                if (((EditorTreeNode)selected.getParent()).isRoot()) {
	                    parentNode = selected;
	                } else {
	                    parentNode = (EditorTreeNode)selected.getParent();
	                }

					String methodType = null;

                    /* check with delegate first */
                    IObjectDelegate delegate = getController().getDelegate(clazz, IObjectDelegate.CREATEOBJECT);
                    // A CREATEOBJECT delegate replaces both the controller's creation and all the
                    // class-specific prompts below; naming and category assignment still follow.
                    if (delegate != null) {
                        obj = delegate.createObject(clazz);
                    } else {
	                    obj = getController().createObject(clazz);

	                    /*
	                     * get more information for creation of object types not created by FoundationController
	                     */
	                    if (obj != null) {
	                        // selectCarrierType sets the carrier type: 1 makes a bin, 2 an
	                        // inventory carrier with sublot access type 1, and anything else (0) a
	                        // normal carrier. Cancel gives null and drops the object.
	                        if (clazz == Carrier.class) {
	                            Integer type = selectCarrierType();
                                if (type == null) {
                                	obj = null;
                                } else {
                                    switch (type.intValue()) {
                                        case 1: ((Carrier)obj).setTypeBin(); break;
                                        case 2: ((Carrier)obj).setTypeInventory(); ((Carrier)obj).setSublotAccessType((short) 1); break;
                                        default: ((Carrier)obj).setTypeNormal(); break;
                                    }
                                }
	                        } else if (isClassOfMethodType(clazz)) {
	                            // Classes accepted by isClassOfMethodType get the method type
	                            // "Functions", both as a foundation-object field and, for Keyed
	                            // objects, as a METHOD_TYPE parameter; when addParameter returns
	                            // null, no value is set.
	                            methodType = "Functions";
                                if (methodType != null) {
	                            	if (obj instanceof AbstractFoundationObject) {
	                            		((AbstractFoundationObject)obj).setMethodType(methodType);
	                            	}

	                            	if (obj instanceof Keyed) {
		                                Parameter p = ((Keyed)obj).addParameter("METHOD_TYPE");
		                                if (p != null) {
		                                	p.setValue(methodType);
		                                }
	                            	}
                                } else {
                                	obj = null;
                                }
	                        } else if (clazz == MasterRecipe.class) {
	                            // A master recipe needs both a process BOM and a route; cancelling
	                            // either selection, or an exception while selecting, drops the
	                            // object.
	                            try {
	                                ProcessBillOfMaterials bom = selectProcessBom();
	                                if (bom != null) {
	    	                            Route r = selectRoute();
	    	                            if (r != null) {
		                                    ((MasterRecipe)obj).setProcessBOM(bom);
		                                    ((MasterRecipe)obj).setRoute(r);
	    	                            } else {
	                                    	obj = null;
	    	                            }
	                                } else {
	                                	obj = null;
	                                }
	                            } catch (Exception e) {
		    						ControllerUtil.writeException(e, this, "doNew");
		    						obj = null;
	                            }
	                        } else if (clazz == NamedFilter.class) {
	                            // A named filter needs a filter chosen in DlgFilterType; cancel
	                            // drops the object.
	                            DlgFilterType _filterType = new DlgFilterType(getController().getFoundationLayout().getJComponent());
	                            Filter f = _filterType.showDialog()? _filterType.getResult(): null;
	                            _filterType.dispose();
	                            if (f != null) {
	                                ((NamedFilter)obj).setFilter(f);
	                            } else {
		                            obj = null;
		                        }
	                        } else if (clazz == ProcessBillOfMaterials.class) {
	                            // A process BOM needs the part it produces; cancelling the part
	                            // selection drops the object.
	                            Part p = selectPart();
	                            if (p != null) {
	                                ((ProcessBillOfMaterials)obj).setPartProduced(p);
	                            } else {
		                            obj = null;
		                        }
	                        } else if (clazz == ReportDesign.class) {
	                            // A report design needs its report data definition; cancelling the
	                            // selection drops the object.
	                            ReportDataDefinition rdd = selectReportDataDefinition();
	                            if (rdd != null) {
	                                ((ReportDesign)obj).setReportDataDefinition(rdd);
	                            } else {
		                            obj = null;
		                        }
	                        } else if (clazz == TemplateRecipe.class) {
	                            // A template recipe needs a route; cancelling the route selection
	                            // drops the object.
	                            try {
	                                Route r = selectRoute();
	                                if (r != null) {
	                                    ((TemplateRecipe)obj).setRoute(r);
	                                } else {
		                            	obj = null;
		                            }
	                            } catch (Exception e) {
		    						ControllerUtil.writeException(e, this, "doNew");
	                            }
	                        }
	                    }
                    }

                    /* assign a name to the new object */
                    if (obj instanceof Categorical) {
	                    // A NameProvider supplies {name, revision} from the task item, and the
	                    // revision is applied only to the revisioned types listed. Without a
	                    // provider, generateName picks a default from the class's display name,
	                    // with a number appended if that name is taken.
	                    NameProvider nameProvider = getController().getNameProvider(clazz);
	                    if (nameProvider != null) {
	                        String[] nameAndRevid = nameProvider.getName(taskItem);

	                        ((Categorical)obj).setName(nameAndRevid[0]);
	                        if (obj instanceof ActivitySet) {
	                            ((ActivitySet)obj).setRevision(nameAndRevid[1]);
	                        } else if (obj instanceof BillOfMaterials) {
	                            ((BillOfMaterials)obj).setBomRevision(nameAndRevid[1]);
	                        } else if (obj instanceof MasterRecipe) {
	                            ((MasterRecipe)obj).setRevision(nameAndRevid[1]);
	                        } else if (obj instanceof Part) {
	                            ((Part)obj).setRevision(nameAndRevid[1]);
	                        } else if (obj instanceof ProcessBillOfMaterials) {
	                            ((ProcessBillOfMaterials)obj).setRevision(nameAndRevid[1]);
	                        } else if (obj instanceof Route) {
	                            ((Route)obj).setRevision(nameAndRevid[1]);
	                        }
	                    } else {
	                    	((Categorical)obj).setName(generateName(obj.getClass()));
	                    }

	                    // The task item's filter category is copied onto the object, so the object
	                    // later passes the category check in canSave.
	                    if (taskItem.getFilterCategory() != null) {
	                        ((Categorical)obj).setCategory(taskItem.getFilterCategory());
	                    }
                    }

					// The new node's user object wraps the object with the flag false, as for
					// other object nodes, while runTask uses true for category nodes; the node is
					// then selected and editObject opens it in the work area.
					if (obj != null) {
	                    EditorTreeUserObject treeobj = new EditorTreeUserObject(getController(), taskItem, obj, false);
	                    node = new EditorTreeNode(treeobj);
	                    parentNode.add(node);

	                    editorTree.setSelectedNode(node);
	                    editObject(obj);
	                }
                }
            } catch (Exception e) {
                ControllerUtil.writeException(e, this, "doNew");
            } finally {
                getController().getFunctions().cursorDefault();
            }
        }
    }

    /**
     * Handles the case in which the refresh button is pressed
     */
    protected void doRefresh() {
        // Reloads either a whole category or a single object, and asks for confirmation first when
        // edits would be lost.
        if (selected != null) {
            try {
	            Object obj = selected.getDataObject();

	            // Category nodes carry the class name as a String data object. getUpdatedObjects
	            // decides whether the warning is needed; after the node is refreshed,
	            // refreshEditorView binds the open editor to the reloaded object of that class or
	            // clears the work area.
	            if (obj instanceof String) {
	                Vector v = getUpdatedObjects(selected);
	                if (v.size() > 0) {
	                    int confirmed = JOptionPane.showConfirmDialog(((FormEnvironment)getController().getEnvironment()).getHostEx(),
	                                                                  "The changes to the updated objects will be lost, are you sure you want to refresh?",
	                                                                  "Confirm Refresh",
	                                                                  JOptionPane.YES_NO_OPTION);
	                    if (confirmed != JOptionPane.YES_OPTION) {
	                        return;
	                    }
	                }

	                selected.refresh();
	                refreshEditorView((String)obj);

	            }  else {
	                /* warn the user if the user object changed */
	                if (((EditorTreeUserObject)selected.getUserObject()).isChanged()) {
	                    // For a single object, the warning depends on the tree user object's
	                    // isChanged, not on the delegate-based isChanged used by saving.
	                    int confirmed = JOptionPane.showConfirmDialog(((FormEnvironment)getController().getEnvironment()).getHostEx(),
	                                                                  "The changes to this object will be lost, are you sure you want to refresh?",
	                                                                  "Confirm Refresh",
	                                                                  JOptionPane.YES_NO_OPTION);
	                   if (confirmed != JOptionPane.YES_OPTION) {
	                       return;
	                   }
	                }

	                /* notify service */
                    IObjectDelegate delegate = getController().getDelegate(obj, IObjectDelegate.REFRESH);
                    // Only the delegate path reopens the editor; Categorical and Hierarchy objects
                    // are refreshed in place.
                    if (delegate != null) {
                    	delegate.refresh(obj);
	                    editObject(obj);
	                } else if (obj instanceof Categorical) {
	                    ((Categorical)obj).refresh();
	                } else if (obj instanceof Hierarchy) {
	                	((Hierarchy)obj).refresh();
	                }

	                // The node gets a fresh user object wrapping the same object, so no state kept
	                // by the old wrapper is carried over.
	                TaskItem taskItem = selected.getTaskItem();
	                EditorTreeUserObject treeobj = new EditorTreeUserObject(getController(), taskItem, obj, false);
	                selected.setUserObject(treeobj);
	            }
	       } catch (AlleviaException e) {
	           getController().getFunctions().checkAndDisplayResponse(e.getResponse());
	       }
        }
    }

    /**
     * After a category refresh, rebinds the open editor when it shows a saved object of the
     * refreshed class. Keyed objects are matched by key and IExternalBase objects by unique name
     * among the selected node's children; a match replaces the editor's object and reopens it,
     * while no match empties the work area. New objects and objects of other classes leave the
     * editor as it is.
     */
    private void refreshEditorView(String className) throws AlleviaException {
        if (editorView != null) {
            /* check if edited object is edited and refreshed */
            Object dataObj= editorView.getObject();
            if (dataObj != null) {
                if (dataObj instanceof Keyed) {
                    Keyed obj = (Keyed)dataObj;
                    if (obj != null && !obj.isNew()) {
                        if (obj.getClass().getName().equals(className)) {
                            /* check if object still exists */
                            boolean found = false;
                            // Each child's data object is cast to Keyed, so this loop expects the
                            // category to hold only Keyed objects.
                            for (int jj=0; jj < selected.getChildCount(); jj++) {
                            	Keyed tempObj = (Keyed)((EditorTreeNode)selected.getChildAt(jj)).getDataObject();
                                if (tempObj.getKey() == obj.getKey()) {
                                	found = true;
                                	dataObj = tempObj;
                                	editorView.setObject(dataObj);
								    break;
                                }
                            }

                            // No child with the same key means the object is gone after the
                            // refresh, so its editor is removed rather than left showing it.
                            if (!found) {
                                workArea.removeAll();
                                getLayout().validate();
                                getLayout().repaint();
        						return;
                            }

                            /* refresh editor */
                            IObjectDelegate delegate = getController().getDelegate(dataObj, IObjectDelegate.REFRESH);
                            // A Keyed match is refreshed through a REFRESH delegate, if there is
                            // one, before editObject opens a new editor on it.
                            if (delegate != null) {
    	                        delegate.refresh(dataObj);
                            }
    	                    editObject(dataObj);
                        }
                    }
                } else if (dataObj instanceof IExternalBase) {
                    // IExternalBase objects take the same path but are matched by getUniqueName
                    // and are reopened without a delegate refresh.
                    IExternalBase obj = (IExternalBase)dataObj;
                    if (obj != null && !obj.isNew()) {
                        if (obj.getClass().getName().equals(className)) {
                            /* check if object still exists */
                            boolean found = false;
                            for (int jj=0; jj < selected.getChildCount(); jj++) {
                            	IExternalBase tempObj = (IExternalBase)((EditorTreeNode)selected.getChildAt(jj)).getDataObject();
                            	if (tempObj.getUniqueName().equals(obj.getUniqueName())) {
                                	found = true;
                                	dataObj = tempObj;
                                    break;
                                }
                            }

                            if (!found) {
                                workArea.removeAll();
                                getLayout().validate();
                                getLayout().repaint();
        						return;
                            }

                            /* refresh editor */
	                        editObject(dataObj);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the need when the save button is pressed
     */
    protected void doSave() {
        // Saves the selected object after canSave, a checkout when one is needed, and
        // type-specific checks. An OK response fires OBJECT_SAVED, a failed one is displayed, and
        // a null response, meaning no save was attempted, does nothing more.
        if (selected != null) {
            Object obj = selected.getDataObject();
            String category = selected.getTaskItem().getFilterCategory();
            if (canSave(obj, category, selected)) {

            	// When needCheckout says the object must be checked out first, a failed
            	// checkoutUnsavedObject aborts the save.
            	if (needCheckout(obj)) {
	            	if (!checkoutUnsavedObject(obj, selected)){
	            		return;
	            	}
				}

                Response response = null;

                /* notify service */
                IObjectDelegate delegate = getController().getDelegate(obj, IObjectDelegate.SAVE);

                // The privilege is the create privilege for new objects and the update privilege
                // otherwise, both taken from the selected node's task item.
                AccessPrivilege privilege = getSavePrivilege(obj, selected);
                getController().getFunctions().cursorWait();
                if (delegate != null) {
 					response = delegate.save(obj, null, null, privilege);
                } else if (obj instanceof Categorical) {
                	/* run EventSheet validation */
		  			boolean saveEventSheet = true;
		  			// Event sheet holders are checked for an activity of the expected class; when
		  			// none is found a message is shown, but saveEventSheet stays true and the save
		  			// continues.
		  			if (obj instanceof EventSheetHolder) {
						if (!validateEventSheet((EventSheetHolder)obj)) {
							JOptionPane.showMessageDialog(getController().getFoundationLayout().getJComponent(),
								"The EventSheet \"" + ((EventSheetHolder)obj).getName() + "\" has no FoundationServer defined.");
		  				}
		  			} else if (obj instanceof ProcessBillOfMaterials) {
			           	ProcessBillOfMaterials pbom = (ProcessBillOfMaterials)obj;
			           	MeasuredValue qty = pbom.getTargetQuantity();

			           	try {
			           		// A target quantity of zero or less needs the user's confirmation: a
			           		// value of 0.0 asks, and No skips the save, while 5.0 saves without
			           		// asking.
			           		if ( qty.getValue().doubleValue() <= 0.0 ) {
				           		int ans = JOptionPane.showConfirmDialog(
			                        getController().getFoundationLayout().getJComponent(),
									pbom.getName() + " target quantity is " + qty + " Do you want to save?",
									"Saving ProcessBillOfMaterials",
									JOptionPane.YES_NO_OPTION );
			           			saveEventSheet = (ans == JOptionPane.YES_OPTION);
			           		}
			           	}
			           	catch ( Exception x ) {
			           		// Any exception while reading the quantity blocks the save; a null qty
			           		// is reported as "Illegal value" instead of the exception message.
			           		String msg = x.getMessage();
			           		if ( qty == null ) msg = "Illegal value";
			           		JOptionPane.showMessageDialog(
                                getController().getFoundationLayout().getJComponent(),
								"Cannot verify " + pbom.getName() + " target quantity: " + msg);
			           		saveEventSheet = false;
			           	}
		  			}
		  			if (saveEventSheet) {
						response = ((Categorical)obj).save(null, null, privilege);
		  			}
                } else if (obj instanceof Hierarchy) {
                    response = ((Hierarchy)obj).save(null, null, privilege);
                }
		        getController().getFunctions().cursorDefault();
		        // response stays null when saveEventSheet was false, or when the object has no
		        // delegate and is neither Categorical nor Hierarchy; then nothing is fired or
		        // shown.
		        if (response != null) {
			        if (response.isOk()) {
			        	/* fire saved event */
	                    getController().fireObjectEvent(ObjectEvent.OBJECT_SAVED, obj);
	                } else {
                        getController().getFunctions().checkAndDisplayResponse(response);
                    }
		        }
            }
        }
    }

    /**
     * Returns true when any activity in the sheet's activity container has a class name ending in
     * the given suffix, and false otherwise, including for an empty container.
     */
    private boolean validateEventSheet(EventSheetHolder evh) {
    	EventSheet evs = getEventSheetFromEventSheetHolder(evh);
    	// get ActivityEventContainer that contains the activities
    	EventContainer container = evs.getContainerForClass(ActivityEventContainer.class);
    	int nkids = container.getChildCount();
    	for (int ii = 0; ii < nkids; ii++) {
    		ActivityEventContainer aec = (ActivityEventContainer)container.getChild(ii);
    		String actName = aec.getActivity().getClass().getName();
    		if (actName.endsWith("FoundationServer23")) {
    			return true;
    		}
    	}
    	return false;
    }

    /**
     * Decodes the sheet bytes stored in the holder. A holder with no bytes gets a new sheet
     * written back into it, so this call can change the holder. The holder's name and categorical
     * are then copied onto the sheet, and any exception from that is ignored.
     */
    private EventSheet getEventSheetFromEventSheetHolder(EventSheetHolder evh) {
		byte[] bytes = evh.getEventSheet();
		EventSheet evs = null;
		if (bytes == null) {
			evs = new EventSheet("name");

			evh.setEventSheet(evs.toByteArray());
		} else {
			evs = EventSheet.fromByteArray(evh.getEventSheet());
		}

		/* set the name and categorical of the event sheet from the holder */
		if (evs != null) {
			try {
				evs.setName(evh.getName());
				evs.setEventSheetCategorical(evh);
			} catch (Exception e) {}
		}
		return evs;
    }

    /**
     * A delegate registered for ISNEW decides first; otherwise only Keyed objects can be new, and
     * any other type counts as not new.
     */
    private boolean isNew(Object obj) {
        boolean isnew = false;

        /* notify service */
        IObjectDelegate delegate = getController().getDelegate(obj, IObjectDelegate.ISNEW);
        if (delegate != null) {
        	isnew = delegate.isNew(obj);
        } else if (obj instanceof Keyed) {
            isnew = ((Keyed)obj).isNew();
        }

        return (isnew);
    }

    /**
     * Same lookup order as isNew: an ISCHANGED delegate, then Keyed.isChanged(), otherwise false.
     */
    private boolean isChanged(Object obj) {
        boolean isChanged = false;

        /* notify service */
		IObjectDelegate delegate = getController().getDelegate(obj, IObjectDelegate.ISCHANGED);
		if (delegate != null) {
			isChanged = delegate.isChanged(obj);
        } else if (obj instanceof Keyed) {
			isChanged = ((Keyed)obj).isChanged();
        }

        return (isChanged);
    }

    /**
     * Collects each object node two levels below the root (root, category, object) whose object is
     * new or changed. Each entry is a triple of the object, the filter category of its category's
     * task item and the node. Deeper nodes are not examined; doSaveAll, stopTask and cleanup all
     * use this list.
     */
    private Vector getUnsavedObjects() {
    	Vector vUnsavedObjects = new Vector();

        EditorTreeNode rootNode = editorTree.getRootNode();
        int count = rootNode.getChildCount();

        for (int ii=0; ii<count; ii++) {
            EditorTreeNode node = (EditorTreeNode)rootNode.getChildAt(ii);

            TaskItem taskItem = node.getTaskItem();
            String category = taskItem.getFilterCategory();

            /* get all new and changed objects in subtree */
            Enumeration enodes = node.children();
            while (enodes.hasMoreElements()) {
                EditorTreeNode cnode = (EditorTreeNode)enodes.nextElement();

                Object obj = cnode.getDataObject();
                if (isNew(obj) || isChanged(obj)) {
                    vUnsavedObjects.add(new Object[]{ obj, category, cnode });
                }
            }
        }

    	return vUnsavedObjects;
    }

    /**
     * Handles the case in which the save all button is pressed
     */
    protected void doSaveAll() {
        // Saves the unsaved objects in two passes so that nothing is saved unless all can be. The
        // first pass runs canSave on each object and stops at the first refusal; the second checks
        // out each object if needed and saves it. With three unsaved objects where the second
        // fails canSave, for example, the third is never checked and none is saved.
        try {
            getController().getFunctions().cursorWait();

	        /* get all new and changed objects */
            Vector vSave = getUnsavedObjects();

	        /* check if able to save any of the objects */
            boolean canSave = true;

	        // The while condition ends the check pass at the first object canSave refuses, after
	        // canSave has shown its own message.
	        int ii = 0, sz = vSave.size();
	        while (canSave && ii<sz) {
	            Object obj = ((Object[])vSave.get(ii))[0];
	            String category = (String)((Object[])vSave.get(ii))[1];
	            EditorTreeNode node = null;
	            Object comp = ((Object[])vSave.get(ii))[2];
	            if (comp instanceof EditorTreeNode) {
	                node = (EditorTreeNode)comp;
	            }
	            canSave = canSave(obj, category, node);
	            ii += 1;
	        }

            /* if able to save all, try doing so */
	        if (canSave) {
	            for (ii=0; ii<vSave.size(); ii++) {
	        		Object obj = ((Object[])vSave.get(ii))[0];

	        		EditorTreeNode node = null;
	        		Object comp = ((Object[])vSave.get(ii))[2];
	        		if (comp instanceof EditorTreeNode) {
	        			node = (EditorTreeNode)comp;
	        		}

	        		// A failed checkout returns at once; objects saved earlier in this loop stay
	        		// saved and the later ones are skipped.
	        		if (needCheckout(obj)) {
		        		if (!checkoutUnsavedObject(obj, node)){
		        			return;
		        		}
	        		}

	            	Response response = null;

	            	/* notify service */
		            IObjectDelegate delegate = getController().getDelegate(obj, IObjectDelegate.SAVE);

		            // node is null when the triple's third entry is not an EditorTreeNode, and the
		            // privilege methods then fall back to the controller defaults.
		            AccessPrivilege privilege = getSavePrivilege(obj, node);

                    if (delegate != null) {
		            	response = delegate.save(obj, null, null, privilege);
                    } else if (obj instanceof Categorical) {
	                    response = ((Categorical)obj).save(null, null, privilege);
	                } else if (obj instanceof Hierarchy) {
	                    response = ((Hierarchy)obj).save(null, null, privilege);
	            	}

	            	// Each result is reported on its own: OK fires OBJECT_SAVED, anything else is
	            	// displayed, and the loop goes on to the next object.
	            	if (response != null) {
	            		if (response.isOk()) {
	            			/* fire saved event */
	            			getController().fireObjectEvent(ObjectEvent.OBJECT_SAVED, obj);
	            		} else {
	            			getController().getFunctions().checkAndDisplayResponse(response);
	            		}
	            	}
	            }
	        }
       } catch (Exception e) {
           ControllerUtil.writeException(e, this, "doSaveAll");
       } finally {
           getController().getFunctions().cursorDefault();
       }
    }

    /**
     * Handles the case in which the save as button is pressed
     */
    protected void doSaveAs() {
        // Copies the selected leaf object under a new name and revision, adds the copy as a
        // sibling node, then selects and opens it. The original node is left unchanged.
        try {
        	if (selected != null && selected.isLeaf() && canCreate(selected)) {
	            EditorTreeUserObject treeobj = (EditorTreeUserObject)selected.getUserObject();
	            Object obj = selected.getDataObject();

                /* compute a save as name */
                String[] nameAndRevid = getName(obj);
                // getName gives the current name and revision as defaults; a NameProvider for the
                // class replaces them and decides whether the user is asked at all. When no dialog
                // is shown, the provided name is used without the empty-name check.
                boolean showDialog = true;

                NameProvider nameProvider = getController().getNameProvider(obj.getClass());
                if (nameProvider != null) {
                    nameAndRevid = nameProvider.getName(treeobj.getTaskItem());
                    showDialog = nameProvider.isSaveAsDialogShown();
                }

                /* prompt user for name */
                if (showDialog) {
                	// The listed revisioned types ask for both name and revision, and cancel
                	// returns null, which ends the Save As. Other types ask only for a name and
                	// keep the default revision, which getName sets to "" for plain Keyed objects.
                	if (obj instanceof ActivitySet ||
                	    obj instanceof BillOfMaterials ||
	                    obj instanceof LabelDesign ||
	                    obj instanceof MasterRecipe ||
	                    obj instanceof Part ||
	                    obj instanceof ProcessBillOfMaterials ||
	                    obj instanceof ReportDataDefinition ||
	                    obj instanceof ReportDesign  ||
	                    obj instanceof Route) {

	                    nameAndRevid = getTextEntryTwoDialog(controller.getFunctions().getActiveDsForm(),
	                            "Save " + FoundationClassUtility.getDisplayName(obj.getClass()) + " As",
	                            "Enter name:", "Enter revision:", nameAndRevid[0], nameAndRevid[1]);
	                    if (nameAndRevid == null) return;	// user canceled
	                } else {
	                	nameAndRevid[0] = getTextEntryDialog(controller.getFunctions().getActiveDsForm(),
	                           "Save " + FoundationClassUtility.getDisplayName(obj.getClass()) + " As",
	                           "Enter name:", nameAndRevid[0]);
	                }

	                // A null or blank name stops the Save As with a warning; "   ", for example,
	                // trims to length 0.
	                if (nameAndRevid[0] == null || nameAndRevid[0].trim().length() == 0) {
	                    javax.swing.JOptionPane.showMessageDialog(null, "Nothing is saved as because no name was entered",
	                        "Save " +FoundationClassUtility.getDisplayName(obj.getClass()) + " As",
	                        javax.swing.JOptionPane.WARNING_MESSAGE);
	                    return;
	                }
                }

		        getController().getFunctions().cursorWait();

                // The copy is created with the create privilege of the selected node, whether or
                // not the original is new.
                AccessPrivilege privilege = getCreatePrivilege(selected);

                Object saveAsObject = null;
                IObjectDelegate delegate = getController().getDelegate(obj, IObjectDelegate.SAVEAS);
                if (delegate != null) {
		            saveAsObject = delegate.saveAs(obj, nameAndRevid[0], nameAndRevid[1], privilege);
                } else {
		            saveAsObject = getController().saveAs(obj, nameAndRevid[0], nameAndRevid[1], privilege);
		        }

                // A null saveAsObject from the delegate or the controller leaves the tree
                // unchanged; otherwise the copy gets a node next to the original and OBJECT_SAVED
                // is fired for it.
                if (saveAsObject != null) {
                    EditorTreeNode parentNode = (EditorTreeNode)selected.getParent();
                    TaskItem taskItem = treeobj.getTaskItem();
                    treeobj = new EditorTreeUserObject(getController(), taskItem, saveAsObject, false);
                    EditorTreeNode node = new EditorTreeNode(treeobj);
                    parentNode.add(node);

                    editorTree.setSelectedNode(node);
					editObject(saveAsObject);
                    getController().fireObjectEvent(ObjectEvent.OBJECT_SAVED, saveAsObject);
                }
	        }
       } catch (Exception e) {
           ControllerUtil.writeException(e, this, "doSaveAs");
           com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(e, getServer());
           Response resp = new Response(error);
           getController().getFunctions().checkAndDisplayResponse(resp);
       } finally {
           getController().getFunctions().cursorDefault();
       }
    }

    /**
     * Returns the cross references of obj, or null on any failure. ATRow objects use the AT
     * manager for their definition, and other objects call the object manager's xref(Keyed)
     * through reflection. Failures are logged but not shown here.
     */
    private XRefResults getXReference(Object obj) {
    	XRefResults xrefs = null;
    	getController().getFunctions().cursorWait();
    	try {
			if( obj instanceof ATRow) {
				xrefs = getServer().getATManager(((ATRow)obj).getATDefinition()).xref((ATRow)obj);
			} else {
				ObjectManager mgr = getServer().getObjectManager(obj.getClass());
				// getDeclaredMethod finds only a method declared on the manager's own class, not
				// an inherited one, so a manager that does not declare xref(Keyed) itself ends in
				// the catch.
				Method method = mgr.getClass().getDeclaredMethod("xref", new Class[] { Keyed.class });
				xrefs = (XRefResults) method.invoke(mgr, new Object[] { obj });
			}
	    } catch (Throwable t) {
			ControllerUtil.writeException(t, this, "doXRef(" + obj.toString() + ")");
	    }
		getController().getFunctions().cursorDefault();
		return xrefs;
    }

    /**
     * Handles the case in which the cross reference button is pressed
     */
    protected void doXRef() {
        // Shows the selected object's cross references in a dialog. A null from getXReference
        // shows nothing; no references give a plain text message; otherwise an XRefView is shown,
        // with the message pack when it exists.
        if (selected != null) {
            Object obj = selected.getDataObject();

            /* do not xref the following object classes */
            if (obj == null || obj instanceof UDADefinition
						|| obj instanceof FSMConfiguration
						|| obj instanceof VPVersionConfiguration) {
                // UDADefinition, FSMConfiguration and VPVersionConfiguration objects, and a null
                // object, return without any message.
                return;
            }

            Object msg = null;
            XRefResults xrefs = getXReference(obj);
    		if (xrefs != null) {
    			if (!xrefs.hasReferences()) {
    				msg = "No reference available for " + FoundationClassUtility.getDisplayName(obj.getClass()) + " '" + obj.toString() + "'";
    			} else {
					MessagesHolder holder = getController().createMessagesHolder("Xref_Message_Pack");
					if (holder != null) {
						// setMessages stores the pack on the view before getMessages hands it to
						// the XRefView.
						setMessages(holder);
						msg = new XRefView(xrefs, getMessages());
					} else {
						msg = new XRefView(xrefs);
					}
                }
    			JOptionPane.showMessageDialog(null, msg, "Cross Reference for '" + obj.toString() + "'",
    						JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Handles the case in which the new node is selected
     */
    protected void doSelected(EditorTreeNode node) {
        // Records the node and sets the buttons: save, delete and edit need a leaf; Save As also
        // needs an object that is not a NamedPath; cross reference needs a leaf that is not
        // IExternalBase; refresh works on any node. controlAuditEnabled then sets the audit
        // buttons.
        selected = node;
        saveButton.setEnabled(selected.isLeaf());
        deleteButton.setEnabled(selected.isLeaf());
        if (selected.isLeaf() && !(selected.getDataObject() instanceof NamedPath)) {
        	saveAsButton.setEnabled(true);
		} else {
            saveAsButton.setEnabled(false);
        }
        refreshButton.setEnabled(true);
        editButton.setEnabled(selected.isLeaf());
        if (selected.isLeaf()) {
		    if (selected.getDataObject() instanceof IExternalBase) {
			    xrefButton.setEnabled(false);
			} else {
				xrefButton.setEnabled(true);
			}
        } else {
        	xrefButton.setEnabled(false);
        }

        /* AuditTrail */
        /* enable AuditTrail buttons for the selected editor */
        controlAuditEnabled(selected);
    }

    /**
     * Opens the object editor for the selected object
     */
    protected void editObject(Object obj) {
        // Each call builds a new EditorView from the controller, puts it alone in the work area
        // and keeps it in editorView. A null obj, or a null view from the controller, leaves the
        // work area as it was.
        if (obj != null) {
            editorView = (EditorView)getController().createEditorView();
            if (editorView != null) {
                editorView.setObject(obj);
                editorView.setDock(5);

                workArea.removeAll();
                workArea.add(editorView);
                workArea.displayFirstCard();
                getLayout().validate();
                getLayout().repaint();
            }
        }
    }

    /**
     * Returns the create access privilege: the one attached to the task item if set,
     * otherwise the controller's default create privilege.
     */
    @Override
    protected AccessPrivilege getCreatePrivilege(EditorTreeNode pNode) {
    	// Of the task item's privileges, getAccessPrivilege1 is used for create,
    	// getAccessPrivilege2 for update and getAccessPrivilege3 for delete, each falling back to
    	// the controller default when unset.
    	AccessPrivilege ap = getController().getDefaultCreatePrivilege();
    	if (pNode != null) {
			AccessPrivilege taskAP = pNode.getTaskItem().getAccessPrivilege1();
			if (taskAP != null) {
				ap = taskAP;
			}
    	}
    	return (ap);
    }

    /**
     * Returns the delete access privilege: the one attached to the selected task item if set,
     * otherwise the controller's default delete privilege.
     */
    @Override
    protected AccessPrivilege getDeletePrivilege() {
    	AccessPrivilege ap = getController().getDefaultDeletePrivilege();
        if (selected != null) {
			// Delete uses the selected node rather than a parameter, so it must be called while
			// the node being deleted is selected.
			AccessPrivilege taskAP = selected.getTaskItem().getAccessPrivilege3();
			if (taskAP != null) {
				ap = taskAP;
			}
        }
        return (ap);
    }

    /**
     * Returns the save access privilege: the create privilege for new objects,
     * otherwise the update privilege.
     */
    @Override
    protected AccessPrivilege getSavePrivilege(Object obj, EditorTreeNode pNode) {
    	AccessPrivilege ap = null;
    	// isNew consults the ISNEW delegate, so this choice matches the one canSave makes.
    	if (isNew(obj)) {
    		ap = getCreatePrivilege(pNode);
    	} else {
    		ap = getUpdatePrivilege(pNode);
    	}
    	return (ap);
    }

    /**
     * Returns the update access privilege: the one attached to the task item if set,
     * otherwise the controller's default update privilege.
     */
    @Override
    protected AccessPrivilege getUpdatePrivilege(EditorTreeNode pNode) {
    	AccessPrivilege ap = getController().getDefaultUpdatePrivilege();
    	if (pNode != null) {
			AccessPrivilege taskAP = pNode.getTaskItem().getAccessPrivilege2();
			if (taskAP != null) {
				ap = taskAP;
			}
    	}
        return (ap);
    }

    @Override
    public void initialize() {
        // Only records that a controller is present; the real setup happens in runTask.
        if (!initialized && getController() != null) {
    		initialized = true;
        }
    }

    @Override
    public void runTask() {
		/* init tree */
	    Task task = getTask();
	    // Builds the whole task UI, then installs the tree, toolbar and work area in the layout.
	    // That covers the sorted category nodes, title, work area, toolbar with its listeners,
	    // help view, row height and initial button states. Nothing happens without a task, a
	    // controller and a layout.
	    if (task != null && getController() != null && getLayout() != null) {
            FoundationController controller = getController();
	        FoundationLayout layout = getLayout();
	        try {
	            getController().getFunctions().cursorWait();

				handleAuditTurnOn();

	            EditorTreeUserObject[] nodeArray = null;
	            Vector taskList = task.getTaskItems();
	            // A task with no item list gives an empty array and therefore no category nodes.
	            nodeArray = new EditorTreeUserObject[taskList != null ? taskList.size() : 0];

	            for (int ii=0; ii<nodeArray.length; ii++) {
                    TaskItem taskItem = (TaskItem)taskList.get(ii);
                    String className = taskItem.getClassName();

                    // Category nodes wrap the class name string with the flag true; doRefresh and
                    // controlAuditEnabled recognize a category node by that String data object.
                    EditorTreeUserObject treeobj = new EditorTreeUserObject(controller, taskItem, className, true);
	                nodeArray[ii] = treeobj;
	            }

	            // Category nodes are ordered by their labels, ignoring case: "route", "Equipment"
	            // and "part" become Equipment, part, route.
	            Arrays.sort(nodeArray, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        return (String.CASE_INSENSITIVE_ORDER.compare(o1.toString(), o2.toString()));
                    }
                });

	            for (int ii=0; ii<nodeArray.length; ii++) {
	                // Each node is created with true and inserted at its sorted index, then the
	                // root is expanded to show every category.
	                EditorTreeNode node = new EditorTreeNode(nodeArray[ii], true);
	                editorTree.getRootNode().add(node, ii);
	            }
	            editorTree.getRootNode().expand();
                // The plain short description is set first; when the task has a message pack and a
                // message id, the title also gets a messages holder and a message id built from
                // them.
                title.setText(this.task.getShortDescription());
        		if (this.task.getMessagePack() != null && this.task.getShortDescriptionMsgId() != null) {
	                title.setMessages(getController().createMessagesHolder(this.task.getMessagePack().getName()));
	                title.setTextId(getController().createMessageIdHolder(this.task.getShortDescriptionMsgId()));
	            }

				// The work area must exist before any handler runs, because editObject, doDelete
				// and doHelp use it.
				workArea = controller.createObjectEditorWorkArea(this);

	            /* create toolbar */
				StdExToolbar toolbar = createToolbar();

				/* New button */
	            newButton = addToolbarButton(toolbar, "New", "Foundation", "NEW_TOOLTIP", "New");
	            newButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click")) {
	                		doNew();
	            		}
	            		return null;
					}
				});
	            addSeparator(toolbar);

				/* Edit button */
	            editButton = addToolbarButton(toolbar, "Edit", "Foundation", "EDIT_TOOLTIP", "Edit");
	            editButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click")) {
	                		doEdit();

							/* AuditTrail */
							/* enable AuditTrail buttons for the opening editor */
							controlAuditEnabled(selected);
		                }
		                return null;
					}
				});
	            addSeparator(toolbar);

				// Check out, undo check out and check in are created only when auditing is on;
				// each acts on the selected node and then passes that node to setSelectedNode
				// again.
				if (isAuditTurnOn()) {
					/* Check-Out button */
	                checkoutButton = addToolbarButton(toolbar, "Check Out", "Foundation", "CHECKOUT_TOOLTIP", "Checkout");
	                checkoutButton.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(CComponentEvent event) {
		            		if (event.getEvent().equals("click")) {
								doCheckOut(selected);
								editorTree.setSelectedNode(selected);
							}
		            		return null;
	    				}
	    			});
					toolbar.addSeparator();

					/* Undo Check-Out button */
					undoCheckoutButton = addToolbarButton(toolbar, "Undo Check Out", "Foundation", "UNDO_CHECKOUT_TOOLTIP", "UndoCheckout");
					undoCheckoutButton.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(CComponentEvent event) {
							if (event.getEvent().equals("click")) {
								undoCheckOut(selected);
								editorTree.setSelectedNode(selected);
							}
							return null;
	        			}
	        		});
					toolbar.addSeparator();

					/* Check-In button */
					checkinButton = addToolbarButton(toolbar, "Check In", "Foundation", "CHECKIN_TOOLTIP", "Checkin");
					checkinButton.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(CComponentEvent event) {
		            		if (event.getEvent().equals("click")) {
								doCheckIn(selected);
								editorTree.setSelectedNode(selected);
							}
		            		return null;
	    				}
	    			});
					toolbar.addSeparator();
				}

				/* Save button */
	            saveButton = addToolbarButton(toolbar, "Save", "Foundation", "SAVE_TOOLTIP", "Save");
	            saveButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click")) {
	                		// After saving, the parent node's structure is reported as changed,
	                		// the audit buttons are updated and the node is selected again.
	                		doSave();

	                		(((EditorTreeNode)selected.getParent())).nodeStructureChanged();

							/* AuditTrail */
							/* enable AuditTrail buttons for the opening editor */
							controlAuditEnabled(selected);

							editorTree.setSelectedNode(selected);
						}
						return null;
	        		}
	        	});
	            toolbar.addSeparator();

				/* Save As button */
	            saveAsButton = addToolbarButton(toolbar, "Save As", "Foundation", "SAVE_AS_TOOLTIP", "SaveAs");
	            saveAsButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click")) {
	                		doSaveAs();
	                	}
		            	return null;
					}
				});
				toolbar.addSeparator();

				/* Save All button */
	            saveAllButton = addToolbarButton(toolbar, "Save All", "Foundation", "SAVE_ALL_TOOLTIP", "SaveAll");
	            saveAllButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click")) {
	                		doSaveAll();
	                	}
		            	return null;
	    			}
		        });
	            addSeparator(toolbar);

				/* Refresh button */
	            refreshButton = addToolbarButton(toolbar, "Refresh", "Foundation", "REFRESH_TOOLTIP", "Refresh");
	            refreshButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click")) {
	                		doRefresh();
	                	}
		            	return null;
					}
				});
	            addSeparator(toolbar);

				/* Delete button */
	            deleteButton = addToolbarButton(toolbar, "Delete", "Foundation", "DELETE_TOOLTIP", "Delete");
	            deleteButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click")) {
	                		doDelete();
	                	}
		            	return null;
					}
				});
	            addSeparator(toolbar);

				/* Export button */
    			exportButton = addToolbarButton(toolbar, "Export", "Foundation", "EXPORT_TOOLTIP", "Export");
    			exportButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if ("click".equals(event.getEvent())) {
                    		doExport();
						}
						return null;
					}
    			});

				/* import button */
				importButton = addToolbarButton(toolbar, "Import", "Foundation", "IMPORT_TOOLTIP", "Import");
				importButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if ("click".equals(event.getEvent())) {
                    		doImport();
						}
						return null;
					}
				});

				/* disable all controls for export and import buttons */
				exportButton.setEnabled(false);
				importButton.setEnabled(false);
				/* enable export and import buttons if user is in the UserGroup 'PlantOpsAdmin' or 'PlantOpsDesigner' */
				java.util.List listUsrgrps = getController().getFunctions().getCurrentUser().getUserGroups();
				// Export and import are enabled only when the current user belongs to one of the
				// two named user groups; the loop stops at the first match, and a user with no
				// groups keeps both disabled.
				if (listUsrgrps != null && listUsrgrps.size() > 0) {
					for (int ii=0; ii<listUsrgrps.size(); ii++) {
						if (((UserGroup)listUsrgrps.get(ii)).getName().equals("PlantOpsAdmin") ||
							((UserGroup)listUsrgrps.get(ii)).getName().equals("PlantOpsDesigner")) {
							exportButton.setEnabled(true);
							importButton.setEnabled(true);
							break;
						}
					}
				}
				addSeparator(toolbar);

				/* XRef button */
	            xrefButton = addToolbarButton(toolbar, "Cross Reference", "Foundation", "XREF_TOOLTIP", "XRef");
	            xrefButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click")) {
	                		doXRef();
	                	}
		            	return null;
					}
    			});
	            addSeparator(toolbar);

                // The build information button has no message pack or id and opens an AboutDialog
                // with the controller's logo image.
                aboutButton = addToolbarButton(toolbar, "Build Information", null, null, "About", false);
                aboutButton.addCComponentEventListener(new CComponentEventListener() {
                    public Object ccomponentEventFired(CComponentEvent event) {
                        if (event.getEvent().equals("click")) {
                            new AboutDialog(
                                (Component)getNativeComponent(),
                                getController().getFoundationImage("Logo", false)).setVisible(true);
                        }
                        return null;
                    }
                });

				/* Help Button */
	            helpButton = addToolbarButton(toolbar, "Help", "Foundation", "HELP_TOOLTIP", "Help", true);
	            helpButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click")) {
	                		doHelp();
	                	}
		               	return null;
					}
    			});

	        	// The help view exists only when the task has a help document; otherwise the help
	        	// button is disabled.
	        	if (getTask().getHelpDocument() != null) {
	        		helpView = (HelpView)controller.createHelpView();
        			helpView.setHelpDocument(getTask().getHelpDocument());
	        		helpButton.setEnabled(true);
	            } else {
	        		helpView = null;
	        		helpButton.setEnabled(false);
                }

	        	// Row height follows the display type: 48 pixels on touch screens, 24 otherwise.
	        	if (controller.isTouchScreen()) {
                    editorTree.getJTree().setRowHeight(LARGE_ROW_HEIGHT);
	            } else {
	                editorTree.getJTree().setRowHeight(SMALL_ROW_HEIGHT);
	            }

	            // Each button that depends on the selection starts disabled, and doSelected
	            // enables the right ones once a node is chosen. Export, import and help keep the
	            // states set above.
	            saveButton.setEnabled(false);
	            deleteButton.setEnabled(false);
	            saveAsButton.setEnabled(false);
	            refreshButton.setEnabled(false);
	            editButton.setEnabled(false);
	            xrefButton.setEnabled(false);

	            if (isAuditTurnOn()) {
					checkoutButton.setEnabled(false);
					undoCheckoutButton.setEnabled(false);
					checkinButton.setEnabled(false);
				}

	            /* add view to foundation layout */
                layout.setTaskNavigationView(this);
	            // The layout receives the view, toolbar and work area together, and stopTask
	            // clears the same three.
	            layout.setToolbar(toolbar);
	            layout.setWorkAreaView(workArea);
	            layout.hidePanels(getTask().isHideTaskPanel(), getTask().isHideNavigator());
	        } catch (Exception e) {
	            // Errors are only printed to standard error; no dialog is shown.
	            e.printStackTrace();
	        } finally {
	            getController().getFunctions().cursorDefault();
	        }
		}
    }

    /**
     * Create the toolbar used by the view.
     */
    private StdExToolbar createToolbar() {
    	// Returns null without a controller; otherwise returns the controller's toolbar, cast to
    	// StdExToolbar, with a preferred height of 54 on touch screens and 36 otherwise.
    	StdExToolbar toolbar = null;
		if (getController() != null) {
			toolbar = (StdExToolbar)getController().createToolbar();
	        toolbar.setPreferredSize(new Dimension(0, getController().isTouchScreen()? 54 : 36));
		}
		return (toolbar);
    }

    /**
     * Shorthand that adds a button which is not the help button.
     */
    private CControl addToolbarButton(StdExToolbar toolbar, String caption, String msgPack, String msgId, String imgId) {
    	return (addToolbarButton(toolbar, caption, msgPack, msgId, imgId, false));
    }

    /**
     * The image is looked up from the controller by imgId, and msgPack and msgId go to the
     * toolbar, for example "Foundation" and "SAVE_TOOLTIP" for Save.
     */
    private CControl addToolbarButton(StdExToolbar toolbar, String caption, String msgPack, String msgId, String imgId, boolean isHelp) {
    	return (toolbar.addToolbarButton(caption, msgPack, msgId, getController().getFoundationImage(imgId), isHelp));
    }

    private void addSeparator(StdExToolbar toolbar) {
    	toolbar.addSeparator();
    }

    /* returns 1 for Bin, 0 for Normal, 2 for Inventory, or null if canceled */
    protected Integer selectCarrierType() {
    	// Offers Bin, Normal and Inventory with Bin preselected; the ButtonGroup keeps one button
    	// selected, so OK returns 1, 0 or 2, and cancel or closing returns null.
    	JRadioButton _binB = new JRadioButton("Bin");
    	JRadioButton _normalB = new JRadioButton("Normal");
    	JRadioButton _inventoryB = new JRadioButton("Inventory");

    	JRadioButton[] _jrbs = new JRadioButton[] { _binB, _normalB, _inventoryB };
    	ButtonGroup _binType = new ButtonGroup();
    	_binB.setSelected(true);

    	for (int _ii = 0; _ii < _jrbs.length; _ii++) {
    		_binType.add(_jrbs[_ii]);
    		_jrbs[_ii].setOpaque(false);
    	}

		int choice = JOptionPane.showConfirmDialog(getController().getFoundationLayout().getJComponent(),
					new Object[]{
						"What type of Carrier would you like to create?",
						_binB,
						_normalB,
						_inventoryB
					},
	                UIConstants.makeSelection,
					JOptionPane.OK_CANCEL_OPTION);
		// An OK_CANCEL dialog returns OK_OPTION, which has the same value 0 as YES_OPTION, so this
		// test detects OK.
		if (choice == JOptionPane.YES_OPTION){
        	if (_binB.isSelected()) {
        		return new Integer(1);
        	} else if (_normalB.isSelected()) {
           		return new Integer(0);
        	} else if (_inventoryB.isSelected()) {
           		return new Integer(2);
        	}
		}
		return null;
    }

    /**
     * Lets the user pick a filter class by its short name from filterClassTypes and creates a
     * filter for that class. Cancel returns null, and any exception, such as a class that cannot
     * be loaded, is logged and also gives null.
     */
    protected Filter selectFilter() {
    	Filter filter = null;
        try {
        	String [] ar = new String [filterClassTypes.length];
        	for ( int ii = 0; ii < filterClassTypes.length; ii++ ) {
        		// The list shows short class names, and the choice is mapped back to the full name
        		// whose short name equals it.
        		ar[ii] = Utility.stripClassName(filterClassTypes[ii]);
        	}
        	String sel = (String)JOptionPane.showInputDialog(
        		(Component)getNativeComponent(),
        		"Select a Filter Type",
        		UIConstants.makeSelection,
            	-1,	// let the UI layout determine
        		null,	// don't specify an icon
        		ar,		// the generated list of class names
        		null );	// show all
            if (sel != null) {
                for (int ii=0; ii<filterClassTypes.length; ii++) {
                    if (ar[ii].equals(sel)) {
                        // The first entry whose short name equals the choice wins, so if two full
                        // names shared a short name, only the earlier one could be created.
                        filter = FilterSupport.createFilter(Class.forName(filterClassTypes[ii]), getServer());
                        break;
                    }
                }
            }
        } catch (Exception e) {
    		ControllerUtil.writeException(e, this, "selectFilter");
        }
        return (filter);
    }

    /**
     * Each select helper returns whatever the controller's selection dialog yields for the given
     * class, cast to that class; doNew treats null as a cancel.
     */
    protected Part selectPart() {
        return ((Part)getController().select(this, Part.class));
    }

	/**
	 * Offers Functions or Phases with Functions preselected; OK returns the chosen word and cancel
	 * returns null.
	 */
	protected String selectMethodType() {
		JRadioButton btnFunction = new JRadioButton("Functions");
		btnFunction.setOpaque(false);
		JRadioButton btnPhase = new JRadioButton("Phases");
		btnPhase.setOpaque(false);

		btnFunction.setSelected(true);

    	ButtonGroup btngrp = new ButtonGroup();
    	btngrp.add(btnFunction);
    	btngrp.add(btnPhase);

		int choice = JOptionPane.showConfirmDialog(getController().getFoundationLayout().getJComponent(),
					new Object[]{
						new JLabel("Select what you will use in this Foundation Object."),
						btnFunction,
						btnPhase
					},
	                UIConstants.makeSelection,
					JOptionPane.OK_CANCEL_OPTION);
		if (choice == JOptionPane.YES_OPTION){
        	if (btnFunction.isSelected()) {
        		return ("Functions");
        	} else if (btnPhase.isSelected()) {
           		return ("Phases");
        	}
		}
		return null;
	}

	/**
	 * Matches only the exact classes listed, not their subclasses, because it compares Class
	 * objects with ==.
	 */
	private boolean isClassOfMethodType(Object clazz) {
		boolean isMethodType = (
			clazz == ProductionLineTemplateLibrary.class
			|| clazz == ProductionLineTemplateGroup.class
			|| clazz == ProductionLineTemplate.class
			|| clazz == ProductionLine.class

			|| clazz == WorkCenterTemplateLibrary.class
			|| clazz == WorkCenterTemplateGroup.class
			|| clazz == WorkCenterTemplate.class
			|| clazz == WorkCenter.class

			|| clazz == EquipmentTemplateLibrary.class
			|| clazz == EquipmentTemplateGroup.class
			|| clazz == EquipmentTemplate.class
			|| clazz == Equipment.class
			);
		return (isMethodType);
	}

    protected ProcessBillOfMaterials selectProcessBom() {
        return ((ProcessBillOfMaterials)getController().select(this, ProcessBillOfMaterials.class));
    }

    protected ReportDataDefinition selectReportDataDefinition() {
        return ((ReportDataDefinition)getController().select(this, ReportDataDefinition.class));
    }

    protected Route selectRoute() {
        return ((Route)getController().select(this, Route.class));
    }

    /**
     * Handles the case when the task ends.
     *
     * <p>This implementation warns the users when there are unsaved
     * objects notifying the user of how many items are unsaved.  If the user selects no, the
     * task is not allowed to end.
     */
    @Override
    public boolean stopTask() {
    	// Lets the task end unless there are unsaved objects and dialogYesNo returns 7. When
    	// stopping, the toolbar is deactivated, the layout's three slots are cleared and auditing
    	// is turned off. Returns whether the stop is allowed.
    	boolean allowStop = true;
    	Vector vUnsavedObjects = getUnsavedObjects();
    	if (vUnsavedObjects.size() > 0) {
    		String msg = "You have " + vUnsavedObjects.size() + " unsaved object(s).  Do you want to exit without saving?";
    		if (7 == getController().getFunctions().dialogYesNo("Unsaved Objects", msg)) {
				allowStop = false;
			}
        }

        FoundationLayout layout = getLayout();
        // With no layout nothing is torn down, but the result still reflects the user's answer.
        if (layout != null && allowStop) {
            if (layout.getToolbar() instanceof StdExToolbar) {
                ((StdExToolbar)layout.getToolbar()).deactivate();
            }
            layout.setTaskNavigationView(null);
            layout.setToolbar(null);
            layout.setWorkAreaView(null);

			handleAuditTurnOff();
        }
        return allowStop;
    }

    /**
     * Set the Font for this view and all its subcomponents.
     */
	@Override
	protected void setFont_(Font font) {
    	// After super applies the font, the title and the tree's JTree get it too, since they are
    	// separate components.
    	super.setFont_(font);
    	title.setFont(getFont());
    	editorTree.getJTree().setFont(getFont());
    }

    /**
     * Updates this view when the Theme changes.
     */
	@Override
	public final void updateUI(Theme theme) {
    	// A null theme leaves the title colors unchanged; otherwise the title uses the theme's
    	// dark color as background and its very light color for text.
    	super.updateUI(theme);
    	if (theme != null) {
    		title.setBackColor(theme.getDarkColor());
    		title.setForeColor(theme.getVeryLightColor());
        }
    }

	/**
	 * The node last passed to doSelected, or null before any selection and after a delete.
	 */
	public EditorTreeNode getSelectedNode() {
		return (selected);
	}


	/**
	 * Returns the {name, revision} pair that Save As uses as defaults. Specific types are tested
	 * before Keyed, so a Part yields its part number and part revision rather than getName. Other
	 * Keyed objects and foundation objects get "" as revision, and anything else gets two empty
	 * strings.
	 */
	private String[] getName(Object obj) {
    	if (obj instanceof ActivitySet) {
            return(new String[] { ((ActivitySet)obj).getName(),  ((ActivitySet)obj).getRevision()});
    	}
    	if (obj instanceof BillOfMaterials) {
            return(new String[] { ((BillOfMaterials)obj).getBomName(),  ((BillOfMaterials)obj).getRevision()});
    	}
    	if (obj instanceof LabelDesign) {
            return(new String[] { ((LabelDesign)obj).getLabelDesignName(),  ((LabelDesign)obj).getLabelDesignRevision()});
     	}
    	if (obj instanceof MasterRecipe) {
            return(new String[] { ((MasterRecipe)obj).getName(),  ((MasterRecipe)obj).getRevision()});
    	}
    	if (obj instanceof Part) {
            return(new String[] { ((Part)obj).getPartNumber(),  ((Part)obj).getPartRevision()});
    	}
    	if (obj instanceof ProcessBillOfMaterials) {
            return(new String[] { ((ProcessBillOfMaterials)obj).getBomName(),  ((ProcessBillOfMaterials)obj).getRevision()});
    	}
    	if (obj instanceof ReportDataDefinition) {
            return(new String[] { ((ReportDataDefinition)obj).getReportDataDefinitionName(),  ((ReportDataDefinition)obj).getReportDataDefinitionRevision()});
  		}
    	if (obj instanceof ReportDesign) {
            return(new String[] { ((ReportDesign)obj).getReportDesignName(),  ((ReportDesign)obj).getReportDesignRevision()});
     	}
    	if (obj instanceof Route) {
            return(new String[] { ((Route)obj).getRouteName(),  ((Route)obj).getRevision()});
  		}
		if (obj instanceof Keyed) {
    		return(new String[] { ((Keyed)obj).getName(), ""});
		}
    	if (obj instanceof AbstractFoundationObject) {
    		return(new String[] { ((AbstractFoundationObject)obj).getFoundationName(), ""} );
    	}
		return(new String[] { "", ""});
    }

	/*
	 * SMART BUTTONS:
	 *	1.	Controls audit buttons(Check In, Check Out and Undo Check Out)
	 *		for the selected tree node object.
	 *	2.  Controls audit buttons for the selected editor or child category(s).
	 *		Controls when tree node is selected on the Navigator or Editor tabs.
	 */
	private void controlAuditEnabled(EditorTreeNode currentNode) {
		// Sets the check in, check out and undo check out buttons for the node, and does nothing
		// while auditing is off and the buttons are null. On a category node all three are enabled
		// together when the user has security code 'W' for the class and the first child object is
		// versioned. On an object node they depend on access control, versioning and who holds the
		// checkout.
		if (	checkinButton == null
			|| 	checkoutButton == null
			|| 	undoCheckoutButton == null) return;

		if (currentNode == null) return;

		Object obj = currentNode.getDataObject();

		/* control for buttons based on selected category or object */
		if (obj instanceof String) {
			// A class name that cannot be loaded is logged, and selectedClass stays null for the
			// security check.
			Class selectedClass = null;
			boolean hasVersion = false;
			boolean premitted = false;

			try {
				selectedClass = Class.forName((String)obj);
			} catch (ClassNotFoundException cnfe) {
				ControllerUtil.writeException(cnfe, this, "controlAuditEnabled()");
			}

			int nKids = currentNode.getChildCount();

			/* determine if user is of role Writer */
			premitted = getUserSecurity(selectedClass) == 'W' ? true : false;

			/* determine if child classes are version enabled */
			if (nKids > 0) {
				// Only the first child decides for the whole category; if it is not Keyed, the
				// buttons keep their previous states.
				Object childObj = ((EditorTreeNode)currentNode.getChildAt(0)).getDataObject();
				if (childObj instanceof Keyed) {
					Keyed keyed = (Keyed)childObj;

					hasVersion = premitted && isVersioning(keyed);
					boolean fireEvent = hasVersion;
					checkoutButton.setEnabled(fireEvent);
					undoCheckoutButton.setEnabled(fireEvent);
					checkinButton.setEnabled(fireEvent);
			   	}
			} else {
				/* no child objects or classes for this node */
				checkinButton.setEnabled(false);
				checkoutButton.setEnabled(false);
				undoCheckoutButton.setEnabled(false);
			}
		} else if (obj instanceof Keyed) {
			/* control buttons for an object that is fetched */
			Keyed keyed = (Keyed)obj;
			// The current user is read from the object's own server.
			User user = (User) keyed.getServerImpl().getUserManager().getCurrentUser();

			/* only if not new IAccessControl object and version is on, buttons will be active */
			boolean isAccessControl = (
				obj instanceof IAccessControl
				&& !keyed.isNew()
				&& !keyed.isAudit()
				);
			boolean hasVersion = isAccessControl && isVersioning(keyed);

			boolean checkedout = keyed instanceof IAccessControl
				? ((IAccessControl)keyed).isCheckedOut() : false;
			boolean ownedByCurrentUser = keyed instanceof IAccessControl
				? (((IAccessControl)keyed).getCheckedOutBy() == user) : false;

			boolean fireEvent = hasVersion;
			// For a versioned, access-controlled object, check out needs the object not checked
			// out, while check in and undo need it checked out by the current user. An object
			// checked out by another user therefore enables none of the three. New, audit or
			// non-IAccessControl objects disable all three.
			checkinButton.setEnabled(fireEvent && checkedout && ownedByCurrentUser);
			checkoutButton.setEnabled(fireEvent && !checkedout);
			undoCheckoutButton.setEnabled(fireEvent && checkedout && ownedByCurrentUser);
		}
	}

    /**
     * Generate a name using the display name of the class as the base string,
     * appending an increasing sequence number if that name is already taken.
     */
    private String generateName(Class baseClass) {
       // Builds a default name that is unique among the cached objects of the class. It starts
       // from the display name (the bare class name for EventSheetHolder) and, if that name is
       // taken, appends the smallest free number from 1. With "Route" and "Route1" cached, idx
       // reaches 2 and the result is "Route2"; with only "Route1" cached, the plain "Route" is
       // free and returned.
       String baseName = FoundationClassUtility.getDisplayName(baseClass);
       if (baseClass.equals(EventSheetHolder.class)) baseName = Utility.stripClassName(baseClass.getName());
       List names = new Vector();
       try {
           ObjectManager objMgr = getServer().getObjectManager(baseClass);
           // Names are read by type: BOMs and process BOMs by BOM name, parts by part number,
           // others by getName. A failure while reading is logged, and the uniqueness check then
           // covers only the names gathered so far.
           List objects = objMgr.getCachedObjects();

			Iterator it = objects.iterator();
            while (it.hasNext()) {
            	Keyed obj = (Keyed)it.next();
    			if (obj instanceof BillOfMaterials) {
    				names.add(((BillOfMaterials)obj).getBomName());
    			} else if (obj instanceof Part) {
    				names.add(((Part)obj).getPartNumber());
    			} else if (obj instanceof ProcessBillOfMaterials) {
    				names.add(((ProcessBillOfMaterials)obj).getBomName());
    			} else {
                   	names.add(obj.getName());
               	}
            }
	   } catch (Throwable t) {
	   		EventLog.logException(t, this, "generateName(" + baseClass + ")");
	   }

       int idx = 0;
       if (names.contains(baseName)) {
            while (names.contains(baseName + (++idx)));
            baseName += idx;
       }
       return baseName;
    }

    /**
     * Searches the object nodes under each category for a Keyed data object with the given key and
     * returns the first match, or null. Only those two levels are searched, as in
     * getUnsavedObjects.
     */
    private EditorTreeNode findNode(long key) {
    	EditorTreeNode root = editorTree.getRootNode();
    	for (int ii = 0; ii < root.getChildCount(); ii++) {
    		EditorTreeNode child = (EditorTreeNode)root.getChildAt(ii);
    		Enumeration children = child.children();
    		while (children.hasMoreElements()) {
    			EditorTreeNode node = (EditorTreeNode)children.nextElement();
    			Object obj = node.getDataObject();
    			if (obj instanceof Keyed) {
    				if (((Keyed)obj).getKey() == key) {
    					return node;
    				}
    			}
    		}
    	}
    	return null;	// can't find it
    }
}

package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.BillOfMaterials;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.Hierarchy;
import com.allevia.compatibility.client.IAccessControl;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LabelDesign;
import com.allevia.compatibility.client.MasterRecipe;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ReportDataDefinition;
import com.allevia.compatibility.client.ReportDesign;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Route;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.swing.UIConstants;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.foundation.AboutDialog;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.EditorNavigationView;
import com.talvaria.af.foundation.EditorView;
import com.talvaria.af.foundation.FoundationClassUtility;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.FoundationEmbeddedForm;
import com.talvaria.af.foundation.FoundationLayout;
import com.talvaria.af.foundation.HelpView;
import com.talvaria.af.foundation.NameProvider;
import com.talvaria.af.foundation.Toolbar;
import com.talvaria.af.foundation.WorkAreaView;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventContainer;
import com.talvaria.eventmanager.sheet.EventSheet;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Navigation view for editor tasks: a tree of object types with their objects, a toolbar of
 * actions, and a work area that shows the editor for the selected object. Top-level nodes hold a
 * class name string and their children hold data objects, and most methods tell the two apart by
 * that data object type.
 */
public class StandardEditorNavigationView extends EditorNavigationView
{
	/** A list of the types of Carriers */
	protected static final String[] carrierTypes = {"Bin", "Normal"};

	/** A list of the Filter types */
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
		"com.allevia.compatibility.client.WorkCenterClass",
		"com.allevia.compatibility.client.WorkInstruction",
        "com.allevia.compatibility.client.UnitOfMeasure",
		"com.talvaria.ia.foundation.TaskGroup",
		"com.talvaria.ia.foundation.ActivitySetTask",
		"com.talvaria.ia.foundation.FormTask",
		"com.talvaria.ia.foundation.EditorTask"
	};

	/** The Toolbar Buttons */
	protected FlatButton deleteButton = null;
	protected FlatButton editButton = null;
	protected FlatButton helpButton = null;
	protected FlatButton aboutButton = null;
	protected FlatButton newButton = null;
	protected FlatButton refreshButton = null;
	protected FlatButton saveAllButton = null;
	protected FlatButton saveAsButton = null;
	protected FlatButton saveButton = null;
	protected FlatButton checkoutButton = null;
	protected FlatButton checkinButton = null;
	protected FlatButton undoCheckoutButton = null;

	/** The EditorTree */
	protected EditorTree editorTree = null;

	/** The View for editing an object */
	protected EditorView editorView = null;

	/** The HelpView for displaying help for this Task */
	protected HelpView helpView = null;

	/** A flag to indicate if the Task is intialized */
	protected boolean initialized = false;

	/** The currently selected tree node */
	protected EditorTreeNode selected = null;

	/** The Title label */
	protected FlatLabel title = null;

	/** The View to hold the other Views */
	protected WorkAreaView workArea = null;

	// Used to store "collection" objects
	protected Vector partVector = null;
	protected Vector processBomVector = null;
	protected Vector reportDataDefinitionVector = null;
	protected Vector routeVector = null;

	// Target for paste operation
	protected TreePath m_target = null;
	
	/** Collection of all unsaved objects EditorTreeNode to object was saved in */
	protected Map unsavedObjectNodes = new HashMap();


	

	protected static final int SMALL_ROW_HEIGHT = 24;
	protected static final int LARGE_ROW_HEIGHT = 48;

	/**
	 * Creates the layout for the EditorNavigationView.
	 */
	public StandardEditorNavigationView()
	{
		// Set up the Layout
		setLayoutStyle(0);
		setBorderStyle(0);

		// Add the title bar
		title = new FlatLabel();
		title.setDock(1);
		title.setText("");
		title.setTextAlign(18);
		title.setName(ControllerUtil.generateName(null));
		add(title);

		// Add the editor tree
		editorTree = new EditorTree();
		editorTree.setDock(5);
		editorTree.setName(ControllerUtil.generateName(null));
		ToolTipManager.sharedInstance().registerComponent(editorTree.getJTree());

		// Handle expand/collapse of nodes
		editorTree.getJTree().addTreeExpansionListener(new TreeExpansionListener()
		{
			public void treeCollapsed(TreeExpansionEvent event)
			{
				TreePath path = event.getPath();
				EditorTreeNode node = (EditorTreeNode)path.getLastPathComponent();
				doCollapsed(node);
			}
			
			public void treeExpanded(TreeExpansionEvent event)
			{
				TreePath path = event.getPath();
				EditorTreeNode node = (EditorTreeNode)path.getLastPathComponent();
				doExpanded(node);
			}
		});

		// Handle double clicks
		editorTree.getJTree().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent event)
			{
				TreePath pathForDoubleClick=null;
				if(event.getComponent() instanceof JTree)
				{
					javax.swing.JTree jTree=(javax.swing.JTree)event.getComponent();
					pathForDoubleClick=jTree.getPathForLocation(event.getX(), event.getY());
				}
				
				if(pathForDoubleClick == null)
				{
					return;
				}
					
				
				// The click only has to land on a row. The node that gets edited is the current
				// selection, not necessarily the row under the pointer, because a double click
				// normally selects that row first.
				if (event.getClickCount() >= clickCount)
				{
					TreePath path = editorTree.getJTree().getSelectionModel().getSelectionPath();
					if (path != null)
					{
						EditorTreeNode node = (EditorTreeNode)path.getLastPathComponent();
						doDoubleClick(node);
					}
				}
			}
		});

		// Handle tree selections
		editorTree.getJTree().addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent event)
			{
				TreePath path = event.getPath();
				EditorTreeNode node = (EditorTreeNode)path.getLastPathComponent();
				doSelected(node);
			}
		});

		add(editorTree);
	}

	/**
	 * Override the setClickCount method to invoke the JTree.setToggleClickCount
	 * method to keep the 2 in sync.
	 */
	protected void setClickCount(int clickCount)
	{
		// The JTree toggle count is kept equal to the edit click count, so the same number of
		// clicks that opens an editor also expands or collapses a node.
		this.clickCount = clickCount;
		editorTree.getJTree().setToggleClickCount(clickCount);
	}

	/**
	 * Returns if the current user can create an instance of this object.
	 *
	 * @param node  The EditorTreeNode to check if we can create.
	 *
	 * @return A boolean indicating if the current user can create an object.
	 */
	protected boolean canCreate(EditorTreeNode node)
	{
		boolean can = true;
		AccessPrivilege accessPrivilege = getCreatePrivilege(node);
		// Besides returning false, a refusal shows an error dialog, so callers must not show one
		// of their own.
		if (!accessPrivilege.isPerformer(getController().getFunctions().getCurrentUser()))
		{
			can = false;
			String string = ((EditorTreeUserObject)node.getUserObject()).toString();
			getController().getFunctions().dialogError("You do not have permission to create this object '" + string + "'"); 
		}
		return can;
	}

	/**
	 * Returns if the current user can delete the selected object.
	 *
	 * @return A boolean indicating if the current user can delete an object.
	 */
	protected boolean canDelete()
	{
		boolean can = true;
		AccessPrivilege accessPrivilege = getDeletePrivilege();
		if (!accessPrivilege.isPerformer(getController().getFunctions().getCurrentUser()))
		{
			can = false;
			String string = null;
			// The selected node must hold a data object, since a null here would fail on toString.
			Object object = ((EditorTreeUserObject)selected.getUserObject()).getDataObject();
			if (object instanceof Keyed)
			{
				string = ((Keyed)object).getName();
			}
			else
			{
				string = object.toString();
			}
			getController().getFunctions().dialogError("You do not have permission to delete this object '" + string + "'"); 
		}
		return can;
	}

	/**
	 * Returns if the current user can save the object.
	 *
	 * @param object   The object to be saved.
	 * @param category The category of the object.
	 * @param node  The EditorTreeNode to check if we can save.
	 *
	 * @return A boolean indicating if the current user can save an object.
	 */
	protected boolean canSave(Object object, String category, EditorTreeNode node)
	{
		boolean can = false;
		// Objects that are not Keyed can never be saved.
		if (object instanceof Keyed)
		{
			if (((Keyed)object).isNew())
			{
				can = canCreate(node);
			}
			else
			{
				can = canUpdate(node);
			}
			// A required category is checked only when the privilege check passed. An object that
			// is neither Categorical nor Hierarchy has no category, so it always fails this check.
			if (can && category != null)
			{
				String cat = null;
				if (object instanceof Categorical)
				{
					cat = ((Categorical)object).getCategory();
				}
				else if (object instanceof Hierarchy)
				{
					cat = ((Hierarchy)object).getCategory();
				}
				if (!category.equals(cat)) 
				{
					getController().getFunctions().dialogError("Bad Category value. Need category: " + category);
					can = false;
				}
			}
		}
		return can;
	}

	/**
	 * Returns if the user can update the selected object.
	 *
	 * @param node  The EditorTreeNode to check if we can save.
	 *
	 * @return A boolean indicating if the current user can update an object.
	 */
	protected boolean canUpdate(EditorTreeNode node)
	{
		boolean can = true;
		AccessPrivilege accessPrivilege = getUpdatePrivilege(node);
		if (!accessPrivilege.isPerformer(getController().getFunctions().getCurrentUser()))
		{
			can = false;
			String string = ((EditorTreeUserObject)node.getUserObject()).toString();
			getController().getFunctions().dialogError("You do not have permission to update this object '" + string + "'"); 
		}
		return can;
	}

	/**
	 * Called when the tree node is collapsed.
	 * 
	 * @param node The EditorTreeNode that was collapsed.
	 */
	protected void doCollapsed(EditorTreeNode node)
	{
	}

	/**
	 * Called for the Delete action.
	 */
	protected void doDelete()
	{
		if (selected != null && canDelete())
		{
			try
			{
				getController().getFunctions().cursorWait();

				// Get the object to be deleted.
				Object object = ((EditorTreeUserObject)selected.getUserObject()).getDataObject();

				// Make sure this object can be deleted.
				boolean can = false;
                              // The registered editor can veto deletion through a public
                              // no-argument canDelete method, looked up by reflection. With no
                              // registered editor the answer is no. An editor without the method
                              // allows it. A non-Boolean result, or any exception while looking up
                              // or invoking the method, counts as no.
                              Class objectClass = null;
                              Object editor = null;
                              try
                              {
                                  objectClass = Class.forName(object.getClass().getName());
                                  editor = getController().getRegisteredEditor(objectClass);
                                  if (editor == null)
                                  {
                                      // nothing registered, the object cannot be deleted
                                      can = false;
                                  }
                                  else
                                  {
                                      objectClass = Class.forName(editor.getClass().getName());
                                      if (objectClass != null)
                                      {
                                          try
                                          {
                                              Method method = objectClass.getMethod("canDelete", (Class[])null);
                                              if (method != null)
                                              {
                                                  Object result = method.invoke(editor, (Object[])null);
                                                  if (result instanceof Boolean)
                                                  {
                                                      can = ((Boolean)result).booleanValue();
                                                  }
                                              }
                                              else
                                              {
                                                  can = true;
                                              }
                                          }
                                          catch(NoSuchMethodException e2) // the editor doesn't have
                                          {                                 // the canDelete method
                                              can = true;
                                          }
                                      }
                                  }
                              }
                              catch(Exception e1)
                              {
                                  can = false;  // does not have the method/button disabled
                              }
				if (!can)
				{
					String stringName = "";
					if (object instanceof Keyed)
					{
						stringName = ((Keyed)object).getName();
					}
					else
					{
						stringName = object.toString();
					}
					String msg = "Object " + stringName + " cannot be deleted.";
					getController().getFunctions().dialogError(msg);
					return;
				}

				// Get the TaskItem for the selected node.
				TaskItem taskItem = ((EditorTreeUserObject)selected.getUserObject()).getTaskItem();

				// Get the task for the selected node; only an EditorTask allows the delete
				boolean confirm = false;
				// Only nodes whose parent task is an EditorTask can be deleted. For any other
				// task, confirm stays false and the method returns without a message.
				Task task = taskItem.getParentTask();
				if (task instanceof EditorTask)
				{
					// If we should confirm on delete, ask
					if (((EditorTask)task).getConfirmOnDelete())
					{
						JPanel panel = (JPanel)workArea.getNativeComponent();
						confirm = JOptionPane.showConfirmDialog(panel, 
																"Are you sure you want to delete " + 
																FoundationClassUtility.getDisplayName(object.getClass()) +
																" '" + object.toString() + "'?", 
																"Confirm Delete",
																JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;

					}
					else
					{
						confirm = true;
					}
				}
				if (!confirm)
				{
					return;
				}

				// Delete the object in the controller, return if it failed.
				if (!getController().deleteObject(object, getDeletePrivilege()))
				{
					return;
				}

				// The node is removed only after the server delete succeeds. The work area is then
				// cleared, since it may still show the deleted object.
				selected.delete();
				selected = null;

				workArea.removeAll();

				// Revalidate and repaint the Layout to ensure things are rendered correctly.
				getLayout().validate();
				getLayout().repaint();
			}
			catch (Exception e)
			{
				// Server errors carry their own Response. Any other exception is wrapped in an
				// Error so it is shown through the same display path.
				Response response = null;
				if (e instanceof AlleviaException)
				{
					response = ((AlleviaException)e).getResponse();
				}
				if (response == null)
				{
					com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(e, getServer());
					response = new Response(error);
				}
				getController().getFunctions().checkAndDisplayResponse(response);
			}
			finally
			{
				getController().getFunctions().cursorDefault();
			}
		}
	}

	/**
	 * Called for the Double Click.
	 *
	 * @param node  The EditorTreeNode that was double clicked.
	 */
	protected void doDoubleClick(EditorTreeNode node)
	{
		if (selected != null)
		{
			if (selected.isLeaf())
			{
				try
				{
					getController().getFunctions().cursorWait();
					editObject(((EditorTreeUserObject)selected.getUserObject()).getDataObject());
				}
				catch (Exception e)
				{
					ControllerUtil.writeException(e, this, "doDoubleClick");
					com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(e, getServer());
					getController().getFunctions().checkAndDisplayResponse(new Response(error));
				}
				finally
				{
					getController().getFunctions().cursorDefault();
				}
			}
		}
	}

	/**
	 * Called for the Edit action.
	 */
	protected void doEdit()
	{
		if (selected != null)
		{
			if (selected.isLeaf())
			{
				try
				{
					getController().getFunctions().cursorWait();
					editObject(((EditorTreeUserObject)selected.getUserObject()).getDataObject());
				}
				catch (Exception e)
				{
					ControllerUtil.writeException(e, this, "doEdit");
					com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(e, getServer());
					getController().getFunctions().checkAndDisplayResponse(new Response(error));
				}
				finally
				{
					getController().getFunctions().cursorDefault();
				}
			}
		}
	}

	/**
	 * Called when the tree node is expanded.
	 * 
	 * @param node The EditorTreeNode that was expanded.
	 */
	protected void doExpanded(EditorTreeNode node)
	{
	}

	/**
	 * Called for the Help action.
	 */
	protected void doHelp()
	{
		if (helpView != null)
		{
			if (!(workArea.getCurrentCard() instanceof HelpView))
			{
				workArea.removeAll();
				workArea.add(helpView);
				workArea.displayFirstCard();
	
				// Revalidate and repaint the Layout to ensure things are rendered correctly.
				getLayout().validate();
				getLayout().repaint();
			}
		}
	}

	/**
	 * Called for the New action.
	 */
	protected void doNew()
	{
		if (selected == null)
		{
			return;
		}
		EditorTreeNode parent = null;
		Object object = null;
		try
		{
			if (canCreate(selected))
			{
				getController().getFunctions().cursorWait();

				// Save the parent if we need to attach to it
				object = null;
				TaskItem taskItem = ((EditorTreeUserObject)selected.getUserObject()).getTaskItem();
				Class clazz = Class.forName(taskItem.getClassName());
				// When the selection is a top-level type node, the new object goes under it. When
				// it is an object inside a type node, the new object goes under that object's
				// parent, so it always lands beside its siblings of the same type.
				if (((EditorTreeNode)selected.getParent()).isRoot())
				{
					parent = selected;
				}
				else
				{
					parent = (EditorTreeNode)selected.getParent();
				}
				object = getController().createObject(clazz);
				if (object != null)
				{
					// If the object is a Categorical, we need to set the name.
					if (object instanceof Categorical)
					{
						NameProvider nameProvider = getController().getNameProvider(clazz);
						if (nameProvider != null)
						{
							// The name provider returns the name in element 0 and the revision in
							// element 1. The revision is used only for the revisioned classes
							// listed below.
							String[] name = nameProvider.getName(taskItem);
							((Categorical)object).setName(name[0]);
							if (object instanceof ActivitySet)
							{
								((ActivitySet)object).setRevision(name[1]);
							}
							else if (object instanceof BillOfMaterials)
							{
								((BillOfMaterials)object).setBomRevision(name[1]);
							}
							else if (object instanceof MasterRecipe)
							{
								((MasterRecipe)object).setRevision(name[1]);
							}
							else if (object instanceof Part)
							{
								((Part)object).setRevision(name[1]);
							}
							else if (object instanceof ProcessBillOfMaterials)
							{
								((ProcessBillOfMaterials)object).setRevision(name[1]);
							}
							else if (object instanceof Route)
							{
								((Route)object).setRevision(name[1]);
							}
						}
						else
						{
							((Categorical)object).setName(Utility.stripClassName(taskItem.getClassName()));
						}
						// If we have a filterCategory, we need to set the category attribute.
						if (taskItem.getFilterCategory() != null)
						{
							((Categorical)object).setCategory(taskItem.getFilterCategory());
						}
					}
					
					// Handle Carrier creates.
					if (clazz == Carrier.class)
					{
						// selectCarrierType returns 1 for Bin, 0 for Normal and null on cancel. A
						// null result drops the new object.
						Integer type = selectCarrierType();
						if (type == null)
						{
							object = null;
						}
						else
						{
							switch (type.intValue())
							{
								case 1:
								{
									((Carrier)object).setTypeBin();
									break;
								}
								case 0:
								default:
								{
									((Carrier)object).setTypeNormal();
									break;
								}
							}
						}
					}
					// Handle MasterRecipe
					else if (clazz == MasterRecipe.class)
					{
						// A MasterRecipe needs both a process BOM and a route, and cancelling
						// either prompt drops the object. If one of the prompts throws, the
						// exception is logged and the object is dropped as well.
						try
                        {
							// Get the PBOM for this MasterRecipe
							ProcessBillOfMaterials pbom = selectProcessBom();
							if (pbom != null)
							{
								// Get the Route for this MasterRecipe
								Route route = selectRoute();
								if (route != null)
								{
									((MasterRecipe)object).setProcessBOM(pbom);
									((MasterRecipe)object).setRoute(route);
								}
								else
								{
									object = null;
								}
							}
							else
							{
								object = null;
							}
                        }
						catch (Exception e)
                        {
	                        ControllerUtil.writeException(e, this, "doNew");
	                        object = null;
                        }
					}
					else if (clazz == NamedFilter.class)
					{
						// If we have a NamedFilter, set the Filter object to be applied.
						Filter filter = selectFilter();
						if (filter != null)
						{
							((NamedFilter)object).setFilter(filter);
						}
						else
						{
							object = null;
						}
					}
					else if (clazz == ProcessBillOfMaterials.class)
					{
						// If we have a ProcessBillOfMaterials, set the produced Part object.
						Part part = selectPart();
						if (part != null)
						{
							((ProcessBillOfMaterials)object).setPartProduced(part);
						}
						else
						{
							object = null;
						}
					}
					else if (clazz == ReportDesign.class)
					{
						// If we have a ReportDesign, set the ReportDataDefinition object.
						ReportDataDefinition reportDataDefinition = selectReportDataDefinition();
						if (reportDataDefinition != null)
						{
							((ReportDesign)object).setReportDataDefinition(reportDataDefinition);
						}
						else
						{
							object = null;
						}
					}
					// Make sure we still have an object after all the checks
					if (object != null)
					{
						// Create the new node.
						EditorTreeUserObject userObject = new EditorTreeUserObject(getController(), taskItem, object, false);
						EditorTreeNode node = new EditorTreeNode(userObject);
						
						parent.add(node);
						editorTree.setSelectedNode(node);
	
						// Start editing the object.
						editObject(object);
					}
				}
			}
		}
		catch (Exception e)
		{
			ControllerUtil.writeException(e, this, "doNew");
		}
		finally
		{
			getController().getFunctions().cursorDefault();
		}
	}

	/**
	 * Called for the Refresh action.
	 */
	protected void doRefresh()
	{
		if (selected != null)
		{
			try
			{
				Object object = ((EditorTreeUserObject)selected.getUserObject()).getDataObject();
				// A String data object marks a top-level type node, whose children are reloaded as
				// a group. Any other data object is a single object that is refreshed in place.
				if (object instanceof String)
				{
					Vector updatedObjects = getUpdatedObjects(selected);
					// The confirmation is only asked for when getUpdatedObjects finds changes
					// under this node. Otherwise the refresh goes ahead without a prompt.
					if (updatedObjects.size() > 0)
					{
						int reply = JOptionPane.showConfirmDialog(((FormEnvironment)getController().getEnvironment()).getHostEx(),
																  "The changes to the updated objects will be lost, " +
																  "are you sure you want to refresh?", 
																  "Confirm Refresh",
																  JOptionPane.YES_NO_OPTION);
						if (reply != JOptionPane.YES_OPTION)
						{
							return;
						}
					}
					selected.refresh();

					if (editorView != null)
					{
						Object object2 = editorView.getObject();
						if (object2 != null)
						{
							if (object2 instanceof Keyed)
							{
								Keyed keyed = (Keyed)object2;
								if (keyed != null && !keyed.isNew())
								{
									// The open editor only matters when its object is a saved
									// object of the type being refreshed. Objects of other types
									// are left open.
									if (keyed.getClass().getName().equals((String)object))
									{
										EditorTreeNode child;
										boolean found = false;
										// Look through each child to see if our object appears
										for (int i = 0; i < selected.getChildCount(); i++)
										{
											child = (EditorTreeNode)selected.getChildAt(i);
											// exit the for loop if we find it
											if (((Keyed)((EditorTreeUserObject)child.getUserObject()).getDataObject()).getKey() == keyed.getKey())
											{
												found = true;
												break;
											}
										}
										// If we cannot find the object in the children, remove the workArea.
										// This happens when we are refreshing based on a filter.
										if (!found)
										{
											workArea.removeAll();
											// Revalidate and repaint the Layout to ensure things are rendered correctly.
											getLayout().validate();
											getLayout().repaint();
										}
									}
								}
							}
						}
					}
				}
				else
				{
					if (((EditorTreeUserObject)selected.getUserObject()).isChanged())
					{
						int reply = JOptionPane.showConfirmDialog(((FormEnvironment)getController().getEnvironment()).getHostEx(),
																  "The changes to this object will be lost, are you sure you want to refresh?", 
																  "Confirm Refresh",
																  JOptionPane.YES_NO_OPTION);
						if (reply != JOptionPane.YES_OPTION)
						{
							return;
						}
					}
					if (object instanceof Categorical)
					{
						((Categorical)object).refresh();
					}
					else if (object instanceof Hierarchy)
					{
						((Hierarchy)object).refresh();
					}
					TaskItem taskItem = ((EditorTreeUserObject)selected.getUserObject()).getTaskItem();
					// A new user object built around the refreshed data object replaces the old
					// one on the same node.
					selected.setUserObject(new EditorTreeUserObject(getController(), taskItem, object, false));
				}
			}
			catch (AlleviaException dse)
			{
				Response response = dse.getResponse();
				getController().getFunctions().checkAndDisplayResponse(response);
			}
		}
	}

	/**
	 * Called for the Save action.
	 */
	protected void doSave()
	{
		if (selected != null)
		{
			// Get the object to save
			Object object = ((EditorTreeUserObject)selected.getUserObject()).getDataObject();
			TaskItem taskItem = ((EditorTreeUserObject)selected.getUserObject()).getTaskItem();

			// Make sure this object can be saved
			String category = taskItem.getFilterCategory();
			if (canSave(object, category, selected))
			{
				// If the object is in a VCS, make sure to check it out
				if (needCheckout(object) && !checkoutUnsavedObject(object, selected))
				{
					return;
				}

				Response response = null;
				getController().getFunctions().cursorWait();
				// Save for Categorical and Hierarchy
				if (object instanceof Categorical)
				{
					if (object instanceof EventSheetHolder)
					{
						EventSheetHolder holder = (EventSheetHolder)object;
						// A missing FoundationServer activity only produces a warning, and the
						// save goes ahead anyway.
						if (!validateEventSheet(holder))
						{
							JOptionPane.showMessageDialog(getController().getFoundationLayout().
										getJComponent(),	"The EventSheet \"" + holder.getName() +
										"\" has no FoundationServer defined.");
						}
					}
					response = ((Categorical)object).save(null, null, getSavePrivilege(object, selected));
				}
				else if (object instanceof Hierarchy)
				{
					response = ((Hierarchy)object).save(null, null, getSavePrivilege(object, selected));
				}
				// The wait cursor is reset here rather than in a finally block, so it is only
				// reset when save returns normally.
				getController().getFunctions().cursorDefault();

				// Handle errors
				if (response != null)
				{
					if (response.isError())
					{
						getController().getFunctions().checkAndDisplayResponse(response);
					}
				}
			}
		}
	}

	/**
	 * Validate Event Sheet.
	 */
	private boolean validateEventSheet(EventSheetHolder holder)
	{
		boolean rval = false;

		// Get the ActivityEventContainer
		EventSheet es = getEventSheetFromEventSheetHolder(holder);
		// The sheet counts as valid only when an activity's class name ends with
		// "FoundationServer23". A sheet with no activity children is invalid.
		EventContainer iec = es.getContainerForClass(ActivityEventContainer.class);
		// Now go through the children to see if we have a FoundationServer
		int size = iec.getChildCount();
		for (int i = 0; i < size; i++)
		{
			ActivityEventContainer aec = (ActivityEventContainer)iec.getChild(i);
			if (aec.getActivity().getClass().getName().endsWith("FoundationServer23"))
			{
				rval = true;
				break;
			}
		}
		return rval;
	}

	/**
	 * Returns the event sheet from Event sheet holder
	 * This will set the Event sheet name and category
	 */
	private EventSheet getEventSheetFromEventSheetHolder(EventSheetHolder object)
	{
		EventSheet eventSheet = null;
		// A holder without a sheet gets a new empty sheet written into it before validation, so
		// the holder is modified even when the save is later refused. The placeholder name is
		// replaced by the holder's name below.
		if (object.getEventSheet() == null)
		{
			eventSheet = new EventSheet("name");
			object.setEventSheet(eventSheet.toByteArray());
		}
		else
		{
			eventSheet = EventSheet.fromByteArray(object.getEventSheet());
		}
		if (eventSheet != null)
		{
			eventSheet.setName(object.getName());
			eventSheet.setEventSheetCategorical(object);
		}
		return eventSheet;
	}

	/**
	 * Called to get a list of unsaved objects.
	 * 
	 * @return A Vector of unsaved objects.
	 */
	private Vector getUnsavedObjects()
	{
		// Get the root node of the tree
		EditorTreeNode treeNode = editorTree.getRootNode();
		// Get the number of top level children 
		int size = treeNode.getChildCount();
		// Go through the top level nodes and check for any "special" children
		Vector v = new Vector();
		// Only two levels are scanned: the top-level type nodes and their direct children. Each
		// entry is an array of data object, the parent type's filter category, and the child tree
		// node, and doSaveAll and stopTask both depend on that layout.
		for (int i = 0; i < size; i++)
		{
			EditorTreeNode child = (EditorTreeNode)treeNode.getChildAt(i);
			String category = ((EditorTreeUserObject)child.getUserObject()).getTaskItem().getFilterCategory();
			int childCount = child.getChildrenNumber();
			for (int j = 0; j < childCount; j++)
			{
				EditorTreeNode object = (EditorTreeNode)child.getChildAt(j);
				Object obj = ((EditorTreeUserObject)object.getUserObject()).getDataObject();
				if (obj instanceof Keyed)
				{
					// Only Keyed objects that are new or changed are collected. Objects of any
					// other kind are never counted as unsaved.
					if (((Keyed)obj).isNew() || ((Keyed)obj).isChanged())
					{
						Object[] array = new Object[3];
						array[0] = obj;
						array[1] = category;
						array[2] = object;
						v.add(array);
					}
				}
			}
		}
		return v;
	}

	/**
	 * Called for the SaveAll action.
	 */
	protected void doSaveAll()
	{
		try
		{
			getController().getFunctions().cursorWait();
			Vector objectList = getUnsavedObjects();
			Response response = null;
			boolean canSave = true;
			// All objects are checked before any is saved, so one refused object blocks the whole
			// batch. The check stops at the first refusal, so the user sees only that one error
			// dialog.
			int i = 0;
			// Make sure we can save all the objects in the objectList Vector.
			while (canSave && i < objectList.size())
			{
				// Get the info for this Unsaved object
				Object[] array = (Object[])objectList.get(i);
				// Determine if we can save this object
				Object objToSave=array[2];
				EditorTreeNode node=null;
				if(objToSave instanceof EditorTreeNode)
				{
					node=(EditorTreeNode )objToSave;
				}
				canSave = canSave(array[0], (String)array[1], node);
				// Increment the counter
				i++;
			}
			// If we can save everything, try saving each object
			if (canSave)
			{
				for (int z = 0; z < objectList.size() ; z++)
				{
					// Get the info for this Unsaved object
					response = null;
					Object[] array = (Object[])objectList.get(z);
					Object objToSave=((Object[])objectList.get(z))[2];
					EditorTreeNode node=null;
					if(objToSave instanceof EditorTreeNode)
					{
						node=(EditorTreeNode )objToSave;
					}
	
					// Before saving, we need to check out the object if it is in a VCS
					if (needCheckout(array[0]) && !checkoutUnsavedObject(array[0], selected))
					{
						// A failed checkout ends the loop. Objects earlier in the list stay saved
						// and the rest are left unsaved.
						return;
					}
	
					// Save Categorical
					if (array[0] instanceof Categorical)
					{
						response = ((Categorical)array[0]).save(null, null, getSavePrivilege(array[0], node));
					}
					// Save Hierarchy
					else if (array[0] instanceof Hierarchy)
					{
						response = ((Hierarchy)array[0]).save(null, null, getSavePrivilege(array[0], node));
					}
	
					// Check for Errors and report if needed
					if (response != null)
					{
						if (response.isError())
						{
							getController().getFunctions().checkAndDisplayResponse(response);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			ControllerUtil.writeException(e, this, "doSaveAll");
		}
		finally
		{
			getController().getFunctions().cursorDefault();
		}
	}

	/**
	 * Called for the SaveAs action.
	 */
	protected void doSaveAs()
	{
		try
		{
			if (selected != null)
			{
				if (selected.isLeaf())
				{
					// Get the privilege for creating the object.
					if (canCreate(selected))
					{
						// Get the information for this node
						EditorTreeUserObject editorTreeUserObject = (EditorTreeUserObject)selected.getUserObject();
						Object object = editorTreeUserObject.getDataObject();
	
						// Get the name of the object
						String[] name = {"", ""};
						boolean showDialog = true;
						NameProvider nameProvider = getController().getNameProvider(object.getClass());
	
						if (nameProvider != null)
						{
							name = nameProvider.getName(editorTreeUserObject.getTaskItem());
							showDialog = nameProvider.isSaveAsDialogShown();
						} 
	
						if (showDialog)
						{
							// Certain objects should have "revision" attached to them.
							if (object instanceof ActivitySet ||
								object instanceof BillOfMaterials ||
								object instanceof LabelDesign ||
								object instanceof MasterRecipe ||
								object instanceof Part ||
								object instanceof ProcessBillOfMaterials ||
								object instanceof ReportDataDefinition ||
								object instanceof ReportDesign ||
								object instanceof Route)
							{
								// For these revisioned classes, name and revision are asked for
								// together. A null result means the dialog was cancelled.
								name = getTextEntryTwoDialog(controller.getFunctions().getActiveDsForm(),
															 "Save " +
															 FoundationClassUtility.getDisplayName(object.getClass()) + " As",
															 "Enter name:",
						 									 "Enter revision:",
															 name[0],
															 name[1]);
	
								// Return if there is no name.
								if (name == null)
								{
									return;
								}
							}
							else
							{
								name[0] = getTextEntryDialog(controller.getFunctions().getActiveDsForm(),
															 "Save " +
															 FoundationClassUtility.getDisplayName(object.getClass()) + " As",
															 "Enter name:",
															 name[0]);
							}
							// A blank or whitespace-only name cancels Save As without any message.
							if (name == null || name[0] == null || name[0].trim().length() == 0)
							{
								return;
							}
						}
	
						getController().getFunctions().cursorWait();
						// Call the controller to perform the actual save as
						AccessPrivilege saveAsPrivilege = getCreatePrivilege(selected);
						Object newObject = getController().saveAs(object, name[0], name[1], saveAsPrivilege);
						if (newObject != null)
						{
	
							// Get the parent of the selected node
							EditorTreeNode parent = (EditorTreeNode)selected.getParent();
	
							// Create a node that holds the newly created object
							EditorTreeUserObject userObject = new EditorTreeUserObject(getController(),
																					   editorTreeUserObject.getTaskItem(),
																					   newObject,
																					   false);
							EditorTreeNode newTreeNode = new EditorTreeNode(userObject);
							// Add it into the tree.
							parent.add(newTreeNode);
							editorTree.setSelectedNode(newTreeNode);
	
							// Show the new object in the editor
							editObject(newObject);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			ControllerUtil.writeException(e, this, "doSaveAs");
			com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(e, getServer());
			Response response = new Response(error);
			getController().getFunctions().checkAndDisplayResponse(response);
		}
		finally
		{
			getController().getFunctions().cursorDefault();
		}
	}

	/**
	 * Called for when a node is selected.
	 *
	 * @param node  The EditorTreeNode that was selected.
	 */
	protected void doSelected(EditorTreeNode node)
	{
		selected = node;
		// Save, Save As, Delete and Edit apply only to object nodes (leaves). Refresh also works
		// on type nodes. These buttons are created in runTask, so no selection may arrive before
		// runTask has run.
		saveButton.setEnabled(selected.isLeaf());
		deleteButton.setEnabled(selected.isLeaf());
		saveAsButton.setEnabled(selected.isLeaf());
		refreshButton.setEnabled(true);
		editButton.setEnabled(selected.isLeaf());

		controlAuditEnabled(selected);					
	}

	/**
	 * Used to display the given object in the editor.
	 *
	 * @param object The object to be edited
	 */
	protected void editObject(Object object)
	{
		// If the object isn't null, load it into the editor
		if (object != null)
		{
			// A new EditorView is created for every edit. The previous one is discarded along with
			// the work area contents.
			editorView = (EditorView)getController().createEditorView();
			if (editorView != null)
			{
				// Set the object to edit and make sure to dock it.
				editorView.setObject(object);
				editorView.setDock(5);
	
				// Remove any existing components and add the new one.
				// Any embedded form still current is deactivated before the new editor is added.
				deactivateFoundationEmbeddedForm();
				workArea.removeAll();
				// Activation has to follow displayFirstCard, because it acts on whatever card is
				// current at that point.
				workArea.add(editorView);
				workArea.displayFirstCard();	
				activateFoundationEmbeddedForm();
	
				// Revalidate and repaint the Layout to ensure things are rendered correctly.
				getLayout().validate();
				getLayout().repaint();
			}
		}
	}

	private void activateFoundationEmbeddedForm()
	{
		// Only an EditorView whose editor is a FoundationEmbeddedForm has a form to activate.
		// Failures are printed and otherwise ignored.
		Card workCard=workArea.getCurrentCard();
		if (workCard!=null)
		{
			if (workCard instanceof EditorView)
			{
				EditorView editorView=(EditorView)workCard;
				Object editor=editorView.getEditor();
				if (editor instanceof FoundationEmbeddedForm)
				{
					FoundationEmbeddedForm fef=(FoundationEmbeddedForm)editor;
					try
					{
						fef.getDsForm().activate();
					}
					catch (Exception e)
					{
						e.printStackTrace(); 
					}
				}
			}
		}
	}

	private void deactivateFoundationEmbeddedForm()
	{
		Card workCard=workArea.getCurrentCard();
		if (workCard!=null)
		{
			if (workCard instanceof EditorView)
			{
				EditorView editorView=(EditorView)workCard;
				Object editor=editorView.getEditor();
				if (editor instanceof FoundationEmbeddedForm)
				{
					FoundationEmbeddedForm fef=(FoundationEmbeddedForm)editor;
					try
					{
						fef.getDsForm().deactivate();
					}
					catch (Exception e)
					{
						e.printStackTrace(); 
					}
				}
			}
		}
	}

	/**
	 * Returns the privilege to be used when creating.
	 *
	 * @param  node  The EditorTreeNode we need the create privilege for.
	 * 
	 * @return The AccessPrivilege used to create.
	 */
	protected AccessPrivilege getCreatePrivilege(EditorTreeNode node)
	{
		// A TaskItem privilege overrides the controller default when it is set. Create uses
		// AccessPrivilege1, update AccessPrivilege2 and delete AccessPrivilege3.
		AccessPrivilege privilege = getController().getDefaultCreatePrivilege();
		if (node != null)
		{
			AccessPrivilege specificPrivilege = ((EditorTreeUserObject)node.getUserObject()).getTaskItem().getAccessPrivilege1();
			if (specificPrivilege != null)
			{
				privilege = specificPrivilege;
			}
		}
		return privilege;
	}

	/**
	 * Returns the privilege to be used when deleting.
	 *
	 * @return The AccessPrivilege used to delete.
	 */
	protected AccessPrivilege getDeletePrivilege()
	{
		AccessPrivilege privilege = getController().getDefaultDeletePrivilege();
		if (selected != null)
		{
			AccessPrivilege specificPrivilege = ((EditorTreeUserObject)selected.getUserObject()).getTaskItem().getAccessPrivilege3();
			if (specificPrivilege != null)
			{
				privilege = specificPrivilege;
			}
		}
		return privilege;
	}

	/**
	 * Returns the privilege to be used when saving.
	 *
	 * @param  object The object to check for saving privileges.
	 * @param  node   The EditorTreeNode we need the save privilege for.
	 * 
	 * @return The AccessPrivilege used to save.
	 */
	protected AccessPrivilege getSavePrivilege(Object object, EditorTreeNode node)
	{
		// For non-Keyed objects this returns null. canSave already refuses such objects.
		AccessPrivilege privilege = null;
		if (object instanceof Keyed)
		{
			if (((Keyed)object).isNew())
			{
				privilege = getCreatePrivilege(node);
			}
			else
			{
				privilege = getUpdatePrivilege(node);
			}
		}
		return privilege;
	}

	/**
	 * Returns the privilege to be used when updating.
	 *
	 * @param  node   The EditorTreeNode we need the update privilege for.
	 * 
	 * @return The AccessPrivilege used to update.
	 */
	protected AccessPrivilege getUpdatePrivilege(EditorTreeNode node)
	{
		AccessPrivilege privilege = getController().getDefaultUpdatePrivilege();
		if (node != null)
		{
			AccessPrivilege specificPrivilege = ((EditorTreeUserObject)node.getUserObject()).getTaskItem().getAccessPrivilege2();
			if (specificPrivilege != null)
			{
				privilege = specificPrivilege;
			}
		}
		return privilege;
	}

	/**
	 * Called to initialize the EditorNavigatorView.
	 */
	public void initialize()
	{
		// Make sure we haven't been initialized
		if (!initialized)
		{
			// The flag is set only once a controller is present, so calls made before that have no
			// effect and a later call will still initialize.
			if (getController() != null)
			{
				initialized = true;
			}
		}
	}

	/**
	 * Run the Task for this view. 
	 */
	public void runTask()
	{
		Task task = getTask();
		if (task != null && getController() != null && getLayout() != null)
		{
			FoundationController controller = getController();
			FoundationLayout layout = getLayout();
			try
			{
				controller.getFunctions().cursorWait();
				handleAuditTurnOn();

				// Go through the TaskItems and add nodes for each one.
				Vector taskItems = task.getTaskItems();
				// One top-level node per TaskItem, in task order. Its data object is the item's
				// class name string, and that is what marks it as a type node everywhere else.
				for (int i = 0; i < taskItems.size(); i++)
				{
					TaskItem taskItem = (TaskItem)taskItems.get(i);
					String className = taskItem.getClassName();
					EditorTreeUserObject userObject = new EditorTreeUserObject(controller, taskItem, className, true);
					EditorTreeNode node = new EditorTreeNode(userObject, true);
					editorTree.getRootNode().add(node, i);
				}
				editorTree.getRootNode().expand();

				// Set the Title field 
				title.setText(this.task.getShortDescription());
				if (this.task.getMessagePack() != null && this.task.getShortDescriptionMsgId() != null)
				{
					title.setMessages(getController().createMessagesHolder(this.task.getMessagePack().getName()));
					title.setTextId(getController().createMessageIdHolder(this.task.getShortDescriptionMsgId()));
				}
				// Create the WorkAreaView
				workArea = controller.createObjectEditorWorkArea(this);
				// Add the toolbar
				Toolbar toolbar = controller.createToolbar();

				// Add the "New" button
				newButton = toolbar.addToolbarButton("New", "Foundation", 
													 "NEW_TOOLTIP", getController().getFoundationImage("New"));
				newButton.addCComponentEventListener(new CComponentEventListener()
				{
					public Object ccomponentEventFired(CComponentEvent cce)
					{
						if (cce.getEvent().equals("click"))
						{
							doNew();
						}
						return null;
					}
				});
				toolbar.addSeparator();

				// Add the "Edit" button
				editButton = toolbar.addToolbarButton("Edit", "Foundation",
													  "EDIT_TOOLTIP", getController().getFoundationImage("Edit"));
				editButton.addCComponentEventListener(new CComponentEventListener()
				{
					public Object ccomponentEventFired(CComponentEvent cce)
					{
						if (cce.getEvent().equals("click"))
						{
							doEdit();
							controlAuditEnabled(selected);							
						}
						return null;
					}
				});
				toolbar.addSeparator();
				
					// If Audit is turn on, create thoses buttons
				if (isAuditTurnOn())
				{
				
						// Add Check Out button
					checkoutButton = toolbar.addToolbarButton("Check Out", "Foundation",
														  "CHECKOUT_TOOLTIP", getController().getFoundationImage("Checkout"));
					checkoutButton.addCComponentEventListener(new CComponentEventListener()
					{
						public Object ccomponentEventFired(CComponentEvent cce)
						{
							if (cce.getEvent().equals("click"))
							{
								doCheckOut(selected);
								editorTree.setSelectedNode(selected);
							}
							return null;
						}
					});
					toolbar.addSeparator();

						// Add Undo Check Out button
					undoCheckoutButton = toolbar.addToolbarButton("Undo Check Out", "Foundation",
														  "UNDO_CHECKOUT_TOOLTIP", getController().getFoundationImage("UndoCheckout"));
					undoCheckoutButton.addCComponentEventListener(new CComponentEventListener()
					{
						public Object ccomponentEventFired(CComponentEvent cce)
						{
							if (cce.getEvent().equals("click"))
							{
								undoCheckOut(selected);
								editorTree.setSelectedNode(selected);
							}
							return null;
						}
					});
					toolbar.addSeparator();

						// Add Check In button
					checkinButton = toolbar.addToolbarButton("Check In", "Foundation",
														  "CHECKIN_TOOLTIP", getController().getFoundationImage("Checkin"));
					checkinButton.addCComponentEventListener(new CComponentEventListener()
					{
						public Object ccomponentEventFired(CComponentEvent cce)
						{
							if (cce.getEvent().equals("click"))
							{
								doCheckIn(selected);
								editorTree.setSelectedNode(selected);
							}
							return null;
						}
					});
					toolbar.addSeparator();
				}
				
				
				// Add the "Save" button
				saveButton = toolbar.addToolbarButton("Save", "Foundation",
													  "SAVE_TOOLTIP", getController().getFoundationImage("Save"));
				saveButton.addCComponentEventListener(new CComponentEventListener()
				{
					public Object ccomponentEventFired(CComponentEvent cce)
					{
						if (cce.getEvent().equals("click"))
						{
							doSave();
							((EditorTreeNode)selected.getParent()).nodeStructureChanged();		// repaint node
							controlAuditEnabled(selected);
							editorTree.setSelectedNode(selected);								// force realization
						}
						return null;
					}
				});
				toolbar.addSeparator();

				// Add the "Save As" button
				saveAsButton = toolbar.addToolbarButton("Save As", "Foundation",
														"SAVE_AS_TOOLTIP", getController().getFoundationImage("SaveAs"));
				saveAsButton.addCComponentEventListener(new CComponentEventListener()
				{
					public Object ccomponentEventFired(CComponentEvent cce)
					{
						if (cce.getEvent().equals("click"))
						{
							doSaveAs();
						}
						return null;
					}
				});
				toolbar.addSeparator();

				// Add the "Save All" button
				saveAllButton = toolbar.addToolbarButton("Save All", "Foundation",
														 "SAVE_ALL_TOOLTIP", getController().getFoundationImage("SaveAll"));
				saveAllButton.addCComponentEventListener(new CComponentEventListener()
				{
					public Object ccomponentEventFired(CComponentEvent cce)
					{
						if (cce.getEvent().equals("click"))
						{
							doSaveAll();
						}
						return null;
					}
				});
				toolbar.addSeparator();

				// Add the "Refresh" button
				refreshButton = toolbar.addToolbarButton("Refresh", "Foundation",
														 "REFRESH_TOOLTIP", getController().getFoundationImage("Refresh"));
				refreshButton.addCComponentEventListener(new CComponentEventListener()
				{
					public Object ccomponentEventFired(CComponentEvent cce)
					{
						if (cce.getEvent().equals("click"))
						{
							doRefresh();
						}
						return null;
					}
				});
				toolbar.addSeparator();

				// Add the "Delete" button
				deleteButton = toolbar.addToolbarButton("Delete", "Foundation",
														"DELETE_TOOLTIP", getController().getFoundationImage("Delete"));
				deleteButton.addCComponentEventListener(new CComponentEventListener()
				{
					public Object ccomponentEventFired(CComponentEvent cce)
					{
						if (cce.getEvent().equals("click"))
						{
							doDelete();
						}
						return null;
					}
				});
				toolbar.addSeparator();

				// Add the "Build Information" button
				aboutButton = toolbar.addToolbarButton("Build Information",
													   null,
													   null,
													   getController().getFoundationImage("About"),
													   false);
				aboutButton.addCComponentEventListener(new CComponentEventListener()
				{
					public Object ccomponentEventFired(CComponentEvent cce)
					{
						if (cce.getEvent().equals("click"))
						{
							AboutDialog dialog = new AboutDialog((Component)getNativeComponent(),
																 getController().getFoundationImage("Logo", false));
							dialog.setVisible(true);
						}
						return null;
					}
				});

				// Add the "Help" button
				helpButton = toolbar.addToolbarButton("Help", "Foundation",
													  "HELP_TOOLTIP", getController().getFoundationImage("Help"), true);
				helpButton.addCComponentEventListener(new CComponentEventListener()
				{
					public Object ccomponentEventFired(CComponentEvent cce)
					{
						if (cce.getEvent().equals("click"))
						{
							doHelp();
						}
						return null;
					}
				});

				// Add the HelpView if we have a HelpDocument and make sure the "Help" button is enabled.
				if (getTask().getHelpDocument() != null)
				{
					helpView = (HelpView)controller.createHelpView();
					helpView.setHelpDocument(getTask().getHelpDocument());
					helpButton.setEnabled(true);
				}
				else
				{
					helpView = null;
					helpButton.setEnabled(false);
				}
				
				// Set the row height (height of each node in the objects tree)
				if(controller.isTouchScreen())
				{
					editorTree.getJTree().setRowHeight(LARGE_ROW_HEIGHT);
				}
				else
				{
					editorTree.getJTree().setRowHeight(SMALL_ROW_HEIGHT);
				}
				
				// Make sure all of the buttons start out disabled.
				saveButton.setEnabled(false);
				deleteButton.setEnabled(false);
				saveAsButton.setEnabled(false);
				refreshButton.setEnabled(false);
				editButton.setEnabled(false);
				if (isAuditTurnOn())
				{				
					checkoutButton.setEnabled(false);
					checkinButton.setEnabled(false);
					undoCheckoutButton.setEnabled(false);
				}

				// Set up the Layout
				layout.setTaskNavigationView(this);
				layout.setToolbar(toolbar);
				layout.setWorkAreaView(workArea);
				layout.hidePanels(getTask().isHideTaskPanel(), getTask().isHideNavigator());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				controller.getFunctions().cursorDefault();
			}
		}
	}

	/**
	 * Called to get the type (Normal or Bin) of Carrier to create.
	 *
	 * @return The selected object other wise null.
	 */
	protected Integer selectCarrierType()
	{
		Integer type = null;
		// The returned strings must match the carrierTypes entries exactly. Any other value leaves
		// the type null, the same as a cancel.
		String selected = (String)JOptionPane.showInputDialog(getController().getFoundationLayout().getJComponent(),
														"What type of Carrier would you like to create",
														UIConstants.makeSelection,
														JOptionPane.DEFAULT_OPTION,
														null,
														carrierTypes,
														null);
		if (selected == null)
		{
			type = null;
		}
		else if (selected.equals("Bin"))
		{
			type = new Integer(1);
		}
		else if (selected.equals("Normal"))
		{
			type = new Integer(0);
		}
		return type;
	}

	/**
	 * Called to get the Filter object to use for a NamedFilter.  This 
	 * method will ask the user for the Filter object to create and then 
	 * display a input screen with only that filter.
	 * 
	 * @return The selected filter object, otherwise <code>null</code>
	 */
	protected Filter selectFilter()
	{
		Filter filter = null;
		try
		{
			// Create a String[] with the type names not the full class name
			String[] typesList = new String[filterClassTypes.length];
			// Entries are shown by their short class names, for example "Part" for the Part class.
			for (int i = 0; i < filterClassTypes.length; i++)
			{
				typesList[i] = Utility.stripClassName(filterClassTypes[i]);
			}

			// Prompt the user to get the filter type.
			String selected = (String)JOptionPane.showInputDialog(getController().getFoundationLayout().getJComponent(),
																  "Select a Filter Type",
																  UIConstants.makeSelection,
																  JOptionPane.DEFAULT_OPTION,
																  null,
																  typesList,
																  null);
			// If selected is null, the user must have cancelled the operation.
			if (selected != null)
			{
				for (int i = 0; i < filterClassTypes.length; i++)
				{
					// The selection is mapped back by short class name, and the first entry in
					// array order whose full name ends with it after a dot is used. Any
					// exception, or no match, returns null.
					if (filterClassTypes[i].endsWith("." + selected))
					{
						Class clazz = Class.forName(filterClassTypes[i]);
						return FilterSupport.createFilter(clazz, getServer());
					}
				}
			}
		}
		catch (Exception e)
		{
			ControllerUtil.writeException(e, this, "selectFilter");
		}

		return filter;
	}

	/**
	 * Called to get the Part object to use for the produced part for a ProcessBillOfMaterials.
	 *
	 * @return The selected object other wise null.
	 */
	protected Part selectPart()
	{
		Object selected = null;
		// The list is fetched once, on first use, and reused for the life of this view, so later
		// server changes do not appear in it. selectProcessBom, selectReportDataDefinition and
		// selectRoute cache their lists the same way.
		if (partVector == null)
		{
			getController().getFunctions().cursorWait();
			partVector = getController().getFunctions().getFilteredParts(null);
			getController().getFunctions().cursorDefault();
		}
		selected = JOptionPane.showInputDialog(getController().getFoundationLayout().getJComponent(),
													   "Select a Part",
													   UIConstants.makeSelection, 
													   JOptionPane.DEFAULT_OPTION,
													   null,
													   partVector.toArray(),
													   null);
		// The input dialog returns the chosen element itself, or null on cancel, so this cast
		// cannot fail.
		return (Part)selected;
	}

	/**
	 * Called to get the ProcessBillOfMaterials object to use for a MasterRecipe.
	 *
	 * @return The selected object other wise null.
	 */
	protected ProcessBillOfMaterials selectProcessBom()
	{
		Object selected = null;
		if (processBomVector == null)
		{
			getController().getFunctions().cursorWait();
			processBomVector = getController().getFunctions().getFilteredProcessBoms(null);
			getController().getFunctions().cursorDefault();
		}
		selected = JOptionPane.showInputDialog(getController().getFoundationLayout().getJComponent(),
													   "Select a Process Bill of Materials",
													   UIConstants.makeSelection, 
													   JOptionPane.DEFAULT_OPTION,
													   null,
													   processBomVector.toArray(),
													   null);
		return (ProcessBillOfMaterials)selected;
	}

	/**
	 * Called to get the ReportDataDefinition object to use for a ReportDesign.
	 *
	 * @return The selected object other wise null.
	 */
	protected ReportDataDefinition selectReportDataDefinition()
	{
		Object selected = null;
		if (reportDataDefinitionVector == null)
		{
			getController().getFunctions().cursorWait();
			reportDataDefinitionVector = 
				getController().getFunctions().getFilteredReportDataDefinitions(null);
			getController().getFunctions().cursorDefault();
		}
		selected = JOptionPane.showInputDialog(getController().getFoundationLayout().getJComponent(),
													   "Select a Report Data Definition",
													   UIConstants.makeSelection, 
													   JOptionPane.DEFAULT_OPTION,
													   null,
													   reportDataDefinitionVector.toArray(),
													   null);
		return (ReportDataDefinition)selected;
	}

	/**
	 * Called to get the Route object to use for a MasterRecipe.
	 *
	 * @return The selected object other wise null.
	 */
	protected Route selectRoute()
	{
		Object selected = null;
		if (routeVector == null)
		{
			getController().getFunctions().cursorWait();
			routeVector = getController().getFunctions().getAllRoutes();
			getController().getFunctions().cursorDefault();
		}
		selected = JOptionPane.showInputDialog((Component)getNativeComponent(),
													   "Select a Route",
													   UIConstants.makeSelection, 
													   JOptionPane.DEFAULT_OPTION,
													   null,
													   routeVector.toArray(),
													   null);
		return (Route)selected;
	}

	/**
	 * Called to tell the view to stop.
	 */
	public boolean stopTask()
	{
		boolean rval = true;

		// Check for unsaved objects
		Vector objectList = getUnsavedObjects();
		// Only objects found by getUnsavedObjects count. Answering No keeps the task running with
		// the layout still attached.
		if (objectList.size() > 0)
		{
			String message = "You have " + objectList.size() + " unsaved object(s).  Do you want to exit without saving?";
			// 7 is the "No" answer of dialogYesNo
			if (7 == getController().getFunctions().dialogYesNo("Unsaved Objects", message))
			{
				rval = false;
			}
		}

		FoundationLayout layout = getLayout();
		// The layout and audit state are released only when the task really stops.
		if (layout != null && rval == true)
		{
			layout.setTaskNavigationView(null);
			layout.setToolbar(null);
			layout.setWorkAreaView(null);
			handleAuditTurnOff();
		}
		return rval;
	}

	/**
	 * Updates the font for any super components and this component.
	 */
	protected void setFont_(Font font)
	{
		super.setFont_(font);
		// Also change the font for the title bar and tree.
		title.setFont(getFont());
		editorTree.getJTree().setFont(getFont());
	}

	/**
	 * Updates the UI for any super components and this component.
	 */
	public final void updateUI(Theme theme)
	{
		super.updateUI(theme);
		if (theme != null)
		{
			title.setBackColor(theme.getDarkColor());
			title.setForeColor(theme.getVeryLightColor());
		}
	}

	private void controlAuditEnabled(EditorTreeNode selected)
	{
		if (checkinButton == null ||checkoutButton == null || undoCheckoutButton == null)
		{
			return;
		}
		
		// If we have a null node, do nothing
		if (selected == null)
		{
			return;
		}

		// Get the selected item
		EditorTreeNode selectedTreeNode = selected;
		Object selectedObject = ((EditorTreeUserObject)selected.getUserObject()).getDataObject();
		if (selectedObject != null && selectedObject instanceof String)
		{
			// Get the concrete class 
			Class dataClass = null;
			try
			{
				dataClass = Class.forName((String)selectedObject);
			}
			catch (ClassNotFoundException ex)
			{
				ControllerUtil.writeException(ex, this, "controlAuditEnabled()");
			}

			// Determine number of children
			int numKids = 0;
			// 'W' is compared as a character code. If the class could not be loaded, dataClass
			// stays null and is still passed on.
			int characterLevel = getUserSecurity(dataClass);
			// 'W' is the write (update) security level
			boolean iWrite = (characterLevel == 'W');			

			// Determine state of child - if any
			numKids = selectedTreeNode.getChildCount();
			if(numKids > 0) //decide state of the buttons if there are children
			{
				// Only the first child decides the audit buttons for the whole type node. If that
				// child is not Keyed, the buttons keep their previous state.
				EditorTreeNode child = (EditorTreeNode)selectedTreeNode.getChildAt(0);
				Object childData = ((EditorTreeUserObject)child.getUserObject()).getDataObject();
				if (childData instanceof Keyed)
				{
					Keyed childObject = (Keyed)childData;
					boolean treeVersionable = iWrite && isVersioning(childObject);
					checkinButton.setEnabled(treeVersionable);
					checkoutButton.setEnabled(treeVersionable);
					undoCheckoutButton.setEnabled(treeVersionable);
				}
			}
			else
			{	
				checkinButton.setEnabled(false);
				checkoutButton.setEnabled(false);
				undoCheckoutButton.setEnabled(false);
			}
		}
		else if (selectedObject != null && selectedObject instanceof Keyed)
		{
			boolean canCheckIn = false;
			boolean canCheckOut = false;
			boolean canUndoCheckOut = false;


			Keyed keyedObject = (Keyed)selectedObject;
			User currentUser = keyedObject.getServerImpl().getUserManager().getCurrentUser();
			// Version control applies only to IAccessControl objects that are already saved and
			// are not audit records.
			boolean versionableObject = (keyedObject instanceof IAccessControl) && !keyedObject.isNew() && !keyedObject.isAudit();
			boolean treeVersionable = versionableObject && isVersioning(keyedObject);
			boolean isCheckedOut = (keyedObject instanceof IAccessControl) ? ((IAccessControl)keyedObject).isCheckedOut() : false;
			// The checkout owner is matched against the current user by object identity, not by
			// name or key.
			boolean checkOutByMe = (keyedObject instanceof IAccessControl) ? 
									(((IAccessControl)keyedObject).getCheckedOutBy() == currentUser) : false;
			canCheckIn = treeVersionable && isCheckedOut && checkOutByMe;
			// Check out needs the object to be free, while check in and undo need it to be checked
			// out by the current user.
			canCheckOut = treeVersionable && !isCheckedOut;
			canUndoCheckOut = treeVersionable && isCheckedOut && checkOutByMe;

			checkinButton.setEnabled(canCheckIn);
			checkoutButton.setEnabled(canCheckOut);
			undoCheckoutButton.setEnabled(canUndoCheckOut);		   
		}				
	}

}

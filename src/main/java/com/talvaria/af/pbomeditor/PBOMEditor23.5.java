package com.talvaria.af.pbomeditor;

import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AlternatePart;
import com.allevia.compatibility.client.AlternatePartGroup;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.common.measuredvalue.IUnitOfMeasure;
import com.allevia.plantops.property.editor.ValueLabelPropertyEditor;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.app.constants.ICPGSchema;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.udaeditor.UdaEditor23;
import com.talvaria.af.ui.control.GUIHelper;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.smartedit.SmartEdit;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * This control edits a process bill of materials as a tree: the PBOM at the root, BOM items under
 * it, and alternate parts and groups below those. Double-clicking a part adds it at the selected
 * level.
 */
public final class PBOMEditor23 extends ActivityControl implements CComponentEventListener, KeyedStatusListener, IPBOMEditor, ICPGSchema
{

  DsMessages CPG_MessagePack = null;

  private String bomFormName1 = null;
  private String bomFormName2 = null;
  private String bomFormName3 = null;
  /**
   * Both tabs are hidden by default.
   */
  private Boolean bomHideParameterTab = Boolean.valueOf(true);
  private Boolean bomHideUDATab = Boolean.valueOf(true);
  private String bomiFormName1 = null;
  private String bomiFormName2 = null;
  private String bomiFormName3 = null;
  /**
   * Controls whether a newly added node becomes the selection.
   */
  private Boolean focusAdvance = Boolean.valueOf(false);

  private ProcessBillOfMaterials currentPBOM = null;
  private DsList listCategory = null;
  private IUnitOfMeasure[] UoMs = null;
  public static ImageIcon PBOM_ICON = UIUtilities.getImage(ProcessBillOfMaterials.class, false);
  public static ImageIcon PBOM_ITEM_ICON = UIUtilities.getImage(ProcessBomItem.class, false);
  public static ImageIcon ALT_PART_ICON = UIUtilities.getImage(AlternatePart.class, false);
  public static ImageIcon ALT_PART_GROUP_ICON = UIUtilities.getImage(AlternatePartGroup.class, false);

  public static ImageHolder FOLDER_OPENED_ICON = UIUtilities.getImage(GUIHelper.class, "images/folderOpened.png");

  private TreeView treeviewMain = null;
  private FlatLabel labelBOMExtRev = null;
  private Edit editBOMExtRev = null;
  private ComboBox comboboxBOMCategory = null;
  private EmbeddedForm embeddedFormBOMUDF1 = null;
  private EmbeddedForm embeddedFormBOMUDF2 = null;
  private EmbeddedForm embeddedFormBOMUDF3 = null;
  private ComboBox comboboxBOMICategory = null;
  private SmartEdit smartEditBOMIProcessType = null;
  private ComboBox comboboxBOMIReplaceType = null;
  private EmbeddedForm embeddedFormBOMIUDF1 = null;
  private EmbeddedForm embeddedFormBOMIUDF2 = null;
  private EmbeddedForm embeddedFormBOMIUDF3 = null;
  private ComboBox comboboxUoMSource = null;
  private UdaEditor23 udaEditorBOM = null;
  private ParameterEditor23 parameterEditorBOM = null;
  private SetList23 setList1 = null;

  private TreeNode rootNode = null;
  private ProcessBomItem currentSelectedBOMI = null;
  private AlternatePartGroup currentSelectedAltGroup = null;
  private AlternatePart currentSelectedAltPart = null;

  private void hideExtendedRev(Boolean hide)
  {
    // A null argument leaves visibility unchanged.
    if (hide != null)
    {
      labelBOMExtRev.setVisible(!hide.booleanValue());
      editBOMExtRev.setVisible(!hide.booleanValue());
    }
  }

  private Object[][] getAllProcessingTypes() 
  {		
    // Each process type pairs a Short code from 0 to 5 with its display text. The code is the
    // value the editor keeps.
    return new Object[][]{{new Short((short) 0), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_INPUT")},
                          {new Short((short) 1), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_OUTPUT")},
                          {new Short((short) 2), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_CO_PRODUCT")},
                          {new Short((short) 3), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_BY_PRODUCT")},
                          {new Short((short) 4), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_INTERMEDIATE")},
                          {new Short((short) 5), ActivityUtility.getMessageText(CPG_MessagePack, "PROCESS_TYPE_OPTIONAL")	}};															    
  }

  private void populateFields(ProcessBillOfMaterials pbom)
  {
    // All buttons start disabled. Selecting the root below re-enables the PBOM buttons.
    disableAllButtons();

    populateTree(pbom);

    listCategory = getFunctions().getList("Category");
    if (listCategory != null)
    {
      comboboxBOMCategory.setItems(listCategory.getItems().toArray());
      comboboxBOMICategory.setItems(listCategory.getItems().toArray());
    }

    DsList replaceTypeList = getFunctions().getList("ProcessBomItemReplacementType");
    if (replaceTypeList != null)
    {
      comboboxBOMIReplaceType.setItems(replaceTypeList.getItems().toArray());
    }

    ((ValueLabelPropertyEditor)smartEditBOMIProcessType.getEditorSupportControl().getEditorSupport()).init(getAllProcessingTypes());

    if (rootNode != null)
    {
      treeviewMain.setSelectedNode(rootNode);
      doTreeNodeSelected(rootNode);
    }

    // The parameter and UDA editors receive the PBOM only when their tabs are shown. Both tabs are
    // hidden by default.
    if (!bomHideParameterTab.booleanValue())
    {
      parameterEditorBOM.setInputItem("Parent Object", pbom);
    }

    if (!bomHideUDATab.booleanValue())
    {
     udaEditorBOM.setInputItem("Parent Object", pbom);
    }

    // The first form that fails to load ends this block, so the forms after it keep their previous
    // DsForm. The object property is still set below.
    try
    {
      embeddedFormBOMUDF1.setDsForm(getFunctions().getForm(bomFormName1));
      embeddedFormBOMUDF2.setDsForm(getFunctions().getForm(bomFormName2));
      embeddedFormBOMUDF3.setDsForm(getFunctions().getForm(bomFormName3));
      embeddedFormBOMIUDF1.setDsForm(getFunctions().getForm(bomiFormName1));
      embeddedFormBOMIUDF2.setDsForm(getFunctions().getForm(bomiFormName2));
      embeddedFormBOMIUDF3.setDsForm(getFunctions().getForm(bomiFormName3));
    }
    catch (Exception e)
    {
    EventLog.logException(e, this, "populateFields()");
    }

    embeddedFormBOMUDF1.setFormProperty("object", pbom);
    embeddedFormBOMUDF1.reInitForm();

    embeddedFormBOMUDF2.setFormProperty("object", pbom);
    embeddedFormBOMUDF2.reInitForm();

    embeddedFormBOMUDF3.setFormProperty("object", pbom);
    embeddedFormBOMUDF3.reInitForm();

    // If loading fails, UoMs keeps its previous value and the combo box is left unchanged.
    try
    {
      UoMs = getServer().getUnitOfMeasureManager().getAllUnitOfMeasures();
    } 
    catch (Exception e1)
    {
      e1.printStackTrace();
    }

    if (UoMs != null)
      comboboxUoMSource.setItems(UoMs);
  }

  private void populateTree(ProcessBillOfMaterials pbom)
  {
    // The tree is cleared even when pbom is null, which leaves it empty.
    treeviewMain.removeAll();

    if (pbom == null)
      return;

    rootNode = createTreeNode(pbom, pbom.toString(), PBOM_ICON);
    treeviewMain.addNode(rootNode);
    addTreeNodes(rootNode, pbom);
  }

  /**
   * This builds the subtree for obj under parentNode, recursing through BOM items, groups,
   * alternate parts and arrays of alternates.
   */
  private void addTreeNodes(TreeNode parentNode, Object obj)
  {
    TreeNode curNode = null;
    Object[] objArr = null;

    if (obj instanceof ProcessBillOfMaterials)
    {
      ProcessBillOfMaterials pbom = (ProcessBillOfMaterials)obj;
      String value = getNodeText(obj);

      if (parentNode == null)
      {
        curNode = createTreeNode(obj, value, PBOM_ICON);
      }
      else
      {
        // When given an existing node, that node is reused for the PBOM and only its text is set.
        // populateTree passes rootNode here, so the PBOM is never added twice.
        parentNode.setText(value);
        curNode = parentNode;
      }

      List list = pbom.getBomItems();
      if (list != null && !list.isEmpty())
      {
        Iterator iter = list.iterator();

        while (iter.hasNext())
          addTreeNodes(curNode, iter.next());
      }
    }
    else if (obj instanceof ProcessBomItem)
    {
      curNode = createTreeNode(obj, getNodeText(obj), PBOM_ITEM_ICON);
      parentNode.addNode(curNode);

      List list = ((ProcessBomItem)obj).getAlternateParts();
      if (list != null && !list.isEmpty())
      {
        // The whole list is passed as one array so that the array branch below wraps the BOM
        // item's alternates in a folder node.
        addTreeNodes(curNode, list.toArray());
      }
    }
    else if (obj instanceof AlternatePartGroup)
    {
      curNode = createTreeNode(obj, getNodeText(obj), ALT_PART_GROUP_ICON);
      parentNode.addNode(curNode);

      List list = ((AlternatePartGroup)obj).getAlternateParts();
      if (list != null && !list.isEmpty())
      {
        addTreeNodes(curNode, list.toArray());
      }
    }
    else if (obj instanceof AlternatePart)
    {
      curNode = createTreeNode(obj, getNodeText(obj), ALT_PART_ICON);
      parentNode.addNode(curNode);
    }
    else if (obj != null && obj.getClass().isArray())  // For array of AlternatePart or AlternatePartGroup; under a BOM item it gets its own folder node
    {
      objArr = (Object[])obj;
      String value = null;
      TreeNode nextParentNode = parentNode;

      // Folder nodes exist only under a BOM item. Under any other parent, such as an
      // AlternatePartGroup, the array's elements are added directly to the parent, with no folder
      // node in between.
      Keyed nodeObj = (Keyed)parentNode.getUserObject();

      if (nodeObj instanceof ProcessBomItem)
      {
        value = getNodeText(objArr);
        nextParentNode = createTreeNode(obj, getNodeText(obj), FOLDER_OPENED_ICON.getImageIcon());
        parentNode.addNode(nextParentNode);
      }

      if (objArr != null)
      {
        for (int i = 0; i < objArr.length; i++)
        {
          addTreeNodes(nextParentNode, objArr[i]);
        }
      }
    }
    else if (obj != null)  // Any other object is added as a folder node
    {
      curNode = createTreeNode(obj, getNodeText(obj), FOLDER_OPENED_ICON.getImageIcon());
      parentNode.addNode(curNode);
    }
  }

  private String getNodeText(Object obj)
  {
    String nodeText = null;
    String partName = null;
    String revNo = null;
    Object[] objArr = null;
    Keyed parent = null;

    if (obj instanceof ProcessBillOfMaterials)
    {
      ProcessBillOfMaterials pbom = (ProcessBillOfMaterials)obj;
      nodeText = pbom.getBomName();
      String revNumber = pbom.getBomRevision();
      String extendedRev = pbom.getExtendedRevision();

      if (revNumber != null)
      {
        // The extended revision is combined with the already combined name and revision, so the
        // same pattern is applied twice when both are present.
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "OBJ_NAME_SEP_REV",
                                                                    new String[]{nodeText, revNumber});
      }

      if (extendedRev != null)
      {
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "OBJ_NAME_SEP_REV",
                                                                    new String[]{nodeText, extendedRev});
      }
    }
    else if (obj instanceof ProcessBomItem)
    {
      ProcessBomItem item = (ProcessBomItem)obj;
      partName = item.getBomItemName();
      String partNumber = item.getPartNumber();
      String revision = item.getPartRevision();

      // With a revision, the part number and revision are combined first and then joined to the
      // item name. Without one, the part number is used alone.
      if (revision != null)
      {
        revNo = ActivityUtility.getMessageText(CPG_MessagePack, "OBJ_NAME_SEP_REV",
                                                                 new String[]{partNumber, revision});

        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "BOM_ITEM_NODE", 
                                                                   new String[]{partName, revNo});
      }
      else
      {
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "BOM_ITEM_NODE", 
                                                                   new String[]{partName, partNumber});
      }
    }
    else if (obj instanceof AlternatePartGroup)
    {
      // The label includes the group's part count, so this reads getAlternateParts().size() on
      // every call.
      nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "ALT_PART_GROUP_NODE", 
                                                                 new String[]{obj.toString(), 
                                                                              Integer.toString(((AlternatePartGroup)obj).getAlternateParts().size())});
    }
    else if (obj instanceof AlternatePart)
    {
      parent = ((AlternatePart)obj).getParent();

      partName = ((AlternatePart)obj).getPartNumber();
      revNo = ((AlternatePart)obj).getPartRevision();

      if (revNo != null)
      {
        revNo = ActivityUtility.getMessageText(CPG_MessagePack, "OBJ_NAME_SEP_REV", 
                                                                new String[]{partName, revNo});
      }
      else
      {
        revNo = partName;
      }

      // When the parent is neither a group nor a BOM item, the text stays null.
      if (parent instanceof AlternatePartGroup)
      {
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "ALT_PART_ALT_GROUP_NODE", 
                                                                   new String[]{revNo, parent.getName()});
      }
      else if (parent instanceof ProcessBomItem)
      {
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "ALT_PART_BOM_ITEM_NODE", 
                                                                   new String[]{revNo, parent.getName()});
      }
    }
    else if (obj != null && obj.getClass().isArray()) // For Array of Alternate Parts or Alternate Part Group
    {
      objArr = (Object[])obj;
      parent = null;

      if (objArr != null && objArr.length > 0)
      {
        if (objArr[0] instanceof AlternatePart)
        {
          parent = ((AlternatePart)objArr[0]).getParent();
        }
        else if (objArr[0] instanceof AlternatePartGroup)
        {
          parent = ((AlternatePartGroup)objArr[0]).getParent();
        }
      }

      // Only an array owned by a BOM item gets a label, showing the item and the element count. An
      // empty array gets "".
      if (parent instanceof ProcessBomItem)
      {
        nodeText = ActivityUtility.getMessageText(CPG_MessagePack, "ALT_PART_ARRAY_NODE", 
                                                                   new String[]{(parent).toString(), Integer.toString(objArr.length)});
      }
      else
      {
        nodeText = "";
      }
    }
    else if (obj != null)
    {
      nodeText = obj.toString();
    }

    return nodeText;
  }

  private TreeNode createTreeNode(Object obj, String nodeText, javax.swing.ImageIcon icon)
  {
    // The object is passed both to the constructor and to setNodeObject, so getNodeObject returns
    // it.
    TreeNode node = new TreeNode(obj);

    node.setText(nodeText);

    node.setNodeObject(obj);
    node.setIcon(icon);
    return node;
  }

  private TreeNode addNewTreeNode(TreeNode parentNode, Object obj)
  {
    String nodeText = null;
    TreeNode node = null;
    Object nodeObj = null;
    Object[] objArray = null;
    // Objects of any other type keep the BOM item icon.
    javax.swing.ImageIcon icon = PBOM_ITEM_ICON;

    // With no parent node, nothing is added and null is returned. Callers pass the result straight
    // to setSelectedNode.
    if (parentNode != null)
    {
      nodeObj = parentNode.getNodeObject();
      // A folder node holds an array. Its owning BOM item is found through the parent of the first
      // element. An empty array leaves nodeObj as the array itself.
      if (nodeObj.getClass().isArray()) // Actual parent is Array of AltPart
      {
        objArray = ((Object[])nodeObj);
        if (objArray != null && objArray.length > 0)
        {
          if (objArray[0] instanceof AlternatePart)
          {
            nodeObj = ((AlternatePart)objArray[0]).getParent();
          }
          else if (objArray[0] instanceof AlternatePartGroup)
          {
            nodeObj = ((AlternatePartGroup)objArray[0]).getParent();
          }
        }
      }

      if (nodeObj instanceof ProcessBomItem)
      {
        // When the BOM item node has no children yet, a folder node is created from the item's
        // current alternate list. The new node then goes under that folder. Callers add the part
        // to the model before calling this method.
        if (parentNode.getChildCount() == 0) // No Alternate Part or Alternate Part Group
        {
          List altParts = ((ProcessBomItem)nodeObj).getAlternateParts();

          if (altParts != null && !altParts.isEmpty())
          {
            nodeText = getNodeText(altParts.toArray());
            TreeNode arrayNode = createTreeNode(altParts.toArray(), nodeText, FOLDER_OPENED_ICON.getImageIcon());
            parentNode.addNode(arrayNode);
            parentNode = arrayNode;
          }
        }
        else
        {
          // When the BOM item node itself is selected, the new node goes under its first child,
          // which is taken to be the folder node. That folder's count text is then refreshed.
          if (parentNode.getNodeObject() instanceof ProcessBomItem)
          {
            parentNode = (TreeNode)parentNode.getFirstNode();
          }

          List altParts = ((ProcessBomItem)nodeObj).getAlternateParts();

          if (altParts != null && !altParts.isEmpty())
          {
            nodeText = getNodeText(altParts.toArray());
            parentNode.setText(nodeText);
          }
        }
      }
      else if (nodeObj instanceof AlternatePartGroup)
      {
        // A group's label shows its part count, so its text is rebuilt before the child is added.
        parentNode.setText(getNodeText((AlternatePartGroup)nodeObj));
      }

      nodeText = getNodeText(obj);

      if (obj instanceof ProcessBomItem)
      {
        icon = PBOM_ITEM_ICON;
      }
      else if (obj instanceof AlternatePartGroup)
      {
        icon = ALT_PART_GROUP_ICON;
      }
      else if (obj instanceof AlternatePart)
      {
        icon = ALT_PART_ICON;
      }
      else if (obj.getClass().isArray()) // For array of AlternatePart or AlternatePartGroup, use the folder icon
      {
        icon = FOLDER_OPENED_ICON.getImageIcon();
      }

      node = createTreeNode(obj, nodeText, icon);
      parentNode.addNode(node);
    }
    return node;
  }

  private void doTreeNodeSelected(TreeNode selectedNode)
  {
	    if (selectedNode == null) return;

    Object obj = selectedNode.getNodeObject();

    if (obj == null)
    {
      return;
    }

    setSelectedNodeObjects(selectedNode);

    // Enable the matching buttons and show the selected object
    if (obj instanceof ProcessBillOfMaterials)
    {
      enablePbomButtons();
      showPBOM((ProcessBillOfMaterials)obj);
    }
    else if (obj instanceof ProcessBomItem)
    {
      currentSelectedBOMI = (ProcessBomItem)obj;
      enablePbomItemButtons();
      showPBOMItem((ProcessBomItem)obj);
    }
    else if (obj instanceof AlternatePartGroup)
    {
      currentSelectedAltGroup = (AlternatePartGroup)obj;
      enableAltGroupButtons();
      showAltGroup((AlternatePartGroup)obj);
    }
    else if (obj instanceof AlternatePart)
    {
      currentSelectedAltPart = (AlternatePart)obj;
      enableAltPartButtons();
      TreeNode parentNode = (TreeNode)selectedNode.getParent();
      // An alternate part is shown differently depending on whether its tree parent is a group or
      // a BOM item folder.
      if (parentNode != null)
      {
        if (parentNode.getNodeObject() instanceof AlternatePartGroup)
          showAltPartInGroup((AlternatePart)obj);
        else
          showAltPart((AlternatePart)obj);
      }
    }
    else if (obj.getClass().isArray())
    {
      TreeNode parentNode = (TreeNode)selectedNode.getParent();
      if (parentNode != null)
      {
        // A folder node's parent is cast to ProcessBomItem, which holds because folder nodes are
        // only created under BOM items. Selecting a folder behaves like selecting its BOM item.
        currentSelectedBOMI = (ProcessBomItem)parentNode.getNodeObject();
        enablePbomItemButtons();
        showPBOMItem((ProcessBomItem)parentNode.getNodeObject());
      }
    }
    // Doesn't handle another circumstance
  }

  private void setSelectedNodeObjects(TreeNode selectedNode)
  {
    if (selectedNode == null) return;

    Object obj = selectedNode.getNodeObject();

    if (obj == null)
    {
      return;
    }
    // This walks from the selected node up to the root, setting each level's current field along
    // the way. For example, selecting an alternate part inside a group also sets the group and the
    // BOM item. Fields for levels that are not ancestors keep their earlier values.
    setCurrentSelectedObject(obj);

    TreeNode tempNode = (TreeNode)selectedNode.getParent();

    while (tempNode != null)
    {
      setCurrentSelectedObject(tempNode.getNodeObject());
      tempNode = (TreeNode)tempNode.getParent();
    }
  }

  private void setCurrentSelectedObject(Object obj)
  {
    if (obj == null) return;

    if (obj instanceof ProcessBomItem)
      currentSelectedBOMI = (ProcessBomItem)obj;
    else if (obj instanceof AlternatePartGroup)
      currentSelectedAltGroup = (AlternatePartGroup)obj;
    else if (obj instanceof AlternatePart)
      currentSelectedAltPart = (AlternatePart)obj;
  }

  private void doDoubleClick(Object obj)
  {
    if (obj == null) return;

    Part part = (Part)obj;
    AlternatePart actualPart = null;
    ProcessBomItem item = null;

    TreeNode selectedNode = treeviewMain.getSelectedNode();

    Object selectedNodeObj = null;
    TreeNode parentNode = null;

    if (selectedNode != null)
    {
      selectedNodeObj = selectedNode.getNodeObject();
      parentNode = selectedNode;
    }
    else
    {
      // When nothing is selected, the control's own object and the root node are used. This falls
      // through to adding a new BOM item.
      selectedNodeObj = getObject();

      selectedNode = rootNode;
      parentNode = rootNode;
    }

    if (obj instanceof Part)
    {
      try
      {
        TreeNode grandParentNode = null;
        if (selectedNodeObj instanceof ProcessBomItem)
        {
          actualPart = ((ProcessBomItem)selectedNodeObj).addAlternatePart(part);
          // focusAdvance is unboxed here, so it must not be null. When true, the new node is
          // selected. Otherwise the selection stays on the parent and the whole tree is expanded.
          if (focusAdvance)
          {
            treeviewMain.setSelectedNode(addNewTreeNode(selectedNode, actualPart));
          }
          else
          {
            addNewTreeNode(selectedNode, actualPart);
            treeviewMain.setSelectedNode(parentNode);
            treeviewMain.expandAll();
          }
        }
        else if (selectedNodeObj instanceof Object[])
        {
          grandParentNode = (TreeNode)selectedNode.getParent();
          if (grandParentNode != null)
          {
            Object objGPN = grandParentNode.getNodeObject();
            if (objGPN != null && objGPN instanceof ProcessBomItem)
            {
              actualPart = ((ProcessBomItem)objGPN).addAlternatePart(part);
              if (focusAdvance)
              {
                treeviewMain.setSelectedNode(addNewTreeNode(grandParentNode, actualPart));
              }
              else
              {
                addNewTreeNode(grandParentNode, actualPart);
                treeviewMain.setSelectedNode(grandParentNode);
                treeviewMain.expandAll();
              }
            }
          }
        }
        else if (selectedNodeObj instanceof AlternatePartGroup)
        {
          actualPart = ((AlternatePartGroup)selectedNodeObj).addAlternatePart(part);
          if (focusAdvance)
          {
            treeviewMain.setSelectedNode(addNewTreeNode(selectedNode, actualPart));
          }
          else
          {
            addNewTreeNode(selectedNode, actualPart);
            treeviewMain.setSelectedNode(selectedNode);
            treeviewMain.expandAll();
          }
        }
        else if (currentPBOM != null)
        {
          item = currentPBOM.addBomItem(part);
          if (focusAdvance)
          {
            treeviewMain.setSelectedNode(addNewTreeNode(rootNode, item));
          }
          else
          {
            addNewTreeNode(rootNode, item);
            treeviewMain.setSelectedNode(rootNode);
            treeviewMain.expandAll();
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      // The set list is refreshed after every add attempt, including one that threw.
      UIUtilities.refreshSetList(setList1);
    }
  }
}

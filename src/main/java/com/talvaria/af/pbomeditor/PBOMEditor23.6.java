package com.talvaria.af.pbomeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AlternatePart;
import com.allevia.compatibility.client.AlternatePartGroup;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.client.UoMConversion;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.DateTimePicker;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatCheckBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.app.constants.ICPGSchema;
import com.talvaria.af.parametereditor.ParameterEditor23;
import com.talvaria.af.udaeditor.UdaEditor23;
import com.talvaria.af.ui.control.ISetListInUseReferenceCallback;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.smartedit.SmartEdit;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.math.BigDecimal;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Editor control for one process bill of materials, shown as a tree of BOM items, alternate part
 * groups and alternate parts, with a deck card per node type. It accepts dropped parts and reloads
 * when the shown object is saved or refreshed.
 */
public final class PBOMEditor23 extends ActivityControl
      implements CComponentEventListener, KeyedStatusListener, IPBOMEditor, ICPGSchema {

  // Object attribute
  private ProcessBillOfMaterials currentPBOM = null;

  private FlatButton buttonAddAltGroup = null;

  private FlatButton buttonDelItem = null;

  private TreeView treeviewMain = null;

  private Deck deckMain = null;

  private Edit editBOMName = null;

  private Edit editBOMRev = null;

  private Edit editBOMExtRev = null;

  private ComboBox comboboxBOMCategory = null;

  private DateTimePicker dateTimePickerBOMStartEffect = null;

  private DateTimePicker dateTimePickerBOMEndEffect = null;

  private SmartEdit smartEditBOMTargetQty = null;

  private Edit editBOMProducedName = null;

  private Edit editBOMDesc = null;

  /**
   * Both flags default to true, so the parameter and UDA editors are not given the selected item
   * unless a flag is cleared.
   */
  private Boolean bomiHideParameterTab = Boolean.valueOf(true);

  private Boolean bomiHideUDATab = Boolean.valueOf(true);

  private Edit editBOMIName = null;

  private Edit editBOMIPartName = null;

  private Edit editBOMIPartRev = null;

  private ComboBox comboboxBOMICategory = null;

  private SmartEdit smartEditBOMIProcessType = null;

  private ComboBox comboboxBOMIReplaceType = null;

  private SmartEdit smartEditBOMIMinQty = null;

  private SmartEdit smartEditBOMItargetQty = null;

  private FlatCheckBox cbBOMIScale = null;

  private SmartEdit smartEditBOMIMaxQty = null;

  private Edit editBOMIDesc = null;

  private EmbeddedForm embeddedFormBOMIUDF1 = null;

  private EmbeddedForm embeddedFormBOMIUDF2 = null;

  private EmbeddedForm embeddedFormBOMIUDF3 = null;

  private Edit editAltGrpName = null;

  private SmartEdit smartEditAltGrpMaxReplace = null;

  private Edit editAltPartName = null;

  private Edit editAltPartPartName = null;

  private Edit editAltPartPartRev = null;

  private FlatLabel labelAltPartMaxReplace = null;

  private SmartEdit smartEditAltPartMaxReplace = null;

  private ComboBox comboboxUoMSource = null;

  private FlatLabel labelUoMSource = null;

  private SmartEdit smartEditUoMTarget = null;

  private UdaEditor23 udaEditorBOMI = null;

  private ParameterEditor23 parameterEditorBOMI = null;

  /**
   * When false, adding a node keeps the drop target selected and expands the tree. When true, the
   * new node is selected instead.
   */
  private Boolean focusAdvance = Boolean.valueOf(false);

  private SetList23 setList1;

  private TreeNode rootNode = null;

  /**
   * Used as the UoM source part on the alternate part cards, so it must point at the owning item
   * before those cards are filled.
   */
  private ProcessBomItem currentSelectedBOMI = null;

  public void drop(DropTargetDropEvent event) {
    try {
      Transferable transferable = event.getTransferable();
      Object object = TransferableAdapter.toObject(getServer(), transferable);
      javax.swing.JTree jtree = treeviewMain.getJTree();
      java.awt.Point location = event.getLocation();
      // A drop on empty space yields null and is treated as a drop on the root node.
      Object target = jtree.getPathForLocation(location.x, location.y);
      TreeNode dropnode = null;
      if (target == null) {
        dropnode = rootNode;
        target = rootNode;
      }
      if (target instanceof javax.swing.tree.TreePath) {
        javax.swing.tree.TreePath tp = (javax.swing.tree.TreePath) target;
        target = tp.getLastPathComponent();
        dropnode = (TreeNode) target;
      }
      if (target instanceof TreeNode) {
        dropnode = (TreeNode) target;
      }
      // A node whose user object is an array lists an item's alternates. Resolve it to its parent,
      // the item node, so canDrop and doDrop see the BOM item. dropnode still keeps the node that
      // was hit.
      if (((TreeNode) target).getUserObject() instanceof Object[]) {
        target = ((TreeNode) target).getParent();
      }
      if (target instanceof TreeNode) {
        target = ((TreeNode) target).getUserObject();
      }
      // target is now a data object, not a tree node.
      if (canDrop(target, object)) {
        event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
        doDrop(target, object, dropnode);
        event.dropComplete(true);
      } else {
        event.rejectDrop();
      }
      // Runs after both accepted and rejected drops, so the set list always reflects the current
      // BOM.
      UIUtilities.refreshSetList(setList1);
    } catch (Exception e) {
      EventLog.dispatchException(e, this, "drop(...)");
    }
  }

  protected boolean canDrop(Object target, Object dropobject) {
    // Nothing can be dropped until a BOM is loaded.
    if (currentPBOM == null) return false;
    if (dropobject instanceof List) {
      boolean flag = true;
      // A list is accepted only if every element is accepted; the loop stops at the first
      // rejection. An empty list is accepted.
      for (ListIterator it = ((List) dropobject).listIterator(); it.hasNext() && flag; ) {
        Object childobject = it.next();
        flag = flag & canDrop(target, childobject);
      }
      return flag;
    }
    if (dropobject instanceof Keyed) {
      // Keyed objects with a key of zero or less are refused.
      if (((Keyed) dropobject).getKey() <= 0L) return false;
    }
    // Only parts are accepted, whatever the target.
    return dropobject instanceof Part;
  }

  protected void doDrop(Object target, Object dropobject, TreeNode groupnode)
      throws Exception {
    if (dropobject instanceof List) {
      for (ListIterator it = ((List) dropobject).listIterator(); it.hasNext(); ) {
        Object childobject = it.next();
        doDrop(target, childobject, groupnode);
      }
      return;
    } else if (dropobject instanceof Part) {
      Part part = (Part) dropobject;
      // A part dropped on a BOM item becomes a direct alternate of that item. On a group it joins
      // the group. Anywhere else it becomes a new BOM item under the root.
      if (target instanceof ProcessBomItem) {
        AlternatePart alternatepart = ((ProcessBomItem) target).addAlternatePart(part);
        if (focusAdvance.booleanValue()) {
          // The new node goes under the node that was hit, which may be the alternates node rather
          // than the item node itself.
          TreeNode alternateparttreenode = addNewTreeNode(groupnode, alternatepart);
          treeviewMain.setSelectedNode(alternateparttreenode);
        } else {
          addNewTreeNode(groupnode, alternatepart);
          treeviewMain.setSelectedNode(groupnode);
          treeviewMain.expandAll();
        }
      } else if (target instanceof AlternatePartGroup) {
        AlternatePart alternatepart = ((AlternatePartGroup) target).addAlternatePart(part);
        if (focusAdvance.booleanValue()) {
          TreeNode alternateparttreenode = addNewTreeNode(groupnode, alternatepart);
          treeviewMain.setSelectedNode(alternateparttreenode);
        } else {
          addNewTreeNode(groupnode, alternatepart);
          treeviewMain.setSelectedNode(groupnode);
          treeviewMain.expandAll();
        }
      } else if (currentPBOM != null) {
        ProcessBomItem bomitem = currentPBOM.addBomItem(part);
        TreeNode itemtreenode = rootNode;
        if (focusAdvance.booleanValue()) {
          TreeNode bomitemtreenode = addNewTreeNode(itemtreenode, bomitem);
          treeviewMain.setSelectedNode(bomitemtreenode);
        } else {
          addNewTreeNode(itemtreenode, bomitem);
          treeviewMain.setSelectedNode(itemtreenode);
          treeviewMain.expandAll();
        }
      }
    }
  }

  private void doDelete() {
    // delnode is the node removed at the end, and parentnode is the node selected afterwards. When
    // a removal leaves a container empty, both move one level up.
    TreeNode parentnode = null;
    TreeNode delnode = null;
    TreeNode nextnode = null;
    if (currentPBOM == null) return;
    TreeNode selectedtreenode = treeviewMain.getSelectedNode();
    if (selectedtreenode == null) return;
    parentnode = (TreeNode) selectedtreenode.getParent();
    delnode = selectedtreenode;
    Object dataobject = selectedtreenode.getNodeObject();
    if (dataobject instanceof ProcessBomItem) {
      ProcessBomItem bomitem = (ProcessBomItem) dataobject;
      // if bom item have parent
      if (bomitem.getParent() == currentPBOM) {
        // delete bom item
        currentPBOM.removeBomItem(bomitem);
      }
    } else if (dataobject instanceof AlternatePart) {
      AlternatePart alternatepart = (AlternatePart) dataobject;
      // if alternate part have parent
      Keyed parent = alternatepart.getParent();
      if (parent instanceof ProcessBomItem) {
        ((ProcessBomItem) parent).removeAlternate(alternatepart);
        java.util.List idlist = ((ProcessBomItem) parent).getAlternateParts();
        // With no alternates left, the alternates node is removed as well. Otherwise its text is
        // rebuilt from the remaining list.
        if ((idlist == null) || idlist.isEmpty()) {
          // delete treenode alternate part
          delnode.remove();
          delnode = parentnode;
          if (delnode != null) {
            parentnode = (TreeNode) delnode.getParent();
          }
        } else {
          // renew text of tree node
          parentnode.setText(getNodeText(idlist.toArray()));
        }
      } else if (parent instanceof AlternatePartGroup) {
        ((AlternatePartGroup) parent).removeAlternatePart(alternatepart);
        java.util.List mems = ((AlternatePartGroup) parent).getAlternateParts();
        // An emptied group is removed from its item. The cast assumes the group's parent is a BOM
        // item. If that item then has no alternates, the alternates node goes too.
        if ((mems == null) || mems.isEmpty()) {
          // delete treenode alternate part
          delnode.remove();
          delnode = parentnode;
          if (delnode != null) {
            parentnode = (TreeNode) delnode.getParent();
            if (parentnode != null) {
              ProcessBomItem bomitem = (ProcessBomItem) ((AlternatePartGroup) parent).getParent();
              bomitem.removeAlternate((AlternatePartGroup) parent);
              java.util.List idlist = bomitem.getAlternateParts();
              if ((idlist == null) || idlist.isEmpty()) {
                // delete treenode alternate part group
                delnode.remove();
                delnode = parentnode;
                parentnode = (TreeNode) delnode.getParent();
              } else {
                // renew text of tree node
                parentnode.setText(getNodeText(idlist.toArray()));
              }
            }
          }
        } else {
          // The group still has members, so only its label is rebuilt.
          parentnode.setText(getNodeText((AlternatePartGroup) parent));
        }
      }
    } else if (dataobject instanceof AlternatePartGroup) {
      AlternatePartGroup group = (AlternatePartGroup) dataobject;
      // if alternate part group have parent
      Keyed parent = group.getParent();
      if (parent instanceof ProcessBomItem) {
        ProcessBomItem bomitem = (ProcessBomItem) parent;
        bomitem.removeAlternate(group);
      }
    } else if (dataobject instanceof Object[]) {
      // Selecting the alternates node deletes every direct alternate and group of the item. Group
      // members go with their group.
      Object[] objects = (Object[]) dataobject;
      Keyed parent;
      for (int i = 0; i < objects.length; i++) {
        if (objects[i] instanceof AlternatePart) {
          AlternatePart alternatepart = (AlternatePart) objects[i];
          // alternate part is member of bom item
          parent = alternatepart.getParent();
          if (parent instanceof ProcessBomItem) {
            ProcessBomItem bomitem = (ProcessBomItem) parent;
            bomitem.removeAlternate(alternatepart);
          }
        } else if (objects[i] instanceof AlternatePartGroup) {
          AlternatePartGroup group = (AlternatePartGroup) objects[i];
          // alternate part group is member of bom item
          parent = group.getParent();
          if (parent instanceof ProcessBomItem) {
            ProcessBomItem bomitem = (ProcessBomItem) parent;
            bomitem.removeAlternate(group);
          }
        }
      }
    }
    // Selection moves before the node is removed, so the tree is never left with a detached node
    // selected.
    if (parentnode == null) parentnode = rootNode;
    treeviewMain.setSelectedNode(parentnode);
    // delete remaining tree node
    if (delnode != null)
      delnode.remove();
  }

  /**
   * Rebuilds the selected node's label from its data object after an edit. This does nothing if no
   * node is selected.
   */
  private void updateNodeText() {
    TreeNode parentnode = null;
    TreeNode renewnode = null;
    TreeNode selectedtreenode = treeviewMain.getSelectedNode();
    if (selectedtreenode == null) return;
    // renew text of tree node
    renewnode = selectedtreenode;
    Object dataobject = renewnode.getNodeObject();
    renewnode.setText(getNodeText(dataobject));
  }

  private void doNewAlternatePartGroup() {
    Object dataobject = null;
    TreeNode parentnode = null;
    if (currentPBOM == null) return;
    try {
      // get parent tree node and selected data object
      TreeNode selectedtreenode = treeviewMain.getSelectedNode();
      if (selectedtreenode == null) return;
      parentnode = (TreeNode) selectedtreenode.getParent();
      Object selectedobject = selectedtreenode.getNodeObject();
      // if alternate parts node selected, use its parent node
      if (selectedobject instanceof Object[]) {
        if (parentnode != null) {
          dataobject = parentnode.getNodeObject();
          selectedtreenode = parentnode;
        }
        if (dataobject != null) {
          selectedobject = dataobject;
        }
      }
      // if bom item selected
      if (selectedobject instanceof ProcessBomItem) {
        ProcessBomItem bomitem = (ProcessBomItem) selectedobject;
        // create and add alternate part group
        AlternatePartGroup group = bomitem.addAlternatePartGroup();
        // add treenode alternate part group
        TreeNode treenode = addNewTreeNode(selectedtreenode, group);
        treeviewMain.setSelectedNode(treenode);
      }
    } catch (Throwable e) {
      EventLog.dispatchException(e, this, "doNewAlternatePartGroup()");
    }
  }

  private void disableAllButtons() {
    buttonAddAltGroup.setEnabled(false);
    buttonDelItem.setEnabled(false);
  }

  /**
   * The BOM root allows neither adding a group nor deleting.
   */
  private void enablePbomButtons() {
    buttonAddAltGroup.setEnabled(false);
    buttonDelItem.setEnabled(false);
  }

  /**
   * Only a BOM item allows adding an alternate group. Items, groups and alternate parts can all be
   * deleted.
   */
  private void enablePbomItemButtons() {
    buttonAddAltGroup.setEnabled(true);
    buttonDelItem.setEnabled(true);
  }

  private void enableAltGroupButtons() {
    buttonAddAltGroup.setEnabled(false);
    buttonDelItem.setEnabled(true);
  }

  private void enableAltPartButtons() {
    buttonAddAltGroup.setEnabled(false);
    buttonDelItem.setEnabled(true);
  }

  private void showPBOM(ProcessBillOfMaterials selectedobject) {
    // display pbom card
    deckMain.displayCard("cardBOM");
    // fill pbom attributes
    editBOMName.setText(selectedobject.getBomName());
    editBOMRev.setText(selectedobject.getBomRevision());
    editBOMExtRev.setText(selectedobject.getExtendedRevision());
    comboboxBOMCategory.setText(selectedobject.getCategory());
    dateTimePickerBOMStartEffect.setValue(selectedobject.getEffectivityStart());
    dateTimePickerBOMEndEffect.setValue(selectedobject.getEffectivityEnd());
    smartEditBOMTargetQty.setValue(selectedobject.getTargetQuantity());
    editBOMDesc.setText(selectedobject.getDescription());
    // Assumes the BOM has a produced part.
    editBOMProducedName.setText(selectedobject.getPartProduced().toString());
  }

  private void showPBOMItem(ProcessBomItem selectedobject) {
    // display pbom item card
    deckMain.displayCard("cardBOMItem");
    // fill pbom item attributes
    editBOMIName.setText(selectedobject.getBomItemName());
    editBOMIPartName.setText(selectedobject.getPartNumber());
    editBOMIPartRev.setText(selectedobject.getPartRevision());
    comboboxBOMICategory.setText(selectedobject.getCategory());
    smartEditBOMIProcessType.setValueOnly(selectedobject.getProcessingType());
    comboboxBOMIReplaceType.setText(selectedobject.getReplacementType());
    smartEditBOMIMinQty.setValue(selectedobject.getLowerBoundaryQuantity());
    smartEditBOMItargetQty.setValue(selectedobject.getQuantity());
    smartEditBOMIMaxQty.setValue(selectedobject.getUpperBoundaryQuantity());
    editBOMIDesc.setText(selectedobject.getDescription());
    cbBOMIScale.setChecked(selectedobject.getDoScaling());
    if (!bomiHideParameterTab.booleanValue())
      parameterEditorBOMI.setInputItem("Parent Object", selectedobject);
    if (!bomiHideUDATab.booleanValue())
      udaEditorBOMI.setInputItem("Parent Object", selectedobject);
    embeddedFormBOMIUDF1.setFormProperty("object", selectedobject);
    embeddedFormBOMIUDF2.setFormProperty("object", selectedobject);
    embeddedFormBOMIUDF3.setFormProperty("object", selectedobject);
  }

  private void showAltGroup(AlternatePartGroup selectedobject) {
    deckMain.displayCard("cardAltGrp");
    // fill alternate group attributes
    editAltGrpName.setText(selectedobject.getName());
    smartEditAltGrpMaxReplace.setValue(selectedobject.getMaxReplacementPercent());
  }

  /**
   * Card for an alternate part attached directly to an item. Its own maximum replacement percent
   * is shown and editable.
   */
  private void showAltPart(AlternatePart selectedobject) {
    // set alternate part card visible
    deckMain.displayCard("cardAltPart");
    // fill alternate part attributes
    editAltPartName.setText(selectedobject.getAlternatePartName());
    editAltPartPartName.setText(selectedobject.getPartNumber());
    editAltPartPartRev.setText(selectedobject.getPartRevision());
    smartEditAltPartMaxReplace.setValue(selectedobject.getMaxReplacementPercent());
    labelAltPartMaxReplace.setVisible(true);
    smartEditAltPartMaxReplace.setVisible(true);
    UoMConversion factor = null;
    try {
      factor = selectedobject.getConversionFactor();
    } catch (Exception e) {
      EventLog.dispatchException(e, this, "showAltPart()");
    }
    // display source
    String source = "";
    if (currentSelectedBOMI != null) {
      source = currentSelectedBOMI.getPartNumber();
      String rev = currentSelectedBOMI.getPartRevision();
      // The source label reads "partnumber.revision", for example "P100.B". It is just "P100" when
      // the revision is null or empty.
      if ((rev != null) && !"".equals(rev)) source = source + "." + rev;
    }
    labelUoMSource.setText(source);
    String target = selectedobject.getPartNumber();
    String rev = selectedobject.getPartRevision();
    if ((rev != null) && !"".equals(rev)) target = target + "." + rev;
    // display uom target
    smartEditUoMTarget.setLabelText(target);
    // if uom factor not null
    if (factor != null) {
      // display uom source
      IUnitOfMeasure sourceu = factor.getTargetUnitOfMeasure();
      if (sourceu != null) comboboxUoMSource.setSelectedItem(sourceu);
      // display factor
      String targetsymbol = null;
      IUnitOfMeasure targetu = factor.getSourceUnitOfMeasure();
      if (targetu != null) {
        targetsymbol = targetu.getSymbol();
      }
      BigDecimal facvalue = factor.getFactor();
      // The factor's own scale is kept for display, so a factor of 2.50 (scale 2) is shown with
      // two decimals.
      int facscale = facvalue.scale();
      MeasuredValue facmeasurevalue =
            getFunctions().createMeasuredValue(facvalue, targetsymbol, facscale);
      smartEditUoMTarget.setValue(facmeasurevalue);
    } else {
      // clear uom source
      comboboxUoMSource.setSelectedIndex(-1);
      // clear factor
      smartEditUoMTarget.setValue(null);
    }
  }

  /**
   * Card for an alternate part inside a group. The maximum replacement field is hidden here, and
   * the group card shows it instead. The rest matches showAltPart.
   */
  private void showAltPartInGroup(AlternatePart selectedobject) {
    // set alternate part card visible
    deckMain.displayCard("cardAltPart");
    // fill alternate part attributes
    editAltPartName.setText(selectedobject.getAlternatePartName());
    editAltPartPartName.setText(selectedobject.getPartNumber());
    editAltPartPartRev.setText(selectedobject.getPartRevision());
    labelAltPartMaxReplace.setVisible(false);
    smartEditAltPartMaxReplace.setVisible(false);
    UoMConversion factor = null;
    try {
      factor = selectedobject.getConversionFactor();
    } catch (Exception e) {
      EventLog.dispatchException(e, this, "showAltPartInGroup()");
    }
    // display source
    String source = "";
    if (currentSelectedBOMI != null) {
      source = currentSelectedBOMI.getPartNumber();
      String rev = currentSelectedBOMI.getPartRevision();
      if ((rev != null) && !"".equals(rev)) source = source + "." + rev;
    }
    labelUoMSource.setText(source);
    String target = selectedobject.getPartNumber();
    String rev = selectedobject.getPartRevision();
    if ((rev != null) && !"".equals(rev)) target = target + "." + rev;
    // display uom target
    smartEditUoMTarget.setLabelText(target);
    // if uom factor not null
    if (factor != null) {
      // display uom source
      IUnitOfMeasure sourceu = factor.getTargetUnitOfMeasure();
      if (sourceu != null) comboboxUoMSource.setSelectedItem(sourceu);
      // display factor
      String targetsymbol = null;
      IUnitOfMeasure targetu = factor.getSourceUnitOfMeasure();
      if (targetu != null) {
        targetsymbol = targetu.getSymbol();
      }
      BigDecimal facvalue = factor.getFactor();
      int facscale = facvalue.scale();
      MeasuredValue facmeasurevalue =
            getFunctions().createMeasuredValue(facvalue, targetsymbol, facscale);
      smartEditUoMTarget.setValue(facmeasurevalue);
    } else {
      // clear uom source
      comboboxUoMSource.setSelectedIndex(-1);
      // clear factor
      smartEditUoMTarget.setValue(null);
    }
  }

  /**
   * Returns null if construction throws. The exception is only printed.
   */
  private UoMConversion createUoMConversion(
        String fromsymbol, String tosymbol, BigDecimal frombigdec, BigDecimal tobigdec) {
    UoMConversion uom = null;
    try {
      uom = new UoMConversion(fromsymbol, tosymbol, frombigdec, tobigdec, getServer());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return uom;
  }

  /**
   * Returns null when no value is given. The value's scale is passed as the fourth argument.
   */
  private UoMConversion createConversionFactor(String tosymbol, MeasuredValue fromvalue) {
    UoMConversion uom = null;
    if (fromvalue != null) {
      uom = createUoMConversion(
            fromvalue.getSymbol(),
            tosymbol,
            fromvalue.getValue(),
            new BigDecimal(fromvalue.getScale()));
    }
    return uom;
  }

  /**
   * Deletion events are ignored. Saves and refreshes reload the current object.
   */
  public void objectDeleted(KeyedStatusEvent event) {}

  public void objectRefreshed(KeyedStatusEvent event) {
    refreshObject(getObject());
  }

  public void objectSaved(KeyedStatusEvent event) {
    refreshObject(getObject());
  }

  /**
   * Supplies the set list with the parts this BOM uses. That covers each item's part, its direct
   * alternate parts and the members of its alternate groups.
   */
  class SetListInUseReferenceCallback implements ISetListInUseReferenceCallback {

    @Override
    public java.util.List getReferences(Object item) {
      List reflist = new Vector();
      // Any item that is not a BOM yields an empty list. Parts used more than once appear once per
      // use.
      if (item instanceof ProcessBillOfMaterials) {
        ProcessBillOfMaterials bom = (ProcessBillOfMaterials) item;
        Vector bomitems = bom.getBomItems();
        for (int i = 0; i < bomitems.size(); i++) {
          ProcessBomItem bomitem = (ProcessBomItem) bomitems.get(i);
          reflist.add(bomitem.getPart());
          List altparts = bomitem.getAlternateParts();
          for (int j = 0; j < altparts.size(); j++) {
            Object altobject = altparts.get(j);
            if (altobject instanceof AlternatePartGroup) {
              AlternatePartGroup group = (AlternatePartGroup) altobject;
              List part = group.getAlternateParts();
              for (int k = 0; k < part.size(); k++) {
                AlternatePart altpart = (AlternatePart) part.get(k);
                reflist.add(altpart.getPart());
              }
            } else if (altobject instanceof AlternatePart) {
              AlternatePart altpart = (AlternatePart) altobject;
              reflist.add(altpart.getPart());
            }
          }
        }
      }
      return reflist;
    }

    /**
     * Answers true, opting out of caching of the reference list.
     */
    public boolean noReferencesCaching() {
      return true;
    }
  }
}

/*
 * Shows a tree of items in a dialog and returns the user object of the node confirmed with OK.
 * showTaskDialog builds an ItemSelector, whose constructor fills a DefaultTreeModel from the given
 * Vector, then makes it visible and reads getSelected. actionPerformed stores the selected node's
 * user object in userObj before disposing. When fieldID is 10 the items arrive as three nested
 * Vectors placed under fixed category nodes; otherwise they hang directly below the root.
 */
package com.talvaria.af.task;

import com.allevia.compatibility.client.DsMessages;
import com.allevia.plantops.swing.JBaseDialog;
import com.allevia.plantops.swing.UIConstants;
import com.allevia.plantops.swing.util.CommonUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DlgItemSelector {



    /**
     * Returns whatever getSelected holds once setVisible(true) has returned, so the value reflects
     * the user's choice only after the dialog has closed; Cancel, closing the window, or OK with
     * nothing selected all leave null.
     */
    public static Object showTaskDialog(JComponent caller, Vector validItems,
                                        String itemTitle,
                                        String selectorTitle,
                                        DsMessages msgPack, int fieldID) {

        ItemSelector selector =
                new ItemSelector(caller, validItems, itemTitle, selectorTitle,
                                 msgPack, fieldID);
        selector.setVisible(true);
        return selector.getSelected();
    }


    /**
     * Acts as the listener for both of its own buttons, so actionPerformed tells them apart only
     * by the event source.
     */
    static class ItemSelector extends JBaseDialog implements ActionListener {

        private JButton btnOK;
        private JButton btnCancel;
        private JTree selectorTree;

        private Object caller;
        private DsMessages msgPack;
        private int fieldID;
        /**
         * Stays null until OK is pressed while a node is selected; callers read it through
         * getSelected.
         */
        Object userObj;

        /**
         * Delegates all building to the five-argument constructor and only then stores msgPack, so
         * msgPack is still null while the tree is being filled.
         */
        private ItemSelector(JComponent caller, Vector validItems,
                             String itemTitle, String selectorTitle,
                             DsMessages msgPack, int fieldID) {
            this(caller, validItems, itemTitle, selectorTitle, fieldID);
            this.msgPack = msgPack;
        }


        private ItemSelector(JComponent caller, Vector validItems, String itemTitle,
                             String selectorTitle, int fieldID) {
            // Uses the nearest Frame above caller as the owner; SwingUtilities returns null when
            // caller has no Frame ancestor, and the cast passes that null on.
            super((Frame)SwingUtilities.getAncestorOfClass(Frame.class, caller), itemTitle,
                  true);
            this.caller = caller;
            this.fieldID = fieldID;
            // Closing the window disposes it without going through actionPerformed, so userObj
            // stays null in that case.
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);


            btnOK = CommonUI.createButton(UIConstants.okButtonText, this,
                                 UIConstants.okButtonMnemonic);
            btnCancel =
                    CommonUI.createButton(UIConstants.cancelButtonText, this, UIConstants.cancelButtonMnemonic);

            JPanel pnBtn = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            pnBtn.add(btnOK);
            pnBtn.add(btnCancel);


            selectorTree = new JTree();
            // Single selection guarantees that getSelectionPath, read in actionPerformed, refers
            // to exactly one node.
            selectorTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            DefaultMutableTreeNode root =
                new DefaultMutableTreeNode(selectorTitle);
            // Passing true makes the model decide leaf status from getAllowsChildren: category
            // nodes (default true) show as folders even when empty, while item nodes from
            // populateNode (false) always show as leaves.
            selectorTree.setModel(new DefaultTreeModel(root,
                                                       true));


            // field 10: items come as three lists (activity set, editor and form tasks)
            if (fieldID == 10) {
                // Expects validItems to hold at least three Vectors at indexes 0, 1 and 2; a
                // shorter list or a non-Vector element throws here. The category nodes are
                // inserted at fixed indexes 0, 1 and 2, so they keep that order under the root.
                Vector ts = (Vector)validItems.get(0);
                DefaultMutableTreeNode actvNode =
                        new DefaultMutableTreeNode("Activity Set Tasks");
                ((DefaultTreeModel)selectorTree.getModel()).insertNodeInto(actvNode,
                                                                           root,
                                                                           0);
                populateNode(actvNode, ts);
                // Only this first category is expanded; the editor and form categories start
                // collapsed.
                selectorTree.expandPath(new TreePath(actvNode.getPath()));
                ts = (Vector)validItems.get(1);
                DefaultMutableTreeNode editorNode =
                        new DefaultMutableTreeNode("Editor Tasks");
                ((DefaultTreeModel)selectorTree.getModel()).insertNodeInto(editorNode,
                                                                           root,
                                                                           1);
                populateNode(editorNode, ts);
                ts = (Vector)validItems.get(2);
                DefaultMutableTreeNode formNode =
                        new DefaultMutableTreeNode("Form Tasks");
                ((DefaultTreeModel)selectorTree.getModel()).insertNodeInto(formNode,
                                                                           root,
                                                                           2);
                populateNode(formNode, ts);
            } else {
                // In every case other than field 10, each element of validItems becomes a direct
                // child of the root.
                populateNode(root, validItems);
            }

            selectorTree.expandPath(new TreePath(root));

            Container pane = getContentPane();
            pane.add(new JScrollPane(selectorTree), BorderLayout.CENTER);
            pane.add(pnBtn, BorderLayout.SOUTH);
            // Makes OK the default button, so Enter confirms the selection.
            getRootPane().setDefaultButton(btnOK);

            // Sizing the dialog first lets setLocationRelativeTo place it against caller using its
            // final size.
            pack();
            setLocationRelativeTo(caller);
        }


        /**
         * Appends one leaf node per element, in Vector order, after root's existing children;
         * duplicates get separate nodes, and an empty Vector adds nothing. insertNodeInto goes
         * through the model, so the tree is notified of each new child.
         */
        private void populateNode(DefaultMutableTreeNode root,
                                  Vector validItems) {
            for (int i = 0; i < validItems.size(); i++) {
                Object obj = validItems.get(i);
                DefaultMutableTreeNode itemNode =
                        new DefaultMutableTreeNode(obj, false);
                if (itemNode != null) {
                    ((DefaultTreeModel)selectorTree.getModel()).insertNodeInto(itemNode,
                                                                               root,
                                                                               root.getChildCount());
                }
            }
        }


        public Object getSelected() {
            return userObj;
        }


        public void actionPerformed(ActionEvent e) {
            // Only the OK button reads the selection; any other source, such as Cancel, goes
            // straight on to dispose.
            if ((e.getSource()).equals(this.btnOK)) {

                TreePath treePath = selectorTree.getSelectionPath();
                if (treePath != null) {
                    // Any node can be selected, including the root or a category node. In that
                    // case its label string, for example "Editor Tasks", becomes the result.
                    DefaultMutableTreeNode node =
                        (DefaultMutableTreeNode)treePath.getLastPathComponent();
                    userObj = node.getUserObject();
                }
            }

            // Both buttons close the dialog here, after userObj has been set if OK was pressed.
            dispose();
        }


        /**
         * Disposes without touching userObj, so closing this way gives the same null result as
         * Cancel.
         */
        protected void closeDialog() {
            dispose();
        }
    }
}

// Stand-in of the host platform: a node of a TreeView (a DefaultMutableTreeNode with text, icon
// and a node object). Its text defaults to the user object's text.
package com.allevia.compatibility.ui;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TreeNode extends DefaultMutableTreeNode {
    private String text;
    private Icon icon;
    private Object nodeObject;
    TreeView treeView;

    public TreeNode() { }
    public TreeNode(Object userObject) { super(userObject); }
    public TreeNode(Object userObject, Icon icon) {
        super(userObject);
        this.icon = icon;
    }
    public TreeNode(String text, TreeNode[] children) {
        this.text = text;
        for (TreeNode c : children) add(c);
    }

    public String getText() {
        if (text != null) return text;
        return getUserObject() == null ? "" : getUserObject().toString();
    }
    public void setText(String text) { this.text = text; changed(false); }
    public Icon getIcon() { return icon; }
    public void setIcon(Icon icon) { this.icon = icon; changed(false); }
    public Object getNodeObject() { return nodeObject; }
    public void setNodeObject(Object nodeObject) { this.nodeObject = nodeObject; }

    /** The tree view this node is shown in, or null. */
    public TreeView getTreeView() {
        TreeNode root = (TreeNode) getRoot();
        return root.treeView;
    }

    public TreeNode addNode(TreeNode node) { add(node); changed(true); return node; }
    public TreeNode getFirstNode() { return getChildCount() == 0 ? null : (TreeNode) getChildAt(0); }
    public TreeNode addNode(String text, Icon icon) {
        TreeNode node = new TreeNode(text, icon);
        return addNode(node);
    }
    public void setNodes(TreeNode[] nodes) {
        removeAllChildren();
        for (TreeNode n : nodes) add(n);
        changed(true);
    }
    public TreeNode[] getNodes() {
        TreeNode[] nodes = new TreeNode[getChildCount()];
        for (int i = 0; i < nodes.length; i++) nodes[i] = (TreeNode) getChildAt(i);
        return nodes;
    }
    /** Takes out every child of this node. */
    public void removeAll() {
        removeAllChildren();
        changed(true);
    }
    /** Takes this node out of its parent. */
    public void remove() {
        TreeNode parent = (TreeNode) getParent();
        if (parent == null) return;
        TreeView view = getTreeView();
        parent.remove(this);
        if (view != null) view.getModel().nodeStructureChanged(parent);
    }
    public void expand() {
        TreeView view = getTreeView();
        if (view != null) view.getJTree().expandPath(new TreePath(getPath()));
    }
    public void collapse() {
        TreeView view = getTreeView();
        if (view != null) view.getJTree().collapsePath(new TreePath(getPath()));
    }
    public boolean isExpanded() {
        TreeView view = getTreeView();
        return view != null && view.getJTree().isExpanded(new TreePath(getPath()));
    }

    private void changed(boolean structure) {
        TreeView view = getTreeView();
        if (view == null) return;
        DefaultTreeModel model = view.getModel();
        if (structure) model.nodeStructureChanged(this);
        else model.nodeChanged(this);
    }

    public String toString() { return getText(); }
    /** The texts of the nodes from the root down to this one, separated by a backslash. */
    public String getFullPath() {
        StringBuilder b = new StringBuilder();
        for (javax.swing.tree.TreeNode n : getPath()) b.append(b.length() == 0 ? "" : "\\").append(n);
        return b.toString();
    }
    public TreeNode addNode(String text) { return addNode(text, null); }
}

// Stand-in of the host platform: a tree (a JTree in a JScrollPane) of TreeNodes under a hidden
// root. Fires "selected" when the selected node changes, "doubleClick" on a double click and
// "expanded" when a node opens, each with a TreeViewEvent of the node.
package com.allevia.compatibility.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TreeView extends CControl {
    private final TreeNode root = new TreeNode();
    private final DefaultTreeModel model = new DefaultTreeModel(root);
    private final JTree tree = new JTree(model);
    private final JScrollPane scrollPane = new JScrollPane(tree);

    public TreeView() {
        root.treeView = this;
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded,
                    boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(t, value, sel, expanded, leaf, row, focus);
                if (value instanceof TreeNode) {
                    TreeNode node = (TreeNode) value;
                    setText(node.toString()); // a node class may label itself by toString
                    if (node.getIcon() != null) setIcon(node.getIcon());
                }
                return this;
            }
        });
        tree.addTreeSelectionListener(e -> fire("selected", "node", new TreeViewEvent(getSelectedNode())));
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) fire("doubleClick", "node", new TreeViewEvent(getSelectedNode()));
            }
        });
        tree.addTreeExpansionListener(new javax.swing.event.TreeExpansionListener() {
            public void treeExpanded(javax.swing.event.TreeExpansionEvent e) {
                Object node = e.getPath().getLastPathComponent();
                if (node instanceof TreeNode) fire("expanded", "node", new TreeViewEvent((TreeNode) node));
            }
            public void treeCollapsed(javax.swing.event.TreeExpansionEvent e) { }
        });
    }

    public Object getNativeComponent() { return scrollPane; }
    public String getBaseName() { return "treeView"; }
    public String[] getEvents() { return new String[] { "selected", "doubleClick", "expanded" }; }
    public JTree getJTree() { return tree; }
    public DefaultTreeModel getModel() { return model; }
    public TreeNode getRoot() { return root; }

    public TreeNode addNode(TreeNode node) {
        root.add(node);
        model.nodeStructureChanged(root);
        return node;
    }
    public TreeNode addNode(String text, Icon icon) {
        TreeNode node = new TreeNode(text);
        node.setIcon(icon);
        return addNode(node);
    }
    public void setNodes(TreeNode[] nodes) { root.setNodes(nodes); }
    public TreeNode[] getNodes() { return root.getNodes(); }
    /** The first top-level node, or null. */
    public TreeNode getTopNode() { return getNodeCount() == 0 ? null : getNode(0); }
    public TreeNode getNode(int index) { return (TreeNode) root.getChildAt(index); }
    public int getNodeCount() { return root.getChildCount(); }
    public void removeAll() {
        root.removeAllChildren();
        model.nodeStructureChanged(root);
    }

    public TreeNode getSelectedNode() {
        TreePath path = tree.getSelectionPath();
        return path == null || !(path.getLastPathComponent() instanceof TreeNode) ? null : (TreeNode) path.getLastPathComponent();
    }
    public void setSelectedNode(TreeNode node) {
        if (node == null) {
            tree.clearSelection();
            return;
        }
        TreePath path = new TreePath(node.getPath());
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
    }
    public void expandAll() {
        for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
    }

    public void setBorderStyle(int style) { BorderStyle.checkValid(style); scrollPane.setBorder(BorderStyle.border(style)); }
    public void setRowHeight(int height) { tree.setRowHeight(height); }
    public void setShowRootLines(boolean show) { tree.setShowsRootHandles(show); }
    public void setShowLines(boolean show) { tree.putClientProperty("JTree.lineStyle", show ? "Angled" : "None"); }
    public void setScrollable(boolean scrollable) { }
    public void setCheckBoxes(boolean checkBoxes) { }
    public void setHotTracking(boolean hotTracking) { }
    public void setLabelEdit(boolean labelEdit) { tree.setEditable(labelEdit); }
    public void setSorted(boolean sorted) { }
    public TreeNode addNode(String text) { return addNode(text, null); }
}

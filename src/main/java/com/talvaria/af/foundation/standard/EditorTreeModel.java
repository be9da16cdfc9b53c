/*
 * A tree model that registers as a listener on its EditorTreeNode root and re-fires each event it
 * gets to its own listeners, such as the JTree. The listener registration follows the root when
 * setRoot replaces it.
 */
package com.talvaria.af.foundation.standard;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class EditorTreeModel extends DefaultTreeModel implements TreeModelListener
{
    static final long serialVersionUID = 1L;

    public EditorTreeModel(EditorTreeNode root)
    {
        this(root, false);
    }

    public EditorTreeModel(EditorTreeNode root, boolean asksAllowsChildren)
    {
        super(root, asksAllowsChildren);

        // Registering with the root routes node events into this model, and a null root simply
        // gets no listener.
        if (root != null)
            root.addTreeModelListener(this);
    }

    public void setRoot(TreeNode root)
    {
        // Both the old and the new root must be EditorTreeNode, or these casts throw
        // ClassCastException.
        EditorTreeNode node = (EditorTreeNode) this.getRoot();

        if (node != null)
            node.removeTreeModelListener(this);

        super.setRoot(root);

        if (root != null)
            ((EditorTreeNode) root).addTreeModelListener(this);
    }

    public void treeNodesChanged(TreeModelEvent e)
    {
        // Each handler forwards source, path, indices and children unchanged, so listeners receive
        // the event as if this model had raised it.
        this.fireTreeNodesChanged(e.getSource(), e.getPath(), e.getChildIndices(), e.getChildren());
    }

    public void treeNodesInserted(TreeModelEvent e)
    {
        this.fireTreeNodesInserted(e.getSource(), e.getPath(), e.getChildIndices(), e.getChildren());
    }

    public void treeNodesRemoved(TreeModelEvent e)
    {
        this.fireTreeNodesRemoved(e.getSource(), e.getPath(), e.getChildIndices(), e.getChildren());
    }

    public void treeStructureChanged(TreeModelEvent e)
    {
        this.fireTreeStructureChanged(e.getSource(), e.getPath(), e.getChildIndices(), e.getChildren());
    }
}

/*
 * Wraps a JTree set up for editing views, with a hidden root, single selection, no in-place
 * editing, and dragging of leaf nodes that hold Keyed data. createTree builds the inner
 * EditorJTree with its EditorTreeModel, installs the renderer and links the root node back to this
 * wrapper. Dragging a keyed leaf packs its object into an EditorTransferableAdapter, and the drag
 * listener ignores every drag event.
 */
package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.Keyed;
import com.talvaria.af.foundation.FoundationTree;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class EditorTree extends FoundationTree
{
    /**
     * Assigned only in createTree, so it stays null until the tree is built.
     */
    protected EditorTreeCellRenderer renderer = null;

    protected JTree createTree()
    {
        EditorJTree result = new EditorJTree();

        this.renderer = new EditorTreeCellRenderer();

        result.setCellRenderer(this.renderer);

        // Gives the root node a reference back to this wrapper rather than to the inner JTree.
        result.getRootNode().setTree(this);

        return result;
    }

    public EditorTreeCellRenderer getRenderer()
    {
        return this.renderer;
    }

    public EditorTreeNode getRootNode()
    {
        // Assumes the inherited jtree is the EditorJTree made by createTree, or the cast throws.
        return ((EditorJTree) this.jtree).getRootNode();
    }

    public void setSelectedNode(EditorTreeNode node)
    {
        ((EditorJTree) this.jtree).setSelectedNode(node);
    }

    class EditorJTree extends JTree implements DragGestureListener
    {
        static final long serialVersionUID = 1L;

        protected EditorTreeNode rootNode = null;

        protected EditorTreeModel treeModel = null;

        public EditorJTree()
        {
            // This label shows only through the node's toString, and the root is hidden below.
            this.rootNode = new EditorTreeNode("EditorJTree - ROOTNODE");

            this.treeModel = new EditorTreeModel(this.rootNode);

            this.setModel(this.treeModel);

            this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

            this.setShowsRootHandles(true);
            this.setRootVisible(false);
            this.setEditable(false);

            DragSource dragSource = DragSource.getDefaultDragSource();

            // Registers this tree as its own gesture listener, so dragGestureRecognized runs when
            // a copy or move drag starts over it.
            dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        }

        /**
         * A drag begun over empty space gives a null path and is ignored, as are branch nodes and
         * leaves whose data object is not Keyed.
         */
        public void dragGestureRecognized(DragGestureEvent event)
        {
            TreePath path = this.getPathForLocation(event.getDragOrigin().x, event.getDragOrigin().y);

            Object element = path != null ? path.getLastPathComponent() : null;

            if (element instanceof EditorTreeNode)
            {
                EditorTreeNode node = (EditorTreeNode) element;

                if (node.isLeaf())
                {
                    Object object = node.getDataObject();

                    if (object instanceof Keyed)
                        event.startDrag(DragSource.DefaultCopyDrop, new EditorTransferableAdapter(object), new DragSourceAdapter());
                }
            }
        }

        public EditorTreeNode getRootNode()
        {
            return this.rootNode;
        }

        public EditorTreeModel getTreeModel()
        {
            return this.treeModel;
        }

        public void setSelectedNode(EditorTreeNode node)
        {
            // Null clears the selection. Otherwise the path runs from the model root down to the
            // node, so the node must belong to this tree's model to match a row.
            if (node == null)
                this.clearSelection();

            else
            {
                DefaultTreeModel model = (DefaultTreeModel) this.getModel();

                this.setSelectionPath(new TreePath(model.getPathToRoot(node)));
            }
        }
    }

    /**
     * Listener required by startDrag, and every callback is empty, so drag progress and the drop
     * result have no effect here.
     */
    class DragSourceAdapter implements DragSourceListener
    {
        public void dragDropEnd(DragSourceDropEvent dsde)
        {
        }

        public void dragEnter(DragSourceDragEvent dsde)
        {
        }

        public void dragExit(DragSourceEvent dse)
        {
        }

        public void dragOver(DragSourceDragEvent dsde)
        {
        }

        public void dropActionChanged(DragSourceDragEvent dsde)
        {
        }
    }
}

package com.talvaria.af.foundation.standard;

import com.allevia.client.event.ClientObjectEvent;
import com.allevia.client.event.ClientObjectListener;
import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.TaskItem;
import com.talvaria.af.activity.ui.constants.IExternalBase;
import com.talvaria.af.foundation.ControllerUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A tree node for the editor tree.
 *
 */
public class EditorTreeNode
    extends DefaultMutableTreeNode
        implements TreeModelListener,
                     PropertyChangeListener,
                     KeyedStatusListener,
                     ClientObjectListener
{

    static final long serialVersionUID = 1;

    /**
     * For sorting children.
     */
    protected Comparator                comparator    = new DefaultComparator();
    protected EditorTree tree          = null;

    /**
     * For TreeModelListener support.
     */
    protected EventListenerList listenerList   = new EventListenerList();

    public EditorTreeNode()
    {
        super();
    }

    public EditorTreeNode(Object userObject)
    {
        super();
        setUserObject(userObject); // properly add listeners
    }

    public EditorTreeNode(Object userObject, boolean allowsChildren)
    {
        // Passes null to the superclass because its constructor stores the user object directly
        // and would bypass the overridden setUserObject; setUserObject then registers this node as
        // a listener on the data object.
        super(null, allowsChildren); // avoid adding listeners until later
        setUserObject(userObject); // properly add listeners
    }

    // =============================================================================
    //
    // Re-implemented methods
    //
    // =============================================================================

    /**
     * Ensure children are initialized
     */
    @Override
    public int getChildCount()
    {
        // A null vector means the children were never loaded. The first query loads them.
        if (null == children)
        {
            init();
        }
        return super.getChildCount();
    }

    /**
     * Return number of children without triggering scan
     */
    public int getChildrenNumber()
    {
        // Returns 0 for a node that has not been loaded yet, because it never loads.
        return super.getChildCount();
    }
    
    /**
     * Verify children are initialized
     */
    @Override
    public TreeNode getChildAt(int index)
    {
        if (null == children)
        {
            // The superclass throws on a null vector, so the children are loaded before indexing.
            init();
        }
        return super.getChildAt(index);
    }

    // =============================================================================
    //
    // Helper methods
    //
    // =============================================================================

    /**
     * Get the data object for this node
     */
    public Object getDataObject()
    {
        if (getUserObject() instanceof EditorTreeUserObject)
        {
            return ((EditorTreeUserObject)getUserObject()).getDataObject();
        }
        return null;
    }

    /**
     * Get the corresponding taskitem
     */
    public TaskItem getTaskItem()
    {
        if (getUserObject() instanceof EditorTreeUserObject)
        {
            return ((EditorTreeUserObject)getUserObject()).getTaskItem();
        }
        return null;
    }

    /**
     * Reload the children, keeping new unsaved ones
     */
    public void refresh()
    {
        if (null == children)
        {
            children = new Vector<>();
        }
        if (getUserObject() instanceof EditorTreeUserObject)
        {
            EditorTreeUserObject etuo = (EditorTreeUserObject)getUserObject();
            if (etuo.getDataObject() instanceof String)
            { // lookup the children
                try
                {
                    TaskItem ti = etuo.getTaskItem();
                    String filterCategory = ti.getFilterCategory();
                    int pagingSize = ti.getMaxRows();
                    // The task item's class name must load. Otherwise the exception is logged and
                    // the node keeps its current children.
                    Class dataClazz = Class.forName(ti.getClassName());
                    List objs = null;
                    Filter f = null;
                    // A static filter on the task item takes precedence over the category filter.
                    // When neither gives a filter, the lookup falls back to class, category and
                    // paging size.
                    if (ti.getFilter() != null)
                    { // get the static filter
                        f = ti.getFilter().getFilter();
                    }
                    else
                    { // get a dynamic (category based) filter
                        f = etuo.getController().getFilter(dataClazz, filterCategory, pagingSize);
                    }
                    if (f != null)
                    {
                        objs = etuo.getController().getAllObjects(f);
                    }
                    else
                    {
                        objs = etuo.getController().getAllObjects(
                            dataClazz, filterCategory, pagingSize);
                    }
                    if (objs == null)
                    {
                        objs = new Vector();
                    }
                    if (objs != null)
                    { // keep new, unsaved children
                        for (int i = 0; i < children.size(); i++)
                        {
                            // Every existing child must hold an EditorTreeUserObject; otherwise
                            // the cast fails, the error is logged below and the children stay
                            // unchanged.
                            Object obj = ((EditorTreeUserObject)((EditorTreeNode)children.get(i)).getUserObject()).getDataObject();
                            if (((EditorTreeUserObject)((EditorTreeNode)children.get(i)).getUserObject()).isNew())
                            {
                                // New, unsaved objects are appended to the list the controller
                                // returned, so that list must accept add. They are then rebuilt as
                                // fresh nodes, which drops their cached text and image.
                                objs.add(obj);
                            }
                        }
                    }
                    // Goes through the overridden remove(int) for every child, which detaches this
                    // node as a listener and fires a removal event for each.
                    Object[] removed = children.toArray();
                    removeAllChildren();  // removes listeners
                    for (int i = 0; i < removed.length; i++)
                    {
                        ((EditorTreeNode)removed[i]).setUserObject(null);
                    }
                    for (int i = 0; i < objs.size(); i++)
                    {
                        Object foundationObject = objs.get(i);
                        EditorTreeNode treeNode = new EditorTreeNode(new EditorTreeUserObject(
                                etuo.getController(), ti, foundationObject, false));
                        // Each node goes through add, so it is inserted at its sorted position and
                        // an insertion event fires.
                        add(treeNode);
                    }
                }
                catch (Throwable t)
                {
                    ControllerUtil.writeException(t, this, "refresh");
                }
            }
        }
    }

    /**
     * Called to populate the tree if no children exist; scan may be needed
     */
    private void init()
    {
        if (null == children)
        {
            // The vector is created before the lookup so a failed lookup leaves an empty list and
            // the lookup is never retried. Re-entrant calls to getChildCount during loading also
            // see a non-null list. Only refresh reloads afterwards.
            children = new Vector<>();
            if (getUserObject() instanceof EditorTreeUserObject)
            {
                EditorTreeUserObject etuo = (EditorTreeUserObject)getUserObject();
                if (etuo.getDataObject() instanceof String)
                { // lookup the children
                    try
                    {
                        TaskItem ti = etuo.getTaskItem();
                        String filterCategory = ti.getFilterCategory();
                        int pagingSize = ti.getMaxRows();
                        Class dataClazz = Class.forName(ti.getClassName());
                        List objs = null;
                        Filter f = null;
                        if (ti.getFilter() != null)
                        { // get the static filter
                            f = ti.getFilter().getFilter();
                        }
                        else
                        { // get a dynamic (category based) filter
                            f = etuo.getController().getFilter(dataClazz, filterCategory, pagingSize);
                        }
                        if (f != null)
                        {
                            objs = etuo.getController().getAllObjects(f);
                        }
                        else
                        {
                            objs = etuo.getController().getAllObjects(
                                dataClazz, filterCategory, pagingSize);
                        }
                        if (objs != null)
                        {
                            for (int i = 0; i < objs.size(); i++)
                            {
                                Object foundationObject = objs.get(i);
                                EditorTreeNode treeNode = new EditorTreeNode(new EditorTreeUserObject(
                                    etuo.getController(), ti, foundationObject, false));
                                treeNode.setParent(this);
                                treeNode.setTree(tree);
                                treeNode.addTreeModelListener(this);
                                // Adds straight to the vector instead of through add/insert, so no
                                // insertion events fire while the JTree is still asking for the
                                // count. These children are given this node as a
                                // TreeModelListener, like children added through insert, and are
                                // sorted once below instead of one by one.
                                children.addElement(treeNode); // must use this form
                            }
                        }
                        if (comparator != null)
                        {
                            Collections.sort(children, comparator);
                        }
                    }
                    catch (Throwable t)
                    {
                        ControllerUtil.writeException(t, this, "init");
                    }
                }
            }
        }
    }

    @Override
    public boolean isLeaf()
    { // lazy create
        // A group node, whose data object is a String, reports itself as a non-leaf before
        // loading. The JTree can then draw an expand handle without triggering the lookup.
        // super.isLeaf calls getChildCount, which would load.
        if (children == null || children.size() == 0)
        {
            if (getDataObject() instanceof String)
            {
                return false;
            }
        }
        return super.isLeaf();
    }

    /**
     * Get the tree model of the associated tree, null if there is no tree
     */
    private DefaultTreeModel getTreeModel()
    {
        // The JTree's model must be a DefaultTreeModel.
        return (tree != null) ? (DefaultTreeModel)tree.getJTree().getModel() : null;
    }

    /**
     * Adds the specified child node. Without a comparator it is appended to the end of the children,
     * otherwise it is inserted at its sorted position.
     * @param node
     *            MutableTreeNode to add as a child of this object
     */
    @Override
    public void add(MutableTreeNode node)
    {
        if (children == null)
        {
            // Loads the lazy children first. Otherwise super.insert would create the vector, init
            // would never run, and the stored children would never appear next to the added one.
            init();
        }
        if (comparator == null)
        {
            super.add(node);
        }
        else
        { // insert node(s) before first node to sort higher
            int index = 0;
            if (node != null && node.getParent() == this)
            {
                // An existing child is taken out first, because DefaultMutableTreeNode.insert
                // removes it anyway and would shift an index computed while it was still present.
                remove(node);
            }
            if (children == null)
            { // no children - start with index 0 
                index = 0;
            }
            else
            { // search for first node, sorted where this one belongs
                // Requires the children to be already sorted by the same comparator. A missing key
                // gives -(insertion point) - 1: for children named a, c, e, adding d returns -3,
                // which becomes index 2. An equal key returns the index of some equal child, and
                // the new node goes in front of that child.
                index = Collections.binarySearch(children, node, comparator);
            }
            if (index < 0)
            { // binarySearch result, this is the position to insert
                index = -index - 1;
            }
            insert(node, index);
        }
    }

    /**
     * Insert the node at the given index
     */
    public void add(MutableTreeNode node, int index)
    {
        // Places the node at the given index without consulting the comparator.
        insert(node, index);
    }

    /**
     * Ensure this object is visible in the JTree
     */
    public void ensureVisible()
    {
        if (tree != null)
        {
            tree.getJTree().scrollPathToVisible(getTreePath());
        }
    }

    /**
     * Programmatically expand children
     */
    public void expand()
    {
        if (tree != null)
        {
            tree.getJTree().expandPath(getTreePath());
        }
    }

    /**
     * Programmatically collapse children
     */
    public void collapse()
    {
        if (tree != null)
        {
            tree.getJTree().collapsePath(getTreePath());
        }
    }

    /**
     * Get a tree path (for the JTree), null if there is no tree
     */
    protected TreePath getTreePath()
    {
        TreePath path = null;
        DefaultTreeModel dtm = getTreeModel();
        if (dtm != null)
        {
            Object paths[] = dtm.getPathToRoot(this);
            path = new TreePath(paths);
        }
        return path;
    }

    // =============================================================================
    //
    // KeyedStatusListener methods
    //
    // =============================================================================

    /**
     * Handle a status event to repaint the tree view
     */
    public void objectSaved(KeyedStatusEvent event)
    {
        if (tree != null)
        {
            tree.repaint();
        }
    }

    /**
     * Handle a status event to repaint the tree view
     */
    public void objectRefreshed(KeyedStatusEvent event)
    {
        if (tree != null)
        {
            tree.repaint();
        }
    }

    /**
     * Handle a status event to repaint the tree view
     */
    public void objectDeleted(KeyedStatusEvent event)
    {
        if (tree != null)
        {
            tree.repaint();
        }
    }

    // =============================================================================
    //
    // Event firing support methods
    //
    // =============================================================================

    /**
     * Add a listener for TreeModelEvent posted after the tree changes.
     */
    public void addTreeModelListener(TreeModelListener l)
    {
        listenerList.add(TreeModelListener.class, l);
    }

    protected void fireTreeNodesChanged(int[] childIndices, Object[] children)
    {
        fireTreeNodesChanged(getPath(), childIndices, children);
    }

    protected void fireTreeNodesChanged(Object path[], int[] childIndices, Object[] children)
    {
        fireTreeNodesChanged(this, path, childIndices, children);
    }

    protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children)
    {
        TreeModelEvent e = null;
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores pairs of (class, listener), so the loop steps by two from the
        // end and the most recently added listener is notified first. The event is built only
        // once, and only if a listener exists.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == TreeModelListener.class)
            {
                if (e == null)
                {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                ((TreeModelListener)listeners[i + 1]).treeNodesChanged(e);
            }
        }
    }

    /**
     * Notify all listeners that have registered interest for notification on this event type. Event listeners
     * are created using addTreeModelListener.
     * @see EventListenerList
     */
    protected void fireTreeNodesInserted(int[] childIndices, Object[] children)
    {
        fireTreeNodesInserted(this, getPath(), childIndices, children);
    }

    protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children)
    {
        TreeModelEvent e = null;
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == TreeModelListener.class)
            {
                if (e == null)
                {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                ((TreeModelListener)listeners[i + 1]).treeNodesInserted(e);
            }
        }
    }

    protected void fireTreeNodesRemoved(int[] childIndices, Object[] children)
    {
        fireTreeNodesRemoved(this, getPath(), childIndices, children);
    }

    protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children)
    {
        TreeModelEvent e = null;
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == TreeModelListener.class)
            {
                if (e == null)
                {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                ((TreeModelListener)listeners[i + 1]).treeNodesRemoved(e);
            }
        }
    }

    protected void fireTreeStructureChanged()
    {
        // An empty index array and null children report a change of the whole subtree below this
        // node.
        fireTreeStructureChanged(new int[]
        {}, null);
    }

    protected void fireTreeStructureChanged(int[] childIndices, Object[] children)
    {
        fireTreeStructureChanged(this, getPath(), childIndices, children);
    }

    protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children)
    {
        TreeModelEvent e = null;
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == TreeModelListener.class)
            {
                if (e == null)
                {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                ((TreeModelListener)listeners[i + 1]).treeStructureChanged(e);
            }
        }
    }

    // ======================================================================
    // Helper method
    // ======================================================================

    /**
     * Get Tree from this node
     * @return EditorTree
     */
    protected EditorTree getTree()
    {
        return tree;
    }

    @Override
    public void insert(MutableTreeNode newChild, int childIndex)
    {
        // Only EditorTreeNode children are accepted, because the tree reference and listener
        // wiring below depend on that type.
        if (!(newChild instanceof EditorTreeNode))
        {
            throw new IllegalArgumentException("Can only add FoundationTreeNodes");
        }
        else
        {
            ((EditorTreeNode)newChild).setTree(tree);
            super.insert(newChild, childIndex);
            // Must run after super.insert, because nodesWereInserted reads the child back with
            // getChildAt(childIndex).
            nodesWereInserted(new int[]
            { childIndex });
            ((EditorTreeNode)newChild).addTreeModelListener(this);
        }
    }

    /**
     * Invoke this method after you've changed how node is to be represented in the tree.
     */
    protected void nodeChanged()
    {
        if (listenerList != null)
        {
            EditorTreeNode parent = (EditorTreeNode) getParent();
            if (parent != null)
            {
                // A node that the parent no longer lists gives -1, and no event fires.
                int anIndex = parent.getIndex(this);
                if (anIndex != -1)
                {
                    int[] cIndexs = new int[1];
                    cIndexs[0] = anIndex;
                    Object cChildren[] = new Object[1];
                    cChildren[0] = this;
                    // The event is fired to this node's own listeners, normally the parent. The
                    // path is the parent's path, and the index is this node's position under the
                    // parent.
                    fireTreeNodesChanged(parent.getPath(), cIndexs, cChildren);
                }
            }
            else if (this == getRoot())
            {
                // The root has no parent index, so the indices and children are null.
                fireTreeNodesChanged(this.getPath(), null, null);
            }
        }
    }

    /**
     * Messages this node's tree model listeners that its structure has changed.
     */
    public void nodeStructureChanged()
    {
        fireTreeStructureChanged();
    }

    /**
     * Fire a treeNodesInserted event for the children at the given indices.
     * @param childIndices
     *            indices of the inserted children
     */
    protected void nodesWereInserted(int[] childIndices)
    {
        if (listenerList != null && childIndices != null && childIndices.length > 0)
        {
            int cCount  = childIndices.length;
            Object[] newChildren = new Object[cCount];
            for (int counter = 0; counter < cCount; counter++)
            {
                newChildren[counter] = getChildAt(childIndices[counter]);
            }
            fireTreeNodesInserted(childIndices, newChildren);
        }
    }

    /**
     * Fires a treeNodesRemoved event. If child indexes is null nothing is done.
     * @param childIndexes
     *            array of removed node indexes
     * @param removedChildren
     *            array of removed objects
     */
    protected void nodesWereRemoved(int[] childIndexes, Object[] removedChildren)
    {
        if (childIndexes != null)
        {
            fireTreeNodesRemoved(childIndexes, removedChildren);
        }
    }

    /**
     * Delete the object represented by this node.
     */
    public void delete()
    {
        ((EditorTreeNode)getParent()).remove(this);
    }

    /**
     * Handle a property change event from the contained data object to refresh the tree.
     */
    public void propertyChange(PropertyChangeEvent pce)
    {
        EditorTreeUserObject userO = (EditorTreeUserObject)getUserObject();
        if ("name".equals(pce.getPropertyName()))
        {
            // For "name" changes the cached text is cleared only when the data object itself
            // renamed to a different non-null value. Any other property always clears the cached
            // text and tooltip.
            if (pce.getSource().equals(userO.getDataObject()))
            {
                if (pce.getOldValue() == null || !pce.getOldValue().equals(pce.getNewValue()))
                {
                    if (pce.getNewValue() != null)
                    {
                        userO.text = null;
                        userO.tooltip = null;
                    }
                }
            }
        }
        else
        {
            userO.text = null;
            userO.tooltip = null;
        }
        getTreeModel().nodeChanged(this);
        tree.repaint();
    }

    /**
     * Handle client object events to refresh the tree node.
     */
    public void dispatch(ClientObjectEvent coe)
    {
        switch (coe.getID())
        {
            default :
                // An image change clears the cached icon on this node and on every loaded child,
                // so that getDisplayImage recomputes them.
                if (coe.getChild() instanceof DsImage)
                {
                    ((EditorTreeUserObject)getUserObject()).displayImage = null;
                    if (children != null)
                    {
                        for (int counter = 0; counter < children.size(); counter++)
                        {
                            ((EditorTreeUserObject)((EditorTreeNode)children.get(counter)).getUserObject()).displayImage = null;
                        }
                    }
                }
                getTreeModel().nodeChanged(this);
                break;
        }
    }

    // =============================================================================
    //
    // Operations
    //
    // =============================================================================

    /**
     * Remove the child at the specified position and notify the tree model listeners.
     * @param index
     *            the index in this node's children array of the child to remove
     * @exception ArrayIndexOutOfBoundsException
     *                if index is out of bounds
     */
    @Override
    public void remove(int index)
    {
        Object childRemoved[] = new Object[1];
        EditorTreeNode node = (EditorTreeNode)getChildAt(index);
        // Detaches before removing, so the removed child no longer relays events to this node.
        // remove(MutableTreeNode) also ends up here.
        node.removeTreeModelListener(this); // detach
        childRemoved[0] = node;
        super.remove(index);
        int cIndexs[]  = new int[1];
        cIndexs[0] = index;
        // Invoke after removed since we cannot query getChildAt(index) if removed
        nodesWereRemoved(cIndexs, childRemoved);    }

    /**
     * Removes a listener previously added with addTreeModelListener.
     * @see #fireTreeNodesChanged
     */
    public void removeTreeModelListener(TreeModelListener l)
    {
        listenerList.remove(TreeModelListener.class, l);
    }

    /**
     * Set the comparator to sort children; existing children are re-sorted
     */
    public void setComparator(Comparator comparator)
    {
        this.comparator = comparator;
        if (this.comparator != null && children != null)
        {
            // Uses an array snapshot, because sortChildren changes the children vector while it
            // loops.
            sortChildren(children.toArray()); // list of EditorTreeNodes
        }
    }

    /**
     * Set the Tree of this node.
     * @param eTree
     */
    protected void setTree(EditorTree eTree)
    {
        tree = eTree;
    }

    @Override
    public void setUserObject(Object userObject)
    {
        // Unregisters from the previous object before replacing it, so a node never listens to two
        // objects. For a group node the TaskItem is the object that is listened to, not the String
        // data object.
        Object obj = getUserObject();
        if (obj instanceof EditorTreeUserObject)
        {
            obj = ((EditorTreeUserObject)obj).getDataObject();
            if (obj instanceof String)
            {
                obj = ((EditorTreeUserObject)getUserObject()).getTaskItem();
            }
            if (obj instanceof Keyed)
            {
                ((Keyed)obj).removePropertyChangeListener(this);
                ((Keyed)obj).removeClientObjectListener(this);
                ((Keyed)obj).removeKeyedStatusListener(this);
            }
            if (obj instanceof IExternalBase)
            {
                ((IExternalBase)obj).removeEventListener(PropertyChangeListener.class, this);
                ((IExternalBase)obj).removeEventListener(KeyedStatusListener.class, this);
            }
        }
        super.setUserObject(userObject);
        if (userObject instanceof EditorTreeUserObject)
        {
            obj = ((EditorTreeUserObject)userObject).getDataObject();
            if (obj instanceof String)
            {
                obj = ((EditorTreeUserObject)userObject).getTaskItem();
            }
            if (obj instanceof Keyed)
            {
                ((Keyed)obj).addPropertyChangeListener(this);
                ((Keyed)obj).addClientObjectListener(this);
                ((Keyed)obj).addKeyedStatusListener(this);
            }
            if (obj instanceof IExternalBase)
            {
                ((IExternalBase)obj).addEventListener(PropertyChangeListener.class, this);
                ((IExternalBase)obj).addEventListener(KeyedStatusListener.class, this);
            }
        }
        // Tells the parent's listeners about the change, and through treeNodesChanged the parent
        // re-sorts this node.
        nodeChanged();
    }

    /**
     * Sort the supplied children
     */
    protected void sortChildren(Object[] childArray)
    {
        // Rebuilds the order by removing every given node and re-adding each with add, which
        // binary-inserts it. With a null comparator the nodes are appended in the given order.
        // Every given node must currently be a child.
        int cCount = childArray.length;
        if (cCount > 0)
        {
            for (int counter = 0; counter < cCount; counter++)
            {
                remove((MutableTreeNode)childArray[counter]);
            }
            for (int counter = 0; counter < cCount; counter++)
            {
                add((MutableTreeNode)childArray[counter]);
            }
        }
    }
    
    // ======================================================================
    // Implementation of the TreeModelListener interface
    // ======================================================================

    /**
     * Messaged when nodes have changed.
     */
    public void treeNodesChanged(TreeModelEvent tme)
    {
        fireTreeNodesChanged(
            tme.getSource(),
            tme.getPath(),
            tme.getChildIndices(),
            tme.getChildren());
        // Children are re-sorted only when the changed nodes are direct children of this node.
        // Events about deeper descendants are only passed upward. A renamed node calls
        // nodeChanged, its parent receives the event here and moves it to its new sorted place.
        if (tme.getTreePath().getLastPathComponent() == this)
        {
            sortChildren(tme.getChildren()); // EditorTreeNodes
        }
    }

    /**
     * Messaged when nodes have been inserted.
     */
    public void treeNodesInserted(TreeModelEvent tme)
    {
        fireTreeNodesInserted(
            tme.getSource(),
            tme.getPath(),
            tme.getChildIndices(),
            tme.getChildren());
    }

    /**
     * Messaged when nodes have been removed.
     */
    public void treeNodesRemoved(TreeModelEvent tme)
    {
        fireTreeNodesRemoved(
            tme.getSource(),
            tme.getPath(),
            tme.getChildIndices(),
            tme.getChildren());
    }

    /**
     * Messaged when the tree's structure has changed.
     */
    public void treeStructureChanged(TreeModelEvent tme)
    {
        fireTreeStructureChanged(
            tme.getSource(),
            tme.getPath(),
            tme.getChildIndices(),
            tme.getChildren());
        // A structure change at this node re-sorts all current children.
        if (tme.getTreePath().getLastPathComponent() == this && children != null)
        {
            sortChildren(children.toArray()); // Foundationtreenodes
        }
    }

    // =============================================================================
    //
    // Class DefaultComparator
    //
    // =============================================================================

    /**
     * Default class to compare two tree nodes, unless another one is supplied.
     */
    class DefaultComparator
        implements Comparator
    {

        DefaultComparator()
        {
        }

        /**
         * Compare the two tree nodes by name.
         */
        public int compare(Object o1, Object o2)
        {
            // Compares ignoring case, so "alpha" sorts before "Beta". Keyed objects compare by
            // getName, other objects by toString.
            return String.CASE_INSENSITIVE_ORDER.compare(toString(o1), toString(o2));
        }

        /**
         * Return a string representative of the object passed as a parameter
         */
        private String toString(Object obj)
        {
            if (obj instanceof EditorTreeNode)
            {
                obj = ((EditorTreeNode)obj).getDataObject();
            }
            if (obj instanceof Keyed)
            {
                obj = ((Keyed)obj).getName();
            }
            else if (obj != null)
            {
                obj = obj.toString();
            }
            // A null object or null name becomes "", so such nodes sort first.
            return (obj instanceof String) ? (String)obj : ""; // no nulls
        }

        /**
         * Determines whether another DefaultComparator object is equal to this DefaultComparator. The result is
         * true if and only if the argument is not null and is a DefaultComparator object.
         * @return boolean true if the DefaultComparator are equal; false otherwise.
         */
        public boolean equals(Object object)
        {
            boolean b = false;
            // Every DefaultComparator counts as equal to every other one, whatever its enclosing
            // node.
            if (object instanceof DefaultComparator)
            {
                b = true;
            }
            return b;
        }
    }
}

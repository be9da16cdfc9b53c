/*
 * Shows a tree of task groups and their tasks below a branding image and an "Available Tasks"
 * label, and starts or stops a task when the user selects a tree row. start() relies on
 * initialize() having run, since buildView does nothing before it and the tree it creates is
 * needed afterwards. start() builds the view, restores paused navigators for activity set tasks
 * with persisted runtime state, then selects the first group's start task or switches to jump page
 * mode. Selecting a task leaf first stops the running task through stopTask and, only if that
 * succeeds, runs the new one through startTask. The runningTask node and runningTaskNavigationView
 * fields carry that state between these calls, and TreeNodeAdapter nodes listen to their model
 * objects so rows redraw on change.
 */
package com.talvaria.af.foundation.stdex;

import com.allevia.client.event.ClientObjectEvent;
import com.allevia.client.event.ClientObjectListener;
import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetFilter;
import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.PictureBox;
import com.allevia.core.utility.Utility;
import com.talvaria.af.foundation.ActivitySetNavigationView;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.FoundationTree;
import com.talvaria.af.foundation.TaskGroupView;
import com.talvaria.af.foundation.TaskNavigationView;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.af.foundation.standard.JumpPageHeader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Foundation implementation of the <CODE>TaskGroupView</CODE>. This implements
 * a <CODE>FoundationTree</CODE> for viewing <CODE>TaskGroups</CODE>.
 */
public class StdExTaskGroupView extends TaskGroupView
{
    // ====================================================================
    // Variables

    protected FoundationTree taskGroupTree = null;
    /**
     * Set only by initialize when a controller is present; buildView does nothing until it is
     * true.
     */
    protected boolean initialized = false;
    /**
     * Tracks the jump page mode last passed to the layout so setJumpPageMode can skip repeated
     * calls.
     */
    protected boolean isJumped = false;
    protected JumpPageHeader jumpPageHeader = null;
    /**
     * Navigation view returned by the controller for the running task; stopTask asks it to stop
     * and clears it on success.
     */
    protected TaskNavigationView runningTaskNavigationView = null;
    /**
     * Tree node of the task currently running, or null; the selection listener compares it by
     * identity with the newly selected node.
     */
    protected TreeNodeAdapter runningTask = null;
    /**
     * Node of the first group's start task found in start(); runStartupTask selects it later and
     * then resets it to null.
     */
    protected TreeNodeAdapter startTask = null;

    /**
     * Row heights for the task tree; the large one is used when the controller reports a touch
     * screen.
     */
    static protected final int SMALL_ROW_HEIGHT = 24;
    static protected final int LARGE_ROW_HEIGHT = 48;


    // ====================================================================
    // StdExTaskGroupView class

    public StdExTaskGroupView()
    {
        super();
        setLayoutStyle(0);
        setBorderStyle(0);
        initialized = false;
    }

    /**
     * Only the first call made with a controller present marks the view as initialized; later
     * calls and calls without a controller return at once.
     */
    public void initialize()
    {
        if (initialized || getController() == null) {
            return;
        }

        initialized = true;

    }


    /**
     * Rebuilds the whole view from scratch: branding image panel, themed label, then the task
     * tree, added in that order. A new taskGroupTree replaces any earlier one, which removeAll
     * drops together with its listeners.
     */
    protected void buildView()
    {
        if (!initialized || getController() == null) {
            return;
        }

        this.removeAll();

        // Add the Rockwell Automation Image
        ImageIcon image = getController().getFoundationImage("RockwellAutomation", false);
        // The image panel is 16 pixels wider and taller than the icon, e.g. a 120 by 40 icon gives
        // a 136 by 56 panel; the picture box and its panel both use this size.
        Dimension panelDimension = new Dimension(image.getIconWidth() + 16, image.getIconHeight() + 16);
        PictureBox imageViewer = new PictureBox();
        imageViewer.setPreferredSize(panelDimension);
        imageViewer.setBorderStyle(0);
        imageViewer.setDock(5);
        imageViewer.setImage(image);
        imageViewer.setSizeMode(3);
        imageViewer.setSize((int)panelDimension.getWidth(), (int)panelDimension.getHeight());

        Panel p = new Panel();
        p.setPreferredSize(panelDimension);
        p.setBackColor(Color.WHITE);
        p.setDock(2);
        p.setBorderStyle(0);
        p.add(imageViewer);
        p.setSize((int)panelDimension.getWidth(), (int)panelDimension.getHeight());

        this.add(p);

        // Add a label for Available Tasks
        FlatLabel label = new FlatLabel();
        label.setDock(1);
        label.setFont(getFont());
        label.setStyle(0);
        label.setMessages(getController().createMessagesHolder("Foundation"));
        label.setText("Available Tasks");
        label.setTextId(getController().createMessageIdHolder("AVAILABLE_TASKS"));
        label.setToolTipText("Available Tasks");
        label.setToolTipId(getController().createMessageIdHolder("AVAILABLE_TASKS_TOOLTIP"));
        label.setName(ControllerUtil.generateName(null));
        ((JComponent)label.getNativeComponent()).setBorder(
            BorderFactory.createEmptyBorder(0, 4, 0, 0)); // t, l, b, r
        this.add(label);

        // Label colors follow the controller theme when one exists; without a theme the label
        // keeps its defaults.
        Theme theme = getController().getTheme();
        if (theme != null) {
            label.setBackColor(theme.getDarkColor());
            label.setForeColor(theme.getVeryLightColor());
        }

        // Create TaskGroup Tree
        taskGroupTree = new FoundationTree();
        taskGroupTree.setDock(5);
        taskGroupTree.setName(ControllerUtil.generateName(null));
        // Registering with the shared tooltip manager lets the per-row tooltips set by
        // TreeCellRenderer appear.
        ToolTipManager.sharedInstance().registerComponent(taskGroupTree.getJTree());
        // The root node wraps the whole TaskGroup array; its children, one per group, and their
        // task children are created lazily by TreeNodeAdapter.init.
        taskGroupTree.getJTree().setModel(new DefaultTreeModel(new TreeNodeAdapter(getTaskGroups())));
        taskGroupTree.getJTree().setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0)); // t, l, b, r
        taskGroupTree.getJTree().setFont(getFont());
        taskGroupTree.getJTree().setShowsRootHandles(true);
        // The root's text is only a space, so it is hidden and the groups appear as top-level rows
        // with expand handles.
        taskGroupTree.getJTree().setRootVisible(false);
        taskGroupTree.getJTree().setRowHeight(
            getController().isTouchScreen() ? LARGE_ROW_HEIGHT : SMALL_ROW_HEIGHT);
        taskGroupTree.getJTree().putClientProperty("JTree.lineStyle", "None");
        taskGroupTree.getJTree().setCellRenderer(new TreeCellRenderer());
        // Custom selection model that only lets task leaves be selected: group rows are dropped
        // from any requested selection.
        taskGroupTree.getJTree().setSelectionModel(new DefaultTreeSelectionModel()
        {
            public void setSelectionPaths(TreePath[] paths)
            {
                // Null or empty arrays go straight to the superclass, which clears the selection.
                if (paths != null && paths.length > 0) {

                    // Weed out nodes that are not tasks
                    Vector papers = new Vector (paths.length);
                    for (int i = 0; i < paths.length; i++) {
                        Object userObject = paths[i].getLastPathComponent();
                        if (userObject instanceof TreeNodeAdapter &&
                            ((TreeNodeAdapter)userObject).getUserObject() instanceof Task) {
                            papers.add(paths[i]);
                        }
                    }

                    // A request made only of group paths leaves the current selection as it was.
                    if (papers.size() == 0) {
                        return; // Nothing to select
                    }

                    paths = (TreePath[])Utility.toArray(TreePath.class, papers);
                }

                super.setSelectionPaths(paths);
            }
        });
        // Single selection means at most one task node is selected, matching the single
        // runningTask slot.
        taskGroupTree.getJTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Starts the selected task after stopping the running one. changed starts true only for a
        // different node; with a task running, stopTask is called only in that case, and a false
        // result blocks the start. Example: task A is running, the user selects B, stopTask(A)
        // returns false because A's navigator was asked to stop first, so B is not started and the
        // model is set again.
        taskGroupTree.getJTree().addTreeSelectionListener(new TreeSelectionListener()
            {
                public void valueChanged(TreeSelectionEvent event)
                {
                    Object treeItem = taskGroupTree.getJTree().getLastSelectedPathComponent();
                    if (treeItem != null && treeItem instanceof TreeNodeAdapter) {
                        if (((TreeNodeAdapter)treeItem).getUserObject() instanceof Task) {
                            // The wait cursor covers the stop and start work and is reset once it
                            // returns.
                            getController().getFunctions().cursorWait();
                            boolean changed = runningTask != treeItem;
                            if (runningTask instanceof TreeNodeAdapter) {
                                changed = changed && stopTask((Task)runningTask.getUserObject());
                            }
                            // With no running task, changed is already true because the selected
                            // node is not null, so the new task starts.
                            if (runningTask == null || changed) {
                                startTask((TreeNodeAdapter)treeItem);
                            }
                            else {
                                // Reached when the same node was reselected or the running task
                                // refused to stop; the current model is set on the JTree again
                                // instead of starting anything.
                                taskGroupTree.getJTree().setModel(getModel());
                            }
                            getController().getFunctions().cursorDefault();
                        }
                    }
                }
            });

        // Expand all top level nodes
        for (int i = 0; i < taskGroupTree.getJTree().getRowCount(); i++) {
            // getRowCount is read on each pass, so rows shown by expanding a group are also
            // visited; expanding those task leaves has no effect, leaving every group open.
            taskGroupTree.getJTree().expandRow(i);
        }

        this.add(taskGroupTree);
    }


    //==========================================================================
    // private isTaskPermitted

    /**
     * Is the task permitted to be run by the current user?
     *
     * @param task
     * @return boolean
     */
    private boolean isTaskPermitted(Task task)
    {
        // A task is allowed unless it has a privilege, a current user exists, and that user is not
        // a performer of it; a missing privilege or a missing user both allow it.
        boolean permitted = true;
        User currentUser = getController().getFunctions().getCurrentUser();
        AccessPrivilege accessPriv = task.getTaskPermittedPrivilege();

        if (accessPriv != null && currentUser != null) {

            permitted = accessPriv.isPerformer(currentUser);
        }

        return permitted;
    }


    //--------------------------------------------------------------------
    // startTask()

    protected void startTask(TreeNodeAdapter taskNode)
    {
        Task task = (Task)taskNode.getUserObject();

        // A refused task shows an error dialog and leaves runningTask, the view and the tree
        // untouched.
        if (!isTaskPermitted(task)) {
            // Notify user that they are lacking necessary privileges
            String errorMsg = "You do not have sufficient privileges to run the task you selected.";
            getController().getFunctions().dialogError(errorMsg);
            return;
        }

        // Jump page mode is turned off and the node is recorded before the controller runs the
        // task.
        setJumpPageMode(false);
        runningTask = taskNode;
        // The returned view is the one stopTask later asks to stop.
        runningTaskNavigationView = getController().runTask(task);

        // A task that cannot be stopped locks the tree while it runs
        if (task instanceof ActivitySetTask) {
            // Only activity set tasks can be unstoppable; for them the tree is disabled so no
            // other task can be picked until stopTask re-enables it.
            if (!((ActivitySetTask)task).isStoppable()) {
                taskGroupTree.getJTree().setEnabled(false);
            }
        }
    }

    //--------------------------------------------------------------------
    // stopTask()

    protected boolean stopTask(Task task)
    {
        // An activity set task that is neither in a terminal state nor paused
        // is stopped through its navigator first
        if (task instanceof ActivitySetTask && runningTaskNavigationView != null) {
            ActivitySetTask activityTask = (ActivitySetTask)task;
            StdExActivitySetNavigationView nav = (StdExActivitySetNavigationView)runningTaskNavigationView;
            // An activity set that is not in a terminal state and has no paused navigator is told
            // to stop through doStop, and false is returned so the caller starts nothing yet;
            // runningTask and the view stay set.
            if (!nav.isTerminalState() && activityTask.getPausedNavigator() == null) {
                nav.doStop();
                return false;
            }
        }

        // With no running node there is nothing to stop, and true is returned.
        if (runningTask instanceof TreeNodeAdapter) {
            if (runningTaskNavigationView != null) {
                // A view that refuses to stop keeps runningTask, the view and the tree's enabled
                // state as they are, and false is reported.
                if (!runningTaskNavigationView.stopTask()) {
                    return false;
                }
                runningTaskNavigationView = null;
            }
            else {
                // A running node without a view is logged but still cleared below.
                ControllerUtil.writeError("No running view for stop task", this, "stopTask");
            }
            // Clearing the running node and re-enabling the tree undo what startTask set; jump
            // page mode comes back only when the first group is a jump page.
            runningTask = null;
            taskGroupTree.getJTree().setEnabled(true);

            if (getTaskGroups()[0].isJumpPage()) {
                setJumpPageMode(true);
            }
        }

        return true;
    }

    //--------------------------------------------------------------------
    // runStartupTask()

    protected void runStartupTask()
    {
        // With a start task, its selection is queued on the event thread; selecting the row fires
        // the tree's selection listener, which is what actually starts the task. Without one, the
        // jump page is shown if the first group is a jump page.
        if (startTask != null) {

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    TreePath path = getTreePath(startTask);
                    if (path != null) {
                        taskGroupTree.getJTree().scrollPathToVisible(path);
                        taskGroupTree.getJTree().setSelectionPath(path);
                    }
                    // Cleared after use so the start task is selected only once per start().
                    startTask = null;
                }
            });
        }
        else if (getTaskGroups()[0].isJumpPage()) {
            setJumpPageMode(true);
        }
    }


    //--------------------------------------------------------------------
    // setJumpPageMode()

    public void setJumpPageMode(boolean jumpMode)
    {
        // Calls with the current mode return without touching the layout.
        if (isJumped == jumpMode) {
            // We're already in the desired state.
            return;
        }

        ((StdExLayout)getLayout()).setJumpPageMode(jumpMode);

        isJumped = jumpMode;
    }


    //==========================================================================
    // private buildFilter

    /**
     * Builds a filter for runtime instances of the activity set in the given
     * state, restricted to the station if one is given.
     *
     * @param activitySet
     * @param state
     * @param station
     * @return RuntimeActivitySetFilter
     */
    private RuntimeActivitySetFilter buildFilter(ActivitySet activitySet, int state, Station station)
    {
        // Each call makes a fresh filter from the controller's functions; checkPersistence joins
        // two of them with addOr.
        RuntimeActivitySetFilter filter = getController().getFunctions().createRuntimeActivitySetFilter();

        filter.forActivitySetKeyEqualTo(activitySet.getKey());
        filter.forStateEqualTo(state);
        // A null station leaves the filter unrestricted by station.
        if (station != null) {
            filter.forStationKeyEqualTo(station.getKey());
        }

        return filter;
    }


    //==========================================================================
    // checkPersistence

    /**
     * Sets up a paused navigator for a single-item activity set task that has
     * a persisted runtime activity set.
     *
     * @param task
     * @param persistedActivitySets
     */
    protected void checkPersistence(ActivitySetTask task, Vector<ActivitySet> persistedActivitySets)
    {
        // Only tasks with exactly one item are checked; tasks with more items never get a paused
        // navigator here.
        if (task.getTaskItems().size() == 1) {
            TaskItem taskItem = (TaskItem)task.getTaskItems().get(0);
            ActivitySet activitySet = taskItem.getActivitySet();
            if (activitySet != null) {
                // An activity set already restored for an earlier task is skipped, so each
                // persisted activity set is attached to at most one task per start().
                if (!persistedActivitySets.contains(activitySet)) {
                    if (activitySet.getPersistenceType() != 1) {

                        FoundationController controller = getController();

                        // Query the runtime activity sets of this activity set
                        // in state 1 or 4 for this station.
                        Station station = controller.getEnvironment().getStation();
                        RuntimeActivitySetFilter filter =
                            buildFilter(activitySet, 1, station);
                        // Joining the two filters with addOr matches runtime sets in either state,
                        // both limited to this station when there is one.
                        filter.addOr(buildFilter(activitySet, 4, station));

                        Vector rActivitySets = controller.getFunctions().getFilteredRuntimeActivitySets(filter);

                        // The activity set is recorded as handled only when a runtime set was
                        // found.
                        if (rActivitySets.size() > 0) {
                            persistedActivitySets.add(activitySet);
                            // Only the first runtime activity set is used.
                            RuntimeActivitySet rActivitySet = (RuntimeActivitySet)rActivitySets.get(0);

                            // Create a view for the task and keep it as the paused navigator.
                            ActivitySetNavigationView nav = (ActivitySetNavigationView)
                                controller.createViewForTask(task);
                            // The new view is loaded with the first match and kept as the task's
                            // paused navigator, which makes TreeNodeAdapter.getImage show the
                            // pause image on that task's row.
                            nav.setupPersistedActivitySet(rActivitySet);

                            task.setPausedNavigator(nav);
                        }
                    }
                }
            }
        }
    }

    //--------------------------------------------------------------------
    // start()

    public void start()
    {
        // buildView must run first: it creates taskGroupTree, which the start task lookup below
        // reads.
        buildView();

        StdExController stdexController = (StdExController)getController();

        jumpPageHeader = stdexController.createJumpPageHeader();
        // The jump page image comes from the first task group
        try {
            // The header image comes from the first group's jump page image key; a null image or a
            // lookup failure leaves the header without it, and the failure is logged.
            long jumpPageImageKey = getTaskGroups()[0].getJumpPageImageKey();
			DsImage image = (DsImage)(Object)stdexController.getEnvironment().getServer().getImageManager()
				.getObject(jumpPageImageKey);
			if(image!= null)
				jumpPageHeader.setImage(image.getImage());
        } catch (AlleviaException de)
        {
        	ControllerUtil.writeException(de,this,"start");
        }
        jumpPageHeader.setTitle("Select a Task to run",
            "Foundation", "JUMP_PAGE_TITLE");

        ((StdExLayout)getLayout()).setJumpPageHeader(jumpPageHeader);

        // Build a list of persisted activitySets so that we can keep track
        // of which ones we've already handled.
        Vector<ActivitySet> persistedActivitySets = new Vector<ActivitySet>();

        // View is built, root node has been added
        TaskGroup[] taskGroups = getTaskGroups();

        // Every activity set task in every group is checked, all sharing one list so an activity
        // set used by several tasks is restored once.
        for (int idx = 0; idx < taskGroups.length; idx++) {
            Vector tasks = taskGroups[idx].getTasks();
            for (int ii = 0; ii < tasks.size(); ii++) {
                Task task = (Task)tasks.get(ii);
                if (task instanceof ActivitySetTask) {
                    checkPersistence((ActivitySetTask)task, persistedActivitySets);
                }
            }
        }

        // Now that we know what's where, check if we need to auto start a task
        TreeNodeAdapter rootNode = (TreeNodeAdapter)taskGroupTree.getJTree().getModel().getRoot();
        // Only the first group's start task is considered; findChild matches by identity and
        // yields null when the task is not among that group's children.
        if (rootNode != null && rootNode.getChildCount() > 0) {
            TreeNodeAdapter groupNode = (TreeNodeAdapter)rootNode.getChildAt(0);
            TaskGroup group = (TaskGroup)groupNode.getUserObject();
            Task task = group.getStartTask();
            if (task != null) {
                startTask = (TreeNodeAdapter)groupNode.findChild(task);
            }
        }

        // Runs after the persistence checks, so any paused navigator is already in place when the
        // start task is selected.
        runStartupTask();
    }


    //--------------------------------------------------------------------
    // taskCompleted()

    public void taskCompleted(Task task)
    {
        // Only the currently running task can complete; a different task or no running task is
        // just logged.
        if (runningTask instanceof TreeNodeAdapter) {
            Task t = (Task)runningTask.getUserObject();
            if (t == task) {
                // Stops it as if the user had switched away, then clears the selection so
                // selecting the same row again fires a new selection event.
                stopTask(task);
                taskGroupTree.getJTree().clearSelection();
                return;
            }

            ControllerUtil.writeError("No matching task for a task complete request",
                this, "taskCompleted");
        }
        else {

            ControllerUtil.writeError("No running task for a task complete request",
                this, "taskCompleted");
        }
    }

    /**
     * Only the view's background follows the theme; a null theme leaves it unchanged.
     */
    public final void updateUI(Theme theme)
    {
        if (theme != null) {
            setBackColor(theme.getLightColor());
        }
    }

    // ===========================================================================
    // getModel()

    private DefaultTreeModel getModel() {
        return (DefaultTreeModel) this.taskGroupTree.getJTree().getModel();
    }

    // ===========================================================================
    // getTreePath()

    private TreePath getTreePath(TreeNode treeNode) {
        // Builds the path from the model's root down to the node; null only when the tree has no
        // model.
        DefaultTreeModel model = getModel();
        TreePath path = null;
        if ( model != null ) {
            path = new TreePath(model.getPathToRoot(treeNode));
        }
        return path; 
    }

    /**
     * Draws each row with its node's own icon and tooltip instead of the default folder and leaf
     * icons.
     */
    class TreeCellRenderer extends DefaultTreeCellRenderer
    {
        //------------------------------------------------------------
        // TreeCellRenderer()

        TreeCellRenderer()
        {
            super();
            // With the default icons cleared, a node without an image is drawn with no icon at
            // all.
            setLeafIcon(null);
            setOpenIcon(null);
            setClosedIcon(null);
        }


        //------------------------------------------------------------
        // getTreeCellRendererComponent()

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus)
        {
            // The superclass sets the row text from the node's toString, which TreeNodeAdapter
            // overrides.
            Component component = super.getTreeCellRendererComponent(tree, value,
                selected, expanded, leaf, row, hasFocus);

            if (value instanceof TreeNodeAdapter) {
                ImageIcon image = ((TreeNodeAdapter)value).getImage();
                String toolTip = ((TreeNodeAdapter)value).getToolTip();
                if (image != null) {
                    setIcon(image);
                }
                if (component instanceof JComponent) {
                    ((JComponent)component).setToolTipText(toolTip);
                }
            }

            // Unselected rows are painted in the tree's own background color.
            setBackgroundNonSelectionColor(tree.getBackground());

            return component;
        }
    }


    /**
     * Tree node for the root TaskGroup array, a TaskGroup or a Task. It builds its children on
     * first request and listens to a Keyed user object so its row is redrawn when that object
     * changes.
     */
    class TreeNodeAdapter extends DefaultMutableTreeNode
                          implements PropertyChangeListener, ClientObjectListener,
                                     KeyedStatusListener
    {
        /**
         * Cached row icon; refresh clears it so the next render loads it again.
         */
        transient ImageIcon image = null;

        TreeNodeAdapter(Object userObject)
        {
            setUserObject(userObject);
        }

        /**
         * Moves the three listeners from the old user object to the new one, so a node never keeps
         * listening to an object it no longer shows.
         */
        public void setUserObject(Object userObject)
        {
            Object obj = getUserObject();
            if (obj instanceof Keyed) {
                ((Keyed)obj).removePropertyChangeListener(this);
                ((Keyed)obj).removeClientObjectListener(this);
                ((Keyed)obj).removeKeyedStatusListener(this);
            }
            super.setUserObject(userObject);
            obj = getUserObject();
            if (obj instanceof Keyed) {
                ((Keyed)obj).addPropertyChangeListener(this);
                ((Keyed)obj).addClientObjectListener(this);
                ((Keyed)obj).addKeyedStatusListener(this);
            }
        }

        public void propertyChange(PropertyChangeEvent event)
        {
            refresh();
        }

        public void dispatch(ClientObjectEvent event)
        {
            refresh();
        }

        /**
         * Saves and deletions do not redraw the row; property changes, client object events and
         * refreshes do.
         */
        public void objectSaved(KeyedStatusEvent event) {}

        public void objectRefreshed(KeyedStatusEvent event)
        {
            refresh();
        }

        public void objectDeleted(KeyedStatusEvent event) {}

        /**
         * Drops the cached image and tells the model this node changed, so the renderer asks again
         * for its icon and text; nothing happens while the tree has no model.
         */
        private void refresh()
        {
            DefaultTreeModel model = getModel();
            if (model != null) {
                this.image = null;
                model.nodeChanged(this);
            }
        }

        /**
         * Runs on the first child request: the root array yields one node per group and a group
         * yields one node per task, both in stored order; any other user object gets an empty
         * child list.
         */
        private void init()
        {
            // Children are created lazily.
            if (children == null) {
                children = new Vector();

                Object obj = getUserObject();

                if (obj instanceof TaskGroup[]) {
                    // maintain sort order
                    TaskGroup[] groups = (TaskGroup [])obj;
                    for (int i = 0; i < groups.length; i++) {

                        add(new TreeNodeAdapter(groups[i]));
                    }
                }
                else if (obj instanceof TaskGroup) {
                    // maintain sort order
                    ListIterator iter = ((TaskGroup)obj).getTasks().listIterator();
                    while (iter.hasNext()) {
                        add(new TreeNodeAdapter(iter.next()));
                    }
                }
            }
        }

        /**
         * Children are built before any count or lookup, so the JTree and findChild both see them.
         */
        public int getChildCount()
        {
            if (children == null) {
                init();
            }
            return super.getChildCount();
        }

        public TreeNode getChildAt(int index)
        {
            if (children == null) {
                init();
            }
            return super.getChildAt(index);
        }

        /**
         * Task nodes are leaves; groups and the root never are, even when a group has no tasks.
         */
        public boolean isLeaf()
        {
            return (getUserObject() instanceof Task);
        }

        /**
         * Searches this node's children for the one whose user object is o itself, by identity
         * rather than equals, and returns null when none matches.
         */
        protected TreeNode findChild(Object o)
        {
            TreeNode child = null;
            TreeNodeAdapter temp = null;

            int size = getChildCount();

            for (int i = 0; i < size; i++) {
                temp = (TreeNodeAdapter)getChildAt(i);
                if (temp.getUserObject() == o) {
                    child = temp;
                    break;
                }
            }
            return child;
        }

        protected ImageIcon getImage()
        {
            Object userObject = getUserObject();
            // A paused activity set task shows the pause image, checked before the cache so a
            // change in its paused navigator shows at the next render.
            if (userObject instanceof ActivitySetTask &&
                ((ActivitySetTask)userObject).getPausedNavigator() != null) {
                return controller.getFoundationImage("Pause");
            }
            // Other images are computed once per node and cached; selectImage is given the small
            // image, the large image and a class image to choose from.
            if (image == null) {
                if (userObject instanceof TaskGroup) {
                    TaskGroup group = (TaskGroup)userObject;

                    image = controller.selectImage(
                        group.getSmallImage(),
                        group.getLargeImage(),
                        controller.getClassImage(group.getClass(), false));
                }
                else if (userObject instanceof Task) {
                    Task task = (Task)userObject;

                    image = controller.selectImage(
                        task.getSmallImage(),
                        task.getLargeImage(),
                        controller.getClassImage(task.getClass(), false));
                }
            }

            return image;
        }

        /**
         * Label text falls back in three steps, moving on whenever the result is null or empty:
         * message pack text for the message id, then the short description, then toString.
         */
        private String getText(TaskGroup taskGroup)
        {
            String text = null;

            // First try to get short description via a message id
            // and a message pack,
            if (taskGroup.getShortDescriptionMsgId() != null &&
                taskGroup.getMessagePack() != null) {
                text = taskGroup.getMessagePack().getValue(taskGroup.getShortDescriptionMsgId());
            }

            if (isEmpty(text)) {
                // Either there's no short description message id and
                // no message pack, or the attempt to use them failed
                // So grab the short description
                text = taskGroup.getShortDescription();
            }

            if (isEmpty(text)) {
                // Still no valid text? Then use toString
                text = taskGroup.toString();
            }

            return text;
        }

        /**
         * Same fallback as the TaskGroup version, applied to a task.
         */
        private String getText(Task task)
        {
            String text = null;

            // First try to get short description via a message id
            // and a message pack,
            if (task.getShortDescriptionMsgId() != null &&
                task.getMessagePack() != null) {
                text = task.getMessagePack().getValue(task.getShortDescriptionMsgId());
            }

            if (isEmpty(text)) {
                // Either there's no short description message id and
                // no message pack, or the attempt to use them failed
                // So grab the short description
                text = task.getShortDescription();
            }

            if (isEmpty(text)) {
                // Still no valid text? Then grab the toString.
                text = task.toString();
            }

            return text;
        }

        /**
         * Tooltip text falls back from the message pack text to the object's own tooltip and then
         * to its short description; unlike the label it can still end up null.
         */
        private String getToolTip(TaskGroup taskGroup)
        {
            String text = null;

            // First try to get tool tip via a message id
            // and a message pack,
            if (taskGroup.getToolTipMsgId() != null &&
                taskGroup.getMessagePack() != null) {
                text = taskGroup.getMessagePack().getValue(taskGroup.getToolTipMsgId());
            }

            if (isEmpty(text)) {
                // Either there's no tool tip message id and
                // no message pack, or the attempt to use them failed
                // So grab the tool tip itself from the object.
                text = taskGroup.getToolTip();
            }

            if (isEmpty(text)) {
                // Still no valid text? Then use the short description
                text = taskGroup.getShortDescription();
            }

            return text;
        }

        /**
         * Same fallback chain as the TaskGroup tooltip, applied to a task.
         */
        private String getToolTip(Task task)
        {
            String text = null;

            // First try to get tool tip via a message id
            // and a message pack,
            if (task.getToolTipMsgId() != null &&
                task.getMessagePack() != null) {
                text = task.getMessagePack().getValue(task.getToolTipMsgId());
            }

            if (isEmpty(text)) {
                // Either there's no tool tip message id and
                // no message pack, or the attempt to use them failed
                // So grab the tool tip itself from the object.
                text = task.getToolTip();
            }

            if (isEmpty(text)) {
                // Still no valid text? Then use the short description
                text = task.getShortDescription();
            }

            return text;
        }

        public String getToolTip()
        {
            String toolTip = null;

            Object userObject = getUserObject();

            if (userObject instanceof TaskGroup) {
                toolTip = getToolTip((TaskGroup)userObject);
            }
            else if (userObject instanceof Task) {
                toolTip = getToolTip((Task)userObject);
            }

            // A null tooltip becomes an empty string before the renderer sets it on the row
            // component.
            return toolTip != null ? toolTip : "";
        }

        private boolean isEmpty(String s)
        {
            return (s == null || s.length() == 0);
        }

        /**
         * Supplies the row text: the label for groups and tasks, a single space for the hidden
         * root, and the superclass text for any other object.
         */
        public String toString()
        {
            String text = null;

            Object userObject = getUserObject();
            if (userObject instanceof TaskGroup) {
                text = getText((TaskGroup)userObject);
            }
            else if (userObject instanceof Task) {
                text = getText((Task)userObject);
            }
            else if (userObject instanceof TaskGroup[]) {
                // The root node does not show a text of its
                // own. Use a space instead.
                text = " ";
            }

            return text != null ? text : super.toString();
        }
    }
}

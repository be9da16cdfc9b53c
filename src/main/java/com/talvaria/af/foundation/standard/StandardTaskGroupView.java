package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetFilter;
import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.PictureBox;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.foundation.ActivitySetNavigationView;
import com.talvaria.af.foundation.CollapsablePanel;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.FoundationListBox;
import com.talvaria.af.foundation.TaskGroupView;
import com.talvaria.af.foundation.TaskNavigationView;
import com.talvaria.af.foundation.controls.MultiSplitPanel;
import com.talvaria.af.foundation.laf.Theme;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * This is the standard onscreen view of Foundation TaskGroups.
 */

public class StandardTaskGroupView extends TaskGroupView
{
	/**
	 * The large cell height is used if you are running on a touch screen
	 * environment
	 */
	protected static final int LARGE_CELL_HEIGHT = 60;
	
	/**
	 * Vertical space needed for running task
	 */
	protected static final int RUNNING_HEIGHT = 80;
	
	/**
	 * Vertical space needed for runnable task
	 */
	protected static final int RUNNABLE_HEIGHT = 250;
	
	/**
	 * The small cell height is used for the task list box for normal
	 * environments (non-touch screen)
	 */
	protected static final int SMALL_CELL_HEIGHT = 36;
	
	/**
	 * The leading height in pixels of a CollapsablePanel while the background
	 * is in jump page mode
	 */
	protected static final int JUMP_PAGE_LEADING = 250;
	
	/**
	 * The height in pixels of the CollapsablePanel title bar
	 */
	protected static final int NORMAL_TB_HEIGHT = 28;
	
	/**
	 * The height in pixels of the CollapsablePanel title bar when
	 * the environment is a touch screen
	 */
	protected static final int TOUCH_SCREEN_TB_HEIGHT = 52;	

	/**
	 * True once this view has been initialized
	 */
	protected boolean initialized = false;

	/**
	 * True if the view is currently in jump page mode, not running a task
	 */
	protected boolean isJumped = false;
	
	/**
	 * A reference to the jump page header view
	 */
	protected JumpPageHeader jumpPageHeader = null;

	/**
	 * An array of runnable list boxes from which you can start a task
	 */
	protected FoundationListBox[] runnableList = null;

	/**
	 * The array of collapsable panels containing the runnable tasks
	 */
	protected CollapsablePanel[] runnablePanel = null;
	
	/**
	 * The default dimensions for the running task panel
	 */
	protected Dimension runningDimension = new Dimension(100, RUNNING_HEIGHT);

	/**
	 * The list that contains the currently running task
	 */
	protected FoundationListBox runningList = null;
		
	/**
	 * The collanspable panel that contains the currently running task
	 */
	protected CollapsablePanel runningPanel = null;
	
	/**
	 * The index of the task that is currently running, -1 if a task is not running
	 */
	protected int runningTaskIndex = -1;
	
	/**
	 * A reference to the TaskNavigationView that is currently running active or null
	 * if a task is not running
	 */
	protected TaskNavigationView runningTaskNavigationView = null;
	
	/**
	 * If a startup task was specified and exists in the task group, this index
	 * records its position, otherwise it is negative, and no task is started
	 * at construction time
	 */
	protected int startupIndex = -1;
	
	/**
	 * Holds the foundation image shown in the header panel above the task panels; a new one is
	 * created each time buildView runs.
	 */
	protected PictureBox rockwellPictureBox = null;

	/**
	 * Constructs a new instance of StandardTaskGroupView
	 */
	public StandardTaskGroupView()
	{
		super();
		setLayoutStyle(0);
		setBorderStyle(0);
		initialized = false;
	}

	/**
	 * Called when a view is to initialize-only itself. Not applicable to this
	 * view, which always builds the view in start()
	 */
	public void initialize()
	{
		// The flag is set only once a controller is present. Until then buildView returns without
		// building anything.
		if(!initialized)
		{
			if(getController() != null)
			{
				initialized = true;
			}
		}
	}
	
	/**
	 * Build the view at startup time, constructing and laying out all
	 * of the various graphic elements
	 */
	protected void buildView()
	{
		// Both guards make buildView a no-op rather than a failure when the view is not ready.
		if(!initialized) // if not yet initialized return
		{
			return;
		}
		if(getController() == null) //no controller for some reason
		{
			return;
		}
		// Clears the children from any earlier build so that a second call does not stack
		// duplicate panels.
		removeAll();
		
		
		ImageIcon image = getController().getFoundationImage("RockwellAutomation", false);
		// Adds 16 pixels of padding to each side of the image size, so a 100x40 image gives a
		// 116x56 box.
		Dimension dim = new Dimension( image.getIconWidth() + 16, image.getIconHeight() + 16);
		rockwellPictureBox = new PictureBox();
		rockwellPictureBox.setPreferredSize(dim);
		rockwellPictureBox.setBorderStyle(0);
		rockwellPictureBox.setDock(5);
		rockwellPictureBox.setImage(image);
		rockwellPictureBox.setSizeMode(3);
		rockwellPictureBox.setSize((int)dim.getWidth(), (int)dim.getHeight());

		Panel parentPanel = new Panel();
		parentPanel.setPreferredSize(dim);
		parentPanel.setBackColor(Color.WHITE);
		parentPanel.setDock(2);
		parentPanel.setBorderStyle(0);
		parentPanel.add(rockwellPictureBox);
		parentPanel.setSize((int)dim.getWidth(), (int)dim.getHeight());
		add(parentPanel);
		
		MultiSplitPanel mainPanel = new MultiSplitPanel("COLUMN");
		mainPanel.setBackColor(null);
		mainPanel.setDock(5);
		mainPanel.setDividerSize(0);
		add(mainPanel);

		// create collapsable panel for running task at top of standard layout
		runningPanel = getController().createCollapsablePanel("Current Task", 
				"Foundation", "CURRENT_TASK", "CURRENT_TASK_TOOLTIP", 
				getController().getClassImage(TaskGroup.class, false), 
				0, false);
		int height = 68;
		if(getController().isTouchScreen())
		{
			height = 116;
		}
		runningPanel.setPreferredSize(new Dimension(runningDimension.width, height));
		mainPanel.add(runningPanel);
		runningList = getController().createFoundationListBox();
		runningList.setBackColor(runningPanel.getContentPanel().getBackColor());
		runningList.setCellRenderer(new StandardListCellRenderer());
		runningPanel.getContentPanel().add(runningList);
		runningList.addCComponentEventListener(new CComponentEventListener(){

			public Object ccomponentEventFired(CComponentEvent event) 
			{
				// Only selection changes act. Other list events are ignored.
				if(event.getEvent().equals("selectedIndexChanged"))
				{
					// selection in the running task list means 
					// we are to stop the running task
					TaskWrapper wrapper = (TaskWrapper)runningList.getSelectedItem();
					// Resetting this list's selection to -1 also fires selectedIndexChanged, with
					// no selected item. The null check keeps those resets from stopping the task
					// again.
					if(wrapper != null) // non-null selection
					{
						stopRunningTask(wrapper);
					}
				}
				return null;
			}
		});

		// create the number of collapsable panels we need one per task group
		int tgCount = getTaskGroups().length;
		// Both arrays are indexed in parallel with getTaskGroups(). start() relies on
		// runnableList[tg] belonging to task group tg.
		runnablePanel = new CollapsablePanel[tgCount];
		runnableList = new FoundationListBox[tgCount];
		for(int ind = 0; ind < tgCount; ind++)
		{
			TaskGroup tg = getTaskGroups()[ind];
			String messagePack = null;
			if(tg.getMessagePack() != null)
			{
				messagePack = tg.getMessagePack().getName();
			}
			ImageIcon tgSmall = controller.getClassImage(TaskGroup.class, false);
			ImageIcon collapsableIcon = controller.selectImage(
					getTaskGroups()[ind].getSmallImage(), 
					getTaskGroups()[ind].getLargeImage(), 
					tgSmall);
			
			// The title falls back to the group name when no short description is set.
			runnablePanel[ind] = getController().createCollapsablePanel(
					tg.getShortDescription() != null ? tg.getShortDescription() : tg.getName(), 
					tg.getToolTip(), messagePack, tg.getShortDescriptionMsgId(), tg.getToolTipMsgId(), 
					collapsableIcon, 0, true);
			
			// The collapsed title height plus one row per task. Three tasks give 30 + 3*38 = 144,
			// or 54 + 3*62 = 240 on a touch screen. Rows are 2 pixels taller than the fixed cell
			// heights set in start().
			height = 30 + (38*tg.getTaskCount());
			if(getController().isTouchScreen())
			{
				height = 54 + (62*tg.getTaskCount());
			}
			runnablePanel[ind].setCollapsedSize(new Dimension(0, (getController().isTouchScreen()) ?
					54 : 30));
			runnablePanel[ind].setPreferredSize(new Dimension(0, height));
			// The minimum keeps room for the title bar plus one row, the same height used for the
			// running panel.
			runnablePanel[ind].getJComponent().setMinimumSize(new Dimension(0, (getController().isTouchScreen()) ?
					116 : 68));
					
			mainPanel.add(runnablePanel[ind]);

			runnableList[ind] = getController().createFoundationListBox();
			runnableList[ind].setBackColor(runnablePanel[ind].getContentPanel().getBackColor());
			runnableList[ind].setCellRenderer(new StandardListCellRenderer());
			runnablePanel[ind].getContentPanel().add(runnableList[ind]);
			
			runnableList[ind].addCComponentEventListener(new CComponentEventListener(){

				public Object ccomponentEventFired(CComponentEvent event) {
					if(event.getEvent().equals("selectedIndexChanged"))
					{
						FoundationListBox list = (FoundationListBox)event.getSource();
						// start a task running
						TaskWrapper wrapper = (TaskWrapper)list.getSelectedItem();
						if(wrapper != null) // non-null selection
						{
							// With nothing running there is nothing to stop, so the task starts
							// directly.
							boolean started = true;
							// if a running task, stop it
							if(runningTaskIndex >= 0)
							{
								// The running list holds at most the single running wrapper, at
								// index 0.
								started = stopRunningTask((TaskWrapper)runningList.getItem(0));
							}
							if(started)
							{
								startTaskRunning(wrapper);
							}
							else
							{
								// Clearing the selection lets the user pick the same entry again.
								// The null-selection event this fires is ignored above.
								list.setSelectedIndex(-1); //cancel my selection
							}
						}
					}
					return null;
				}
			});
		}
	}

	/**
	 * Runs the start up task if specified. If not specified and if the first task
	 * group within this view has indicate that the jump page should be displayed,
	 * then put the view into jump page mode
	 */
	protected void runStartupTask()
	{
		if(startupIndex >= 0) // a startup index
		{
			// The selection is deferred to a later event-queue turn. Setting it fires the listener
			// that starts the task. startupIndex is reset so the task starts only once.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					// the startup task is always taken from the first task group
					runnableList[0].setSelectedIndex(startupIndex);
					startupIndex = -1;
				}	
			});
		}
		else if(getTaskGroups()[0].isJumpPage()) //first task group is set up to be a jump page
		{
			setJumpPageMode(true);
		}
	}

	/**
	 * Turns the presentation varibale isJumped on and off. If on, then background
	 * is painted with jump page background image and the panel display is position
	 * such that the buttons look like they are on a jump page. If off, then the 
	 * next task to run is painted directly on the screen
	 * 
	 * @param isJ
	 */
	public void setJumpPageMode(boolean isJ)
	{
		// Repeated calls with the same value change nothing.
		if(isJumped == isJ) //already in this state
		{
			return;
		}
		if(isJ)
		{
			// Entering jump page mode hides the running panel before moving the panels down.
			// Leaving does the reverse: layout, then leading, then the running panel is shown
			// again.
			this.runningPanel.setVisible(false);
			for(int r = 0; r < runnablePanel.length; r++)
			{
				this.runnablePanel[r].setLeading(JUMP_PAGE_LEADING);
			}
			((StandardLayout)getLayout()).setJumpPageMode(true);
		}
		else
		{
			((StandardLayout)getLayout()).setJumpPageMode(false);
			for(int r = 0; r < runnablePanel.length; r++)
			{
				this.runnablePanel[r].setLeading(15);
			}
			this.runningPanel.setVisible(true);
		}
		isJumped = isJ;
	}

	/**
	 * Matches runtime activity sets of the given activity set in one state. Results are narrowed
	 * to the current station only when a station is known.
	 */
	private RuntimeActivitySetFilter buildFilter(ActivitySet actSet, int state, Station st)
	{
		RuntimeActivitySetFilter filter = getController().getFunctions().createRuntimeActivitySetFilter();
		filter.forActivitySetKeyEqualTo(actSet.getKey());
		filter.forStateEqualTo(state);
		if(st != null)
		{
			filter.forStationKeyEqualTo(st.getKey());
		}
		return filter;
	}
	
	@SuppressWarnings("unchecked")
	protected void checkPersistence(ActivitySetTask actTask, Vector<ActivitySet> processed)
	{
		// Only tasks with exactly one task item are checked for a persisted run.
		if(actTask.getTaskItems().size() != 1) //only looking for one set task items
		{
			return;
		}
		TaskItem taskItem = (TaskItem)actTask.getTaskItems().get(0);
		ActivitySet actSet = taskItem.getActivitySet();
		// The processed list makes each activity set resume at most once, even when several tasks
		// across all groups refer to it.
		if(actSet != null && !processed.contains(actSet))
		{
			if(actSet.getPersistenceType() != 1)
			{
				FoundationController controller = getController();
				Station st = controller.getEnvironment().getStation();
				// Runtimes in either of the two states count. The filters are joined with addOr.
				RuntimeActivitySetFilter filter = buildFilter(actSet, 1, st);
				filter.addOr(buildFilter(actSet, 4, st));
				Vector<RuntimeActivitySet> runtimes = (Vector<RuntimeActivitySet>)controller.getFunctions().
						getFilteredRuntimeActivitySets(filter);
				if(runtimes.size() > 0) //we have a persisted runtime activity set
				{
					processed.add(actSet); //remember this activity set so it is only handled once
					// When several runtimes match, only the first is resumed.
					RuntimeActivitySet runtime = runtimes.get(0);
					ActivitySetNavigationView asnv = (ActivitySetNavigationView)controller.createViewForTask(actTask);
					asnv.setupPersistedActivitySet(runtime);
					// A paused navigator makes TaskWrapper show the pause icon. It also makes
					// stopRunningTask skip the doStop request.
					actTask.setPausedNavigator(asnv);
				}
			}
		}
	}

	/**
	 * Builds the view, populates the lists of runnable tasks and then runs
	 * the startup task if specified
	 */
	@SuppressWarnings("unchecked")
	public void start() 
	{
		// Must run first. Everything below uses runnableList and runningList, which buildView
		// creates.
		buildView();
		StandardController sc = (StandardController)getController();
		this.jumpPageHeader = sc.createJumpPageHeader();
		try
		{
			// The jump page image is taken from the first task group only. A load failure is
			// logged and the header is shown without an image.
			long oid = getTaskGroups()[0].getJumpPageImageKey();
			DsImage dsImage = (DsImage)(Object)sc.getEnvironment().getServer().getImageManager().getObject(oid);
			if(dsImage != null)
			{
				jumpPageHeader.setImage(dsImage.getImage());
			}
		}
		catch(AlleviaException dse)
		{
			ControllerUtil.writeException(dse, this, "start");
		}
		jumpPageHeader.setTitle("Select a Task to run", "Foundation", "JUMP_PAGE_TITLE");
		((StandardLayout)getLayout()).setJumpPageHeader(this.jumpPageHeader);
		Task startTask = null;
		Vector<ActivitySet> processed = new Vector<ActivitySet>();
		TaskGroup[] tgs = getTaskGroups();
		for(int tg = 0; tg < tgs.length; tg++)
		{
			Vector<Task> tasks = tgs[tg].getTasks();
			if(tg == 0)
			{
				// The startup task is looked up in the first group only. If it occurs there more
				// than once, the last position wins.
				startTask = tgs[tg].getStartTask();
			}
			for(int i = 0; i < tasks.size(); i++)
			{
				Task task = tasks.get(i);
				// The wrapper keeps its own list box so that it can be put back there when it
				// stops running.
				TaskWrapper wrapper = new TaskWrapper(sc, task, this.runnableList[tg]);
				//do we have a persisted activity set to resume?
				if(task instanceof ActivitySetTask)
				{
					checkPersistence((ActivitySetTask)task, processed);
				}
				runnableList[tg].addItem(wrapper);
				if(tg == 0 && task.equals(startTask))
				{
					startupIndex = i;
				}
			}
			// Leaves no entry selected after filling, since a selection would start a task.
			runnableList[tg].setSelectedIndex(-1);
		}
		if(sc.isTouchScreen())
		{
			for(int i = 0; i < runnableList.length; i++)
			{
				// Cell heights of 60 and 36 pair with the 62 and 38 per-row panel heights chosen
				// in buildView.
				runnableList[i].setFixedCellHeight(LARGE_CELL_HEIGHT);
			}
			runningList.setFixedCellHeight(LARGE_CELL_HEIGHT);
		}
		else
		{
			for(int i = 0; i < runnableList.length; i++)
			{
				runnableList[i].setFixedCellHeight(SMALL_CELL_HEIGHT);	
			}
			runningList.setFixedCellHeight(SMALL_CELL_HEIGHT);
		}
		// Runs last because it selects by index in the now filled first list.
		runStartupTask();
	}

	/**
	 * This method starts the task corresponding to this list box's currently selected
	 * item running in the navigation view.
	 */
	protected void startTaskRunning(TaskWrapper wrapper)
	{
		// The permission check comes before any list is touched, so a refused start leaves the
		// entry in its list.
		if(!wrapper.isTaskPermitted(getController().getFunctions().getCurrentUser()))
		{
			getController().getFunctions().dialogError(
					"You do not have sufficient privileges to run the task you selected.");
			return;
		}
		setJumpPageMode(false);
		// Records the task's position within its own runnable list, not the group number, so
		// stopRunningTask can reinsert it at the same place.
		this.runningTaskIndex = wrapper.getListBox().getSelectedIndex();
		if(this.runningTaskIndex >= 0)
		{
			wrapper.getListBox().removeItem(this.runningTaskIndex);
		}
		wrapper.setMouseOver(false); // get rid of "pickup color"
		this.runningList.addItem(wrapper);
		// Both resets fire selectedIndexChanged with no selection, which the listeners ignore.
		wrapper.getListBox().setSelectedIndex(-1); //no selected task now
		this.runningList.setSelectedIndex(-1); //no selected task now
		Task task = wrapper.getTask();
		runningTaskNavigationView = getController().runTask(task);
		if(task instanceof ActivitySetTask)
		{
			ActivitySetTask actTask = ((ActivitySetTask)task);
			// A non-stoppable activity set task locks every list until stopRunningTask enables
			// them again.
			if(!actTask.isStoppable())
			{
				this.runningList.setEnabled(false);
				for(int i = 0; i < this.runnableList.length; i++)
				{
					runnableList[i].setEnabled(false);
				}
			}
		}
	}

	/**
	 * Indicate that the currently running task is no longer running. Called
	 * when a task is stopped, when a task completes normally, and when a task
	 * is selected in the running list box.
	 * 
	 * @param wrapper is the wrapper for the task to stop, which is expected to
	 * 			be the task currently running
	 * @returns true if the stop was success full else false
	 */
	protected boolean stopRunningTask(TaskWrapper wrapper)
	{
		// This only applies to an activity set task that has a running view.
		if(wrapper.getTask() instanceof ActivitySetTask && this.runningTaskNavigationView != null) //a stoppable activity set running
		{
			ActivitySetTask asTask = (ActivitySetTask)wrapper.getTask();
			// For such a task that is neither in a terminal state nor paused, stopping only asks
			// its view to stop. It returns false so the caller leaves the lists untouched. The
			// cast assumes the running view is a StandardActivitySetNavigationView.
			if(!((StandardActivitySetNavigationView)runningTaskNavigationView).isTerminalState() && 
					asTask.getPausedNavigator() == null)
			{
				((StandardActivitySetNavigationView)runningTaskNavigationView).doStop();
				return false;
			}
		}
		// With nothing running, the method returns true and changes nothing.
		if(this.runningTaskIndex >= 0) //something is running
		{
			if(this.runningTaskNavigationView != null)
			{
				// have the NavigationView verify that we can stop it
				if(!this.runningTaskNavigationView.stopTask())
				{
					// The view refused the stop. The task keeps running and only the selection is
					// cleared.
					this.runningList.setSelectedIndex(-1); //cancel my selection
					return false;
				}
				this.runningTaskNavigationView = null;
			}
			else
			{
				// A missing view is logged, but the lists are still restored below.
				ControllerUtil.writeError("No running view for stop task", this, "stopRunningTask");
			}
			wrapper.setMouseOver(false); // get rid of "pickup color"
			this.runningList.removeAll();
			// Must use runningTaskIndex before it is reset, so the entry returns to its original
			// place in its own list.
			wrapper.getListBox().insertItem(runningTaskIndex, wrapper);
			this.runningTaskIndex = -1;
			this.runningList.setSelectedIndex(-1); //no selected task now
			this.runningList.setEnabled(true);
			for(int i = 0; i < this.runnableList.length; i++)
			{
				runnableList[i].setEnabled(true);
			}
			// place the background back in jump page mode
			if(getTaskGroups()[0].isJumpPage())
			{
				setJumpPageMode(true);
			}
		}
		return true;
	}

	/**
	 * Called by the controller when a task completes normally
	 * 
	 * @param undeterminedTask the task that completes, which should be
	 * 			the currently running task
	 */
	public void taskCompleted(Task undeterminedTask)
	{
		if(this.runningTaskIndex >= 0) //we are running
		{
			// The completed task must be the very object wrapped at index 0 of the running list.
			// Reference equality is used.
			TaskWrapper wrapper = (TaskWrapper)this.runningList.getItem(0);
			if(wrapper.getTask() == undeterminedTask)
			{
				stopRunningTask(wrapper);
			}
			else
			{
				ControllerUtil.writeError("No matching task for a task complete request", 
						this, "taskCompleted");
			}
		}
		else
		{
			ControllerUtil.writeError("No running task index for a task complete request", 
					this, "taskCompleted");
		}
	}

	/**
	 * Called when the UI look and feel has been changed and sets the lightcolor of
	 * the theme as the backcolor of this panel
	 */
	public final void updateUI(Theme t)
	{
		// A null theme leaves the back color unchanged.
		if(t != null)
		{
			setBackColor(t.getLightColor());
		}
	}

	/**
	 * Called when user closing the main application, and this method will check if there 
	 * is a task running and try stopping it
	 * 
	 * @returns true if the stop was success full else false
	 */
	public boolean stopRunningTaskOnClosing()
	{
		// Returns false both when nothing is running and when the stop is refused.
		boolean stopped = false;
		if (this.runningList.getJList().getModel().getSize() > 0)
		{
			TaskWrapper wrapper = (TaskWrapper) runningList.getItem(0);
			stopped = stopRunningTask(wrapper);
		}
		return stopped;
	}
}

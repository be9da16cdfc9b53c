/*
 * Runs the single ActivitySet of an ActivitySetTask and drives the navigation pane, toolbar, work
 * area and info view that the layout shows for it. A first runTask call builds the toolbar (Back,
 * Pause, Stop, Help), the work area and an ActivitySetContainer, then starts it. State events from
 * that container call taskFinished or taskPaused, and a later runTask on a paused task resumes the
 * same container. activityRunning and activityStopped keep runningViews in step with the
 * activities and pick which ActivityView card to show. Stopped activities become entries in a
 * capped history list. initialize must run before the list helpers (setSelection, setVisible,
 * history updates), because the two FoundationListBoxes stay null until then.
 */
package com.talvaria.af.foundation.stdex;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.ActivitySetTransition;
import com.allevia.compatibility.client.AddOn;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetStep;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.ActivityContainer;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.IParentRuntimeStep;
import com.talvaria.activityset.TransitionEvent;
import com.talvaria.activityset.TransitionEventListener;
import com.talvaria.af.foundation.ActivitySetNavigationView;
import com.talvaria.af.foundation.ActivitySetWorkAreaView;
import com.talvaria.af.foundation.ActivityView;
import com.talvaria.af.foundation.CollapsablePanel;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.FoundationLayout;
import com.talvaria.af.foundation.FoundationListBox;
import com.talvaria.af.foundation.HelpView;
import com.talvaria.af.foundation.InfoView;
import com.talvaria.af.foundation.StepViewControl;
import com.talvaria.af.foundation.WorkAreaView;
import com.talvaria.af.foundation.controls.MultiSplitPanel;
import com.talvaria.af.foundation.laf.Theme;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;

/**
 * The StdExActivitySetNavigationView runs an ActivitySet task. The navigation
 * view shows a list of the currently active steps in its first panel and a
 * list of previously completed steps in its second panel.
 *
 * The toolbar offers Back, Pause, Stop and Help buttons; Help shows any help
 * documentation that was set for the ActivitySet task.
 */

public class StdExActivitySetNavigationView extends ActivitySetNavigationView {

	// ---------------------------------------------------------------------------
	// Constants
	// ---------------------------------------------------------------------------

	protected static final int		LARGE_HISTORY_HEIGHT	= 60;		// pixels
	/**
	 * Cell heights in pixels for the lists; the LARGE variants are used when the controller
	 * reports a touch screen, and the list icons are scaled to half the row height, e.g. 68 gives
	 * 34 px icons and 48 gives 24 px.
	 */
	protected static final int		SMALL_HISTORY_HEIGHT	= 40;
	protected static final int		LARGE_ROW_HEIGHT		= 68;
	protected static final int		SMALL_ROW_HEIGHT		= 48;
	/**
	 * Default preferred height of the Completed Steps panel, set in initialize while keeping the
	 * panel's own preferred width.
	 */
	protected static final int		HISTORY_PANEL_HEIGHT	= 160;
	/**
	 * Maximum number of history entries; HistoryUpdater trims the list back to this count after
	 * each insert.
	 */
	protected static final int		HISTORY_SIZE			= 50;
	protected static final int		TOP_SEPERATOR_HEIGHT	= 8;

	// ---------------------------------------------------------------------------
	// Variables
	// ---------------------------------------------------------------------------

	/** The Back button. */
	protected CControl					backButton		= null;
	/** The Stop button. */
	protected CControl					stopButton		= null;
	/** The Help button. */
	protected CControl					helpButton		= null;
	/** The Pause button. */
	protected CControl					pauseButton		= null;
	/**
	 * Built by createToolbar in runTask or setupPersistedActivitySet, and handed back to the
	 * layout unchanged when a paused task resumes.
	 */
	protected StdExToolbar				toolbar			= null;
	/** The context menu of the active list. */
	protected JPopupMenu				contextMenu		= new JPopupMenu();
	/** The ActivitySet to be run by this view. */
	protected ActivitySet				activitySet		= null;
	/** The ActivitySetContainer to run the ActivitySet in. */
	protected ActivitySetContainer		activitySetContainer	= null;
	/** The name of the back variable. */
	protected String					backText				= "BACK";

	/** The panel containing the active steps of the ActivitySet. */
	protected CollapsablePanel			currentPanel		= null;	 
	
	/** The current ActivityView */
	protected ActivityView				currentView			= null;
	/** The view to display help documentation. */
	protected HelpView					helpView			= null;

	// ---------------------------------------------------------------------------
	// Variables
	// ---------------------------------------------------------------------------

	/** The internal Foundation ListBox used to show active list */
	protected FoundationListBox			activeList					= null;	
	/** The internal Foundation ListBox used to show the history list */
	protected FoundationListBox			historyList					= null;
	/** The panel containing the completed steps for the ActivitySet. */
	protected CollapsablePanel			historyPanel					= null;
	/** The main layout pane */
	protected FoundationLayout			layout						= null;
	/** The currently running Activities */
	protected Vector<ActivityView>		runningViews					= new Vector<ActivityView>();
	/** The work area, contains ActivityControls */
	protected WorkAreaView				workArea						= null;
	/** The info view (masthead) */
	protected InfoView					infoView						= null;	
	/** Has the view been initialized? */
	protected boolean					initialized					= false;
	/** Hashmap of activity sets in pause state */
	protected HashMap<String, Boolean>	pauseActivitySetMap			= new HashMap<String, Boolean>();
	
	/**
	 * Step view control created for the container once it exists; it is bound to the ActivitySet
	 * work area and docked with style 5.
	 */
	protected StepViewControl			svc							= null;
	
	/**
	 * Runtime set whose back variable doBack set to TRUE; the onDeactivate listener sets the
	 * variable back to FALSE through this field and then clears it.
	 */
	protected RuntimeActivitySet		backActivitySet				= null;

	/**
	 * Shows the ActivityView of a newly selected step; setSelection removes this listener around
	 * programmatic selection changes so they do not switch the work area card.
	 */
	protected CComponentEventListener activeListListener = new CComponentEventListener() {
		@Override
		public Object ccomponentEventFired(CComponentEvent event) {
			if ("selectedIndexChanged".equals(event.getEvent())) {
				// Items that are not StdExStepViewControl are ignored, so the selection only ever
				// switches to a step's own ActivityView.
				Object item = activeList.getSelectedItem();
				if (item instanceof StdExStepViewControl)
					showActivityView(((StdExStepViewControl) item).activityView);
			}
			return null;
		}
	};

	// ---------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------

	public StdExActivitySetNavigationView() {
		// Layout and border style 0 are set on the base view; initialized stays false so that
		// initialize builds the panels on its first successful call.
		super();
		setLayoutStyle(0);
		setBorderStyle(0);
		initialized = false;
	}

	/**
	 * Builds the two collapsable panels and their list boxes once, guarded by initialized; when no
	 * controller is set yet, nothing is built and a later call can try again.
	 */
	public void initialize() {
		if (!initialized) {
			if (getController() != null) {
				currentPanel = getController().createCollapsablePanel(
						"Active Steps", "Foundation", "ACTIVE_STEPS",
						"ACTIVE_STEPS_TOOLTIP",
						getController().getClassImage(ActivitySetStep.class, false),
						5, false);
				
				
				// The active list renders step view controls as rounded, gradient-filled cells
				// through ActiveItemRenderer, and its background matches the panel it sits in.
				activeList = getController().createFoundationListBox();
				activeList.setCellRenderer(new ActiveItemRenderer());
				activeList.setBackColor(currentPanel.getContentPanel().getBackColor());
				activeList.addCComponentEventListener(activeListListener);
				// A fixed cell height lets the JList skip measuring each row, and the renderers
				// derive their icon size from this same height.
				activeList.setFixedCellHeight(getController().isTouchScreen() ? LARGE_ROW_HEIGHT : SMALL_ROW_HEIGHT);
				activeList.getJList().setDoubleBuffered(true);
				// Double-click climbs to the enclosing ActivitySet step and shows it; right-click
				// opens a menu of the enclosing ActivitySets. Single left clicks are handled by
				// the selection listener.
				activeList.getJList().addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						Object item = activeList.getElementAt(e.getPoint());
						if (item instanceof StdExStepViewControl) {
							if (e.getClickCount() == 2) {
								doubleClicked((StdExStepViewControl) item);
							} else if (SwingUtilities.isRightMouseButton(e))
								contextMenu_popup((StdExStepViewControl) item,
										e);
						}
					}
				});
				// Switches to a hand cursor only while the pointer is over a step item, so empty
				// space in the list keeps the default cursor.
				activeList.getJList().addMouseMotionListener(
						new MouseMotionAdapter() {
							public void mouseMoved(MouseEvent e) {
								Object item = activeList.getElementAt(e
										.getPoint());
								boolean hasItem = item instanceof StdExStepViewControl;
								activeList.getJList().setCursor(
										Cursor.getPredefinedCursor(hasItem ? Cursor.HAND_CURSOR
												: Cursor.DEFAULT_CURSOR));
							}
						});
				currentPanel.getContentPanel().add(activeList);

				historyPanel = getController().createCollapsablePanel(
						"Completed Steps", "Foundation", "COMPLETED_STEPS",
						"COMPLETED_STEPS_TOOLTIP",
						getController()
								.getClassImage(ActivitySetStep.class, false),
						2, false);

				// Set a default preferred size
				Dimension pref = historyPanel.getPreferredSize();
				// Only the height is forced to 160; the width keeps whatever the panel computed.
				Dimension newPref = new Dimension(pref.width, HISTORY_PANEL_HEIGHT);
				historyPanel.setPreferredSize(newPref);

				historyList = getController().createFoundationListBox();
				// A prototype value makes the JList size every cell from this one two-line sample,
				// rather than measuring each history entry as it is inserted.
				historyList.getJList().setPrototypeCellValue("<html><nobr>12/31/2009 11:59:59 PM PDT</nobr><br><nobr>ActivitySet - ActivitySetStep</nobr></html>");
				historyList.setCellRenderer(new HistoryItemRenderer());
				historyList.setBackColor(historyPanel.getContentPanel().getBackColor());
				historyList.setFixedCellHeight(getController().isTouchScreen() ? LARGE_HISTORY_HEIGHT : SMALL_HISTORY_HEIGHT);
				historyList.getJList().setDoubleBuffered(true);
				historyPanel.getContentPanel().add(historyList);

				// Stacks the panels in a column split by the golden ratio: the active steps get
				// about 62% of the height and the history about 38%.
				MultiSplitPanel split = new MultiSplitPanel("COLUMN");
				split.setBackColor(null);
				split.setDock(5);
				split.setDividerSize(1);
				split.add(new CComponent[] { currentPanel, historyPanel }, new double[] { 0.618, 0.382 });

				this.add(split);

				// Set only after every part has been added, so the split is added to this view
				// once.
				initialized = true;
			}
		}
	}

	/**
	 * Records an activity running in the activity set and shows its activity
	 * view.
	 *
	 * @param av
	 *            The activity view for the running activity.
	 */

	public synchronized void activityRunning(ActivityView av) {
		// The contains check keeps each view in the vector at most once, so the single remove in
		// activityStopped fully forgets it.
		if (!runningViews.contains(av))
			runningViews.add(av);
		showActivityView(av);
	}

	/**
	 * Records an activity stopping and adds it to the history list.
	 *
	 * @param av
	 *            The activity view for the stopping activity.
	 */

	public synchronized void activityStopped(ActivityView av) {
		// The stopping view is removed before the search, so it can never be picked as the view to
		// show next.
		runningViews.remove(av);

		// Show the last still running ActivityControl, otherwise the last
		// still running ActivitySetContainer
		ActivityView candidate = null;
		// Scans from the newest entry down. The first ActivityControl found wins at once;
		// otherwise the newest ActivitySetContainer seen is kept. For [container A, control B,
		// container C], C is noted first but B replaces it, so B is shown.
		for (int i = runningViews.size() - 1; i >= 0; i--) {
			ActivityView running = runningViews.get(i);
			IActivity activity = running != null ? running.getActivity() : null;
			if (activity instanceof ActivityControl) {
				candidate = running;
				break;
			} else if (activity instanceof ActivitySetContainer) {
				if (candidate == null)
					candidate = running;
			}
		}
		// When nothing is left running, the work area keeps its current card.
		if (candidate != null)
			showActivityView(candidate);
		
		// The history is updated whether or not another view was shown.
		if (av != null)
			updateHistory(av.getActivity());
	}

	// ---------------------------------------------------------------------
	// Private Methods
	// ---------------------------------------------------------------------

	/**
	 * Displays the current activity view if there is one, otherwise the first
	 * running activity found in the work area.
	 */
	protected void displayRunningActivity() {
		// Falls back, when no view has been shown yet, to the first non-viewer ActivityView in the
		// work area whose activity state is 5 or 1.
		if (currentView != null)
			showActivityView(currentView);
		else {
			if (workArea != null) {

				CComponent[] comps = workArea.getControls();

				for (int i = 0; i < comps.length; i++) {
					if (comps[i] instanceof ActivityView) {
						ActivityView av = (ActivityView) comps[i];
						if (!av.isViewer()) {
							if (av.getActivity().getState() == 5 || av.getActivity().getState() == 1) {
								// Stops at the first match, so only one card is displayed.
								workArea.displayCard(av.getName());
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Called by clicking on the Back button control. Get the current ActivitySet
	 * and set the back variable to true, so that the ActivitySet can transition
	 * out of the back node.
	 */
	protected void doBack() {
		// Get the ActivitySet that we're currently in
		IActivity currentActivity = currentView.getActivity();
		// Only activities that expose a parent runtime step can go back; for any other activity
		// the button does nothing.
		if (currentActivity instanceof IParentRuntimeStep) {
			RuntimeActivitySetStep rass = ((IParentRuntimeStep) currentActivity).getParentRuntimeStep();
			if (rass != null)
				backActivitySet = rass.getRuntimeActivitySet();
			if (backActivitySet != null)
				backActivitySet.setValue(backText.trim(), Boolean.TRUE);
		}
	}

	/**
	 * Called by clicking on the Stop button control. Tells the
	 * ActivitySetContainer to stop all running activities.
	 */
	protected void doStop() {
		// Does nothing until runTask or setupPersistedActivitySet has created the container.
		if (activitySetContainer != null)
			activitySetContainer.activityStop();
	}

	/**
	 * Puts the container on hold; the Pause handler in runTask also records the task name in
	 * pauseActivitySetMap so that resuming does not restart the first step.
	 */
	protected void doPause() {
		if (activitySetContainer != null)
			activitySetContainer.activityHold();
	}

	/**
	 * Called by clicking on the Help button control. Shows the help view
	 * control in the nav view's workarea, so the user can read the task's help
	 * documentation.
	 */
	protected void doHelp() {
		// The help view exists only when the task has a help document; it is added to the work
		// area the first time and then shown as a card.
		if (helpView != null) {
			if (!workArea.contains(helpView))
				workArea.add(helpView);
			workArea.displayCard(helpView.getName());
		}
	}

	/**
	 * Returns the ActivitySetContainer currently running this navigation view.
	 *
	 * @return An ActivitySetContainer instance.
	 */
	public ActivitySetContainer getActivitySetContainer() {
		// Null until runTask or setupPersistedActivitySet has created the container.
		return activitySetContainer;
	}

	/**
	 * Checks if the ActivitySetStep has an outgoing transition that is a BACK
	 * transition.
	 *
	 * @param currentStep
	 * Current ActivitySetStep to check for back transition
	 * @return True if this step has an back transition.
	 */
	protected boolean hasBackTransition(ActivitySetStep currentStep) {
		boolean hasBack = false;
		// A null step never has a back transition.
		if (currentStep == null) {
			return hasBack;
		} else {
			// The step's parent is cast to ActivitySet, and its outgoing transitions from this
			// step are searched for the first one whose condition names the back variable.
			ActivitySet parentSet = (ActivitySet) currentStep.getParent();
			Vector outgoingTransitions = parentSet.getOutgoingTransitions(currentStep);
			for (int i = 0; i < outgoingTransitions.size(); i++) {
				ActivitySetTransition transition = (ActivitySetTransition) outgoingTransitions.get(i);
				// Check that the ActivitySetTransition is a back
				// transition
				if (isBackTransition(transition)) {
					hasBack = true;
					break;
				}
			}
			return hasBack;
		}
	}

	/**
	 * Returns false when backText is null; otherwise performs a plain substring test.
	 */
	protected boolean isBackTransition(ActivitySetTransition transition) {
		boolean hasBack = false;
		if (backText != null) {
			// For example, with backText "BACK" a condition of "BACK == true" matches, as does any
			// other condition text that contains the trimmed name.
			hasBack = transition.getCondition().indexOf(backText.trim()) >= 0;
		}
		return hasBack;
	}

	// ---------------------------------------------------------------------------
	// Association: Run Task
	// ---------------------------------------------------------------------------

	/**
	 * Runs the task associated with this ActivitySet navigation view. Only a
	 * task with a single ActivitySet task item is run.
	 */
	public void runTask() {
		// Needs a task, a controller and a layout; if any one is missing the call does nothing.
		if (getTask() != null && getController() != null && getLayout() != null) {
			StdExController controller = (StdExController) getController();
			layout = getLayout();
			// see if this is coming back from a paused state
			if (((ActivitySetTask) task).getPausedNavigator() != null) {
				// The help card is removed so that the resumed task opens on its running activity,
				// and the saved toolbar, info view and work area are reattached to the layout.
				if (workArea.contains(helpView)) {
					workArea.remove(helpView);
				}
				layout.setTaskNavigationView(this);
				layout.setToolbar(toolbar);
				layout.setInfoView(infoView);
				layout.setWorkAreaView(workArea);
				layout.hidePanels(task.isHideTaskPanel(), task.isHideNavigator());
				((ActivitySetTask) task).setPausedNavigator(null);
				
				// Restart the ActivitySetContainer
				activitySetContainer.activityRestart();
				// Restart the first active step unless it was paused with the Pause button
				RuntimeActivitySetStep rass = (RuntimeActivitySetStep) activitySetContainer.getActiveSteps().get(0); 
				// A Pause-button entry is consumed here and the first step is not started
				// explicitly; for any other pause, the container of the first active step (index
				// 0) is started again.
				if (pauseActivitySetMap.containsKey(task.getName())) {
					pauseActivitySetMap.remove(task.getName());
				} else {
					rass.getActivityContainer().activityStart();
				}
				
				// Deferred to the event thread, so it runs after the showActivityView updates
				// queued before it and sees their currentView.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						displayRunningActivity();
					}
				});
			} else {
				// Shows the wait cursor while building; the finally block restores the default
				// cursor even when an exception escapes.
				controller.getFunctions().cursorWait();
				try {
					// Toolbar buttons appear as Back, Pause, Stop and then Help, with the last one
					// passed right = true.
					toolbar = createToolbar();

					backButton = addToolbarButton(toolbar, "Back", "Foundation", "BACK_TOOLTIP", "Back");
					backButton.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(
								CComponentEvent event) {
							if (event.getEvent().equals("click"))
								doBack();
							return null;
						}
					});

					addSeparator(toolbar);
					
					pauseButton = addToolbarButton(toolbar, "Pause", "Foundation", "PAUSE_TOOLTIP", "Pause");
					pauseButton.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(CComponentEvent event) {
							if (event.getEvent().equals("click")) { 
								doPause();
								// Records that the hold came from the button, which the resume
								// branch above checks by task name.
								pauseActivitySetMap.put(task.getName(), true);
							}
							return null;
						}
					});					
					
					addSeparator(toolbar);
					
					stopButton = addToolbarButton(toolbar, "Stop", "Foundation", "STOP_TOOLTIP", "Stop");
					stopButton.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(
								CComponentEvent event) {
							if (event.getEvent().equals("click"))
								doStop();
							return null;
						}
					});

					addSeparator(toolbar);

					helpButton = addToolbarButton(toolbar, "Help", "Foundation", "HELP_TOOLTIP", "Help", true);
					helpButton.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(
								CComponentEvent event) {
							if (event.getEvent().equals("click"))
								doHelp();
							return null;
						}
					});

					// The work area must exist before any showActivityView call, because the
					// queued runnable calls displayCard on it.
					workArea = controller.createActivitySetWorkArea(this);

					layout.setTaskNavigationView(this);
					layout.setToolbar(toolbar);
					layout.setWorkAreaView(workArea);
					layout.hidePanels(task.isHideTaskPanel(), task.isHideNavigator());

					/*
					 * Temporary assumption: There is only 1 ActivitySet per
					 * task.
					 */

					if (task.getTaskItems().size() == 1) {
						// Only a task with exactly one item is run; with any other item count no
						// container is created, and only the toolbar, info view and help are set
						// up.
						Vector taskItems = task.getTaskItems();
						if (task instanceof ActivitySetTask && taskItems.get(0) instanceof TaskItem) {
							TaskItem taskItem = (TaskItem) taskItems.get(0);
							// The default "BACK" is kept when the task item defines no back
							// variable.
							if (taskItem.getBackVariable() != null)
								backText = taskItem.getBackVariable();
							activitySet = taskItem.getActivitySet();
							// A task item without an ActivitySet is reported as completed at once.
							if (activitySet == null)
								taskFinished();
							else {
								activitySetContainer = new ActivitySetContainer(activitySet);
								activitySetContainer.setEnvironment(controller.getEnvironment());
								// Both listeners are registered before activityStart, so events
								// from the very first steps are seen.
								activitySetContainer.addTransitionEventListener(new TransitionEventAdapter() {
									@Override
	    								public void onDeactivate(TransitionEvent event) {
										// Leaving a back transition resets the variable to FALSE,
										// so later transition evaluations no longer see the back
										// request.
										if (isBackTransition(event.getTransition())) {
											// Reset the back variable once the back transition is left
											if (backActivitySet != null) {
												backActivitySet.setValue(backText.trim(), Boolean.FALSE);
												backActivitySet = null;
											}
										}
									}
								});
								activitySetContainer.addActivityStateChangeEventListener(new ActivityStateChangeEventListener() {
									@Override
									public void stateChanged(ActivityStateChangeEvent event) {
										// Only state changes of the container itself are handled;
										// events from child activities are ignored here.
										if (event.getSource() == activitySetContainer) {
											switch (event.getState()) {
											// State 8 is only logged; states 2, 7, 9 and 10 end
											// the task; state 4 pauses it; any other state is
											// ignored.
											case 8:
												System.out.println("aborting");
												break;
											case 2:
											case 7:
											case 9:
											case 10:
												taskFinished();
												break;
											case 4:
												taskPaused();
												break;
											}
										}
									}
								});

								// The step view control gets the layout's work area, which is cast
								// to ActivitySetWorkAreaView.
								svc = controller.createStepViewControl(this, (ActivitySetWorkAreaView) layout.getWorkAreaView(), activitySetContainer);
								svc.setDock(5);

								// Parameters whose category is DATA_CONTEXT_VALUE (compared
								// without case) are copied into the runtime set, but only when the
								// ActivitySet declares a variable of that name; other parameters
								// are skipped.
								Parameter[] parameters = task.getParameters();
								if (parameters != null && parameters.length > 0) {
									RuntimeActivitySet ras = activitySetContainer.getRuntimeActivitySet();
									// This local variable shadows the activitySet field within
									// this block.
									ActivitySet activitySet = ras.getActivitySet();
									// beginUpdate and endUpdate bracket all the parameter writes.
									ras.beginUpdate();
									for (int i = 0; i < parameters.length; i++) {
										Parameter p = parameters[i];
										if ("DATA_CONTEXT_VALUE".equalsIgnoreCase(p.getCategory())) {
											String name = p.getName();
											Object value = p.getValue();
											try {
												if (activitySet.getVariableByName(name) != null) {
													ras.setValue(name, value);
												}
											} catch (Exception e) {
												// A failing parameter is logged with its name and
												// the set's name, and the loop moves on to the
												// remaining parameters.
												EventLog.writeError("Error setting context variable " + name + " on ActivitySet " + activitySet.getName() + ": " + e.getMessage());
											}
										}
									}
									ras.endUpdate();
								}

								// Started only after the parameters are in place, so the first
								// steps see the supplied values.
								activitySetContainer.activityStart();
							}
						}
					}

					// With the masthead hidden, the layout receives a null info view.
					if (task.isHideMasthead())
						infoView = null;
					else
						infoView = controller.createActivitySetInfoView(this);
					layout.setInfoView(infoView);

					// The Help button is enabled only when a help view could be built from the
					// task's document.
					if (task.getHelpDocument() != null) {
						helpView = (HelpView) controller.createHelpView();
						helpView.setHelpDocument(task.getHelpDocument());
						helpButton.setEnabled(true);
					} else {
						helpButton.setEnabled(false);
					}
					// The Stop button follows the task's isStoppable flag.
					if (((ActivitySetTask) task).isStoppable()) {
						stopButton.setEnabled(true);
					} else {
						stopButton.setEnabled(false);
					}
				} catch (Exception e) {
					// Any exception during the build is logged against runTask, and the view may
					// be left only partly built.
					ControllerUtil.writeException(e, this, "runTask");
				} finally {
					getController().getFunctions().cursorDefault();
				}
			}
		}
	}

	/**
	 * Rebuilds the toolbar, work area, info view and container around a restored runtime set,
	 * recovers the container with argument 4 and does not start it or apply task parameters.
	 * Unlike runTask, it does not pass the toolbar, work area or info view to the layout.
	 */
	public void setupPersistedActivitySet(RuntimeActivitySet restoredSet) {
		try {

			Task task = getTask();
			StdExController controller = (StdExController) getController();
			layout = getLayout();
				toolbar = createToolbar();

				backButton = addToolbarButton(toolbar, "Back", "Foundation", "BACK_TOOLTIP", "Back");
				backButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click"))
							doBack();
						return null;
					}
				});

				addSeparator(toolbar);

				// This Pause handler does not record the task in pauseActivitySetMap, so on a
				// later resume the first active step is started again.
				pauseButton = addToolbarButton(toolbar, "Pause", "Foundation", "PAUSE_TOOLTIP", "Pause");
				pauseButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(
							CComponentEvent event) {
						if (event.getEvent().equals("click")) {
							doPause();
						}
						return null;
					}
				});
				
				addSeparator(toolbar);
				
				stopButton = addToolbarButton(toolbar, "Stop", "Foundation", "STOP_TOOLTIP", "Stop");
				stopButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click"))
							doStop();
						return null;
					}
				});

				addSeparator(toolbar);

				helpButton = addToolbarButton(toolbar, "Help", "Foundation", "HELP_TOOLTIP", "Help", true);
				helpButton.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if (event.getEvent().equals("click"))
							doHelp();
						return null;
					}
				});

				workArea = controller.createActivitySetWorkArea(this);

			if (task.isHideMasthead())
				infoView = null;
			else
				infoView = controller.createActivitySetInfoView(this);

			/*
			 * Temporary assumption: There is only 1 ActivitySet per task.
			 */

			if (task instanceof ActivitySetTask && task.getTaskItems().size() == 1) {
				Vector taskItems = task.getTaskItems();
				if (taskItems.get(0) instanceof TaskItem) {
					TaskItem taskItem = (TaskItem) taskItems.get(0);
					if (taskItem.getBackVariable() != null)
						backText = taskItem.getBackVariable();
					activitySet = taskItem.getActivitySet();
					if (activitySet == null)
						taskFinished();
					else {
						// The environment is set on the restored set before it is wrapped, and
						// again on the container before activityRecover is called.
						restoredSet.setEnvironment(controller.getEnvironment());
						activitySetContainer = new ActivitySetContainer(restoredSet);
						activitySetContainer.setEnvironment(controller.getEnvironment());
						activitySetContainer.activityRecover(controller.getEnvironment(), 4);
						// These listeners are added after activityRecover, so any events raised
						// during recovery reach neither of them.
						activitySetContainer.addTransitionEventListener(new TransitionEventAdapter() {
							@Override
							public void onDeactivate(TransitionEvent event) {
								if (isBackTransition(event.getTransition())) {
									// Reset the back variable once the back transition is left
									if (backActivitySet != null) {
										backActivitySet.setValue(backText.trim(), Boolean.FALSE);
										backActivitySet = null;
									}
								}
							}
						});
						activitySetContainer.addActivityStateChangeEventListener(new ActivityStateChangeEventListener() {
							@Override
							public void stateChanged(ActivityStateChangeEvent event) {
								if (event.getSource() == activitySetContainer) {
									switch (event.getState()) {
										case 8:
											System.out.println("aborting");
											break;
										case 2:
										case 7:
										case 9:
										case 10:
											taskFinished();
											break;
										case 4:
											taskPaused();
											break;
									}
								}
							}
						});

						// workArea is passed directly, since the layout's work area is not updated
						// in this method.
						svc = controller.createStepViewControl(this, (ActivitySetWorkAreaView) workArea, activitySetContainer);
						svc.setDock(5);

						// note we do not set variables on a restored set
					}
				}
			}
			if (task.getHelpDocument() != null) {
				helpView = (HelpView) controller.createHelpView();
				helpView.setHelpDocument(task.getHelpDocument());
				helpButton.setEnabled(true);
			} else {
				helpButton.setEnabled(false);
			}
			if (((ActivitySetTask) task).isStoppable()) {
				stopButton.setEnabled(true);
			} else {
				stopButton.setEnabled(false);
			}
		} catch (Exception e) {
			// Any exception is logged against setupPersistedActivitySet; the fields assigned
			// before the failure stay set.
			ControllerUtil.writeException(e, this, "setupPersistedActivitySet");
		}
	}

	/**
	 * Returns null without a controller; otherwise sets a preferred height of 54 px on touch
	 * screens or 36 px elsewhere, and leaves the width to the layout.
	 */
	private StdExToolbar createToolbar() {
		StdExToolbar toolbar = null;
		if (getController() != null) {
			toolbar = (StdExToolbar) getController().createToolbar();
			toolbar.setPreferredSize(new Dimension(0, getController().isTouchScreen() ? 54 : 36));
		}
		return toolbar;
	}

	/**
	 * Left-aligned variant; it passes right = false to the full overload.
	 */
	private CControl addToolbarButton(StdExToolbar toolbar, String name, String resourcePackName, String name2, String image) {
		return addToolbarButton(toolbar, name, resourcePackName, name2, image, false);
	}

	private CControl addToolbarButton(StdExToolbar toolbar, String name, String resourcePackName, String name2, String image, boolean right) {
		// The image name is resolved to a foundation image through the controller before the
		// button is added.
		return toolbar.addToolbarButton(name, resourcePackName, name2, getController().getFoundationImage(image), right);
	}

	private void addSeparator(StdExToolbar toolbar) {
		toolbar.addSeparator();
	}

	// ---------------------------------------------------------------------------
	// Association: ActivitySet
	// ---------------------------------------------------------------------------

	/**
	 * Shows the activity view, displaying the activity view's controls in the
	 * work area.
	 *
	 * @param view
	 * The activity view to show.
	 */

	public synchronized void showActivityView(final ActivityView view) {
		// The card switch and the currentView update both happen later on the event thread, so
		// code that reads currentView right after this call still sees the previous view.
		if (view != null) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					workArea.displayCard(view.getName());
					currentView = view;
				}
			});
		}
		// Runs even when view is null; updateBackButton ignores anything that is not an
		// ActivityControl.
		updateBackButton(view);
	}

	/**
	 * With no container, the view reports a terminal state.
	 */
	protected boolean isTerminalState() {
		if (activitySetContainer != null) {
			return activitySetContainer.isTerminalState();
		} else {
			return true;
		}
	}

	/**
	 * Stops the task running in this View.
	 *
	 */
	public boolean stopTask() {
		// Detaches the toolbar (deactivating it first if it is a StdExToolbar), the navigation
		// view, the info view and the work area from the layout. It does not stop the container
		// itself, and it returns true in every case.
		FoundationLayout layout = getLayout();
			if (layout != null) {
			if (layout.getToolbar() instanceof StdExToolbar)
				((StdExToolbar) layout.getToolbar()).deactivate();
			layout.setTaskNavigationView(null);
			layout.setToolbar(null);
			layout.setInfoView(null);
			layout.setWorkAreaView(null);
		}
		return true;
	}

	protected void taskFinished() {
		// Completion is reported to the task group view on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getController().getTaskGroupView().taskCompleted(getTask());
			}
		});
	}

	protected void taskPaused() {
		((ActivitySetTask)task).setPausedNavigator(this);
		taskFinished();
	}

	/**
	 * Sets the Back button's enabled state on the event thread from the step captured when the
	 * updater was created.
	 */
	class BackButtonUpdater implements Runnable {
		protected ActivitySetStep step = null;
		protected boolean isControl = false;
		
		public BackButtonUpdater(ActivitySetStep step, boolean isControl) {
			this.step = step;
			this.isControl = isControl;
		}
		
		public void run() {
			boolean enabled = false;
			if (isControl) {
				try {
					// Any exception from the step lookup leaves the button disabled.
					enabled = hasBackTransition(step);
				} catch (Exception e) {
				}
			}
			backButton.setEnabled(enabled);			
		}
	}

	/**
	 * Only ActivityControl views change the button; other views leave its current state alone.
	 */
	protected void updateBackButton(ActivityView view) {
		IActivity activity = view != null ? view.getActivity() : null;
		if (activity instanceof ActivityControl) {
			SwingUtilities.invokeLater(new BackButtonUpdater(activity.getActivitySetStep(), true));
		}
	}

	protected void updateHistory(IActivity activity) {
		// Only controls and containers are logged. The step, parent runtime step and state are
		// read now, on the caller's thread.
		if (activity instanceof ActivityControl || activity instanceof ActivityContainer) {
			ActivitySetStep activityStep = activity.getActivitySetStep();
			RuntimeActivitySetStep rass = null;
			if (activity instanceof IParentRuntimeStep) {
				rass = ((IParentRuntimeStep)activity).getParentRuntimeStep();
			}
			SwingUtilities.invokeLater(new HistoryUpdater(activityStep, rass, activity.getState()));
		}
	}

	/**
	 * Builds and inserts one history entry on the event thread, using data captured when it was
	 * constructed.
	 */
	class HistoryUpdater implements Runnable {
		ActivitySetStep step = null;
		RuntimeActivitySetStep parentStep = null;
		int state = -1;
		Time timestamp = null;

		public HistoryUpdater(ActivitySetStep step, RuntimeActivitySetStep parentStep, int state) {
			this.step = step;
			this.parentStep = parentStep;
			this.state = state;
			// The timestamp marks when the update was requested, not when the runnable runs.
			this.timestamp = new Time();
		}

		public void run() {
			HistoryItem item = new HistoryItem(step, parentStep, state, timestamp);
			// An earlier entry with the same text is removed first, so each step label appears
			// once with its newest state at the top.
			historyList.removeItem(item);
			historyList.insertItem(0, item);
			// After an insert that brings the list to 51 entries, the oldest entry at index 50 is
			// dropped.
			if (historyList.getItemCount() > HISTORY_SIZE)
				historyList.removeItem(HISTORY_SIZE);
		}
	}

	class HistoryItem {

		String value = null;
		String text = null;
		ImageIcon image = null;

		HistoryItem(ActivitySetStep activityStep, RuntimeActivitySetStep parentStep, int state, Time timestamp) {
			// Icon side is half the fixed cell height: 40 gives 20 px and 60 gives 30 px.
			int dim = historyList.getFixedCellHeight() >> 1;
			// The parent ActivitySet is found through the parent runtime step; when either link is
			// missing, only the step text is shown.
			this.text = getText(activityStep, parentStep != null && parentStep.getRuntimeActivitySet() != null
					? parentStep.getRuntimeActivitySet().getActivitySet() : null);
			this.value = format(text, state, timestamp);
			this.image = FoundationController.createScaledImage(getImage(activityStep), new Dimension(dim, dim));
		}

		/**
		 * Produces two HTML lines, the timestamp and then the label. State 2 stays plain and any
		 * other state is wrapped in red, e.g. "<html><font
		 * color=red><nobr>time</nobr><br><nobr>Set - Step</nobr></font></html>".
		 */
		private String format(String text, int state, Time timestamp) {
			StringBuffer textBuffer = new StringBuffer();
			textBuffer.append("<nobr>").append(timestamp.toString()).append("</nobr>")
				.append("<br>")
				.append("<nobr>").append(text).append("</nobr>");
			switch (state) {
				case 2:
					// No special formatting for this state
					break;
				default: {
					// highlight others
					textBuffer.insert(0, "<font color=red>").append("</font>");
				}
			}
			textBuffer.insert(0, "<html>").append("</html>");
			return textBuffer.toString();
		}

		/**
		 * Yields "Set - Step", or only the step text when the set text is null or empty.
		 */
		private String getText(ActivitySetStep activityStep, ActivitySet parentSet) {
			String stepText = getDisplayText(activityStep);
			String setText = getDisplayText(parentSet);
			StringBuffer textBuffer = new StringBuffer();
			if (!isEmpty(setText))
				textBuffer.append(setText).append(" - ");
			textBuffer.append(stepText);
			return textBuffer.toString();
		}

		/**
		 * Uses the step's own image first. Otherwise, type 3 with an activity class name gets the
		 * AddOn image and type 4 gets the ActivitySet image; everything else falls back to the
		 * generic step image.
		 */
		private ImageIcon getImage(ActivitySetStep activityStep) {
			ImageIcon image = null;
			if (activityStep != null) {
				if (activityStep.getImage() != null && activityStep.getImage().getImage() != null)
					image = activityStep.getImage().getImage();
				if (image == null)
					switch (activityStep.getType()) {
						case 3: {
							if (!isEmpty(activityStep.getActivityClassName())) {
								image = getController().getClassImage(AddOn.class, false);
							}
							break;
						}
						case 4: {
							image = getController().getClassImage(ActivitySet.class, false);
							break;
						}
					}

			}
			return (image != null ? image : getController().getClassImage(ActivitySetStep.class, false));
		}

		/**
		 * Uses the display name, or the plain name when the display name is empty; returns null
		 * for a null step.
		 */
		private String getDisplayText(ActivitySetStep activityStep) {
			String text = null;
			if (activityStep != null) {
				text = activityStep.getDisplayName();
				if (isEmpty(text))
					text = activityStep.getName();
			}
			return text;
		}

		/**
		 * Tries the message pack text for the text ID first, then getText, then the name.
		 */
		private String getDisplayText(ActivitySet activitySet) {
			String text = null;
			if (activitySet != null) {
				if (activitySet.getMessagePack() != null) {
					if (activitySet.getTextID() != null) {
						text = activitySet.getMessagePack().getValue(activitySet.getTextID());
					}
				}
				if (isEmpty(text))
					text = activitySet.getText();
				if (isEmpty(text))
					text = activitySet.getName();
			}
			return text;
		}


		private boolean isEmpty(String text) {
			return (text == null || text.length() == 0);
		}

		/**
		 * Entries are equal when their label text matches; state and timestamp are ignored, which
		 * is what lets HistoryUpdater replace an older entry for the same step.
		 */
		public boolean equals(Object obj) {
			if (obj instanceof HistoryItem) {
				HistoryItem item = (HistoryItem) obj;
				return this.text.equals(item.text);
			}
			return false;
		}

		public ImageIcon getImage() {
			return this.image;
		}

		/**
		 * The default cell renderer shows this HTML string as the row text.
		 */
		public String toString() {
			return this.value;
		}
	}


	/**
	 * Context menu entry that shows a step's activity view, indented 22 px for each nesting level.
	 */
	class MenuItem extends JMenuItem {

		/** The item target */
		StdExStepViewControl target;
	 
		MenuItem(StdExStepViewControl item, int indent) {
			super(item.getDisplayText(), item.getImage());
			setBorder(BorderFactory.createCompoundBorder(getBorder(),
					BorderFactory.createEmptyBorder(0, indent * 22, 0, 0)));
			target = item;
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// The viewer is made visible before its card is shown; any exception is
						// swallowed, so a failing item simply does nothing.
						target.activityView.getViewer().setVisible(true);
						showActivityView(target.activityView);
					} catch (Exception ex) {
					}
				}
			});
		}
	}
	
	/**
	 * Climbs the ancestor chain until it reaches a control whose object is an ActivitySet, and
	 * does nothing if there is none.
	 */
	private void doubleClicked(StdExStepViewControl item) {
		StdExStepViewControl candidate = item;
		while (candidate != null && !(candidate.getObject() instanceof ActivitySet)) {
			candidate = candidate.<StdExStepViewControl>getAncestorOfClass(StdExStepViewControl.class);
		}
		if (candidate != null && candidate.getObject() instanceof ActivitySet) {
			showActivityView(candidate.activityView);
		}
	}

	/**
	 * Collects every ActivitySet ancestor, inserting at index 0 so the outermost comes first. For
	 * a step in set B inside set A, the menu lists A at indent 0 and B at indent 22.
	 */
	private void contextMenu_popup(StdExStepViewControl item, MouseEvent e) {
		Vector<StdExStepViewControl> items = new Vector<StdExStepViewControl>();

		while (item != null) {
			if (item.getObject() instanceof ActivitySet)
				items.add(0, item);
			item = item.<StdExStepViewControl>getAncestorOfClass(StdExStepViewControl.class);
		}
		contextMenu.removeAll();
		for (int i = 0; i < items.size(); i++) 
			contextMenu.add(new MenuItem(items.get(i), i));
		 
		// An empty menu is never shown.
		if (contextMenu.getComponentCount() > 0)
			contextMenu.show(e.getComponent(), e.getX(), e.getY());
	}
	
	/**
	 * The listener is detached around the change so programmatic selection does not call
	 * showActivityView; it is reattached afterwards in either branch.
	 */
	protected void setSelection(StdExStepViewControl svc, boolean selected) {
		activeList.removeCComponentEventListener(activeListListener);
		if (selected) {
			activeList.setSelectedItem(svc);
		} else if (activeList.getSelectedItem() == svc) {
			int selectedIndex = activeList.getSelectedIndex();
			if (selectedIndex != -1)
				activeList.setSelected(selectedIndex, false);
		}
		activeList.addCComponentEventListener(activeListListener);
	}
	
	/**
	 * Hiding removes any control from the list, but showing adds only controls whose object is an
	 * ActivitySetStep.
	 */
	protected void setVisible(StdExStepViewControl svc, boolean visible) {
		if (!visible) {
			activeList.removeItem(svc);
		} else {
			if (svc.getObject() instanceof ActivitySetStep) {
				activeList.addItem(svc);
			}
		}
	}
	
	/**
	 * Draws an anti-aliased outline whose arc equals the height, so each cell gets fully rounded
	 * ends, in the theme's dark color.
	 */
	class RoundedBorder extends AbstractBorder {
		final Stroke STROKE = new BasicStroke(1.0f);
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			Graphics2D g2 = (Graphics2D)g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(getBorderColor());
			g2.setStroke(STROKE); 
			g2.drawRoundRect(x, y, width, height, height, height);
			g2.dispose();
		}
	}
	
	/**
	 * Draws active steps as rounded cells with a white-to-theme gradient, an icon half the row
	 * height and a bold label when selected.
	 */
	class ActiveItemRenderer extends DefaultListCellRenderer {
		
		ActiveItemRenderer() {
			// create a double-buffered renderer	
			this.setDoubleBuffered(true);
		}
	
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			String tooltip = null;
			ImageIcon image = null;
			if (value instanceof StdExStepViewControl) {
				StdExStepViewControl item = (StdExStepViewControl) value;
				Object formattedValue = format(item, isSelected);
				if (formattedValue != null) {
					value = formattedValue;
				}
				int dim = list.getFixedCellHeight() >> 1;
				tooltip = item.getToolTip();
				image = FoundationController.createScaledImage(item.getImage(), new Dimension(dim, dim));
			}
			// The selected flag is forced to false so the default selection background is never
			// painted; selection is shown only by bold text.
			JLabel item =  (JLabel) super.getListCellRendererComponent(list, value, index, false/*isCellSelected*/, cellHasFocus);
			final int hpad = 2;
			final int vpad = 4;
			// Outer padding of 4 px vertical and 2 px horizontal, then the rounded outline, then
			// inner side padding of 12/24 px (or 17/34 on touch screens).
			item.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(vpad, hpad, vpad, hpad), 
					BorderFactory.createCompoundBorder(new RoundedBorder(), 
						BorderFactory.createEmptyBorder(0, getPadLeft(), 0, getPadRight()))));
			if (image != null) {
				item.setIcon(image);
			}
			if (tooltip != null) {
				item.setToolTipText(tooltip);
			}
			
			return item;
		}
		
		@Override
		protected void paintComponent(Graphics g) {
			int w = getWidth();
			int h = getHeight();
			Graphics2D g2 = (Graphics2D) g;
			Object aaHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			java.awt.Paint fill = new GradientPaint(0, 0, getColor1(), 0, h, getColor2(), true);
			g2.setPaint (fill);
			Insets in = getInsets();
			// The insets include the inner padding, so the pads are subtracted and added back to
			// fill exactly inside the rounded outline, with an arc equal to the filled height.
			g.fillRoundRect(0 + in.left - getPadLeft(), 0 + in.top, w - in.left - in.right + getPadLeft() + getPadRight(), h - in.top - in.bottom, h - in.top - in.bottom, h - in.top - in.bottom);
			// The caller's anti-aliasing hint is restored before the label text is painted.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aaHint);
			super.paintComponent(g);
		}

		/**
		 * A quarter of the row height: 12 px, or 17 on touch screens.
		 */
		private int getPadLeft() {
			int dim = getController().isTouchScreen() ? LARGE_ROW_HEIGHT : SMALL_ROW_HEIGHT;
			return dim >> 2;
		}

		/**
		 * Half of the row height: 24 px, or 34 on touch screens.
		 */
		private int getPadRight() {
			int dim = getController().isTouchScreen() ? LARGE_ROW_HEIGHT : SMALL_ROW_HEIGHT;
			return dim >> 1;
		}

		/**
		 * Builds HTML with the parent step view control's text on the first line (only for
		 * ActivitySetStep objects) and the item's text below it, bolded when selected. It returns
		 * null when the item has no text, so the raw value is shown instead.
		 */
		private String format(StdExStepViewControl item, boolean isSelected) {
			String formattedValue = null;
			String itemText = item.getDisplayText();
			if (itemText != null) {
				String parentText = null;
				if (item.getObject() instanceof ActivitySetStep) {
					StdExStepViewControl parentItem = item.getAncestorOfClass(StdExStepViewControl.class);
					if (parentItem != null) {			
						parentText = parentItem.getDisplayText();
					}
				}
				StringBuffer textBuffer = new StringBuffer();
				if (parentText != null) {
					textBuffer.append("<nobr>").append(parentText).append("</nobr>").append("<br>");
				}
				textBuffer.append("<nobr>").append(itemText).append("</nobr>");
				if (isSelected) {
					textBuffer.insert(0, "<b>").append("</b>");
				}
				formattedValue = textBuffer.insert(0, "<html>").append("</html>").toString();
			}
			return formattedValue;
		}
	}
	
	/**
	 * Shows the HTML text from HistoryItem.toString together with its scaled icon, and never
	 * paints selection or focus.
	 */
	class HistoryItemRenderer extends DefaultListCellRenderer {
		
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			JLabel item =  (JLabel) super.getListCellRendererComponent(list, value, index, false/*isCellSelected*/, false/*cellHasFocus*/);
			if (value instanceof HistoryItem) {
				ImageIcon image = ((HistoryItem) value).getImage();
				if (image != null) {
					item.setIcon(image);
				}
			}
			return item;
		}
	}

	/**
	 * Empty TransitionEventListener, so the listeners above only override onDeactivate.
	 */
	class TransitionEventAdapter implements TransitionEventListener {

		public void onBeginPreparation(TransitionEvent e) {

		}

		public void onEndPreparation(TransitionEvent e) {

		}

		public void onBeginEvaluation(TransitionEvent e) {

		}

		public void onEndEvaluation(TransitionEvent e) {

		}

		public void onBeginExecute(TransitionEvent e) {

		}

		public void onEndExecute(TransitionEvent e) {

		}

		public void onActivate(TransitionEvent e) {

		}

		public void onDeactivate(TransitionEvent e) {

		}
	}
	
	private Color getColor1() {
		return java.awt.Color.WHITE;
	}

	/**
	 * Theme medium color, or light gray when there is no theme or no color.
	 */
	private Color getColor2() {
		Color resultColor = null;
		Color color = null;
		Theme theme = getController().getTheme();
		if (theme != null)
			color = theme.getMediumColor();
		resultColor = color != null ? color: java.awt.Color.LIGHT_GRAY;
		return resultColor;
	}

	/**
	 * Theme dark color, or gray when there is no theme or no color.
	 */
	private Color getBorderColor() {
		Color resultColor = null;
		Color color = null;
		Theme theme = getController().getTheme();
		if (theme != null)
			color = theme.getDarkColor();
		resultColor = color != null ? color: java.awt.Color.GRAY;
		return resultColor;
	}
		
	/**
	 * Hides the viewer window of every running view that is a viewer.
	 */
	void makeASViewerInvisible() {
		for (int i=0;i<runningViews.size();i++) {
			ActivityView view = runningViews.get(i);
			if (view.isViewer()) {
				view.getViewer().setVisible(false);
			}
		}
	}
	
}

/*
 * Shows the navigation side of a running activity set task: a "Current Steps" panel holding a step
 * view control, a "Step History" list, a "Planned Steps" list, and a toolbar with Back, Pause,
 * Stop and Help buttons. initialize must run first, because runTask and setupPersistedActivitySet
 * fill the panels and lists it creates. Those two methods build an ActivitySetContainer from the
 * task's single item and react to its state changes by finishing or pausing the task. Activity
 * views report through activityRunning and activityStopped, which update the shared runningViews
 * list. The shown card, the Back button and both lists are then refreshed by runnables posted to
 * the Swing event thread. Back works in two steps: doBack sets a variable named by backText to
 * TRUE, and a transition listener sets it back to FALSE.
 */
package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.ActivitySetTransition;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetStep;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.FlatButton;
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
import com.talvaria.af.foundation.FoundationLayout;
import com.talvaria.af.foundation.FoundationListBox;
import com.talvaria.af.foundation.HelpView;
import com.talvaria.af.foundation.InfoView;
import com.talvaria.af.foundation.StepViewControl;
import com.talvaria.af.foundation.Toolbar;
import com.talvaria.af.foundation.WorkAreaView;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * The fields are shared between the synchronized callbacks and runnables that run later on the
 * Swing event thread, so most UI changes are posted through SwingUtilities.invokeLater rather than
 * made directly.
 */
public class StandardActivitySetNavigationView extends 
		ActivitySetNavigationView {
	
	/**
	 * Caps the history list: each update inserts at most one entry at index 0, then removes index
	 * 50 if the count exceeds 50, so the list never holds more than 50 entries.
	 */
	protected static final int HISTORY_SIZE = 50;
	/**
	 * Preferred heights applied in initialize; each panel keeps its own preferred width and only
	 * its height is replaced.
	 */
	protected static final int PLANNED_PANEL_HEIGHT = 100;
	protected static final int HISTORY_PANEL_HEIGHT = 160;
	protected static final int TOP_SEPERATOR_HEIGHT = 8;
	
	/**
	 * Null until runTask or setupPersistedActivitySet creates it, which is why doStop, doPause and
	 * isTerminalState check it first.
	 */
	protected ActivitySetContainer activitySetContainer = null;
 	
	/**
	 * Used both as the name of the runtime variable doBack sets and as the substring searched for
	 * in transition conditions; a task item's back variable replaces it, and it is trimmed
	 * wherever it is used as a variable name.
	 */
	protected String backText = "BACK";
	
	protected CollapsablePanel currentPanel = null;
	/**
	 * Assigned inside the runnable that showActivityView posts, so it reflects the last card
	 * actually displayed and lags behind the call itself.
	 */
	protected ActivityView currentView = null;
	protected HelpView helpView = null;
	protected FoundationListBox historyList = null;
	protected CollapsablePanel historyPanel = null;
	protected FoundationLayout layout = null;
	protected FoundationListBox plannedList = null;
	protected CollapsablePanel plannedPanel = null;
	/**
	 * Views in the order they were first reported running, with no duplicates; activityStopped
	 * scans it from the end so the most recent views are preferred.
	 */
	protected Vector<ActivityView> runningViews = new Vector<ActivityView>();
	protected WorkAreaView workArea = null;	
	protected FlatButton backButton = null;
	protected FlatButton stopButton = null;
	protected FlatButton helpButton = null;
	protected FlatButton pauseButton = null;
	protected Toolbar toolbar = null;
	protected InfoView infoView = null;
	/**
	 * Stops initialize from adding the panels a second time.
	 */
	protected boolean initialized = false;
	protected StepViewControl svc = null;
	protected ActivitySet activitySet = null;
	/**
	 * Set by doBack to the runtime set whose back variable was raised, and cleared by the
	 * transition listener once a back transition deactivates.
	 */
	protected RuntimeActivitySet backActivitySet = null;
	
	/**
	 * Rebuilds the Planned Steps list on the event thread from a snapshot of running activities,
	 * taken by updatePlannedSteps.
	 */
	class PlannedUpdater implements Runnable {
		protected Vector<IActivity> running = null;
		
		public PlannedUpdater(Vector<IActivity> running) {
			super();
			
			this.running = running;
		}
		
		/**
		 * Adds one "SetName.StepName" entry for each outgoing step of the activity's step,
		 * skipping entries already present. For example, an activity on step Review in set Main,
		 * with outgoing steps Approve and Reject, adds "Main.Approve" and "Main.Reject".
		 * Activities with no step, or whose step has no parent, add nothing.
		 */
		protected void process(IActivity activity, Vector<String> planned) {
			ActivitySetStep ass = activity.getActivitySetStep();
			ActivitySet as = (ass != null) ? (ActivitySet)ass.getParent() : null;
			
			if ((ass != null) && (as != null)) {
				Vector steps = as.getOutgoingSteps(ass);
					
				for (int i=0;i<steps.size();i++) {
					ActivitySetStep nextStep = (ActivitySetStep)steps.get(i);
					String nextValue = as.getName() + "." + nextStep.getName();
					
					if (planned.contains(nextValue) == false) {
						planned.add(nextValue);
					}
				}
			}
		}
		
		public void run() {
			// The list is cleared before refilling, so entries for activities that are no longer
			// running disappear.
			plannedList.removeAll();
			
			Vector items = new Vector<String>();
			
			for (int i=0;i<running.size();i++) {
				IActivity activity = running.get(i);
				
				process(activity,items);
			}
			
			// Entries keep the order in which they were first found across the running activities.
			for (int i=0;i<items.size();i++) {
				plannedList.addItem(items.get(i));
			}
		}
	}
	
	/**
	 * Formats one finished step as a history line and places it at the top of the Step History
	 * list.
	 */
	class HistoryUpdater implements Runnable {
		protected ActivitySetStep ass = null;
		protected int state = -1;
		protected RuntimeActivitySetStep rass = null;
		
		public HistoryUpdater(ActivitySetStep ass, 
				RuntimeActivitySetStep rass, int state) {
			
			super();
			
			this.ass = ass;
			this.rass = rass;
			this.state = state;
		}

		/**
		 * Appends the name of the parent runtime set's definition after the step name, so the
		 * reverse loop in run prints it first.
		 */
		protected void process(RuntimeActivitySetStep rass, Vector<String> items) {
			if (rass != null) {
				items.add(rass.getRuntimeActivitySet().getActivitySet().getName());
			}
		}
		
		/**
		 * Builds the label from the step name and the parent set name. For example, items
		 * ["Review", "Main"] become "Main.Review". When state is not 2 the text is wrapped in HTML
		 * markup as "<html><font color=red>Main.Review</font></html>".
		 */
		public void run() {
			int last = 0;
			Vector items = new Vector<String>();
			
			if (ass != null) {
				items.add(ass.getName());
			}
			
			process(rass,items);
			
			String value = null;
			boolean complete = (state == 2);
			StringBuffer sb1 = new StringBuffer();
			
			if (complete == false) {
				sb1.append("<html><font color=red>");
			}
			
			for (int i=items.size()-1;i>=0;i--) {
				sb1.append((String)items.get(i));
				
				if (i > 0) {
					sb1.append(".");
				}
			}
			
			if (complete == false) {
				sb1.append("</font></html>");
			}
			
			value = sb1.toString();
			
			// The duplicate check ignores case but compares the whole string, markup included, so
			// the red and plain forms of the same step are separate entries.
			boolean exists = false;
			last = historyList.getItemCount();
			
			for (int i=0;i<last;i++) {
				String cur = historyList.getItem(i).toString();
				
				if (value.equalsIgnoreCase(cur)) {
					exists = true;
					break;
				}
			}
			
			if (exists == false) {
				historyList.insertItem(0,value);
			}
			
			// Only one entry is inserted per run, so removing the single entry at index
			// HISTORY_SIZE is enough to restore the cap.
			if (historyList.getItemCount() > HISTORY_SIZE) {
				historyList.removeItem(HISTORY_SIZE);
			}
		}
	}
	
	/**
	 * Enables the Back button only when the step has an outgoing back transition; updateBackButton
	 * always passes true for isControl.
	 */
	class BackButtonUpdater implements Runnable {
		protected ActivitySetStep step = null;
		protected boolean isControl = false;
		
		public BackButtonUpdater(ActivitySetStep step, boolean isControl) {
			super();
			
			this.step = step;
			this.isControl = isControl;
		}
		
		public void run() {
			boolean enable = false;
			
			if (isControl == true) {
				try {
					// Any exception while reading the step's transitions leaves enable false, so
					// the button ends up disabled rather than the runnable failing.
					enable = hasBackTransition(step);
				} catch (Exception x) {
					// leave the button disabled if the step cannot be inspected
				}
			}
			
			backButton.setEnabled(enable);
		}
	}
	
	/**
	 * A listener that does nothing, so the anonymous subclasses in runTask and
	 * setupPersistedActivitySet only need to override onDeactivate.
	 */
	class TransitionEventAdapter implements TransitionEventListener {

		public void onActivate(TransitionEvent evt) {
			// EMPTY BODY

		}

		public void onBeginEvaluation(TransitionEvent evt) {
			// EMPTY BODY

		}

		public void onBeginExecute(TransitionEvent evt) {
			// EMPTY BODY

		}

		public void onBeginPreparation(TransitionEvent evt) {
			// EMPTY BODY

		}

		public void onDeactivate(TransitionEvent evt) {
			// EMPTY BODY

		}

		public void onEndEvaluation(TransitionEvent evt) {
			// EMPTY BODY

		}

		public void onEndExecute(TransitionEvent evt) {
			// EMPTY BODY

		}

		public void onEndPreparation(TransitionEvent evt) {
			// EMPTY BODY

		}
		

	}
	
	
	/**
	 * The panels are not built here; initialize builds them once a controller is available.
	 */
	public StandardActivitySetNavigationView() {
		super();
		
		setLayoutStyle(0);
		setBorderStyle(0);
		
		initialized = false;
	}
	
	/**
	 * Adds a separator and then the Current, History and Planned panels, in that order, with the
	 * two lists placed inside their panels and given the panel's background colour. If the
	 * controller is still null nothing happens and initialized stays false, so a later call can
	 * try again.
	 */
	@Override
	public void initialize() {
		if ((initialized == false) && (getController() != null)) {
			add(getController().createSeparator(TOP_SEPERATOR_HEIGHT,1));
			
			currentPanel = getController().createCollapsablePanel("Current Steps", "Foundation","CURRENT_STEPS",
																	"CURRENT_STEPS_TOOLTIP",
																	getController().getClassImage(ActivitySetStep.class, false),
																	5,false);
			add(currentPanel);
			
			historyPanel = getController().createCollapsablePanel("Step History", "Foundation",
																	"STEP_HISTORY","STEP_HISTORY_TOOLTIP",
																	getController().getClassImage(ActivitySetStep.class, false),
																	2,false);
			
			Dimension hdim = historyPanel.getPreferredSize();
			Dimension hdim2 = new Dimension(hdim.width,HISTORY_PANEL_HEIGHT);
			historyPanel.setPreferredSize(hdim2);
			
			historyList = getController().createFoundationListBox();
			historyList.setBackColor(historyPanel.getContentPanel().getBackColor());
			historyPanel.getContentPanel().add(historyList);
			
			add(historyPanel);
			
			plannedPanel = getController().createCollapsablePanel("Planned Steps", "Foundation",
																	"PLANNED_STEPS","PLANNED_STEPS_TOOLTIP", 
																	getController().getClassImage(ActivitySetStep.class, false), 
																	2,false);
			
			Dimension pdim = plannedPanel.getPreferredSize();
			Dimension pdim2 = new Dimension(pdim.width,PLANNED_PANEL_HEIGHT);
			plannedPanel.setPreferredSize(pdim2);
			
			plannedList = getController().createFoundationListBox();
			plannedList.setBackColor(plannedPanel.getContentPanel().getBackColor());
			plannedPanel.getContentPanel().add(plannedList);
			
			add(plannedPanel);
			
			initialized = true;
		}
	}
	
	/**
	 * Synchronized with activityStopped and showActivityView, so runningViews is not changed by
	 * both at once. The view is shown and the planned steps are recomputed from the updated list.
	 */
	public synchronized void activityRunning(ActivityView adapter) {
		if (runningViews.contains(adapter) == false) {
			runningViews.add(adapter);
		}
		
		showActivityView(adapter);
		
		updatePlannedSteps();
	}
	
	/**
	 * Chooses which remaining view to show. Scanning from the newest view, the first
	 * ActivityControl wins at once; otherwise the newest ActivitySetContainer is kept. For
	 * example, with [container A, control B, container C] left, C is picked first and then
	 * replaced by B. If neither type remains, the displayed card is left unchanged. The stopped
	 * view's activity is then added to the history. The planned list is not recomputed here.
	 */
	public synchronized void activityStopped(ActivityView adapter) {
		runningViews.remove(adapter);
		ActivityView toDisplay = null;
		
		for (int i = runningViews.size()-1;i>=0;i--) {
			ActivityView adp = runningViews.get(i);
			IActivity activity = (adp != null) ? adp.getActivity() : null;
			
			if (activity instanceof ActivityControl) {
				toDisplay = adp;
				break;
			} else if (activity instanceof ActivitySetContainer) {
				if (toDisplay == null) {
					toDisplay = adp;
				}
			}
		}
		
		if (toDisplay != null) {
			showActivityView(toDisplay);
		}
		
		if (adapter != null) {
			updateHistory(adapter.getActivity());
		}
	}
	
	/**
	 * Called after a paused task restarts. It re-shows the last view. If there is none, it shows
	 * the first non-viewer ActivityView card in the work area whose activity is in state 5 or 1.
	 */
	protected void displayRunningActivity() {
		if (currentView != null) {
			showActivityView(currentView);
		} else {
			if (workArea != null) {
				CComponent[] components = workArea.getControls();
				
				for (int i=0;i<components.length;i++) {
					if (components[i] instanceof ActivityView) {
						ActivityView view = (ActivityView)components[i];
						
						if (view.isViewer() == false) {
							IActivity activity = view.getActivity();
							
							if ((activity.getState() == 5) ||
									(activity.getState() == 1)) {
								
								workArea.displayCard(view.getName());
								break;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Raises the back variable on the runtime set that owns the current activity's parent step, so
	 * transition conditions that mention it can fire. If the activity has no parent runtime step,
	 * a backActivitySet that the listener has not yet cleared is set again.
	 */
	protected void doBack() {
		IActivity activity = currentView.getActivity();
		
		if (activity instanceof IParentRuntimeStep) {
			IParentRuntimeStep parentStep = (IParentRuntimeStep)activity;
			RuntimeActivitySetStep rass = parentStep.getParentRuntimeStep();
			
			if (rass != null) {
				backActivitySet = rass.getRuntimeActivitySet();
			}
			
			if (backActivitySet != null) {
				backActivitySet.setValue(backText.trim(),Boolean.TRUE);
			}
		}
	}
	
	/**
	 * Does nothing before a container exists.
	 */
	protected void doStop() {
		if (activitySetContainer != null) {
			activitySetContainer.activityStop();
		}
	}
	
	/**
	 * Does nothing before a container exists; otherwise it puts the container on hold.
	 */
	protected void doPause() {
		if (activitySetContainer != null) {
			activitySetContainer.activityHold();
		}
	}
	
	/**
	 * helpView exists only when the task has a help document. It is added to the work area on
	 * first use and then shown as a card.
	 */
	protected void doHelp() {
		if (helpView != null) {
			if (workArea.contains(helpView) == false) {
				workArea.add(helpView);
			}
			
			workArea.displayCard(helpView.getName());
		}
	}

	@Override
	public ActivitySetContainer getActivitySetContainer() {
		return activitySetContainer;
	}
	
	/**
	 * Returns true if any transition leaving the step is a back transition; a null step gives
	 * false.
	 */
	protected boolean hasBackTransition(ActivitySetStep step) {
		boolean result = false;
		
		if (step != null) {
			ActivitySet as = (ActivitySet)step.getParent();
			Vector outgoing = as.getOutgoingTransitions(step);
			
			for (int i=0;i<outgoing.size();i++) {
				ActivitySetTransition trans = (ActivitySetTransition)outgoing.get(i);
				
				if (isBackTransition(trans) == true) {
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * A plain substring match on the transition's condition text. With backText "BACK", any
	 * condition containing "BACK" anywhere, such as one mentioning "GO_BACK", counts.
	 */
	protected boolean isBackTransition(ActivitySetTransition trans) {
		boolean result = false;
		
		if (backText != null) {
			result = (trans.getCondition().indexOf(backText.trim()) >= 0);
		}
		
		return result;
	}

	/**
	 * Runs the task only once a task, a controller and a layout are all set. A task paused earlier
	 * (pausedNavigator set) is resumed by putting this view's existing toolbar, info view and work
	 * area back into the layout and restarting the container. Otherwise the toolbar, work area and
	 * container are built from scratch, and the wait cursor is reset in the finally block.
	 */
	public void runTask() {
		if ((getTask() != null) && (getController() != null) &&
				(getLayout() != null)) {
			
			StandardController controller = (StandardController)getController();
			layout = getLayout();
			
			ActivitySetTask ast = (ActivitySetTask)task;
			
			if (ast.getPausedNavigator() != null) {
				if (workArea.contains(helpView) == true) {
					workArea.remove(helpView);
				}
				
				layout.setTaskNavigationView(this);
	    		layout.setToolbar(toolbar);
	    		layout.setInfoView(infoView);
	    		layout.setWorkAreaView(workArea);
	    		layout.hidePanels(task.isHideTaskPanel(), task.isHideNavigator());

	    		// Clearing the paused marker means a later runTask builds from scratch, unless
	    		// taskPaused records this navigator again.
	    		ast.setPausedNavigator(null);
	    		activitySetContainer.activityRestart();
				
	    		// The running activity is shown from a later event-thread runnable, after
	    		// activityRestart has been called.
	    		SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						displayRunningActivity();
					}
				});
			} else {
				getController().getFunctions().cursorWait();
				
				try {
					// Each list gets its own renderer instance, both using the ActivitySetStep
					// class image.
					ImageIcon icon = getController().getClassImage(ActivitySetStep.class, false);
	
					ActivityStepListCellRenderer renderer1 = new ActivityStepListCellRenderer(icon);
					
					historyList.setCellRenderer(renderer1);
					
					ActivityStepListCellRenderer renderer2 = new ActivityStepListCellRenderer(icon);
					
					plannedList.setCellRenderer(renderer2);
					
					toolbar = controller.createToolbar();
					
					backButton = toolbar.addToolbarButton("Back", "Foundation", 
															"BACK_TOOLTIP",
															getController().getFoundationImage("Back"));
					
					// Each toolbar listener reacts only to the "click" event and returns null for
					// every event.
					backButton.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(CComponentEvent e) {
							
							if (e.getEvent().equals("click")) {
								doBack();
							}
							
							return null;
						}
					});
					
					toolbar.addSeparator();
					
					pauseButton = toolbar.addToolbarButton("Pause", "Foundation", 
															"PAUSE_TOOLTIP",
															getController().getFoundationImage("Pause"));
					
					pauseButton.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(CComponentEvent e) {
							
							if (e.getEvent().equals("click")) {
								doPause();
							}
							
							return null;
						}
					});
					
					toolbar.addSeparator();
					
					stopButton = toolbar.addToolbarButton("Stop", "Foundation", 
															"STOP_TOOLTIP",
															getController().getFoundationImage("Stop"));
					
					stopButton.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(CComponentEvent e) {
							
							if (e.getEvent().equals("click")) {
								doStop();
							}
							
							return null;
						}
					});
					
					helpButton = toolbar.addToolbarButton("Help", "Foundation", 
															"HELP_TOOLTIP",
															getController().getFoundationImage("Help"),true);
					
					helpButton.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(CComponentEvent e) {
							
							if (e.getEvent().equals("click")) {
								doHelp();
							}
							
							return null;
						}
					});
	
					
					// The work area is created before the layout is set, because
					// createStepViewControl below reads it back from the layout.
					workArea = controller.createActivitySetWorkArea(this);
		    		
		    		layout.setTaskNavigationView(this);
		    		layout.setToolbar(toolbar);
		    		layout.setWorkAreaView(workArea);
		    		layout.hidePanels(task.isHideTaskPanel(), task.isHideNavigator());
	    		
	    		
		    		Vector taskItems = task.getTaskItems();
		    		
		    		// A container is created only when the task is an ActivitySetTask with exactly
		    		// one TaskItem. Otherwise none is created here, and the toolbar, info view and
		    		// help setup below still run.
		    		if (task instanceof ActivitySetTask) {
			    		if (taskItems.size() == 1) {
			    			if (taskItems.get(0) instanceof TaskItem) {
			    				TaskItem item = (TaskItem)taskItems.get(0);
			    				
			    				if (item.getBackVariable() != null) {
			    					backText = item.getBackVariable();
			    				}
			    				
			    				activitySet = item.getActivitySet();
			    				
			    				// With no activity set, the task is reported as completed, through
			    				// an event-thread runnable.
			    				if (activitySet == null) {
			    					taskFinished();
			    				} else {
				    				activitySetContainer = new ActivitySetContainer(activitySet);
						            activitySetContainer.setEnvironment(controller.getEnvironment());
						            
						            // When a back transition deactivates, the back variable raised
						            // by doBack is reset to FALSE and the remembered set is
						            // cleared, so the next Back starts from a clean state.
						            activitySetContainer.addTransitionEventListener(new TransitionEventAdapter() {
						            	@Override
						            	public void onDeactivate(TransitionEvent evt) {
						            		if ((isBackTransition(evt.getTransition()) == true) 
						            				&& (backActivitySet != null)) {
							            		backActivitySet.setValue(backText.trim(),Boolean.FALSE);
							            		backActivitySet = null;
						            		}
						            	}
									});
						            
						            activitySetContainer.addActivityStateChangeEventListener(new ActivityStateChangeEventListener() {
										public void stateChanged(ActivityStateChangeEvent evt) {
											// Events from sources other than this container are
											// ignored. States 2, 7, 9 and 10 finish the task,
											// state 4 pauses it, state 8 only prints a message,
											// and any other state does nothing.
											if (evt.getSource() == activitySetContainer) {
												switch (evt.getState()) {
													case 2:
														taskFinished();
														break;
													case 7:
														taskFinished();
														break;
													case 8:
														System.out.println("aborting");
														break;
													case 9:
														taskFinished();
														break;
													case 4:
														taskPaused();
														break;
													case 10:
														taskFinished();
														break;
												}
											}
										}
									});
						            
						    		// The step view control is placed in the Current Steps panel
						    		// created by initialize, so initialize must have run.
						    		svc = controller.createStepViewControl(this, 
			    								(ActivitySetWorkAreaView)layout.getWorkAreaView(),
			    								activitySetContainer);
						    		
						    		svc.setDock(5);
						    		currentPanel.getContentPanel().add(svc);
						    		
						    		Parameter[] ps = task.getParameters();
			    	                
		            	            // Context values are copied when the task has parameters.
		            	            // Only DATA_CONTEXT_VALUE parameters that name a
		            	            // variable declared on the activity set are applied, all
		            	            // inside one beginUpdate/endUpdate pair.
		            	            if ((ps != null) && (ps.length > 0)) {
			    	                	RuntimeActivitySet ras = activitySetContainer.getRuntimeActivitySet();
			    	                	ActivitySet as = ras.getActivitySet();
			    	                	Parameter cur = null;
			    	                	
			    	                	ras.beginUpdate();
			    	                	
		                            	for(int k=0; k< ps.length; k++){
		                            		cur = ps[k];
		
		                            		if ("DATA_CONTEXT_VALUE".equalsIgnoreCase(cur.getCategory())){
		                            			String name = cur.getName();
		                            			Object value = cur.getValue();
		                            			
		                            			try {
		                            				// Parameters naming variables the activity set does
		                            				// not declare are skipped. A failure while setting
		                            				// one is logged, and the loop moves on to the next
		                            				// parameter.
		                            				if (as.getVariableByName(name) != null) {
		                            					ras.setValue(name, value);
		                            				}
		                            			} catch (Exception ex) {
		                            				EventLog.writeError("Error setting context variable " + name + " on ActivitySet " + as.getName() + ": " + ex.getMessage());
		                            			}
		                            		}
		                            	}
		                            	
		                            	ras.endUpdate();
		            	            }
		    	                	
				    				// The container starts only after both listeners are attached
				    				// and the parameter values have been applied.
				    				activitySetContainer.activityStart();
			    				}
			    			}
			    		}
		    		}
	
					// A hidden masthead leaves the layout with a null info view.
					if (task.isHideMasthead()) {
						infoView = null;
					} else {
						infoView = controller.createActivitySetInfoView(this);
					}
					
					layout.setInfoView(infoView);
					
					if (task.getHelpDocument() != null) {
						helpView = (HelpView)controller.createHelpView();
						helpView.setHelpDocument(task.getHelpDocument());
						helpButton.setEnabled(true);
					} else {
						helpButton.setEnabled(false);
					}
					
					if (ast.isStoppable() == true) {
						stopButton.setEnabled(true);
					} else {
						stopButton.setEnabled(false);
					}
				} catch (Exception e) {
					ControllerUtil.writeException(e, this, "runTask");
				} finally {
					getController().getFunctions().cursorDefault();
				}
			}
		}
	}
	
	/**
	 * Rebuilds the same toolbar, work area, info view and listeners as runTask's fresh path, but
	 * wraps a runtime activity set that already exists. It calls activityRecover instead of
	 * starting the container, applies no task parameters and does not update the layout or the
	 * cursor. Unlike runTask, the task cast to ActivitySetTask near the end is not checked first.
	 */
	public void setupPersistedActivitySet(RuntimeActivitySet ras) {
		try {
			Task task = getTask();
			StandardController controller = (StandardController)getController();
			layout = getLayout();
			
			ImageIcon icon = getController().getClassImage(ActivitySetStep.class, false);
			
			ActivityStepListCellRenderer renderer1 = new ActivityStepListCellRenderer(icon);
			
			historyList.setCellRenderer(renderer1);
			
			ActivityStepListCellRenderer renderer2 = new ActivityStepListCellRenderer(icon);
			
			plannedList.setCellRenderer(renderer2);
			
			toolbar = controller.createToolbar();
			
			backButton = toolbar.addToolbarButton("Back", "Foundation", 
													"BACK_TOOLTIP",
													getController().getFoundationImage("Back"));
			
			backButton.addCComponentEventListener(new CComponentEventListener() {
				public Object ccomponentEventFired(CComponentEvent e) {
					
					if (e.getEvent().equals("click")) {
						doBack();
					}
					
					return null;
				}
			});
			
			toolbar.addSeparator();
			
			pauseButton = toolbar.addToolbarButton("Pause", "Foundation", 
													"PAUSE_TOOLTIP",
													getController().getFoundationImage("Pause"));
			
			pauseButton.addCComponentEventListener(new CComponentEventListener() {
				public Object ccomponentEventFired(CComponentEvent e) {
					
					if (e.getEvent().equals("click")) {
						doPause();
					}
					
					return null;
				}
			});
			
			toolbar.addSeparator();
			
			stopButton = toolbar.addToolbarButton("Stop", "Foundation", 
													"STOP_TOOLTIP",
													getController().getFoundationImage("Stop"));
			
			stopButton.addCComponentEventListener(new CComponentEventListener() {
				public Object ccomponentEventFired(CComponentEvent e) {
					
					if (e.getEvent().equals("click")) {
						doStop();
					}
					
					return null;
				}
			});
			
			helpButton = toolbar.addToolbarButton("Help", "Foundation", 
													"HELP_TOOLTIP",
													getController().getFoundationImage("Help"),true);
			
			helpButton.addCComponentEventListener(new CComponentEventListener() {
				public Object ccomponentEventFired(CComponentEvent e) {
					
					if (e.getEvent().equals("click")) {
						doHelp();
					}
					
					return null;
				}
			});
	
			workArea = controller.createActivitySetWorkArea(this);
			
			if (task.isHideMasthead()) {
				infoView = null;
			} else {
				infoView = controller.createActivitySetInfoView(this);
			}
			
			if (task instanceof ActivitySetTask) {
	    		Vector taskItems = task.getTaskItems();
	    		
	    		if (taskItems.size() == 1) {
	    			if (taskItems.get(0) instanceof TaskItem) {
	    				TaskItem item = (TaskItem)taskItems.get(0);
	    				
	    				if (item.getBackVariable() != null) {
	    					backText = item.getBackVariable();
	    				}
	    				
	    				activitySet = item.getActivitySet();
	    				
	    				if (activitySet == null) {
	    					taskFinished();
	    				} else {
	    	                // The environment is set on the runtime set before the container wraps
	    	                // it, and again on the container.
	    	                ras.setEnvironment(controller.getEnvironment());
	    		            
	    		            activitySetContainer = new ActivitySetContainer(ras);
	    		            activitySetContainer.setEnvironment(controller.getEnvironment());
	    		            
	    		            // Recovery runs before the transition and state listeners below are
	    		            // attached.
	    		            activitySetContainer.activityRecover(controller.getEnvironment(),4);
	    		            
	    		            activitySetContainer.addTransitionEventListener(new TransitionEventAdapter() {
				            	@Override
				            	public void onDeactivate(TransitionEvent evt) {
				            		if ((isBackTransition(evt.getTransition()) == true) 
				            				&& (backActivitySet != null)) {
				            			
					            		backActivitySet.setValue(backText.trim(),Boolean.FALSE);
					            		backActivitySet = null;
				            		}
				            	}
							});
				            
				            activitySetContainer.addActivityStateChangeEventListener(new ActivityStateChangeEventListener() {
								public void stateChanged(ActivityStateChangeEvent evt) {
									if (evt.getSource() == activitySetContainer) {
										switch (evt.getState()) {
											case 2:
												taskFinished();
												break;
											case 7:
												taskFinished();
												break;
											case 8:
												System.out.println("aborting");
												break;
											case 9:
												taskFinished();
												break;
											case 4:
												taskPaused();
												break;
											case 10:
												taskFinished();
												break;
										}
									}
								}
							});
				            
				    		// Uses the workArea field directly, since this path never installs it
				    		// in the layout.
				    		svc = controller.createStepViewControl(this, 
								(ActivitySetWorkAreaView)workArea,
								activitySetContainer);
				    		
				    		svc.setDock(5);
				    		currentPanel.getContentPanel().add(svc);
	    				}
	    			}
	    		}
			}
			
			if (task.getHelpDocument() != null) {
				helpView = (HelpView)controller.createHelpView();
				helpView.setHelpDocument(task.getHelpDocument());
				helpButton.setEnabled(true);
			} else {
				helpButton.setEnabled(false);
			}
			
			if (((ActivitySetTask)task).isStoppable() == true) {
				stopButton.setEnabled(true);
			} else {
				stopButton.setEnabled(false);
			}
		} catch (Exception e) {
			ControllerUtil.writeException(e, this, "setupPersistedActivitySet");
		} 
	}
	
	/**
     * Displays the card of the given ActivityView in the work area.
     * 
     * @param adapter the view to display
     */
    public synchronized void showActivityView(final ActivityView adapter){
		if(adapter != null)	{ 
        	SwingUtilities.invokeLater(new Runnable(){
				public void run() {
	        		workArea.displayCard(adapter.getName());
	        		layout.validate();
	        		layout.repaint();
	        		
	        		currentView = adapter;
				}
        	});
		}
		
		updateBackButton(adapter);
    }
    
    /**
     * Returns true when no container exists; otherwise the container decides.
     */
    protected boolean isTerminalState() {
    	boolean result = true;
    	
    	if (activitySetContainer != null) {
    		result = activitySetContainer.isTerminalState();
    	}
    	
		return result;
	}
	
	/**
	 * Only detaches this view's components from the layout and always returns true; the container
	 * is not stopped here.
	 */
	public boolean stopTask() {
		if (getLayout() != null) {
    		FoundationLayout layout = getLayout();
    		
    		layout.setTaskNavigationView(null);
    		layout.setToolbar(null);
    		layout.setInfoView(null);
    		layout.setWorkAreaView(null);
		}
		
		return true;
	}
	
	/**
	 * Completion is reported to the task group view from the event thread, so it can be called
	 * from container event listeners.
	 */
	protected void taskFinished() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getController().getTaskGroupView().taskCompleted(getTask());
			}
		});
	}
	
	/**
	 * Records this navigator on the task so the next runTask resumes it instead of rebuilding,
	 * then reports the task as completed like any finish.
	 */
	protected void taskPaused() {
		((ActivitySetTask)task).setPausedNavigator(this);
		
		taskFinished();
	}
	
	
	/**
	 * Only ActivityControl views change the Back button; for any other view the button keeps its
	 * current state.
	 */
	protected void updateBackButton(final ActivityView adapter) {
		final IActivity activity = (adapter != null) ? adapter.getActivity() : null;
		
		if (activity instanceof ActivityControl) {
			SwingUtilities.invokeLater(new BackButtonUpdater(activity.getActivitySetStep(),true));
		}
	}
	
	/**
	 * Only controls and containers are recorded. The activity's state is read now and passed to
	 * the runnable, so the colour reflects the state at the time of the call.
	 */
	protected void updateHistory(final IActivity activity) {
		if (activity instanceof ActivityControl || activity instanceof ActivityContainer) {
			ActivitySetStep ass = activity.getActivitySetStep();
			RuntimeActivitySetStep rass = null;
			
			if (activity instanceof IParentRuntimeStep) {
				IParentRuntimeStep ras = (IParentRuntimeStep)activity;
				rass = ras.getParentRuntimeStep();
			}
			
			SwingUtilities.invokeLater(new HistoryUpdater(ass,rass,activity.getState()));
		}
	}
	
	protected void updatePlannedSteps() {
		// Copies the qualifying activities into a new vector, so the event-thread runnable never
		// iterates runningViews while it is being changed.
		Vector<IActivity> running = new Vector<IActivity>();
		
		for (int i=0;i<runningViews.size();i++) {
			ActivityView view = runningViews.get(i);
			IActivity activity = (view != null) ? view.getActivity() : null;
			
			if ((activity instanceof ActivityControl) || (activity instanceof ActivityContainer)) {
				running.add(activity);
			}
		}
		
		SwingUtilities.invokeLater(new PlannedUpdater(running));
	}
	
	/**
	 * The container is stopped before the superclass does its own cleanup.
	 */
	public void clearScriptListener() {
		doStop();
		
		super.clearScriptListener();
	}
}

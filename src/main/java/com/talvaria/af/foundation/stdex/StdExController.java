/*
 * Sets up the framework controller. Each constructor hands off to the superclass and then to
 * doRegistrations. That method maps component names and task types to classes, registers object
 * delegates and an event listener, and turns on the auto-hide menu and auto-maximize settings. The
 * create methods build components by registered name and wire in the controller and the default
 * font. start_ attaches a window-closing listener to a JFrame host and queues the task group
 * view's start on the Swing event thread. Object lookup, creation, deletion and filters go to the
 * delegate that getDelegate picks, with fallbacks to the superclass, null or false.
 */
package com.talvaria.af.foundation.stdex;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.pnuts.Environment;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.Form;
import com.talvaria.activity.IActivity;
import com.talvaria.af.foundation.ActivitySetNavigationView;
import com.talvaria.af.foundation.ActivitySetWorkAreaView;
import com.talvaria.af.foundation.ActivityView;
import com.talvaria.af.foundation.CardView;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.IObjectDelegate;
import com.talvaria.af.foundation.StepViewControl;
import com.talvaria.af.foundation.TaskGroupView;
import com.talvaria.af.foundation.standard.JumpPageHeader;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class StdExController extends FoundationController {
	
	/**
	 * Fallbacks that the diagram colour getters return when the matching field is null.
	 */
	protected static final Color ACTIVITY_SET_DIAGRAM_ACTIVE_BACKGROUND = Color.BLUE;
	protected static final Color ACTIVITY_SET_DIAGRAM_ACTIVE_BORDER = Color.AQUA;

	protected static final boolean ACTIVITYSET_TOOLBAR_HAS_BACK_BUTTON = false;
	protected static final boolean ACTIVITYSET_TOOLBAR_HAS_STOP_BUTTON = true;

	protected static final String JUMP_PAGE_HEADER = "JumpPageHeader";
	protected static final String STEP_VIEW_CONTROL = "StepViewControl";

	/**
	 * Override fields; null means the constant is used.
	 */
	protected Color activitySetDiagramActiveBackground = null;
	protected Color activitySetDiagramActiveBorder = null;

	protected Boolean activitySetToolbarHasBackButton = null;
	protected Boolean activitySetToolbarHasStopButton = null;

	/**
	 * Each single-value constructor wraps its argument in a one-element array, and all of them end
	 * in one of the two three-argument constructors; the no-argument form passes a null name
	 * array.
	 */
	public StdExController(Form form) {
		this(form, (String[]) null, (String) null);
	}

	public StdExController(Form form, String processNodeName) {
		this(form, new String[] { processNodeName }, (String) null);
	}

	public StdExController(Form form, TaskGroup taskGroup) {
		this(form, new TaskGroup[] { taskGroup }, (String) null);
	}

	public StdExController(Form form, String[] processNodeNames) {
		this(form, processNodeNames, (String) null);
	}

	public StdExController(Form form, TaskGroup[] taskGroups) {
		this(form, taskGroups, (String) null);
	}

	public StdExController(Form form, String[] processNodeNames, String designPathName) {
		super(form, processNodeNames, designPathName);
		doRegistrations();
	}

	public StdExController(Form form, TaskGroup[] taskGroups, String designPathName) {
		super(form, taskGroups, designPathName);
		doRegistrations();
	}
	
	/**
	 * Runs after the superclass constructor. createJumpPageHeader and createStepViewControl look
	 * components up by the same JUMP_PAGE_HEADER and STEP_VIEW_CONTROL constants, so a key must
	 * change in one place only. The three task-item keys all map to TaskItem.
	 */
	private void doRegistrations() {
		
		registerComponent("TaskGroupView", com.talvaria.af.foundation.stdex.StdExTaskGroupView.class);
		registerComponent("ActivitySetWorkAreaView", com.talvaria.af.foundation.standard.StandardActivitySetWorkArea.class);
		registerComponent("EditorWorkAreaView", com.talvaria.af.foundation.standard.StandardEditorWorkArea.class);
		registerComponent("FormTaskWorkAreaView", com.talvaria.af.foundation.standard.StandardFormTaskWorkArea.class);
		registerComponent("StatusBar", com.talvaria.af.foundation.stdex.StdExStatusBar.class);
		registerComponent("ActivitySetInfoView", com.talvaria.af.foundation.stdex.StdExActivitySetInfoView.class);

		registerComponent(STEP_VIEW_CONTROL, com.talvaria.af.foundation.stdex.StdExStepViewControl.class);

		registerComponent("ActivityView", com.talvaria.af.foundation.ActivityView.class);
		registerComponent("FormView", com.talvaria.af.foundation.FormView.class);
		registerComponent("EditorView", com.talvaria.af.foundation.EditorView.class);

		registerComponent("FoundationLayout", com.talvaria.af.foundation.stdex.StdExLayout.class);

		registerComponent("TaskGroup", TaskGroup.class);
        registerComponent(JUMP_PAGE_HEADER, com.talvaria.af.foundation.standard.JumpPageHeader.class);
        registerComponent("ActivitySetTask", ActivitySetTask.class);
		registerComponent("FormTask", FormTask.class);
		registerComponent("EditorTask", EditorTask.class);
		registerComponent("ActivitySetTaskItem", TaskItem.class);
		registerComponent("FormTaskItem", TaskItem.class);
		registerComponent("EditorTaskItem", TaskItem.class);

		registerComponent("FoundationToolbar", com.talvaria.af.foundation.stdex.StdExToolbar.class);

		// Ties each task type to the navigation view class used for it.
		registerTaskForView(ActivitySetTask.class, com.talvaria.af.foundation.stdex.StdExActivitySetNavigationView.class);
		registerTaskForView(EditorTask.class, com.talvaria.af.foundation.stdex.StdExEditorNavigationView.class);
        registerTaskForView(FormTask.class, com.talvaria.af.foundation.stdex.StdExFormTaskNavigationView.class);

		// The plant model's delegates and the listener keeping set lists in step.
		registerDelegate(new com.talvaria.af.foundationclient.KeyedObjectDelegate(this));
		registerDelegate(new com.talvaria.af.foundationclient.VirtualObjectDelegate(this));
		addEventListener(com.talvaria.af.foundation.IObjectEventListener.class, new com.talvaria.af.foundationclient.ObjectEventListener());

		setAutoHideMenu(true);
		setAutoMaximized(true);

	}

	/**
	 * Builds the view through the no-argument createActivityView() and sets the activity on it; a
	 * null view is returned as is, and the cast fails if that method yields a CardView that is not
	 * an ActivityView.
	 */
	public CardView createActivityView(IActivity activity) {

		ActivityView activityView = (ActivityView) createActivityView();

		if (activityView != null) activityView.setActivity(activity);

		return activityView;

	}

	public JumpPageHeader createJumpPageHeader() {

		// A null result from createComponent is returned without wiring.
		JumpPageHeader jumpPageHeader = (JumpPageHeader) createComponent(JUMP_PAGE_HEADER);

		if (jumpPageHeader != null) {

			jumpPageHeader.setController(this);
			setFontDefault(jumpPageHeader);			

		}

		return jumpPageHeader;

	}

	public StepViewControl createStepViewControl(ActivitySetNavigationView activitySetNavigationView, ActivitySetWorkAreaView activitySetWorkAreaView, IActivity iActivity) {

		// Controller, navigation view, work area, activity and default font are all set before
		// initialize(), so it runs with every reference in place.
		StepViewControl stepViewControl = (StepViewControl) createComponent(STEP_VIEW_CONTROL);

		if (stepViewControl != null) {

			stepViewControl.setController(this);
			stepViewControl.setNavigationView(activitySetNavigationView);
			stepViewControl.setWorkArea(activitySetWorkAreaView);
			stepViewControl.setActivity(iActivity);
			setFontDefault(stepViewControl);			
			stepViewControl.initialize();

		}

		return stepViewControl;

	}

	/**
	 * Example: after setActivitySetDiagramActiveBackground(null), this returns Color.BLUE again.
	 */
	public Color getActivitySetDiagramActiveBackground() {
		if (activitySetDiagramActiveBackground != null) return activitySetDiagramActiveBackground;
		return ACTIVITY_SET_DIAGRAM_ACTIVE_BACKGROUND;
	}

	public Color getActivitySetDiagramActiveBorder() {
		if (activitySetDiagramActiveBorder != null) return activitySetDiagramActiveBorder;
		return ACTIVITY_SET_DIAGRAM_ACTIVE_BORDER;
	}

	public void setActivitySetDiagramActiveBackground(Color activitySetDiagramActiveBackground) {
		this.activitySetDiagramActiveBackground = activitySetDiagramActiveBackground;
	}

	public void setActivitySetDiagramActiveBorder(Color activitySetDiagramActiveBorder) {
		this.activitySetDiagramActiveBorder = activitySetDiagramActiveBorder;
	}

	/**
	 * Does nothing without a task group view. The closing listener is attached only when the
	 * environment is a FormEnvironment whose host is a JFrame, and it is kept in windowAdapter so
	 * that onWindowClosing can remove the same instance.
	 */
	protected void start_() {

		final TaskGroupView taskGroupView = this.getTaskGroupView();

		if (taskGroupView != null) {

			Environment environment = getEnvironment();

			if (environment != null && environment instanceof FormEnvironment) {

				Component component = ((FormEnvironment) environment).getHostEx();

				if (component instanceof JFrame) {

					windowAdapter = new WindowAdapter() {
						public void windowClosing(WindowEvent e) {
							StdExController.this.onWindowClosing(taskGroupView);
						}
					};

					((JFrame) component).addWindowListener(windowAdapter);

				}

			}

			// taskGroupView.start() is posted to the Swing event queue, so it runs after start_
			// returns; the layout receives the view below before that start has run.
			Runnable r = new Runnable() {
				public void run() {
					taskGroupView.start();
				}
			};

			SwingUtilities.invokeLater(r);

			this.getFoundationLayout().setTaskGroupView(taskGroupView);

		}

	}
	
	/**
	 * Acts only for a StdExTaskGroupView; if stopTask(null) returns false, the listener and the
	 * environment are left as they are.
	 */
	private void onWindowClosing(TaskGroupView taskGroupView) {

		if (taskGroupView instanceof StdExTaskGroupView) {

			if (((StdExTaskGroupView) taskGroupView).stopTask(null)) {

				Environment environment = getEnvironment();

				if (environment != null && environment instanceof FormEnvironment) {

					Component component = ((FormEnvironment) environment).getHostEx();

					// Removing the listener before shutdown means a further closing event will not
					// run stopTask and shutdown again.
					if (component instanceof JFrame) {

						((JFrame) component).removeWindowListener(windowAdapter); // unregister windowAdapter

					}

					FormEnvironment formEnvironment = (FormEnvironment) environment;

					formEnvironment.shutdown();

				}
			}
		}
	}

	/**
	 * Set by start_ and read by onWindowClosing; it stays null until start_ attaches a listener.
	 */
	protected WindowAdapter windowAdapter = null;

	protected void stop_() {
		
	}

	/**
	 * Uses the delegate that getDelegate picks for the filter, or the superclass when there is
	 * none.
	 */
	public List<Object> getAllObjects(Filter filter) throws Exception {

		IObjectDelegate objectDelegate = getDelegate(filter);

		if (objectDelegate != null) return objectDelegate.getAllObjects(filter);

		return super.getAllObjects(filter);

	}

	protected List<Object> getAllObjects_(Class objectClass, String identifier, int flags) {
		return null;
	}

	/**
	 * The delegate is chosen by class alone; identifier and flags reach only the superclass, which
	 * is used when there is no delegate or the delegate returns a null filter.
	 */
	public Filter getFilter(Class objectClass, String identifier, int flags) {

		Filter filter = null;
		IObjectDelegate objectDelegate = getDelegate(objectClass);

		if (objectDelegate != null) filter = objectDelegate.getFilter(objectClass);

		if (filter == null) filter = super.getFilter(objectClass, identifier, flags);

		return filter;

	}

	/**
	 * Returns null when no delegate handles the class; the name overload below works the same way.
	 */
	protected Object getObject_(Class objectClass, long id) {

		Object object = null;
		IObjectDelegate objectDelegate = getDelegate(objectClass);

		if (objectDelegate != null) object = objectDelegate.getObject(objectClass, id);

		return object;

	}

	protected Object getObject_(Class objectClass, String name) {

		Object object = null;
		IObjectDelegate objectDelegate = getDelegate(objectClass);

		if (objectDelegate != null) object = objectDelegate.getObject(objectClass, name);

		return object;

	}

	/**
	 * Any Throwable from the delegate is logged through ControllerUtil.writeException and the
	 * result stays false, as it does when getDelegate finds no delegate for DELETEOBJECT.
	 */
	protected boolean deleteObject_(Object object, AccessPrivilege accessPrivilege) {

		boolean bDeleted = false;

		IObjectDelegate objectDelegate = getDelegate(object, IObjectDelegate.DELETEOBJECT);

		if (objectDelegate != null) {

			try {
				bDeleted = objectDelegate.deleteObject(object, accessPrivilege);
			} catch (Throwable t) {
				ControllerUtil.writeException(t, this, "deleteObject_");
			}

		}

		return bDeleted;

	}

	/**
	 * Returns null when no delegate handles the class.
	 */
	protected Object createObject_(Class objectClass) {

		Object object = null;
		IObjectDelegate objectDelegate = getDelegate(objectClass);

		if (objectDelegate != null) object = objectDelegate.createObject(objectClass);

		return object;

	}

}

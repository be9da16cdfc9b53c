package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.EditorTask;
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
import com.talvaria.af.foundation.EditorView;
import com.talvaria.af.foundation.FormView;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.StepViewControl;
import com.talvaria.af.foundation.TaskGroupView;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The Controller class of the MVC framework, responsible for connnecting the Model,
 * View, and View components.
 *
 */
public class StandardController extends FoundationController
{
    /**
     * Defaults returned when no color has been set on the instance.
     */
    protected static final Color ACTIVITY_SET_DIAGRAM_ACTIVE_BACKGROUND = Color.BLUE;
    protected static final Color ACTIVITY_SET_DIAGRAM_ACTIVE_BORDER = Color.AQUA;

    protected static final boolean ACTIVITYSET_TOOLBAR_HAS_BACK_BUTTON = false;
    protected static final boolean ACTIVITYSET_TOOLBAR_HAS_STOP_BUTTON = true;


    /**
     * This name is used both to register JumpPageHeader and to create it, so the two must stay the
     * same.
     */
    protected static final String JUMP_PAGE_HEADER = "JumpPageHeader";
    protected static final String STEP_VIEW_CONTROL = "StepViewControl";

    protected Color activitySetDiagramActiveBackground = null;
    protected Color activitySetDiagramActiveBorder = null;

    protected Boolean activitySetToolbarHasBackButton = null;
    protected Boolean activitySetToolbarHasStopButton = null;

    protected WindowAdapter windowAdapter = null;

    /**
     * Creates an instance of the controller using the containing form.
     */
    public StandardController(Form form) {
        // The cast picks the String[] constructor, since a bare null would match both array
        // overloads.
        this(form, (String[])null, null);
    }

    /**
     * Creates an instance of the controller using the containing form and
     * the name of a single task group to load.
     */
    public StandardController(Form form, String javascriptEntryPoint) {
        // The single name is wrapped in a one-element array. A null name becomes an array holding
        // null.
        this(form, new String[]{javascriptEntryPoint}, null);
    }

    /**
     * Creates an instance of the controller using the containing form and
     * a task group to load.
     */
    public StandardController(Form form, TaskGroup taskGroup) {
        this(form, new TaskGroup[]{taskGroup}, null);
    }

    /**
     * Creates an instance of the controller using the containing form and
     * the names of the task groups to load.
     */
    public StandardController(Form form, String[] javascriptEntryPoints) {
        this(form, javascriptEntryPoints, null);
    }

    /**
     * Creates an instance of the controller using the containing form and
     * the task groups to load.
     */
    public StandardController(Form form, TaskGroup[] taskGroups) {
        this(form, taskGroups, null);
    }

    /**
     * Creates an instance of the controller using the containing form,
     * the names of the task groups to load and the store to connect to.
     */
    public StandardController(Form form, String[] javascriptEntryPoints, String storeName) {
        super(form, javascriptEntryPoints, storeName);
        // Both full constructors register the components right after super, so every shorter
        // constructor ends up with the same registrations.
        doRegistrations();
    }

    /**
     * Creates an instance of the controller using the containing form,
     * the task groups to load and the store to connect to.
     */
    public StandardController(Form form, TaskGroup[] taskGroups, String storeName) {
        super(form, taskGroups, storeName);
        doRegistrations();
    }

    /**
     * Maps the component names to the classes that createComponent and registerTaskForView use. A
     * subclass that registers another class under the same name should make sure it fits the casts
     * in the create methods.
     */
    private void doRegistrations() {
        // register view components
        registerComponent("TaskGroupView", StandardTaskGroupView.class);
        registerComponent("ActivitySetWorkAreaView", StandardActivitySetWorkArea.class);
        registerComponent("EditorWorkAreaView", StandardEditorWorkArea.class);
        registerComponent("FormTaskWorkAreaView", StandardFormTaskWorkArea.class);
        registerComponent("StatusBar", StandardStatusBar.class);
        registerComponent("ActivitySetInfoView", StandardActivitySetInfoView.class);
        registerComponent(STEP_VIEW_CONTROL, StandardStepViewControl.class);

        // register view (card) components
        registerComponent("ActivityView", ActivityView.class);
        registerComponent("FormView", FormView.class);
        registerComponent("EditorView", EditorView.class);

        // register layout component
        registerComponent("FoundationLayout", StandardLayout.class);

        // register model components
        registerComponent("TaskGroup", TaskGroup.class);
        registerComponent(JUMP_PAGE_HEADER, JumpPageHeader.class);
        registerComponent("ActivitySetTask", ActivitySetTask.class);
        registerComponent("FormTask", FormTask.class);
        registerComponent("EditorTask", EditorTask.class);
        // The three task item kinds share the one TaskItem class.
        registerComponent("ActivitySetTaskItem", TaskItem.class);
        registerComponent("FormTaskItem", TaskItem.class);
        registerComponent("EditorTaskItem", TaskItem.class);

        // register models for simple views
        registerTaskForView(ActivitySetTask.class, StandardActivitySetNavigationView.class);
        registerTaskForView(EditorTask.class, StandardEditorNavigationView.class);
        registerTaskForView(FormTask.class, StandardFormTaskNavigationView.class);

        //set auto hide for the menu in the StandardController
        setAutoHideMenu(true);
        
        setAutoMaximized(true);
    }

    /**
     * Creates and initializes a view for a given activity.  This should be overriden in the controller
     * and where specific activity cards should be returned.
     */
    public CardView createActivityView(IActivity activity) {
        // custom code goes here; it is probably better to modify an existing
        // component in order to provide the needed functionality for the application
        ActivityView view = (ActivityView)createActivityView();
        // Returns null when no activity view could be created.
        if (view != null) {
            view.setActivity(activity);
        }
        return view;
    }

    /**
     * Returns the header component for the jump page.
     */
    public JumpPageHeader createJumpPageHeader() {
        // Returns null when no header is created. The class registered under JUMP_PAGE_HEADER must
        // extend JumpPageHeader, or this cast fails.
        JumpPageHeader jumpPageHeader = (JumpPageHeader)createComponent(JUMP_PAGE_HEADER);
        if (jumpPageHeader != null) {
            jumpPageHeader.setController(this);
            setFontDefault(jumpPageHeader);
        }
        return jumpPageHeader;
    }

    /**
     * Returns the step view control.
     */
    public StepViewControl createStepViewControl(
        ActivitySetNavigationView navigationView, ActivitySetWorkAreaView workArea, IActivity activity) {
        // this method can be overriden in the controller to provide an alternative step view control
        StepViewControl stepViewControl = (StepViewControl)createComponent(STEP_VIEW_CONTROL);
        // Controller, navigation view, work area and activity are all set before the font and
        // initialize, so initialize sees them in place.
        if (stepViewControl != null) {
            stepViewControl.setController(this);
            stepViewControl.setNavigationView(navigationView);
            stepViewControl.setWorkArea(workArea);
            stepViewControl.setActivity(activity);
            setFontDefault(stepViewControl);
            stepViewControl.initialize();
        }
        return stepViewControl;
    }

    /**
     * Returns the color used as the background color for the active activity set icon.
     */
    public Color getActivitySetDiagramActiveBackground() {
        // A null override falls back to the constant, so setting null restores the default.
        if (activitySetDiagramActiveBackground != null) {
            return activitySetDiagramActiveBackground;
        } else {
            return ACTIVITY_SET_DIAGRAM_ACTIVE_BACKGROUND;
        }
    }

    /**
     * Returns the color used as the border color for the active activity set icon.
     */
    public Color getActivitySetDiagramActiveBorder() {
        if (activitySetDiagramActiveBorder != null) {
            return activitySetDiagramActiveBorder;
        } else {
            return ACTIVITY_SET_DIAGRAM_ACTIVE_BORDER;
        }
    }

    /**
     * Sets the color used as the background color for the active activity set icon.
     */
    public void setActivitySetDiagramActiveBackground(Color color) {
        // Null is accepted and restores the default background color.
        activitySetDiagramActiveBackground = color;
    }

    /**
     * Sets the color used as the border color for the active activity set icon.
     */
    public void setActivitySetDiagramActiveBorder(Color color) {
        // Null is accepted and restores the default border color.
        activitySetDiagramActiveBorder = color;
    }

    /**
     * Set up application specific defaults and preferences.
     */
    protected void start_() {
        // custom code goes here; it is probably better to modify an existing
        // component in order to provide the needed functionality for the application

        final TaskGroupView taskGroupView = getTaskGroupView();
        // Without a task group view nothing is started, and only a console message is printed.
        if (taskGroupView != null) {
            // Get the FormEnvironment to allow registering of the WindowListener
            Environment environment = getEnvironment();
            // The close box is intercepted only when the host of a FormEnvironment is a JFrame;
            // other hosts close without the check in onWindowClosing.
            if (environment != null && environment instanceof FormEnvironment) {
                // get the host form
                Component host = ((FormEnvironment)environment).getHostEx();

                // if host is a JFrame then add a WindowListener
                if (host instanceof JFrame)
                {

                    // define the WindowAdaptor
                    windowAdapter = new WindowAdapter()
                    {
                        // The adapter is kept in a field so onWindowClosing can remove this same
                        // instance.
                        public void windowClosing(WindowEvent winEvent)
                        {
                            onWindowClosing(taskGroupView);
                        }
                    };

                    // register the adapter
                    ((JFrame)host).addWindowListener(windowAdapter);

                }
            }

            // start the task group view on the event dispatch thread
            Runnable thread = new Runnable() {
                public void run() {
                    taskGroupView.start();
                }
            };
            // The task group view starts later on the event dispatch thread. When start_ itself
            // runs on that thread, start happens only after start_ returns, and so after the
            // layout is linked to the view.
            SwingUtilities.invokeLater(thread);

            //set the StandardLayout to work with the taskGroupView
            getFoundationLayout().setTaskGroupView(taskGroupView);
            
        } else {
            System.out.println("StandardController start_ taskGroupView is NULL ");
        }

    }

    /**
     * Called when the user has clicked on the close box.  This will close
     * the current running process and then close the FormEnvironment.
     */
    private void onWindowClosing(TaskGroupView taskGroupView)
    {

        // The window is shut down only for a StandardTaskGroupView whose running task stops.
        // stopRunningTaskOnClosing is not called for other views, and a false result leaves
        // everything open.
        if (taskGroupView instanceof StandardTaskGroupView &&
            ((StandardTaskGroupView)taskGroupView).stopRunningTaskOnClosing())
        {

            // The listener is removed before shutdown, so a later closing event cannot run this
            // shutdown a second time.
            Environment environment = getEnvironment();
            if (environment != null && environment instanceof FormEnvironment) {
                // get the host form
                Component host = ((FormEnvironment)environment).getHostEx();

                // remove the window listener
                if (host instanceof JFrame) {
                    ((JFrame)host).removeWindowListener(windowAdapter);
                }

                // shutdown the FormEnvironment
                ((FormEnvironment)environment).shutdown();
            }

        }

    }

    /**
     * Called when the controller stops.  Override
     * if you wish to perform cleanup operations.
     */
    protected void stop_() {
        // custom code goes here; it is probably better to modify an existing
        // component in order to provide the needed functionality for the application

    }

    /**
     * Returns the objects from the current store that match the filter, or all objects
     * if there is no filter.
     *
     * @see FoundationController#getAllObjects_(Class, String, int).
     */
    protected List<Object> getAllObjects_(Class objectClass, String filter, int maxObjects) {
        // custom code goes here; it is probably better to modify an existing
        // component in order to provide the needed functionality for the application
        return null;
    }

    /**
     * Gets an object in the store based on a given store id.  Returns the
     * specified object in the current store with the given Class and store id
     * if the object is of that class.  Otherwise returns null.
     */
    protected Object getObject_(Class objectClass, long id) {
        // custom code goes here; it is probably better to modify an existing
        // component in order to provide the needed functionality for the application
        return null;
    }

    /**
     * Gets an object in the store based on a given name.
     * Returns the specified object in the current store with the given Class and name
     * if the object is of that class.  Otherwise returns null.
     */
    protected Object getObject_(Class objectClass, String name) {
        // custom code goes here; it is probably better to modify an existing
        // component in order to provide the needed functionality for the application
        return null;
    }

    /**
     * Deletes an object in the current store.
     * Returns whether the delete completed successfully, and false otherwise.
     */
    protected boolean deleteObject_(Object object, AccessPrivilege updatePrivilege) {
        // custom code goes here; it is probably better to modify an existing
        // component in order to provide the needed functionality for the application
        return false;
    }

    /**
     * Creates an object of the given class in the current store.
     */
    protected Object createObject_(Class objectClass) {
        // custom code goes here; it is probably better to modify an existing
        // component in order to provide the needed functionality for the application
        return null;
    }
}

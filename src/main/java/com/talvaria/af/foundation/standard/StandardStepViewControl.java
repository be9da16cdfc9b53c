package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.ActivityContainer;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.NullContainer;
import com.talvaria.af.foundation.ActivityView;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.FoundationLabel;
import com.talvaria.af.foundation.StepViewControl;
import com.talvaria.af.foundation.Toolbar;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * A navigation entry for one activity. An activity set becomes a title toolbar above an indented
 * column of nested step controls, and any other activity becomes one clickable label. Running
 * makes the control visible and reports the view running. Aborted, complete, error, held and
 * stopped hide it and report it stopped, while idle changes nothing. With no navigation view,
 * state changes do nothing.
 */
public class StandardStepViewControl extends StepViewControl {

/** Constants **/

  /** Indent Width **/
  final static protected int INDENT_WIDTH = 10;

  /** Separator Height Constants **/
  final static protected int SMALL_SEPARATOR_HEIGHT = 6;
  final static protected int LARGE_SEPARATOR_HEIGHT = 16;

  /** Padding Height Constant **/
  final static protected int HEIGHT_PADDING = 8;

  /** Dark Blue **/
  final static protected Color DARK_BLUE = new Color(0, 0, 160);


/** Protected DataMembers **/

  /** Activity View **/
  protected ActivityView activityView = null;

  /** Content Panel **/
  protected Panel content = null;

  /** Foundation Label **/
  protected FoundationLabel label = null;

  /** Subcontent Panel **/
  protected Panel subcontent = null;

  /** Step Image **/
  protected ImageIcon stepImage = null;


/** Primary Constructors **/

  /** Default Constructor **/
  public StandardStepViewControl() {
    // Super
    super();

    // Set Properties
    this.setLayoutStyle(0);
    this.setBorderStyle(0);
  }


/** Protected Methods **/

  /**
  * Show Activity View
  * @param visible the visible flag
  */
  protected void doShow(boolean visible) {
    // Has Navigation View?
    if (this.getNavigationView() != null) {
      // Show ActivityView?
      if (visible) {
        // Show Control
        this.setVisible(true);
        // Activity Started
        this.getNavigationView().activityRunning(activityView);

      // Hide ActivityView?
      } else {
        // Hide Control
        this.setVisible(false);
        // Activity Stopped
        this.getNavigationView().activityStopped(activityView);
      }
    }
  }

  /**
  * Do Aborted processing.  This method is invoked by the associated
  * activity after an aborted state change.
  * @param event the state change event
  */
  @Override
  protected void doStateAborted(ActivityStateChangeEvent event) {
    // Turn Off Showing
    this.doShow(false);
  }

  /**
  * Do Complete processing.  This method is invoked by the associated
  * activity after a complete state change.
  * @param event the state change event
  */
  @Override
  protected void doStateComplete(ActivityStateChangeEvent event) {
    // Turn Off Showing
    this.doShow(false);
  }

  /**
  * Do Error processing.  This method is invoked by the associated
  * activity after an error state change.
  * @param event the state change event
  */
  @Override
  protected void doStateError(ActivityStateChangeEvent event) {
    // Turn Off Showing
    this.doShow(false);
  }

  /**
  * Do Held processing.  This method is invoked by the associated
  * activity after a held state change.
  * @param event the state change event
  */
  @Override
  protected void doStateHeld(ActivityStateChangeEvent event) {
    // Turn Off Showing
    this.doShow(false);
  }

  /**
  * Do Idle processing.  This method is invoked by the associated
  * activity after an idle state change.
  * @param event the state change event
  */
  @Override
  protected void doStateIdle(ActivityStateChangeEvent event) {
  }

  /**
  * Do Running processing.  This method is invoked by the associated
  * activity after a running state change.
  * @param event the state change event
  */
  @Override
  protected void doStateRunning(ActivityStateChangeEvent event) {
    // Turn On Showing
    this.doShow(true);
  }

  /**
  * Do Stopped processing.  This method is invoked by the associated
  * activity after a stopped state change.
  * @param event the state change event
  */
  @Override
  protected void doStateStopped(ActivityStateChangeEvent event) {
    // Turn Off Showing
    this.doShow(false);
  }


/** Public Methods **/

  /**
  * Initialize Control
  */
  @Override
  public void initialize() {
    // Local Data Members
    Toolbar  toolbar    = null;
    Panel    separator  = null;
    // Nothing is built unless activity, controller and work area are all set. The controller is
    // then cast to StandardController without a check.
    StandardController controller = null;

    // Must Have Activity/Controller/WorkArea
    if ((getActivity() != null) &&
        (getController() != null) &&
        (getWorkArea()  != null)) {

      // Set Controller Object
      controller = (StandardController) getController();

      // Set Color
      if (controller.getTheme() != null) {
        this.setBackColor(controller.getTheme().getLightColor());
      }

      // Purge Control
      this.removeAll();

      // Remove ActivityView
      if (activityView != null) {
        // Initialization can repeat, so the earlier view leaves the work area before a new one is
        // added, keeping only one view per control there.
        getWorkArea().remove(activityView);
        activityView = null;
      }

      // Set ActivityView
      activityView = (ActivityView) controller.createActivityView(getActivity());
      // The new view sits in the work area. The toolbar button, the label click or the running
      // state brings it forward.
      getWorkArea().add(activityView);

      // Create Control
      if (this.getActivity() instanceof ActivitySetContainer) {
        // Local Data Members
        ActivitySet              activitySet = null;
        IActivity                activity    = null;
        Vector                   steps       = null;
        StepViewControl          child       = null;
        Dimension                size        = null;
        ActivitySetContainer     container   = null;
        FlatButton               button      = null;
        int                      height      = 0;

        // Get Activity Set
        container   = (ActivitySetContainer) getActivity();
        activitySet = container.getActivitySet();

        // Add Title Bar
        toolbar = controller.createToolbar();
        toolbar.setName(ControllerUtil.generateName(null));
        toolbar.setDock(1);

        // Set Color??
        if (controller.getTheme() != null) {
          toolbar.setBackColor(controller.getTheme().getVeryDarkColor());
        } else {
          // Without a theme, the toolbar, title and button fall back to dark blue with white text.
          toolbar.setBackColor(DARK_BLUE);
        }

        // Add Title Label
        FlatLabel label =
          toolbar.addLabel(activitySet.getName(),
                           "Foundation",
                           null,
                           null,
                           getController().getClassImage(ActivitySet.class, false),
                           false,
                           true);

        // Theme Available?
        if (controller.getTheme() != null) {
          // This local label hides the label field, which is assigned only in the single-step
          // branch.
          label.setBackColor(controller.getTheme().getVeryDarkColor());
          label.setForeColor(controller.getTheme().getVeryLightColor());
        } else {
          label.setBackColor(DARK_BLUE);
          label.setForeColor(Color.WHITE);
        }

        // Add Button
        button =
          toolbar.addToolbarButton("Display ActivitySet",
                                   "Foundation",
                                   "SFC_TOOLTIP",
                                   getController().getFoundationImage("SFC"),
                                   true);

        // Theme Available?
        if (controller.getTheme() != null) {
          button.setBackColor(controller.getTheme().getVeryDarkColor());
          button.setForeColor(controller.getTheme().getVeryLightColor());
        } else {
          button.setBackColor(DARK_BLUE);
          button.setForeColor(Color.WHITE);
        }

        // Add To Button
        button.addCComponentEventListener(new CComponentEventListener() {
          // Only "click" events navigate. Every event gets null back.
          public Object ccomponentEventFired( CComponentEvent event ) {
            // Local Data Members
            Object object = null;

            // Initialize
            object = null;

            // Click Event?
            if (event.getEvent().equals("click")) {
              // Navigate To ActivitySet View
              getNavigationView().showActivityView(activityView);
            }

            // Return
            return object;
          }
        });

        // Assign To Control
        this.add(toolbar);
        // The height sums toolbar, separator and every child, plus padding. A 24 toolbar, a small
        // separator of 6 and three 30-high children give 24 + 6 + 90 = 120, then 128 with padding.
        height = toolbar.getHeight();

        // Add Separator
        if (getController().isTouchScreen()) {
          // Touch screens get the taller separator (16 instead of 6), and the height total must
          // add the same value.
          separator = getController().createSeparator(LARGE_SEPARATOR_HEIGHT,
                                                      1);
          this.add(separator);

          // Adjust Height
          height += LARGE_SEPARATOR_HEIGHT;
        } else {
          separator = getController().createSeparator(SMALL_SEPARATOR_HEIGHT,
                                                      1);
          this.add(separator);

          // Adjust Height
          height += SMALL_SEPARATOR_HEIGHT;
        }

        // Assign Content Panel
        content = new Panel();

        // Set Color
        if (controller.getTheme() != null) {
          content.setBackColor(controller.getTheme().getLightColor());
        }

        // Set Properties
        content.setLayoutStyle(0);
        content.setBorderStyle(0);
        content.setDock(5);
        this.add(content);

        // Add Indent Separator
        separator = getController().createSeparator(INDENT_WIDTH,
                                                    3);
        // This separator, added before subcontent, indents the nested steps by INDENT_WIDTH.
        content.add(separator);

        // Assign SubContent Panel
        subcontent = new Panel();

        // Set Color
        if (controller.getTheme() != null) {
          subcontent.setBackColor(controller.getTheme().getLightColor());
        }
        subcontent.setLayoutStyle(0);
        subcontent.setBorderStyle(0);
        subcontent.setDock(5);
        content.add(subcontent);

        // Steps
        steps = activitySet.getSteps();

        // Create Children
        for (int i = 0; i < steps.size(); i++) {
          // Generate Views
          try {
            // Create Activity
            activity = container.getActivityContainer((ActivitySetStep) steps.get(i));

            // Create Nested StepViewControl
            child = controller.createStepViewControl(getNavigationView(), getWorkArea(), activity);
            // A step whose child fails to build is logged and skipped. Its height is not counted,
            // and the remaining steps still build.
            child.setDock(1);
            subcontent.add(child);
            height += child.getHeight();

          } catch (Exception e) {
            // Output Error Information
            ControllerUtil.writeException(e, this, "initialize");
          }
        }

        // Assign Revised Sizes
        size = content.getPreferredSize();
        // Width comes from the content's preferred size, while the height is replaced by the
        // accumulated total. The same size goes to content, subcontent and this control.
        size = new Dimension(size.width, height + HEIGHT_PADDING);
        content.setPreferredSize(size);
        content.setSize(size.width, size.height);

        // Assign Revised Sizes
        subcontent.setPreferredSize(size);
        subcontent.setSize(size.width, size.height);

        // Assign Revised Sizes
        setPreferredSize(size);
        setSize(size.width, size.height);

      // Create Control
      } else {
        // Local Data Members
        Dimension    size = null;
        String       name = null;
        ActivitySetStep step = null;

        // Assign Label
        label = controller.createFoundationLabel();

        // Set Color
        if (controller.getTheme() != null) {
          label.setBackColor(controller.getTheme().getLightColor());
        }

        // Set Properties
        label.setMouseOver(true);

        // Assign Label Name
        name = "Step";
        step = null;

        // The step is looked up by activity type. If no type matches or no step is returned, the
        // label keeps the text "Step".
        if (this.getActivity() instanceof ActivityControl) {
          step = ((ActivityControl) this.getActivity()).getActivitySetStep();
        } else if (this.getActivity() instanceof ActivityContainer) {
          step = ((ActivityContainer) this.getActivity()).getActivitySetStep();
        } else if (this.getActivity() instanceof NullContainer) {
          step = ((NullContainer) this.getActivity()).getActivitySetStep();
        }
        if (step != null) name = step.getName();
        label.setText(name);

        // Set Properties
        label.setDock(1);

        // Set Image
        if (stepImage == null) {
          // The step image is fetched once and reused on later initializations.
          stepImage = getController().getClassImage(ActivitySetStep.class, false);
        }
        label.setImage(stepImage);
        // Text alignment depends on whether an image is present.
        if (stepImage != null) {
          label.setImageAlign(17);
          label.setTextAlign(18);
        } else {
          label.setTextAlign(17);
        }
        this.add(label);

        // Add To ActivityView
        activityView.addCComponentEventListener(new CComponentEventListener() {
          // The label turns bold while its activity view is "shown" and plain on "hidden". Other
          // events leave it unchanged.
          public Object ccomponentEventFired( CComponentEvent event ) {
            // Shown?
            if (event.getEvent().equals("shown")) {
              // Bold Label
              label.setBold(true);
              label.repaint();
            } else if (event.getEvent().equals("hidden")) {
              // Unbold Label
              label.setBold(false);
              label.repaint();
            }

            // Return
            return null;
          }
        });

        // Do Setup
        label.setup();

        // Assign Revised Sizes
        size = label.getPreferredSize();
        // The label's preferred height plus HEIGHT_PADDING, so a 20-high label gives a 28-high
        // control.
        size = new Dimension(size.width, size.height + HEIGHT_PADDING);
        setPreferredSize(size);
        setSize(size.width, size.height);

        // Add Click Listener To Label
        label.addCComponentEventListener(new CComponentEventListener() {
          public Object ccomponentEventFired( CComponentEvent event ) {
            // Local Data Members
            Object object = null;

            // Initialize
            object = null;

            // Click Event?
            if (event.getEvent().equals("click")) {
              // Navigate To Activity View
              getNavigationView().showActivityView(activityView);
            }

            // Return
            return object;
          }
        });
      }
    }
    // The control always ends hidden, even when nothing was built. It appears only when the
    // activity reports running.
    this.setVisible(false);
  }
}

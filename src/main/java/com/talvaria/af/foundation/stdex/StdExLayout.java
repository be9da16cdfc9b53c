package com.talvaria.af.foundation.stdex;

import com.allevia.compatibility.ui.Panel;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.FoundationLayout;
import com.talvaria.af.foundation.InfoView;
import com.talvaria.af.foundation.StatusBar;
import com.talvaria.af.foundation.TaskGroupView;
import com.talvaria.af.foundation.TaskNavigationView;
import com.talvaria.af.foundation.Toolbar;
import com.talvaria.af.foundation.WorkAreaView;
import com.talvaria.af.foundation.controls.SplitPane;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.af.foundation.standard.JumpPageHeader;

import java.awt.Dimension;

import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * This extension of the FoundationLayout provides a slightly different rendition of the Flex layout
 * concept than the StandardLayout.
 * <p/>
 * This StdEx Layout has the following model:
 * <ul>
 * <li>The Info view is docked at the top of the layout and the Status Bar at the bottom
 * <li>The Task View fills the rest of the layout. It holds the Tool Bar and the Jump Page header at
 * the top, and a split pane with two panes below:
 * <ul>
 * <li>A left pane contains the Task Navigation view (top) and Task Group view (bottom)
 * <li>A right pane contains the Work Area View
 * </ul>
 * </ul>
 */
public class StdExLayout extends FoundationLayout {

  /** divider size used on touch screens */
  protected static final int TOUCH_SCREEN_DIVIDER_SIZE = 20;

  /** Center Split Pane (divides left pane from right pane) */
  protected SplitPane centerSplit = null;

  /** Info View
   * <h1>
   * StdEx overrides
   * </h1>
   */
  protected InfoView infoView = null;

  /** Center Split Location (used by jump page mode facelifts) */
  protected int csLocation = 0;

  /** Center Split Divider Size (used by jump page mode facelifts) */
  protected int csSize = 0;

  /** Jump Page Header */
  protected JumpPageHeader jumpPageHeader = null;

  /** Left Split Pane (divides navigator and task group panels) */
  protected SplitPane leftSplit = null;

  /**
   * Left Split Location (used by jump page mode facelifts)
   * <p/>
   * This is only valid while in JumpPage mode
   */
  protected int lsLocation = 0;

  /** Left Split Divider Size (used by jump page mode facelifts) */
  protected int lsSize = 0;

  /** Status Bar */
  protected StatusBar statusBar = null;

  /** Task Group View
   * <h1>
   * StdEx overrides
   * </h1>
   */
  protected TaskGroupView taskGroupView = null;

  /**
   * Task Navigation Panel / Task Navigation View portion of the Navigator view
   * <h1>
   * StdEx overrides
   * </h1>
   */
  protected TaskNavigationView taskNavigationView = null;

  /** Task View panel */
  protected Panel taskView = null;

  /** Task Work Area Panel */
  protected Panel taskWorkArea = null;

  /** ToolBar for the view. */
  protected Toolbar toolbar = null;

  /**
   * Work Area View
   * <h1>
   * StdEx overrides
   * </h1>
   */
  protected WorkAreaView workAreaView = null;

  /**
   * Toolbar visibility state for jump page mode facelifts.
   * <p/>
   * This is only valid while in JumpPage mode
   */
  protected boolean toolbarVisible = true;

  /** Constructor */
  public StdExLayout() {
    super();
    setLayoutStyle(0);
    setBorderStyle(0);

    // (TaskView) taskView will contain the actual <center> ToolBar (at the top),
    // and center split containing the two types of Task Views.
    taskView = new Panel();
    taskView.setLayoutStyle(0);
    taskView.setBorderStyle(0);
    taskView.setDock(5);
    taskView.setName(ControllerUtil.generateName(null));
    // A zero minimum size lets the split pane dividers move all the way over this panel.
    // JSplitPane will not shrink a component below its minimum size.
    taskView.getJComponent().setMinimumSize(new Dimension(0, 0));

    // top center panel
    Panel topCenterPanel = createTopPanel();

    taskView.add(topCenterPanel);
    // Added hidden, so it takes no space until made visible.
    topCenterPanel.setVisible(false);

    // -- centerSplit (CenterSplit) is in the middle pane (adjust as necessary) -
    centerSplit = new com.talvaria.af.foundation.controls.SplitPane();
    centerSplit.setOneTouchExpandable(true);
    centerSplit.setOrientation(SwingConstants.VERTICAL);
    centerSplit.setDock(5);
    centerSplit.setName(ControllerUtil.generateName(null));

    // -- (leftSplit) will contain the (TaskNavigationView) taskNavigationView  and the (TaskGroupView)
    // taskGroupView --
    leftSplit = new com.talvaria.af.foundation.controls.SplitPane();
    leftSplit.setOneTouchExpandable(true);
    leftSplit.setOrientation(SwingConstants.HORIZONTAL);
    leftSplit.setName(ControllerUtil.generateName(null));
    // A zero minimum lets the center split divider collapse the left pane fully.
    leftSplit.getJComponent().setMinimumSize(new Dimension(0, 0));

    // (NavPanel) placeholder until a (TaskNavigationView) taskNavigationView is set
    Panel navPanel = createTopPanel();

    // This is a placeholder until setTaskNavigationView supplies a view. The bottom component
    // stays unset until setTaskGroupView.
    leftSplit.setTopComponent(navPanel);

    // (WorkAreaPanel) will contain the (workAreaView)
    taskWorkArea = new Panel();
    taskWorkArea.setLayoutStyle(0);
    taskWorkArea.setBorderStyle(0);
    taskWorkArea.setName(ControllerUtil.generateName(null));
    // The zero minimum lets the center split divider move right over the work area.
    taskWorkArea.getJComponent().setMinimumSize(new Dimension(0, 0));

    // top center panel
    Panel currentContext = createTopPanel();

    taskWorkArea.add(currentContext);
    currentContext.setVisible(false);

    // --Add the <left> (navigator) to the left pane --
    centerSplit.setLeftComponent(leftSplit);

    // --Add the <right> (task view) to the right pane --
    centerSplit.setRightComponent(taskWorkArea);
    taskView.add(centerSplit);
  }

  /**
   * @return a top panel with one line and without border.
   */
  private Panel createTopPanel() {
    Panel topPanel = new Panel();
    topPanel.setBorderStyle(0);
    // The size is fixed at 700x20. The width only sets the preferred size and does not cap the
    // panel.
    Dimension dim = new Dimension(700, 20);
    topPanel.setSize(dim.width, dim.height);
    topPanel.setPreferredSize(dim);
    topPanel.setName(ControllerUtil.generateName(null));
    topPanel.setDock(1);
    // The constructor calls this too, where the controller may be null. In that case the panel
    // keeps its default background and only updateUI recolours the rest.
    if ((getController() != null) && (getController().getTheme() != null)) {
      topPanel.setBackColor(getController().getTheme().getLightColor());
    }
    return topPanel;
  }

  /**
   * Retrieve the InfoView
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @return null if there is no InfoView; otherwise the existing InfoView
   * @see com.talvaria.af.foundation.FoundationLayout#getInfoView()
   */
  @Override
  public InfoView getInfoView() {
    return infoView;
  }

  /**
   * Retrieve the Jump Page Header, null if there is none
   */

  public JumpPageHeader getJumpPageHeader() {
    return jumpPageHeader;
  }

  /**
   * Retrieve the Status Bar
   *
   * @return the StatusBar for this layout, null if there is none
   * @see com.talvaria.af.foundation.FoundationLayout#getStatusBar()
   */
  @Override
  public StatusBar getStatusBar() {
    return statusBar;
  }

  /**
   * Retrieve the Task Group View
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @return the View containing all TaskPanel instances for this layout, null if there is none
   * @see com.talvaria.af.foundation.FoundationLayout#getTaskGroupView()
   */
  @Override
  public TaskGroupView getTaskGroupView() {
    return taskGroupView;
  }

  /**
   * Retrieve the Task Navigation View
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @return the Task Navigation View for this layout, null none
   * @see com.talvaria.af.foundation.FoundationLayout#getTaskNavigationView()
   */
  @Override
  public TaskNavigationView getTaskNavigationView() {
    return taskNavigationView;
  }

  /**
   * Retrieve the Tool Bar View
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @return the toolbar for this layout, to which callers may add and remove items. Null if there is
   *         none.
   * @see com.talvaria.af.foundation.FoundationLayout#getToolbar()
   */
  @Override
  public Toolbar getToolbar() {
    return toolbar;
  }

  /**
   * Retrieve the WorkAreaView for this layout
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @return null if there is none
   * @see com.talvaria.af.foundation.FoundationLayout#getWorkAreaView()
   */
  @Override
  public WorkAreaView getWorkAreaView() {
    return workAreaView;
  }

  /**
   * Allow the task panel and navigation panel to temporarily be collapsed by moving the split
   * dividers. Hiding both collapses the whole left pane; hiding only one moves the left split
   * divider to the bottom or top.
   *
   * @see com.talvaria.af.foundation.FoundationLayout#hidePanels(boolean, boolean)
   */
  @Override
  public void hidePanels(final boolean hideTaskPanel, final boolean hideNavigationPanel) {
    // Deferred to the event thread. Passing false for both moves no divider but still revalidates.
    // Nothing here restores the dividers, and showing a panel again requires moving them back.
    SwingUtilities.invokeLater(new Runnable() {
      /**
       * @see java.lang.Runnable#run()
       */
      @Override
      public void run() {
        if (hideTaskPanel && hideNavigationPanel) {
          // Hiding both collapses the whole left pane. Hiding one pushes the left divider fully
          // down (1.0) or up (0.0).
          centerSplit.setDividerLocation(0.0);
        } else if (hideTaskPanel) {
          leftSplit.setDividerLocation(1.0);
        } else if (hideNavigationPanel) {
          leftSplit.setDividerLocation(0.0);
        }
        validate();
        repaint();
      }
    });
  }

  /**
   * Initializes the layout.
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @see com.talvaria.af.foundation.FoundationLayout#initialize()
   */
  @Override
  public void initialize() {
    // the status bar
    setStatusBar(getController().getStatusBar());

    // for touch screen we need thicker divider size
    // so user can move it easier.
    if (getController().isTouchScreen()) {
      centerSplit.setDividerSize(TOUCH_SCREEN_DIVIDER_SIZE);
      leftSplit.setDividerSize(TOUCH_SCREEN_DIVIDER_SIZE);

      // set the dimensions
      csSize = TOUCH_SCREEN_DIVIDER_SIZE;
      lsSize = TOUCH_SCREEN_DIVIDER_SIZE;
    } else {
      // get the dimensions
      lsSize = leftSplit.getDividerSize();
      csSize = centerSplit.getDividerSize();
    }
    // taskView is added only here, after the status bar has been set.
    this.add(taskView);
  }

  /**
   * Is the info view visible?
   *
   * @return visible state of the info view if there is one -- false if there is none
   * @see com.talvaria.af.foundation.FoundationLayout#isInfoViewVisible()
   */
  @Override
  public boolean isInfoViewVisible() {
    boolean visible = false;
    if (infoView != null) {
      visible = infoView.getVisible();
    }
    return visible;
  }

  /**
   * Jump Page Header is visible?
   *
   * @return visible state of the JumpPage header if there is one, false if there is none
   */

  public boolean isJumpPageHeaderVisible() {
    boolean visible = false;
    if (jumpPageHeader != null) {
      visible = jumpPageHeader.getVisible();
    }
    return visible;
  }

  /**
   * Is the task panel in JumpPage mode? This layout always reports that it is not.
   *
   * @return false
   */

  public boolean isJumpPageMode() {
    return false;
  }

  /**
   * Is the status bar visible?
   *
   * @return visible state of the status bar if there is one -- false if there is none
   * @see com.talvaria.af.foundation.FoundationLayout#isStatusBarVisible()
   */
  @Override
  public boolean isStatusBarVisible() {
    boolean visible = false;
    if (statusBar != null) {
      visible = statusBar.getVisible();
    }
    return visible;
  }

  /**
   * Is the task group view visible?
   *
   * @return visible state of the task group view if there is one -- false if there is none
   * @see com.talvaria.af.foundation.FoundationLayout#isTaskGroupViewVisible()
   */
  @Override
  public boolean isTaskGroupViewVisible() {
    boolean visible = false;
    if (taskGroupView != null) {
      visible = taskGroupView.getVisible();
    }
    return visible;
  }

  /**
   * Is the task navigation view visible?
   *
   * @return visible state of the task navigation view if there is one -- false if there is none
   * @see com.talvaria.af.foundation.FoundationLayout#isTaskNavigationViewVisible()
   */
  @Override
  public boolean isTaskNavigationViewVisible() {
    boolean visible = false;
    if (taskNavigationView != null) {
      visible = taskNavigationView.getVisible();
    }
    return visible;
  }

  /**
   * Is the toolbar visible?
   *
   * @return visible state of the toolbar if there is one -- false if there is none
   * @see com.talvaria.af.foundation.FoundationLayout#isToolbarVisible()
   */
  @Override
  public boolean isToolbarVisible() {
    boolean visible = false;
    if (toolbar != null) {
      visible = toolbar.getVisible();
    }
    return visible;
  }

  /**
   * Is the Work Area View visible?
   *
   * @return visible state of the Work Area View if there is one -- false if there is none
   * @see com.talvaria.af.foundation.FoundationLayout#isWorkAreaViewVisible()
   */
  @Override
  public boolean isWorkAreaViewVisible() {
    boolean visible = false;
    if (workAreaView != null) {
      visible = workAreaView.getVisible();
    }
    return visible;
  }

  /**
   * Establishes an InfoView for this layout; callers may pass the InfoView explicitly, or may pass
   * null to remove the existing instance.
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @param aInfoView
   * @see com.talvaria.af.foundation.FoundationLayout#setInfoView(com.talvaria.af.foundation.InfoView)
   */
  @Override
  public void setInfoView(InfoView aInfoView) {

    if (infoView != null) {
      // The old view is removed from this layout itself, not from taskView.
      remove(infoView);
    }

    infoView = aInfoView;

    if (infoView != null) {
      infoView.setDock(1);
      add(infoView);
      // A newly set info view is always shown, whatever visibility the caller gave it.
      infoView.setVisible(true);
    }
    // otherwise there is no info view

    validate();
    repaint();
  }

  /**
   * Show/Hide the info view at this time
   *
   * @param aVisible
   * @see com.talvaria.af.foundation.FoundationLayout#setInfoViewVisible(boolean)
   */
  @Override
  public void setInfoViewVisible(boolean aVisible) {
    if (infoView != null) {
      infoView.setVisible(aVisible);
    }
  }

  // ====================================================
  // JUMP PAGE FACILITIES

  /**
   * Establishes the current Jump Page header for this layout. Passing null leaves the existing
   * header in place.
   */

  public void setJumpPageHeader(JumpPageHeader header) {
    // A null header changes nothing except re-hiding the existing one below. An equal header is
    // not re-added.
    if (header != null) {
      if (jumpPageHeader == null) {
        jumpPageHeader = header;
        jumpPageHeader.setDock(1);
        taskView.add(jumpPageHeader);
      } else if (!header.equals(jumpPageHeader)) {
        // The new header is added before the old one is removed, so taskView never holds neither.
        header.setDock(1);
        taskView.add(header);
        taskView.remove(jumpPageHeader);
        jumpPageHeader = header;
      }
    }

    // Start off hidden
    if (jumpPageHeader != null) {
      // Always left hidden after this call. setJumpPageMode(true) or setJumpPageHeaderVisible
      // shows it.
      jumpPageHeader.setVisible(false);
    }

    validate();
    repaint();
  }

  /**
   * Show/Hide the jump page header at this time
   */

  public void setJumpPageHeaderVisible(boolean isVisible) {
    if (jumpPageHeader != null) {
      jumpPageHeader.setVisible(isVisible);
    }
  }

  /**
   * Enters (true) or exits (false) jump page mode. Entering remembers the divider locations and
   * sizes and the toolbar visibility, collapses the dividers, hides the toolbar and shows the jump
   * page header. Exiting restores the remembered state, so calls should be made in pairs.
   */

  public void setJumpPageMode(boolean aMode) {
    // Both branches defer their work with invokeLater, so the saved state is captured and restored
    // on the event thread, in call order. Calls must pair: entering twice overwrites the saved
    // values with the collapsed ones (divider sizes 0), and exiting before any entry restores the
    // initial 0 locations.
    if (aMode) {
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          // remember the current state
          csLocation = centerSplit.getDividerLocation();
          csSize = centerSplit.getDividerSize();
          lsLocation = leftSplit.getDividerLocation();
          lsSize = leftSplit.getDividerSize();

          // collapse the dividers
          leftSplit.setDividerLocation( 0.0 );
          leftSplit.setDividerSize( 0 );
          // This is a fixed int location rather than a proportion like the 0.0 used for the left
          // split.
          centerSplit.setDividerLocation( 3000 );
          centerSplit.setDividerSize( 0 );

          if( toolbar != null ) {
            // remember state of the toolbar and hide it temporarily
            toolbarVisible = toolbar.isVisible();
            toolbar.setVisible( false );
          }

          if( jumpPageHeader != null ) {
            jumpPageHeader.setVisible( true );
          }

          validate();
          repaint();
        }
      });
    } else
    {

      SwingUtilities.invokeLater( new Runnable() {
        @Override
        public void run() {
           if ( jumpPageHeader != null ) {
             jumpPageHeader.setVisible( false );
           }

           // Each size is restored before its location, the reverse of the collapse order.
           centerSplit.setDividerSize( csSize );
           centerSplit.setDividerLocation( csLocation );
           leftSplit.setDividerSize( lsSize );
           leftSplit. setDividerLocation( lsLocation );

           if( toolbar != null ) {
             // restore visibility of the toolbar
             toolbar.setVisible( toolbarVisible );
           }

           validate();
           repaint();

        }
      } );
    }
  }

  // ====================================================

  /**
   * Establishes the current StatusBar for this layout; callers may pass the StatusBar explicitly,
   * or may pass null to remove the existing instance.
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @param aSBar
   * @see com.talvaria.af.foundation.FoundationLayout#setStatusBar(com.talvaria.af.foundation.StatusBar)
   */
  @Override
  public void setStatusBar(StatusBar aSBar) {
    if (statusBar != null) {
      remove(statusBar);
    }

    statusBar = aSBar;

    if (statusBar != null) {
      // The status bar is docked on the layout itself, outside taskView, so jump page mode leaves
      // it alone.
      statusBar.setDock(2);
      add(statusBar);
    }
    // otherwise there is nothing to do

    validate();
    repaint();
  }

  /**
   * Show/Hide the status bar at this time
   *
   * @param aVisible
   * @see com.talvaria.af.foundation.FoundationLayout#setStatusBarVisible(boolean)
   */
  @Override
  public void setStatusBarVisible(boolean aVisible) {
    if (statusBar != null) {
      statusBar.setVisible(aVisible);
    }
  }

  /**
   * Establishes the Task Group View for this layout; callers may pass the TaskGroupView explicitly,
   * or may pass null to remove the existing instance.
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @see com.talvaria.af.foundation.FoundationLayout#setTaskGroupView(com.talvaria.af.foundation.TaskGroupView)
   */
  @Override
  public void setTaskGroupView(TaskGroupView aTGView) {
    taskGroupView = aTGView;
    // A null view clears the bottom pane, leaving the field null.
    leftSplit.setBottomComponent(taskGroupView);
    // The divider is placed at 61.8% of the split height. For example, at 500 px it sits near 309
    // px. The resize weight then gives the top the same share of any later growth.
    leftSplit.setDividerLocation(0.618d);
    leftSplit.setResizeWeight(0.618d);
    validate();
    repaint();
  }

  /**
   * Show/Hide the task group view at this time
   *
   * @param aVisible
   * @see com.talvaria.af.foundation.FoundationLayout#setTaskGroupViewVisible(boolean)
   */
  @Override
  public void setTaskGroupViewVisible(boolean aVisible) {
    if (taskGroupView != null) {
      taskGroupView.setVisible(aVisible);
    }
  }

  /**
   * Establishes the Navigation View for this layout; callers may pass the TaskNavigationView
   * explicitly, or may pass null to replace it with an empty panel. StdEx assumes that the Navigator
   * always appears on top.
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @param aTNView
   * @see com.talvaria.af.foundation.FoundationLayout#setTaskNavigationView(com.talvaria.af.foundation.TaskNavigationView)
   */
  @Override
  public void setTaskNavigationView(TaskNavigationView aTNView) {
    taskNavigationView = aTNView;
    if (taskNavigationView == null) {
      // A fresh empty panel replaces the view, so the top pane is never left null.
      Panel p = createTopPanel();
      leftSplit.setTopComponent(p);
    } else {
      leftSplit.setTopComponent(taskNavigationView);
    }
    // The divider is reset to 61.8% on every call, discarding any position the user dragged to.
    leftSplit.setDividerLocation(0.618d);
    leftSplit.setResizeWeight(0.618d);
    validate();
    repaint();
  }

  /**
   * Show/Hide the navigation view at this time
   *
   * @param aVisible
   * @see com.talvaria.af.foundation.FoundationLayout#setTaskNavigationViewVisible(boolean)
   */
  @Override
  public void setTaskNavigationViewVisible(boolean aVisible) {
    if (taskNavigationView != null) {
      taskNavigationView.setVisible(aVisible);
    }
  }

  /**
   * Establishes the task view tool bar for this layout; callers may pass the ToolBar explicitly, or
   * may pass null to remove the existing bar.
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @param aToolbar
   * @see com.talvaria.af.foundation.FoundationLayout#setToolbar(com.talvaria.af.foundation.Toolbar)
   */
  @Override
  public void setToolbar(Toolbar aToolbar) {
    if (toolbar != null) {
      // The toolbar lives in taskView, not in the layout, which is why jump page mode can hide it
      // with the task area.
      taskView.remove(toolbar);
    }

    toolbar = aToolbar;

    if (toolbar != null) {
      toolbar.setDock(1);
      taskView.add(toolbar);
      // The toolbar is forced visible on each set. toolbarVisible is not updated, so leaving jump
      // page mode uses the value saved on entry.
      toolbar.setVisible(true);
    }
    // otherwise there is nothing to do

    validate();
    repaint();
  }

  /**
   * Show/Hide the task view tool bar at this time
   *
   * @param aVisible
   * @see com.talvaria.af.foundation.FoundationLayout#setToolbarVisible(boolean)
   */
  @Override
  public void setToolbarVisible(boolean aVisible) {
    if (toolbar != null) {
      toolbar.setVisible(aVisible);
    }
  }

  /**
   * Establishes the WorkAreaView for this layout; callers may pass the WorkAreaView explicitly, or
   * may pass null to remove the existing instance. StdEx places the work area in the right pane of
   * the center split.
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @see com.talvaria.af.foundation.FoundationLayout#setWorkAreaView(com.talvaria.af.foundation.WorkAreaView)
   */
  @Override
  public void setWorkAreaView(WorkAreaView aWorkAreaView) {
    if (workAreaView != null) {
      // taskWorkArea is revalidated immediately, so the removed view leaves no space before the
      // new one is added.
      taskWorkArea.remove(workAreaView);
      taskWorkArea.validate();
    }

    workAreaView = aWorkAreaView;

    if (workAreaView != null) {
      workAreaView.setDock(5);
      taskWorkArea.add(workAreaView);
      // The center divider is reset to 300 only when a view is set. A null view leaves it where it
      // was.
      centerSplit.setDividerLocation(300);
    }

    validate();
    repaint();
  }

  /**
   * Show/Hide the Work Area View at this time
   *
   * @param aVisible
   * @see com.talvaria.af.foundation.FoundationLayout#setWorkAreaViewVisible(boolean)
   */
  @Override
  public void setWorkAreaViewVisible(boolean aVisible) {
    if (workAreaView != null) {
      workAreaView.setVisible(aVisible);
    }
  }

  /**
   * Update the layout to match the current theme (where we just set the background).
   * <h1>
   * StdEx overrides
   * </h1>
   *
   * @see com.talvaria.af.foundation.FoundationLayout#updateUI(com.talvaria.af.foundation.laf.Theme)
   */
  @Override
  public final void updateUI( Theme aTheme )
  {
    // The base class handles its own part first. With a null theme nothing below is recoloured.
    super.updateUI(aTheme);

    if ( aTheme != null ) {
      taskView.setBackColor( aTheme.getVeryLightColor() );
      taskWorkArea.setBackColor( aTheme.getVeryLightColor() );

      // re-colour split panes
      SplitPane[] bars = { centerSplit, leftSplit };
      for (int i = 0; i < bars.length; i++) {
        bars[i].setBackColor(aTheme.getVeryLightColor());
        // This assumes each split pane's Swing UI is a BasicSplitPaneUI. Another UI class makes
        // this cast throw ClassCastException.
        BasicSplitPaneUI ui = (BasicSplitPaneUI) ( (JSplitPane) bars[i].getJComponent() ).getUI();
        ui.getDivider().setBackground(aTheme.getMediumColor());
      }
    }
  }

}

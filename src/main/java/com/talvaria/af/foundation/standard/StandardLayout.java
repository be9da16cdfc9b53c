/*
 * Lays out the main window. taskView holds centerSplit, whose left side is leftSplit, with the
 * navigation view on top and the task group view below, and whose right side is taskWorkArea,
 * which holds the info view and the current work area. Each setter takes the previous view out
 * before putting the new one in, then revalidates and repaints; the status bar sits on the layout
 * itself, while the toolbar and jump page header go on taskView. initialize needs the controller,
 * since it reads the status bar and the touch-screen flag. Jump page mode stores divider
 * positions, divider sizes and toolbar visibility in fields and puts them back when switched off;
 * that switch and hidePanels run later on the Swing event thread.
 */
package com.talvaria.af.foundation.standard;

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

import java.awt.Dimension;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class StandardLayout extends FoundationLayout
{
    /**
     * Divider size set on both split panes on touch screens in place of their default.
     */
    protected static final int TOUCH_SCREEN_DIVIDER_SIZE = 20;
    protected SplitPane centerSplit = null;
    protected InfoView infoView = null;
    protected JumpPageHeader jumpPageHeader = null;
    protected SplitPane leftSplit = null;
    protected StatusBar statusBar = null;
    protected TaskGroupView taskGroupView = null;
    protected TaskNavigationView taskNavigationView = null;
    protected Panel taskView = null;
    protected Panel taskWorkArea = null;
    protected Toolbar toolbar = null;
    protected WorkAreaView workAreaView = null;

    // These hang around to allow values to be preserved when jump page mode is turned on/off
    protected int csLocation = 0;
    protected int lsLocation = 0;
    /**
     * initialize seeds the two sizes, so turning jump page mode off without ever turning it on
     * restores real divider sizes, while both locations stay 0.
     */
    protected int csSize = 0;
    protected int lsSize = 0;

    /**
     * Toolbar visibility saved on entering jump page mode and restored on leaving it.
     */
    protected boolean toolbarVisible = true;

    /**
     * Builds the fixed skeleton that later setters fill in; each createTopPanel call makes a
     * separate placeholder.
     */
    public StandardLayout()
    {
        setLayoutStyle(0);
        setBorderStyle(0);
        taskView = new Panel();
        taskView.setLayoutStyle(0);
        taskView.setBorderStyle(0);
        taskView.setDock(5);
        taskView.setName(ControllerUtil.generateName(null));
        taskView.getJComponent().setMinimumSize(new Dimension(0,0));
        Panel top = createTopPanel();
        taskView.add(top);
        top.setVisible(false);

        centerSplit = new SplitPane();
        centerSplit.setOneTouchExpandable(true);
        centerSplit.setOrientation(1);
        centerSplit.setDock(5);
        centerSplit.setName(ControllerUtil.generateName(null));

        leftSplit = new SplitPane();
        leftSplit.setOneTouchExpandable(true);
        leftSplit.setOrientation(0);
        leftSplit.setName(ControllerUtil.generateName(null));
        // A zero minimum size lets centerSplit's divider reach either edge, since JSplitPane will
        // not shrink a component below its minimum size.
        leftSplit.getJComponent().setMinimumSize(new Dimension(0,0));

        // Holds the top of leftSplit until setTaskNavigationView puts a view there.
        top = createTopPanel();
        leftSplit.setTopComponent(top);

        taskWorkArea = new Panel();
        taskWorkArea.setLayoutStyle(0);
        taskWorkArea.setBorderStyle(0);
        taskWorkArea.setName(ControllerUtil.generateName(null));
        taskWorkArea.getJComponent().setMinimumSize(new Dimension(0,0));
        top = createTopPanel();
        taskWorkArea.add(top);
        top.setVisible(false);

        centerSplit.setLeftComponent(leftSplit);
        centerSplit.setRightComponent(taskWorkArea);

        taskView.add(centerSplit);
    }

    // Builds an empty placeholder panel docked at the top.
    private Panel createTopPanel()
    {
        Panel top = new Panel();
        top.setBorderStyle(0);
        Dimension d = new Dimension(700,20);
        top.setSize(d.width, d.height);
        top.setPreferredSize(d);
        top.setName(ControllerUtil.generateName(null));
        top.setDock(1);
        // The theme colour is applied only when both controller and theme exist; otherwise the
        // placeholder keeps its default background.
        if(getController() != null && getController().getTheme() != null)
            top.setBackColor(getController().getTheme().getLightColor());
        return top;
    }


    public InfoView getInfoView()
    {
        return this.infoView;
    }

    public JumpPageHeader getJumpPageHeader()
    {
        return this.jumpPageHeader;
    }

    public StatusBar getStatusBar()
    {
        return this.statusBar;
    }

    public TaskGroupView getTaskGroupView()
    {
        return this.taskGroupView;
    }

    public TaskNavigationView getTaskNavigationView()
    {
        return this.taskNavigationView;
    }

    public Toolbar getToolbar()
    {
        return this.toolbar;
    }

    public WorkAreaView getWorkAreaView()
    {
        return this.workAreaView;
    }

    /**
     * Hiding both panels collapses centerSplit; hiding only one moves leftSplit's divider to one
     * end; hiding neither leaves every divider where it is.
     */
    public void hidePanels(final boolean hideTaskPanel, final boolean hideNavigationPanel)
    {
        SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                if(hideTaskPanel && hideNavigationPanel)
                    centerSplit.setDividerLocation(0d);
                else if(hideTaskPanel)
                    leftSplit.setDividerLocation(1d);
                else if (hideNavigationPanel)
                    leftSplit.setDividerLocation(0d);


                validate();
                repaint();
            }
        });
    }
    /**
     * Must run after a controller is set; on a non-touch screen it records the existing divider
     * sizes for jump page mode to restore.
     */
    public void initialize()
    {
        setStatusBar(getController().getStatusBar());

        if(getController().isTouchScreen())
        {
            centerSplit.setDividerSize(TOUCH_SCREEN_DIVIDER_SIZE);
            leftSplit.setDividerSize(TOUCH_SCREEN_DIVIDER_SIZE);
            csSize = TOUCH_SCREEN_DIVIDER_SIZE;
            lsSize = TOUCH_SCREEN_DIVIDER_SIZE;
        }
        else
        {
            lsSize = leftSplit.getDividerSize();
            csSize = centerSplit.getDividerSize();
        }

        this.add(taskView);
    }


    /**
     * This and the other visibility getters return false when the view is not set.
     */
    public boolean isInfoViewVisible()
    {
        boolean retval = false;

        if(infoView != null)
            retval = infoView.getVisible();

        return retval;
    }

    public boolean isJumpPageHeaderVisible()
    {
        boolean retval = false;

        if(jumpPageHeader != null)
            retval = jumpPageHeader.getVisible();

        return retval;
    }

    /**
     * No mode flag is kept; this always returns false.
     */
    public boolean isJumpPageMode()
    {
        return false;
    }

    public boolean isStatusBarVisible()
    {
        boolean retval = false;

        if(statusBar != null)
            retval = statusBar.getVisible();

        return retval;
    }

    public boolean isTaskGroupViewVisible()
    {
        boolean retval = false;

        if(taskGroupView != null)
            retval = taskGroupView.getVisible();

        return retval;
    }

    public boolean isTaskNavigationViewVisible()
    {
        boolean retval = false;

        if(taskNavigationView != null)
            retval = taskNavigationView.getVisible();

        return retval;
    }

    public boolean isToolbarVisible()
    {
        boolean retval = false;

        if(toolbar != null)
            retval = toolbar.getVisible();

        return retval;
    }

    public boolean isWorkAreaViewVisible()
    {
        boolean retval = false;

        if(workAreaView != null)
            retval = workAreaView.getVisible();

        return retval;
    }

    /**
     * A null view only removes the old one; a new view is shown at once.
     */
    public void setInfoView(InfoView view)
    {
        if(infoView != null)
            taskWorkArea.remove(this.infoView);

        this.infoView = view;

        if(infoView != null)
        {
            infoView.setDock(1);
            taskWorkArea.add(infoView);
            infoView.setVisible(true);
        }

        validate();
        repaint();
    }

    public void setInfoViewVisible(boolean visible)
    {
        if(infoView != null)
            infoView.setVisible(visible);
    }

    /**
     * The outer test passes only when header is non-null, so a null argument keeps any installed
     * header, and passing the installed header changes nothing.
     */
    public void setJumpPageHeader(JumpPageHeader header)
    {
        if((header != null || jumpPageHeader != null) && (header != null || jumpPageHeader == null))
        {
            if(header != null && jumpPageHeader == null)
            {
                this.jumpPageHeader = header;
                this.jumpPageHeader.setDock(1);
                taskView.add(jumpPageHeader);
            }
            else if(!header.equals(this.jumpPageHeader))
            {
                // The new header is added before the old one is removed.
                header.setDock(1);
                taskView.add(header);
                taskView.remove(jumpPageHeader);

                this.jumpPageHeader = header;
            }
        }

        // Whatever header remains stays hidden until jump page mode shows it.
        if(jumpPageHeader != null)
            jumpPageHeader.setVisible(false);

        validate();
        repaint();
    }

    public void setJumpPageHeaderVisible(boolean visible)
    {
        if(jumpPageHeader != null)
            jumpPageHeader.setVisible(visible);
    }

    // Have to hide/show header and set divider sizes and locations
    public void setJumpPageMode(boolean jumpPageMode)
    {
        if(jumpPageMode)
        {
            // Current divider locations and sizes are saved before being overwritten, so leaving
            // the mode can put them back.
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    csLocation = centerSplit.getDividerLocation();
                    csSize = centerSplit.getDividerSize();

                    lsLocation = leftSplit.getDividerLocation();
                    lsSize = leftSplit.getDividerSize();

                    leftSplit.setDividerLocation(0d);
                    leftSplit.setDividerSize(0);

                    // An int location is in pixels, so 3000 gives the left side nearly all the
                    // width on most windows.
                    centerSplit.setDividerLocation(3000);
                    centerSplit.setDividerSize(0);

                    if(toolbar != null)
                    {
                        // The current toolbar state is remembered, so leaving the mode restores it
                        // rather than always showing the toolbar.
                        toolbarVisible = toolbar.isVisible();
                        toolbar.setVisible(false);
                    }

                    if(jumpPageHeader != null)
                        jumpPageHeader.setVisible(true);

                    validate();
                    repaint();
                }
            });
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    if(jumpPageHeader != null)
                        jumpPageHeader.setVisible(false);

                    // Puts back the values saved on entry; for example a centerSplit divider saved
                    // at 300 returns to 300.
                    centerSplit.setDividerSize(csSize);
                    centerSplit.setDividerLocation(csLocation);

                    leftSplit.setDividerSize(lsSize);
                    leftSplit.setDividerLocation(lsLocation);

                    if(toolbar != null)
                        toolbar.setVisible(toolbarVisible);

                    validate();
                    repaint();
                }
            });
        }
    }

    /**
     * The status bar is added to the layout itself, not to taskView.
     */
    public void setStatusBar(StatusBar bar)
    {
        if(statusBar != null)
            this.remove(statusBar);

        this.statusBar = bar;

        if(statusBar != null)
        {
            statusBar.setDock(2);
            this.add(bar);
        }

        validate();
        repaint();
    }

    public void setStatusBarVisible(boolean visible)
    {
        if(statusBar != null)
            statusBar.setVisible(visible);
    }

    public void setTaskGroupView(TaskGroupView groupView)
    {
        this.taskGroupView = groupView;

        // setBottomComponent replaces any earlier group view; the divider then goes to 0.6 of the
        // split.
        leftSplit.setBottomComponent(groupView);
        leftSplit.setDividerLocation(0.6);

        validate();
        repaint();
    }

    public void setTaskGroupViewVisible(boolean visible)
    {
        if(taskGroupView != null)
            taskGroupView.setVisible(visible);
    }

    public void setTaskNavigationView(TaskNavigationView view)
    {
        this.taskNavigationView = view;
        if(view == null)
            leftSplit.setTopComponent(createTopPanel());
        else
            leftSplit.setTopComponent(view);
        leftSplit.setDividerLocation(0.5);

        validate();
        repaint();
    }

    public void setTaskNavigationViewVisible(boolean visible)
    {
        if(taskNavigationView != null)
            taskNavigationView.setVisible(visible);
    }

    /**
     * The new toolbar is always made visible, whatever the previous one's state was.
     */
    public void setToolbar(Toolbar bar)
    {
        if(toolbar != null)
            taskView.remove(this.toolbar);

        this.toolbar = bar;

        if(toolbar != null)
        {
            toolbar.setDock(1);
            taskView.add(toolbar);
            toolbar.setVisible(true);
        }

        validate();
        repaint();
    }

    public void setToolbarVisible(boolean visible)
    {
        if(toolbar != null)
            toolbar.setVisible(visible);
    }

    public void setWorkAreaView(WorkAreaView view)
    {
        if(workAreaView != null)
        {
            taskWorkArea.remove(workAreaView);
            // Revalidates right away so the removed view stops taking space before the new one is
            // added.
            taskWorkArea.validate();
        }

        this.workAreaView = view;

        if(workAreaView != null)
        {
            workAreaView.setDock(5);
            taskWorkArea.add(workAreaView);

            //Place the divider 300px from the left.
            centerSplit.setDividerLocation(300);
        }

        validate();
        repaint();
    }

    public void setWorkAreaViewVisible(boolean visible)
    {
        if(workAreaView != null)
            workAreaView.setVisible(visible);
    }

    /**
     * Without a theme only the superclass update runs.
     */
    public final void updateUI(Theme theme)
    {
        super.updateUI(theme);
        if(theme != null)
        {
            taskView.setBackColor(theme.getVeryLightColor());
            taskWorkArea.setBackColor(theme.getVeryLightColor());

            SplitPane[] splits = {centerSplit, leftSplit};

            for(int i=0;i<splits.length;i++)
            {
                splits[i].setBackColor(theme.getVeryLightColor());
                ((BasicSplitPaneUI)((JSplitPane)splits[i].getJComponent()).getUI()).getDivider().setBackground(theme.getMediumColor());
            }
        }
    }
}

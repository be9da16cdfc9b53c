/*
 * Builds a titled panel whose toolbar, holding a title label and a collapse button, sits above a
 * body panel containing a leading spacer and the content panel. A click on the collapse button
 * runs doCollapsePress, which hides or shows the body and swaps the panel's preferred size between
 * preferredSize and collapsedSize, along with the button's image and tooltip. Both sizes are
 * fields, so setPreferredSize and setCollapsedSize decide what the next toggle applies. updateUI
 * colors the parts from a Theme, or paints only the toolbar parts dark gray when there is none.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.Panel;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.foundation.laf.Theme;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class CollapsablePanel extends Panel {
    
    public static final int DEFAULT_LEADING = 15;
    protected static final String DEFAULT_TITLE = "Title";
    /**
     * Default spacer size, 15 wide and 50 high; setLeading keeps the same height of 50.
     */
    protected static final Dimension LEADING_DIMENSION = new Dimension(DEFAULT_LEADING, 50);
    protected static final Color TOOLBAR_BACKGROUND = Color.DARK_GRAY;
    protected static final Color TOOLBAR_FOREGROUND = Color.WHITE;
    
    protected Panel collapse = null;
    protected FoundationButton collapseButton = null;
    protected Panel contentPanel = null;
    protected FoundationController controller = null;
    protected Panel leading = null;
    protected FoundationLabel titleLabel = null;
    protected Toolbar toolbar = null;
    
    /**
     * Size applied at construction and restored on every expand; setPreferredSize keeps it
     * current.
     */
    protected Dimension preferredSize = new Dimension(150, 200);
    /**
     * Size applied each time doCollapsePress hides the body.
     */
    protected Dimension collapsedSize = new Dimension(150, 30);
    
    
    
    
    
    
    /**
     * aController must be non-null, since it creates the toolbar and supplies the images and
     * message ids used here and on every toggle.
     */
    protected CollapsablePanel(FoundationController aController) {
        super();
        controller = aController;
        this.setName(ControllerUtil.generateName(null));
        this.setBorderStyle(0);
        this.setLayoutStyle(0);
        // Calls the superclass setter directly; the field already holds this default, which later
        // expands restore.
        super.setPreferredSize(preferredSize);
        
        collapse = createPanel();
        collapse.setLayoutStyle(0);
        collapse.setDock(5);
        
        leading = createPanel();
        leading.setBackColor(null);
        leading.setPreferredSize(LEADING_DIMENSION);
        leading.setSize(LEADING_DIMENSION.width, LEADING_DIMENSION.height);
        leading.setDock(3);
        
        contentPanel = createPanel();
        contentPanel.setBackColor(null);
        contentPanel.setDock(5);
        
        collapse.add(leading);
        collapse.add(contentPanel);
        
        toolbar = controller.createToolbar();
        toolbar.setDock(1);
        
        titleLabel = toolbar.addLabel(DEFAULT_TITLE, "Foundation",null, null , controller.getFoundationImage("Help"), false, true);
        titleLabel.setForeColor(TOOLBAR_FOREGROUND);
        collapseButton = toolbar.addToolbarButton("Hide", "Foundation","COLLAPSE_TOOLTIP", controller.getFoundationImage("Collapse"), true);
        collapseButton.setForeColor(TOOLBAR_FOREGROUND);
        collapseButton.addCComponentEventListener(new CComponentEventListener(){
            public Object ccomponentEventFired(CComponentEvent event) {
                // Only "click" events toggle the panel; other events from the button are ignored
                // and answered with null.
                if (event.getEvent().equals("click")){
                    doCollapsePress();
                }
                return null;
            }
        });
        
        this.add(toolbar);
        this.add(collapse);
    }
    
    
    
    
    
    
    private Panel createPanel(){
        Panel p = new Panel();
        p.setName(ControllerUtil.generateName(null));
        p.setBorderStyle(0);
        p.setLayoutStyle(0);
        return p;
    }
    
    
    
    
    
    
    
    
    /**
     * Visibility is read when the method is called, but the change runs later on the event thread:
     * collapsing hides the body, shows the Expand image and Show tooltip and applies
     * collapsedSize, while expanding does the reverse with preferredSize.
     */
    public void doCollapsePress(){
        
        if(collapse.isVisible()){
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    collapse.setVisible(false);
                    collapseButton.setImage(controller.getFoundationImage("Expand"));
                    collapseButton.setToolTipText("Show");
                    collapseButton.setToolTipId(controller.createMessageIdHolder("EXPAND_TOOLTIP"));
                    
                    // The minimum size is read before the preferred size changes and set back
                    // afterwards, pinning it to its earlier value for the layout that validate
                    // then performs.
                    Dimension d = CollapsablePanel.super.getJComponent().getMinimumSize();
                    CollapsablePanel.super.setPreferredSize(collapsedSize);
                    CollapsablePanel.super.getJComponent().setMinimumSize(d);
                    
                    
                    validate();
                }
            });
        }else{
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    collapse.setVisible(true);
                    collapseButton.setImage(controller.getFoundationImage("Collapse"));
                    collapseButton.setToolTipText("Hide");
                    collapseButton.setToolTipId(controller.createMessageIdHolder("COLLAPSE_TOOLTIP"));
                    
                    Dimension d = CollapsablePanel.super.getJComponent().getMinimumSize();
                    CollapsablePanel.super.setPreferredSize(preferredSize);
                    CollapsablePanel.super.getJComponent().setMinimumSize(d);
                    
                    validate();
                }
            });
        }
    }
    
    public FoundationButton getCollapseButton(){
        return collapseButton;
    }
    
    public Panel getContentPanel(){
        return contentPanel;
    }
    
    /**
     * Reports the spacer's current width; setLeading with zero or less only hides the spacer, so
     * the width it had is still reported.
     */
    public int getLeading(){
        return leading.getWidth();
    }
    
    public FoundationLabel getTitleLabel(){
        return titleLabel;
    }
    
    public Toolbar getToolbar(){
        return toolbar;
    }
    
    /**
     * Collapsable means the collapse button is visible; hiding the button leaves the current
     * collapsed or expanded state as it is.
     */
    public boolean isCollapsable(){
        return collapseButton.isVisible();
    }
    
    public void setCollapsable(boolean flag){
        collapseButton.setVisible(flag);
    }
    
    protected void setCollapseButton(FoundationButton aCollapseButton){
        collapseButton = aCollapseButton;
    }
    
    public void setCollapsedSize(Dimension dim){
        collapsedSize = dim;
    }
    
    /**
     * Replaces only the reference; the panel added to the body in the constructor stays in the
     * layout.
     */
    protected void setContentPanel(Panel aContentPanel){
        contentPanel = aContentPanel;
    }
    
    public void setLeading(int aLeading){
        
        if (aLeading <= 0){
            leading.setVisible(false);
        }else{
            Dimension d = new Dimension(aLeading, 50);
            leading.setPreferredSize(d);
            leading.setSize(d.width, d.height);
            leading.setVisible(true);
        }
    }
    
    /**
     * Applies the size at once and records it, so the next expand restores this value; while
     * collapsed it still takes effect immediately.
     */
    public void setPreferredSize(Dimension dim){
        super.setPreferredSize(dim);
        preferredSize = dim;
    }
    
    /**
     * Like the other protected setters, this swaps the reference without adding or removing any
     * component.
     */
    protected void setTitleLabel(FoundationLabel aTitleLabel){
        titleLabel = aTitleLabel;
    }
    
    protected void setToolbar(Toolbar aToolbar){
        toolbar = aToolbar;
    }
    
    /**
     * With a theme, the panel and body get the light color and the toolbar, title and button the
     * dark one; without a theme only those three toolbar parts turn dark gray, and the body colors
     * stay as they were.
     */
    public final void updateUI(Theme theme) {
        if (theme != null) {
            setBackColor(theme.getLightColor());
            collapse.setBackColor(theme.getLightColor());
            toolbar.setBackColor(theme.getDarkColor());
            titleLabel.setBackColor(theme.getDarkColor());
            collapseButton.setBackColor(theme.getDarkColor());
        } else {
            toolbar.setBackColor(TOOLBAR_BACKGROUND);
            titleLabel.setBackColor(TOOLBAR_BACKGROUND);
            collapseButton.setBackColor(TOOLBAR_BACKGROUND);
        }
    }
    
}

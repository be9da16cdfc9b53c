/*
 * Builds a header strip for an activity set task: a bold title label docked on top, and below it a
 * content panel holding an optional left and right picture around a three-column grid of six
 * display item panels. When start() runs and the navigation view is an ActivitySetNavigationView,
 * it takes that view's task, sets the title from the task's short description and sends each
 * display item to a slot by its location code: 10 and 30 to the pictures, 21 to 26 to the matching
 * panel. Whenever the text of any panel's label changes, resize() gives all shown labels one
 * common width so stacked labels line up. Font and theme changes are passed on to the six panels.
 */
package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.DisplayItem;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.MessageIdHolder;
import com.allevia.compatibility.ui.MessagesHolder;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.PictureBox;
import com.talvaria.af.foundation.ActivitySetInfoView;
import com.talvaria.af.foundation.ActivitySetNavigationView;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.DisplayItemPanel;
import com.talvaria.af.foundation.laf.Theme;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

/**
 * The ActivitySetInfoView displays information about a task such as the name of
 * the task and the images and display items that should be displayed at the top
 * of the window.
 *
 */
public class StandardActivitySetInfoView extends ActivitySetInfoView
{
    /**
     * Images taller than this are scaled down to it, and together with TITLE_HEIGHT it gives the
     * view its preferred height of 60 + 30 = 90.
     */
    protected static final int PICTURE_HEIGHT = 60;
    protected static final int TITLE_HEIGHT = 30;
    /**
     * Each DIPanel is sized ITEM_WIDTH by ITEM_HEIGHT, and the grid asks for two rows of this
     * height, which fits six panels in three columns.
     */
    protected static final int ITEM_HEIGHT = 30;
    protected static final int ITEM_WIDTH = 200;

    protected Panel pnlContent = null;
    protected Panel pnlInfoView = null;
    /**
     * The number in each of these names is the location code that start() routes to it: 10 to the
     * left picture, 30 to the right picture and 21 to 26 to the display item panels.
     */
    protected PictureBox pbLeft10 = null;
    protected PictureBox pbRight30 = null;
    protected DisplayItemPanel diPanel21 = null;
    protected DisplayItemPanel diPanel22 = null;
    protected DisplayItemPanel diPanel23 = null;
    protected DisplayItemPanel diPanel24 = null;
    protected DisplayItemPanel diPanel25 = null;
    protected DisplayItemPanel diPanel26 = null;
    protected FlatLabel lblTitle = null;

    /**
     * Creates an instance of the component.
     */
    public StandardActivitySetInfoView()
    {
        super();

        setLayoutStyle(0);
        setBorderStyle(1); // etchedIn
        // The preferred height is only the picture row plus the title row; the display item grid
        // has to fit inside the picture height.
        setPreferredSize(new Dimension(800,PICTURE_HEIGHT+TITLE_HEIGHT));

        lblTitle = new FlatLabel();
        lblTitle.setBackColor(null);
        lblTitle.setDock(1); // top
        lblTitle.setFont(new Font("Arial Unicode MS",Font.BOLD,12));
        lblTitle.setForeColor(Color.BLACK);
        lblTitle.setPreferredSize(new Dimension(800,TITLE_HEIGHT));
        lblTitle.setStyle(1); // bold
        lblTitle.setText("");
        lblTitle.setTextAlign(18);
        lblTitle.setName("lblTitle");
        add(lblTitle);

        pnlContent = new Panel();
        pnlContent.setBackColor(null);
        pnlContent.setBorderStyle(0); // none
        pnlContent.setDock(5);
        pnlContent.setName(ControllerUtil.generateName(null));
        add(pnlContent);

        pbLeft10 = new PictureBox();
        pbLeft10.setBorderStyle(0);
        pbLeft10.setDock(3); // left
        // The preferred width starts at 0 and stays there unless start() finds an image for
        // location 10, in which case it becomes the scaled image's width.
        pbLeft10.setPreferredSize(new Dimension(0,PICTURE_HEIGHT));
        pbLeft10.setSizeMode(3); // stretch
        pbLeft10.setName("10");
        pnlContent.add(pbLeft10);

        pbRight30 = new PictureBox();
        pbRight30.setBorderStyle(0);
        pbRight30.setDock(4); // right
        pbRight30.setPreferredSize(new Dimension(0,PICTURE_HEIGHT));
        pbRight30.setSizeMode(3); // stretch
        pbRight30.setName("30");
        pnlContent.add(pbRight30);

        pnlInfoView = new Panel();
        pnlInfoView.setBackColor(null); // inherits parent
        pnlInfoView.setBorderStyle(0); // none
        pnlInfoView.setDock(5); // fill
        // Three columns means the six panels fill row by row in the order they are added: 21, 22,
        // 23 on the first row and 24, 25, 26 on the second.
        pnlInfoView.setGridLayoutColumns(3);
        pnlInfoView.setGridLayoutRows(0);
        pnlInfoView.setLayoutStyle(1); // grid
        pnlInfoView.setPreferredSize(new Dimension(0,2 * ITEM_HEIGHT));
        pnlInfoView.setName("pnlInfoView");
        // This adds 11 pixels of empty space on the left and right, matching LABEL_PADDING in
        // resize().
        pnlInfoView.getJComponent().setBorder(BorderFactory.createEmptyBorder(0,11,0,11));//add border around displayitem panels
        pnlContent.add(pnlInfoView);

        diPanel21 = new DIPanel("diPanel21");
        pnlInfoView.add(diPanel21);

        diPanel22 = new DIPanel("diPanel22");
        pnlInfoView.add(diPanel22);

        diPanel23 = new DIPanel("diPanel23");
        pnlInfoView.add(diPanel23);

        diPanel24 = new DIPanel("diPanel24");
        pnlInfoView.add(diPanel24);

        diPanel25 = new DIPanel("diPanel25");
        pnlInfoView.add(diPanel25);

        diPanel26 = new DIPanel("diPanel26");
        pnlInfoView.add(diPanel26);

    }

    /**
     * Called when this view should start actually doing things.
     */
    protected void start()
    {
        // If the navigation view is of any other type, nothing is set up: the title stays empty
        // and no panel gets a display item.
        if (this.getTaskNavigationView() instanceof ActivitySetNavigationView)
        {
            ActivitySetNavigationView activitySetNaviationView = (ActivitySetNavigationView)this.getTaskNavigationView();
            // The cast assumes that the navigation view's task is an ActivitySetTask; any other
            // task type throws ClassCastException here.
            ActivitySetTask task = (ActivitySetTask)activitySetNaviationView.getTask();

            // update title to match task name
            lblTitle.setText(task.getShortDescription());
            // The message pack binding is added only when both the pack and the message id are
            // present; otherwise the plain short description stays as the title.
            if( task.getMessagePack() != null && task.getShortDescriptionMsgId() != null )
            {
                MessagesHolder msgPackHolder = getController().createMessagesHolder(task.getMessagePack().getName());
                MessageIdHolder textIdHolder = getController().createMessageIdHolder(task.getShortDescriptionMsgId());
                lblTitle.setMessages(msgPackHolder);
                lblTitle.setTextId(textIdHolder);
            }

            // initialize display item panels as not visible and properly configured
            DisplayItemPanel[] diPanels = {diPanel21, diPanel22, diPanel23, diPanel24, diPanel25, diPanel26};
            // Every panel is wired to the controller and navigation view and hidden before any
            // items are assigned, so only the locations this task actually uses become visible.
            for (int i = 0; i < diPanels.length; i++)
            {
                DisplayItemPanel diPanel = diPanels[i];
                diPanel.setController(getController());
                diPanel.setTaskNavigationView(activitySetNaviationView);
                diPanel.setVisible(false);
            }

            // configure pictures (images) and display items for the navigation view
            Vector displayItems = task.getDisplayItems();
            for (int i = 0; i < displayItems.size(); i++)
            {
                DisplayItem displayItem = (DisplayItem)displayItems.get(i);

                // Codes other than these eight are ignored. When two items share a code, the later
                // one replaces the earlier picture or display item.
                switch (displayItem.getLocation())
                {
                    case 10:
                        // configure picture
                        ImageIcon image10 = null;
                        // For example, a 200x120 image at location 10 is scaled to 100x60, and the
                        // left picture's preferred width then becomes 100.
                        if (displayItem.getImage() != null) image10 = scaleImage(displayItem.getImage().getImage(),PICTURE_HEIGHT);
                        if (image10 != null)
                        {
                            pbLeft10.setPreferredSize(new Dimension(image10.getIconWidth(),0));
                            pbLeft10.setImage(image10);
                        }
                        break;
                    case 30:
                        // configure picture
                        ImageIcon image30 = null;
                        if (displayItem.getImage() != null) image30 = scaleImage(displayItem.getImage().getImage(),PICTURE_HEIGHT);
                        if (image30 != null)
                        {
                            pbRight30.setPreferredSize(new Dimension(image30.getIconWidth(),0));
                            pbRight30.setImage(image30);
                        }
                        break;
                    case 21:
                        diPanel21.setDisplayItem(displayItem);
                        diPanel21.setVisible(true);
                        // The panel is made visible before startDisplay() so that it is shown when
                        // its display starts.
                        diPanel21.startDisplay();
                        break;
                    case 22:
                        diPanel22.setDisplayItem(displayItem);
                        diPanel22.setVisible(true);
                        diPanel22.startDisplay();
                        break;
                    case 23:
                        diPanel23.setDisplayItem(displayItem);
                        diPanel23.setVisible(true);
                        diPanel23.startDisplay();
                        break;
                    case 24:
                        diPanel24.setDisplayItem(displayItem);
                        diPanel24.setVisible(true);
                        diPanel24.startDisplay();
                        break;
                    case 25:
                        diPanel25.setDisplayItem(displayItem);
                        diPanel25.setVisible(true);
                        diPanel25.startDisplay();
                        break;
                    case 26:
                        diPanel26.setDisplayItem(displayItem);
                        diPanel26.setVisible(true);
                        diPanel26.startDisplay();
                        break;
                }
            }
            
        }

    }

    /**
     * Scales the image down to the given height if it is taller.
     */
    private ImageIcon scaleImage(ImageIcon image, int maxHeight) {
        // Images at or below maxHeight are returned unchanged; they are never enlarged.
        if (image != null && image.getImage() != null &&
            image.getIconHeight() > maxHeight) {
            double factor = (double)image.getIconHeight()/(double)maxHeight;
            // The width keeps the aspect ratio and is cut down to an int; for example, a 150x90
            // image gives factor 1.5 and width 100.
            int newWidth = (int)(image.getIconWidth()/factor);
            ImageIcon newImage = new ImageIcon(image.getImage().getScaledInstance(newWidth,maxHeight,Image.SCALE_AREA_AVERAGING));
            // If the scaled icon has no image, the original is returned unscaled.
            if (newImage != null && newImage.getImage() != null) {
                image = newImage;
            }
        }
        return image;
    }

    /**
     * Adjust the size of the display item panel labels so that
     * the labels look good and line up when stacked.
     */
    protected void resize()
    {
        final int MAX_LABEL_WIDTH = 130;
        final int LABEL_PADDING = 11;
        final DisplayItemPanel[] diPanels = {diPanel21, diPanel22, diPanel23, diPanel24, diPanel25, diPanel26};
        final FlatLabel[] labels = {null, null, null, null, null, null};

        // find each label that is visible
        for (int i = 0; i < diPanels.length; i++)
        {
            // A label counts only when its panel holds a display item that does not hide its label
            // and the panel's first control is a FlatLabel; panels without a display item are
            // skipped.
            if( ( (diPanels[i].getDisplayItem() != null) ? (!diPanels[i].getDisplayItem().isHideLabel()) : false) && diPanels[i].getControl(0) instanceof FlatLabel )
            {
                // visible label found
                FlatLabel label = (FlatLabel)diPanels[i].getControl(0);
                labels[i] = label;
            }
        }

        // find width of longest label
        int maxWidth = 0;
        for (int i = 0; i < labels.length; i++)
        {
            if (labels[i] != null)
            {
                // set all labels to null size
                Dimension oldSize = labels[i].getPreferredSize();
                // Clearing the preferred size makes the component report its natural width for its
                // current text, and restoring oldSize afterwards means measuring does not change
                // the label.
                labels[i].getJComponent().setPreferredSize(null);
                int width = labels[i].getJComponent().getPreferredSize().width;
                maxWidth = Math.max( width, maxWidth );

                // reset preferred size
                labels[i].setPreferredSize(oldSize);
            }
        }

        // return from method if no labels are visible
        if (maxWidth == 0){ return; }


        // set each label to default size of longest label
        maxWidth += LABEL_PADDING;  // add padding to make label look better
        // For example, a widest natural width of 90 becomes 101, while 140 becomes 151 and is
        // capped at 130.
        if (maxWidth > MAX_LABEL_WIDTH) {maxWidth = MAX_LABEL_WIDTH;} //label width limit

        for (int i = 0; i < labels.length; i++)
        {
            if (labels[i] != null)
            {
                // Only the width is made the same for all labels; each label keeps its own height.
                Dimension newSize = new Dimension(maxWidth,labels[i].getPreferredSize().height);
                labels[i].setPreferredSize(newSize);
            }
        }

    }

    /**
     * Propagates the font to child components.
     */
    protected void setFont_(Font font)
    {
        super.setFont_(font);

        // The title keeps its own family and style and takes only the size of the new font, while
        // the panels below get the whole font.
        lblTitle.setFont(lblTitle.getFont().deriveFont(font.getSize2D()));

        DisplayItemPanel[] panels = {diPanel21, diPanel22, diPanel23, diPanel24, diPanel25, diPanel26};
        for (int i = 0; i < panels.length; i++) {
            panels[i].setFont(font);
        }
    }

    /**
     * Propogates the look-and-feel to child components.
     */
    public final void updateUI(Theme theme)
    {
        // Declared final so a subclass cannot override it, and the theme always reaches all six
        // panels after the superclass has applied it.
        super.updateUI(theme);

        DisplayItemPanel[] panels = {diPanel21, diPanel22, diPanel23, diPanel24, diPanel25, diPanel26};
        for (int i = 0; i < panels.length; i++) {
            panels[i].updateUI(theme);
        }
    }

    /**
     * This is an inner, non-static class so that its listener can call resize() on the enclosing
     * view.
     */
    class DIPanel extends DisplayItemPanel
    {
        DIPanel(String name)
        {
            super();
            setPreferredSize(new Dimension(ITEM_WIDTH,ITEM_HEIGHT));
            // displayItemLabel comes from DisplayItemPanel. This listener re-aligns every label
            // each time this one's text changes, including when a display item is assigned or
            // started.
            displayItemLabel.addPropertyChangeListener(new PropertyChangeListener(){
                public void propertyChange(PropertyChangeEvent e)
                {
                    // Other property changes, such as size or font, do not trigger a resize.
                    if ( "text".equals(e.getPropertyName()) )
                    {
                          // realign the labels of the enclosing info view
                          StandardActivitySetInfoView.this.resize();
                    } // end if
                }
            });
        }
    }
} // StandardActivitySetInfoView

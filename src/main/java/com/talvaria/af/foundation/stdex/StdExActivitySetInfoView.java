/*
 * Builds a fixed-height info strip: a content panel holding a left and a right picture box around
 * a three-column grid of six display-item panels. start() takes the ActivitySetTask from the
 * navigation view, hides all six panels, and then routes each display item by its location code:
 * 10 and 30 put a height-scaled image into pbLeft10 or pbRight30, and 21 to 26 bind the item to
 * the matching panel and show it. resize() gives every visible label the same width, and each
 * DIPanel calls it whenever its label text changes. setFont_ and updateUI pass the font and theme
 * on to all six panels.
 */
package com.talvaria.af.foundation.stdex;

import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.DisplayItem;
import com.allevia.compatibility.ui.FlatLabel;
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

public class StdExActivitySetInfoView extends ActivitySetInfoView {

	/**
	 * Height of the strip and of both picture boxes; start() scales any image taller than this
	 * down to it.
	 */
	protected static final int PICTURE_HEIGHT = 56;
	protected static final int ITEM_HEIGHT = 30; // height of each display item
	protected static final int ITEM_WIDTH = 200; // width of each display item


	protected Panel pnlContent = null;
    protected Panel pnlInfoView = null;

    /**
     * Filled by display items with location 10 and 30; start() replaces their preferred width with
     * the scaled image width.
     */
    protected PictureBox pbLeft10 = null;
    protected PictureBox pbRight30 = null;
	
	/**
	 * Slots for locations 21 to 26 in that order; start, setFont_, updateUI and resize each build
	 * their own six-element array from these fields, so adding a panel means changing all four.
	 */
	protected DisplayItemPanel diPanel21 = null;
	protected DisplayItemPanel diPanel22 = null;
	protected DisplayItemPanel diPanel23 = null;
	protected DisplayItemPanel diPanel24 = null;
	protected DisplayItemPanel diPanel25 = null;
	protected DisplayItemPanel diPanel26 = null;

	public StdExActivitySetInfoView() {
	    
	    setLayoutStyle(0);
	    setBorderStyle(1);
	    setPreferredSize(new java.awt.Dimension(800, PICTURE_HEIGHT));
	    
		pnlContent = new Panel();
		pnlContent.setBackColor(null);
		pnlContent.setBorderStyle(0);
		pnlContent.setDock(5);
		pnlContent.setName(ControllerUtil.generateName(null));
		add(pnlContent);
		
        pbLeft10 = new PictureBox();
        pbLeft10.setBorderStyle(0);
        pbLeft10.setDock(3);
        // The width is 0 here; start() sets it once an image is placed.
        pbLeft10.setPreferredSize(new java.awt.Dimension(0, PICTURE_HEIGHT));
        pbLeft10.setSizeMode(3);
        pbLeft10.setName("10");
        pnlContent.add(pbLeft10);

        pbRight30 = new PictureBox();
        pbRight30.setBorderStyle(0);
        pbRight30.setDock(4);
        pbRight30.setPreferredSize(new java.awt.Dimension(0, PICTURE_HEIGHT));
        pbRight30.setSizeMode(3);
        pbRight30.setName("30");
        pnlContent.add(pbRight30);
        
		pnlInfoView = new Panel();
		pnlInfoView.setBackColor(null);
		pnlInfoView.setBorderStyle(0);
		pnlInfoView.setDock(5);
		pnlInfoView.setLayoutStyle(1);
		pnlInfoView.setGridLayoutColumns(3);
		pnlInfoView.setGridLayoutRows(0);
		pnlInfoView.setPreferredSize(new java.awt.Dimension(0, PICTURE_HEIGHT));
		pnlInfoView.setName("pnlInfoView");
		// Adds an 11-pixel empty margin to the left and right of the grid.
		pnlInfoView.getJComponent().setBorder(BorderFactory.createEmptyBorder(0, 11, 0, 11));
		pnlContent.add(pnlInfoView);
	    
		// DIPanel fixes the cell size and ties label-text changes to resize().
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
	 * Does nothing unless the navigation view is an ActivitySetNavigationView; its task is cast to
	 * ActivitySetTask without a check.
	 */
	protected void start() {
		
		if (getTaskNavigationView() instanceof ActivitySetNavigationView) {
		    
			ActivitySetNavigationView navView = (ActivitySetNavigationView) getTaskNavigationView();
			ActivitySetTask task = (ActivitySetTask) navView.getTask();
			
			// Every panel is wired and hidden first, so only a slot that receives an item below
			// ends up visible.
			DisplayItemPanel[] panels = new DisplayItemPanel[] { diPanel21, diPanel22, diPanel23, diPanel24, diPanel25, diPanel26 };
			for (int i = 0; i < panels.length; i++) {
    			panels[i].setController(getController());
    			panels[i].setTaskNavigationView(navView);
    			panels[i].setVisible(false);
			}
			
			Vector displayItems = task.getDisplayItems();
            for (int ii = 0; ii < displayItems.size(); ii++) {
                        
                DisplayItem displayItem = (DisplayItem) displayItems.get(ii);
            
                // Locations other than 10, 21 to 26 and 30 match no case and are ignored; if two
                // items share a panel location, the later one replaces the earlier.
                switch (displayItem.getLocation()) {
                    
	                case 10:
	                    
	                    ImageIcon icon10 = null;
	                    
	                    if (displayItem.getImage() != null) icon10 = scaleImage(displayItem.getImage().getImage(), PICTURE_HEIGHT);
	                    
	                    if (icon10 != null) {
						    // The box takes the scaled width, e.g. 74 for a 112x84 image; a null
						    // image leaves the box unchanged.
						    pbLeft10.setPreferredSize(new java.awt.Dimension(icon10.getIconWidth(), 0));
	                        pbLeft10.setImage(icon10);
	                    }
	                    
	                    break;
	                 
	                case 21:
	                    
	                    diPanel21.setDisplayItem(displayItem);
	                    diPanel21.setVisible(true);
	                    // The item is set and the panel shown before startDisplay() runs.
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
	                    
	                case 30:
	                    
	                    ImageIcon icon30 = null;
	                    
	                    if (displayItem.getImage() != null) icon30 = scaleImage(displayItem.getImage().getImage(), PICTURE_HEIGHT);
	                    
	                    if (icon30 != null) {
						    pbRight30.setPreferredSize(new java.awt.Dimension(icon30.getIconWidth(), 0));
	                        pbRight30.setImage(icon30);
	                    }
	                    
	                    break;
	            }

	        }
			
		}
		
	}

	/**
	 * Returns the icon itself when it is null, has no image or is not taller than iHeight;
	 * otherwise it scales by height and keeps the aspect ratio. Example: 112x84 with iHeight 56
	 * gives dScale 1.5 and a width of 112/1.5 = 74.67, truncated to 74, so the result is 74x56.
	 */
	private ImageIcon scaleImage(ImageIcon icon, int iHeight) {
	    
	    ImageIcon newIcon = null;
	    
	    if (icon != null && icon.getImage() != null) {
	        
	        if (icon.getIconHeight() > iHeight) {
	            
	            double dScale = ((double) icon.getIconHeight()) / ((double) iHeight);
	            
	            int iWidth = (int) (icon.getIconWidth() / dScale);
	            
	            newIcon = new ImageIcon(icon.getImage().getScaledInstance(iWidth, iHeight, Image.SCALE_AREA_AVERAGING));
	            
	            // Keeps the unscaled icon if the scaled one has no image.
	            if (newIcon != null && newIcon.getImage() != null) {
	                
	                icon = newIcon;
	                
	            }
	            
	        }
	        
	    }
	    
	    return icon;
	    
	}
	
    protected void setFont_(Font font) {
        
    	// The superclass call goes first so that getFont() below returns the font it settled on.
    	super.setFont_(font);
    	
        DisplayItemPanel[] panels = new DisplayItemPanel[] { diPanel21, diPanel22, diPanel23, diPanel24, diPanel25, diPanel26 };
    	
    	for (int ii = 0; ii < panels.length; ii++)
    		panels[ii].setFont(getFont());
    	
    }

	/**
	 * Final, so a subclass cannot drop the step that passes the theme to the six panels.
	 */
	public final void updateUI(Theme theme) {
		
		super.updateUI(theme);
		
        DisplayItemPanel[] panels = new DisplayItemPanel[] { diPanel21, diPanel22, diPanel23, diPanel24, diPanel25, diPanel26 };
    	
    	for (int ii = 0; ii < panels.length; ii++)
    		panels[ii].updateUI(theme);
    	
	}

    /**
     * Sets every counted label to one width: the widest natural label width plus 11, capped at
     * 130.
     */
    protected void resize() {
        
        DisplayItemPanel[] panels = new DisplayItemPanel[] { diPanel21, diPanel22, diPanel23, diPanel24, diPanel25, diPanel26 };
        FlatLabel[] labels = new FlatLabel[] { null, null, null, null, null, null };
        
        for (int ii = 0; ii < panels.length; ii++) {
            
            // A panel counts only if it has a display item whose label is not hidden and its first
            // control is a FlatLabel; other slots stay null and are skipped.
            if (panels[ii].getDisplayItem() != null ? !panels[ii].getDisplayItem().isHideLabel() : false)
                if (panels[ii].getControl(0) instanceof FlatLabel)
                    labels[ii] = (FlatLabel) panels[ii].getControl(0);
            
        }
	    
	    int iMaxWidth = 0;
	    
	    for (int ii = 0; ii < labels.length; ii++) {
	        
	        if (labels[ii] == null) continue;
	        
	        Dimension saveSize = labels[ii].getPreferredSize();
	        
			// Clearing the preferred size exposes the label's natural width; the saved size is put
			// back right after, so only the last loop changes labels.
			labels[ii].getJComponent().setPreferredSize(null);
			
			int iCurrentWidth = labels[ii].getJComponent().getPreferredSize().width;
			
			iMaxWidth = Math.max(iCurrentWidth, iMaxWidth);
	        
			labels[ii].setPreferredSize(saveSize);
	        
	    }
	    
	    // With no counted labels, or only zero-width ones, the sizes stay as they are.
	    if (iMaxWidth == 0) return;
	    
	    iMaxWidth += 11; // additional width for text, etc.
	    
	    // Example: natural widths of 80 and 140 give 151, which is capped to 130; a single width
	    // of 60 gives 71.
	    if (iMaxWidth > 130) iMaxWidth = 130;
	    
	    for (int ii = 0; ii < labels.length; ii++) {
	        
	        if (labels[ii] == null) continue;
	        
			// Only the width changes; each label keeps its current preferred height.
			labels[ii].setPreferredSize(new java.awt.Dimension(iMaxWidth, labels[ii].getPreferredSize().height));
	        
	    }
	    
    }

    /**
     * Panel with no back color and no border whose preferred size is cleared on its JComponent.
     */
    class Filler extends Panel {
	    
	    Filler() {
			setBackColor(null);
			setBorderStyle(0);
			getJComponent().setPreferredSize(null);
	    }
	    
	}

    /**
     * Grid cell of ITEM_WIDTH x ITEM_HEIGHT that calls resize() on the enclosing view each time
     * its label's text property changes, so label widths are evened again after startDisplay or
     * any later text update.
     */
    class DIPanel extends DisplayItemPanel {

        DIPanel(String name) {
            setName(name);
            setPreferredSize(new Dimension(ITEM_WIDTH, ITEM_HEIGHT));
            displayItemLabel.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                	if ("text".equals(evt.getPropertyName())) StdExActivitySetInfoView.this.resize();
                }
            });
		}

    }

}

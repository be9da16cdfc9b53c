package com.talvaria.af.foundation;

import javax.swing.ImageIcon;

/**
 * Mouse over objects can implement this interface to ensure 
 * standard behaviors.
 * 
 */
public interface IFoundationListBoxItem
{

	/**
	 * Returns the string resource of the tooltip.
	 * 
	 * @return the string resource of the tooltip.
	 */
	String getTooltip();
	
	/**
	 * Set the mouse-over state.
	 * 
	 * @param mouseOver whether the mouse is hovering over.
	 */
	void setMouseOver(boolean mouseOver);

	/**
	 * Returns the state of the mouse-over.
	 * 
	 * @return whether the mouse is hovering over.
	 */
	boolean isMouseOver();
	
	boolean isBlank();
	
	/**
	 * @return String The description of this item, to be shown by a ListCellRenderer
	 */
	@Override
	String toString();
	
	/** 
	 * @return an image icon for this item, to be shown by a ListCellRenderer
	 */
	ImageIcon getImage();

}

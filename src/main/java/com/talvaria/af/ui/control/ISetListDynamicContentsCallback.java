package com.talvaria.af.ui.control;

import java.util.List;

import javax.swing.ImageIcon;

/**
 * The interface that can be implemented to provide dynamic contents to a set list tree node,
 * whose children are created dynamically.
 */
public interface ISetListDynamicContentsCallback {
	/**
	 * Indicates whether the dynamic contents are enabled.
	 * @return boolean true if the dynamic contents are enabled; false otherwise.
	 */
	public boolean isEnabled();
	/**
	 * Specifies the ImageIcon for this node. 
	 * @return ImageIcon The ImageIcon for this node.
	 */
	public ImageIcon getIcon();
	/**
	 * Defines the text of the node.
	 * @return String The text of the node
	 */
	public String getName();
	/**
	 * Gets the dynamic contents' children.
	 * @return List The dynamic contents' children.
	 */
	public List getChildren();
}

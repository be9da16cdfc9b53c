/*
 * Holds shared Swing icons as constants, each loaded once, when the class is first initialized,
 * from an image resource found relative to this class's package, so an images folder must ship
 * beside the compiled class.
 */
package com.talvaria.af.ui.control;

import javax.swing.ImageIcon;

public class GUIHelper {
	public static final ImageIcon NEW_ICON = new ImageIcon(GUIHelper.class.getResource("images/New.gif"));
	public static final ImageIcon DELETE_ICON = new ImageIcon(GUIHelper.class.getResource("images/Delete.gif"));
	public static final ImageIcon PBOM_ICON = new ImageIcon(GUIHelper.class.getResource("images/processBom.gif"));
	public static final ImageIcon PBOMI_ICON = new ImageIcon(GUIHelper.class.getResource("images/processBomItem.gif"));
	public static final ImageIcon ALT_PART_ICON = new ImageIcon(GUIHelper.class.getResource("images/altPart.gif"));
	public static final ImageIcon ALT_PART_GROUP_ICON = new ImageIcon(GUIHelper.class.getResource("images/altPartGroup.gif"));
	/**
	 * The two folder images are PNG files while the icons above are GIFs, so the extension in each
	 * path must match the packaged file.
	 */
	public static final ImageIcon FOLDER_CLOSED_ICON = new ImageIcon(GUIHelper.class.getResource("images/folderClosed.png"));
	public static final ImageIcon FOLDER_OPENED_ICON = new ImageIcon(GUIHelper.class.getResource("images/folderOpened.png"));
}

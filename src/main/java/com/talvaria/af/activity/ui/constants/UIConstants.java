/*
 * Supplies the layout sizes, colors and fonts shared by Swing panels. Interface fields are
 * implicitly public static final. The int values are compile-time constants inlined into callers,
 * while the Color and Font fields are created once, when the interface is first initialized.
 */
package com.talvaria.af.activity.ui.constants;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

public interface UIConstants {

	public final static String CATEGORY_LIST				= "Category";
	
	public final static String FOUNDATION_ACTIVITY_MESSAGE = "FS_ACTIVITY_MESSAGES";
	// border
	public final static int BORDER_TOP				= 15;
	public final static int BORDER_LEFT				= 15;
	public final static int BORDER_BOTTOM			= 15;
	public final static int BORDER_RIGHT			= 15;
	
	public final static int CONTROL_WIDTH			= 200;
	public final static int CONTROL_MIN_WIDTH		= 100;
	public final static int CONTROL_HEIGHT 			= 25;	
	
	// combobox
	public final static int COMBOBOX_WIDTH			= 200;
	public final static int COMBOBOX_HEIGHT			= 25;

	// edit
	public final static int EDIT_WIDTH				= 200;
	public final static int EDIT_HEIGHT				= 25;


	// font
	public final static int DEFAULT_FONT_SIZE		= 13;

	// grid
	public final static int GRID_HGAP 				= 15;
	public final static int GRID_VGAP 				= 15;

	public final static int GRID2_HGAP				= 15;
	public final static int GRID2_VGAP				= 15;

	// label
	public final static int LABEL_WIDTH				= 100;
	/**
	 * This is 25 wider than LABEL_WIDTH, for labels that need more room.
	 */
	public final static int LABEL_LARGER_WIDTH		= 125;	
	public final static int LABEL_HEIGHT			= 25;

	// listbox
	public final static int LISTBOX_WIDTH			= 200;
	public final static int LISTBOX_HEIGHT			= 50;

	// smart edit
	public final static int SMARTEDIT_WIDTH			= 200;
	public final static int SMARTEDIT_MIN_WIDTH		= 100;
	public final static int SMARTEDIT_HEIGHT		= 25;

	// table
	public final static int TABLE_ROW_HEIGHT = 24;
	/**
	 * Read from the look and feel that is active when this interface is initialized, so a later
	 * look-and-feel change does not update it. UIManager.getColor returns null if the key is
	 * absent.
	 */
	public final static Color TABLE_ROW_SELECTION_BACKGROUND = UIManager.getColor("Table.selectionBackground");	
	/**
	 * 0xFF, 0xFF, 0xE0 is RGB 255, 255, 224, a pale yellow.
	 */
	public final static Color TABLE_ROW_ALTERNATE_BACKGROUND = new Color(0xFF, 0xFF, 0xE0);
	public final static Color TABLE_CELL_SELECTION_BACKGROUND = UIManager.getColor("Table.focusCellBackground");
	public final static Color TABLE_CELL_SELECTION_FOREGROUND = UIManager.getColor("Table.focusCellForeground");
	/**
	 * Refers to the same Color object as TABLE_ROW_SELECTION_BACKGROUND, so both carry whatever
	 * the look and feel supplied at initialization.
	 */
	public final static Color TABLE_CELL_SELECTION_BORDER = TABLE_ROW_SELECTION_BACKGROUND;
	public final static Color TABLE_LINE_COLOR = UIManager.getColor("Table.gridColor");
	

	// Textarea
	public final static int TEXTAREA_WIDTH			= 200;
	public final static int TEXTAREA_HEIGHT			= 50;

	// toolbar
	public final static int TOOLBAR_BUTTON_HEIGHT 	= 28;
	/**
	 * Buttons are 28 by 28, which matches TOOLBAR_HEIGHT, so a button fills the toolbar's full
	 * height.
	 */
	public final static int TOOLBAR_BUTTON_WIDTH 	= 28;
	public final static int TOOLBAR_HEIGHT 			= 28;
	public final static int TOOLBAR_SEPARATOR_WIDTH = 10; // spacing before and after separator
	public final static int TOOLBAR_VSPACING 		= 15; // spacing before and after toolbar
	public final static int TOOLBAR_VSEPARATOR 		= 10; // spacing between toolbar and controls below	

	// treenode
	public final static int TREE_ROW_HEIGHT 		= 24;
	
	// controls
	public final static int hControlSpacing			= 11;
	public final static int vControlSpacing			= 11;
	public final static int hLabelSpacing			= 8;
	
	// fonts
	public final static Font DEFAULT_FONT =  new Font("Arial Unicode MS", Font.PLAIN, 12);
	/**
	 * Font sizes are in points. If the Arial Unicode MS family is not installed, AWT substitutes a
	 * default font rather than failing.
	 */
	public final static Font BOLD_DEFAULT_FONT =  new Font("Arial Unicode MS", Font.BOLD, 12);
	public final static Font DEFAULT_14_FONT = new Font("Arial Unicode MS", Font.PLAIN, 14);
	public final static Font TITLE_FONT =  new Font("Arial Unicode MS", Font.BOLD, 24);	
	
	// panel position
	public final static int PANEL_X_LOCATION = 30;
	public final static int PANEL_Y_LOCATION = 30;
	

}

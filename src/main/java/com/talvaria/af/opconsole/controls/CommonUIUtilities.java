package com.talvaria.af.opconsole.controls;

import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.SplitPane;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.stylesheet.productioncentresupport.ProductionCentreUIStyleEngine;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * The <code>CommonUIUtilities</code> class contains class utility methods
 * These methods are shared by window UI classes.
 * 
 */
class CommonUIUtilities implements ICommonUIConstants {

	/** Class stylizer. */
	static ProductionCentreUIStyleEngine engine = new ProductionCentreUIStyleEngine();

	/**
	 * Set toolbar button laf with default size
	 * 
	 * @param button
	 *            toolbar button
	 */
	static void initToolbarButtonLaF(FlatButton button) {
		// The default 75 by 40 matches the default in FormTaskHandler23.getButtonSize, so Quit and
		// task buttons come out the same size.
		initToolbarButtonLaF(button, new Dimension(TOOLBAR_BUTTON_WIDTH, TOOLBAR_BUTTON_HEIGHT));
	}

	/**
	 * Set toolbar button laf with specified size
	 * 
	 * @param button
	 *            toolbar button
	 * @param dimension
	 *            due size
	 */
	static void initToolbarButtonLaF(FlatButton button, Dimension dimension) {
		button.setStyle(3);
		button.setRoundBorderSize(ROUND_BORDER_SIZE);
		button.setImageAlign(34);
		button.setTextAlign(66);
		button.setPreferredSize(dimension);
	}

	/**
	 * Set toolbar font according to button's state
	 * 
	 * @param button
	 * @param isActive
	 *            button's state
	 */
	static void setButtonState(FlatButton button, boolean isActive) {
		if (button != null) {
			// deriveFont with only a style keeps the family and size and changes just the weight.
			// A null button is skipped because FormTaskHandler23.getToolbarButton can return null.
			button.setFont(button.getFont().deriveFont(isActive ? Font.BOLD : Font.PLAIN));
		}
	}

	/**
	 * Apply theme to all children
	 * 
	 * @param target 
	 * @param theme
	 */
	static void applyTheme(Object target, Theme theme) {
		// A null target or theme does nothing, so the recursion below can pass any child.
		if (target == null || theme == null)
			return;

		if (engine.isContainer(target)) {
			if (target instanceof SplitPane) {// style split pane's divide
				SplitPane sp = (SplitPane) target;
				sp.setBackColor(theme.getMediumColor());
				// The divider belongs to the Swing split pane UI, so it is coloured separately.
				// This cast assumes a BasicSplitPaneUI and throws otherwise.
				JSplitPane jSplitPane = (JSplitPane) sp.getJComponent();
				BasicSplitPaneUI ui = (BasicSplitPaneUI) jSplitPane.getUI();
				ui.getDivider().setBackground(theme.getMediumColor());
			}

			Object[] components = engine.listComponentsOfContainer(target);
			for (int k = 0; k < components.length; k++) {
				if (components[k] instanceof Panel) {
					Panel panel = (Panel) components[k];
				}
				// Recursion follows container nesting. Buttons that are not containers get the
				// light colour.
				applyTheme(components[k], theme);
			}
		} else if (target instanceof FlatButton) {
			((FlatButton) target).setBackColor(theme.getLightColor());
		}
	}

	/**
	 * Apply theme to split panes
	 * 
	 * @param target 
	 * @param theme
	 */
	static void applySplitDivideTheme(Object target, Theme theme) {
		// Only this target's divider is styled here. Its children go through applyTheme, so nested
		// buttons and panes get full theming.
		if (target == null || theme == null)
			return;

		if (engine.isContainer(target)) {
			if (target instanceof SplitPane) {// style split pane's divide
				SplitPane sp = (SplitPane) target;
				JSplitPane jSplitPane = (JSplitPane) sp.getJComponent();
				BasicSplitPaneUI ui = (BasicSplitPaneUI) jSplitPane.getUI();
				ui.getDivider().setBackground(theme.getMediumColor());
			}
			Object[] components = engine.listComponentsOfContainer(target);
			for (int k = 0; k < components.length; k++) {
				if (components[k] instanceof Panel) {
					Panel panel = (Panel) components[k];
				}
				applyTheme(components[k], theme);
			}
		} 
	}
}

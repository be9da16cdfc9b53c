/*
 * Adds square buttons to a toolbar, each sized to the toolbar's inner height, docked left or right
 * and colored from the controller theme.
 */
package com.talvaria.af.foundation.stdex;

import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.FoundationButton;
import com.talvaria.af.foundation.Toolbar;
import com.talvaria.af.foundation.laf.Theme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;

public class StdExToolbar extends Toolbar {

	final static int LARGE_TOOLBAR_HEIGHT = 54;
	final static int SMALL_TOOLBAR_HEIGHT = 36;

	final static int ROUND_BORDER_SIZE = 15;

	public void deactivate() {
	}

	/**
	 * The name becomes the plain tooltip text; title names the message holder, and tipTitle only
	 * takes effect when title is given. The button side is the toolbar's preferred height minus
	 * its top and bottom insets, e.g. 54 with insets of 3 and 3 gives 48.
	 */
	public FoundationButton addToolbarButton(String name, String title,
			String tipTitle, ImageIcon image, boolean right) {
		FoundationButton button = new FoundationButton();

		button.setName(ControllerUtil.generateName(null));
		button.setToolTipText(name);
		button.setStyle(3);
		button.setRoundBorderSize(ROUND_BORDER_SIZE);

		if (title != null) {
			button.setMessages(getController().createMessagesHolder(
					title));

			if (tipTitle != null) {
				button.setToolTipId(getController().createMessageIdHolder(
						tipTitle));
			}

		}
		Insets inset = getJComponent().getInsets();

		int buttonSize = getJComponent().getPreferredSize().height - inset.top
				- inset.bottom;
		button.setSize(buttonSize, buttonSize);
		button.setPreferredSize(new Dimension(buttonSize, buttonSize));
		button.setTextAlign(18);
		button.setImageAlign(18);

		if (image != null) {
			button.setImage(image);
		}

		if (right) {
			button.setDock(4);
		} else {
			button.setDock(3);
		}

		add(button);

		if (getController().isTouchScreen()) {
			// On touch screens a separator a quarter of the button size follows it, e.g. 12 pixels
			// for a 48 pixel button.
			addSeparator(buttonSize >> 2, right);
		}

		Theme theme = null;
		if (getController() != null) {
			theme = getController().getTheme();
		}
		if (theme != null) {
			button.setBackColor(theme.getLightColor());
			button.setRoundBorderColor(Color.BLACK);
		}

		return button;

	}

}

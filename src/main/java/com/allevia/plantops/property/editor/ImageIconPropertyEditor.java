/*
 * Shows an image-valued property as a label icon beside a button marked X that clears the value.
 * setValue stores the value through the base class, then either scales a DsImage's icon to fit a
 * 75 by 75 box or, for any other value including null, shows the masthead icon from
 * FoundationGUIHelper. The label and button share one BorderLayout panel, and the button is
 * reported as both the first and the last focus target.
 */
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.buildtime.FoundationGUIHelper;
import com.allevia.compatibility.client.DsImage;
import com.allevia.plantops.swing.UIConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImageIconPropertyEditor extends EditorSupport
{
	private JLabel  labelDisplay = new JLabel();
	private JButton	button = new JButton();

	public ImageIconPropertyEditor()
	{
		super();
		
		button.setMargin(BUTTON_MARGIN);
		button.setText("X");
		button.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// Clearing goes through setValue, so the label falls back to the masthead
					// icon.
					ImageIconPropertyEditor.this.setValue(null);
				}
			}
		);

		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(labelDisplay, BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);
	}

	public void setFont(Font font)
	{
		button.setFont(font);
		labelDisplay.setFont(font);
		panel.setFont(font);
	}

	private ImageIcon scaleImage(ImageIcon ii, Dimension d)
	{
		ImageIcon ii2 = ii;

		// Scales only when the icon is larger than the box in width or height. Otherwise,
		// and for any null input, the icon is returned unchanged.
		if ((ii != null) && (ii.getImage() != null) && (d != null) &&
		  ((ii.getIconWidth() > d.width) || ii.getIconHeight() > d.height))
		{
			// The larger of the two shrink factors keeps both sides inside the box and preserves
			// the aspect ratio; a 150 by 100 icon in a 75 by 75 box gives ratio max(2.0, 1.33) =
			// 2.0 and a 75 by 50 result.
			double ratio =
			  Math.max( (double)ii.getIconWidth()/(double)d.width,
			  (double)ii.getIconHeight()/(double)d.height);
			  
			// Truncation can reach zero for very thin images, so each side is held to at least one
			// pixel.
			int newW = Math.max(1, (int)(ii.getIconWidth() / ratio));
			int newH = Math.max(1, (int)(ii.getIconHeight() / ratio));
				
			ii2 = new ImageIcon(ii.getImage().getScaledInstance(newW, newH,
			  Image.SCALE_AREA_AVERAGING));
			
			// If the scaled icon has no image, the unscaled icon is shown instead.
			if ((ii2 == null) || (ii2.getImage() == null))
			    ii2 = ii;
		}

		return ii2;
	}
	
	public void setValue(Object obj)
	{
		super.setValue(obj);
		if (obj instanceof DsImage)
		{
			ImageIcon icon = scaleImage(((DsImage)obj).getImage(),
			  new Dimension(75, 75) );
			labelDisplay.setIcon(icon);
		}
		else
			labelDisplay.setIcon(
			  FoundationGUIHelper.getMastheadIcon());
	}
	
	public void setBorderStyle(int borderStyle)
	{
		// Values outside 0 to 3 leave the label's current border unchanged but are still stored.
		switch (borderStyle)
		{
			case 0:
				labelDisplay.setBorder(UIConstants.noneBorder);
				break;
			case 1:
				labelDisplay.setBorder(UIConstants.singleBorder);
				break;
			case 2:
				labelDisplay.setBorder(UIConstants.fixed3dBorder);
				break;
			case 3:
				labelDisplay.setBorder(UIConstants.raised3dBorder);
				break;
		}
		this.borderStyle = borderStyle;
	}

 	/**
 	 * Mouse listeners go to the label only, not to the button or the panel.
 	 */
 	public void addMouseListener(MouseListener l)
 	{
 		labelDisplay.addMouseListener(l);
 	}
 	
 	public JComponent getLastFocusComponent()
	{
		return button;
	}

	public JComponent getInitialFocusedComponent()
	{
		return button;
	}
}

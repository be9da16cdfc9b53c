/*
 * Label that shows its text as HTML, in bold and/or underlined, from a bold flag and a mouse hover
 * state. The plain text lives in the text field, and setText_ rebuilds the displayed markup from
 * it on every change, so toggling bold or hover re-renders without stacking tags. setMouseOver
 * registers the label as its own mouse listener, so entering or exiting the component flips hover
 * and redraws. setupMessages resizes the label from the measured text width plus any image, and
 * the started flag, true between start_ and stop_, lets message id changes apply at once only
 * while running.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.MessageIdHolder;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class FoundationLabel extends FlatLabel implements MouseListener  {
	protected static final int IMAGE_GAP   = 2;  // Gap between Image and Text of label;
	protected static final int TEXT_EXTRA = 10;

	protected boolean bold  	= false;
	protected boolean hover 	= false;
	protected boolean mouseOver = false;
	protected boolean started   = false;

	/**
	 * Undecorated text; the superclass holds the decorated copy.
	 */
	protected String  text   = null;

	protected FoundationLabel()
	{
		super();

		// Seeds the plain text from whatever the superclass holds at construction.
		text = super.getText_();
	}

	protected String bold(String text)
	{
		StringBuffer  rtn = new StringBuffer();

		rtn.append("<html>");

		rtn.append("<b>");
		rtn.append(text);
		rtn.append("</b>");

		rtn.append("</html");

		return rtn.toString();
	}

	protected String boldUnderline(String text)
	{
		StringBuffer  rtn = new StringBuffer();

		rtn.append("<html>");

		rtn.append("<b>");
		rtn.append("<u>");
		rtn.append(text);
		rtn.append("</u>");
		rtn.append("</b>");

		rtn.append("</html");

		return rtn.toString();
	}
	/**
	 * @return Returns the bold.
	 */
	public boolean isBold()
	{
		return bold;
	}

	/**
	 * @return Returns the mouseOver.
	 */
	public boolean isMouseOver()
	{
		return mouseOver;
	}

	public void mouseClicked(MouseEvent e)
	{

		super.mouseClicked(e);
	}

	public void mouseEntered(MouseEvent e)
	{
		hover = true;
	    // Hover is always recorded, but the text is redrawn only when mouse-over highlighting is
	    // enabled.
	    if (mouseOver)
	    {
	    	 setText_(text);
	    }

	    super.mouseEntered(e);
	}

	public void mouseExited(MouseEvent e)
	{
		hover = false;
	    if (mouseOver)
	    {
	    	 setText_(text);
	    }
		super.mouseExited(e);
	}

	public void mousePressed(MouseEvent e)
	{

		super.mousePressed(e);
	}

	public void mouseReleased(MouseEvent e)
	{

		super.mouseReleased(e);
	}

	/**
	 * @param bold The bold to set.
	 */
	public void setBold(boolean bold)
	{
	    boolean oldBold = this.bold;
		this.bold = bold;

		firePropertyChange("bold", oldBold, this.bold);

		// Re-renders the stored plain text so the new bold state shows at once.
		setText_(text);
	}

	/**
	 * 
	 * @param mouseOver
	 */
	public void setMouseOver(boolean mouseOver)
	{
	    boolean   oldMouseOver = this.mouseOver;
	    JLabel    jlbl         = (JLabel)getJComponent();

	    // Removing first prevents a duplicate registration: false to true removes and then adds,
	    // true to false only removes, and an unchanged value touches nothing.
	    if (this.mouseOver != mouseOver)
	    {
	    	jlbl.removeMouseListener(this);
	    }

		this.mouseOver = mouseOver;

	    if (this.mouseOver && !oldMouseOver)
	    {
	    	jlbl.addMouseListener(this);
	    }

	    firePropertyChange("mouseOver", oldMouseOver, this.mouseOver);
	}
	
	protected String getText_()
	{
		return text;
	}

	/**
	 * 
	 * 
	 * @param text
	 */
	protected void setText_(String text)
	{
		this.text = text;

		// Four cases: bold with hover gives bold underline, bold alone gives bold, hover alone
		// gives underline, and neither gives the plain text.
		if (bold)
		{
			if (hover)
			{
				super.setText_(boldUnderline(this.text));
			}
			else
			{
				super.setText_(bold(this.text));
			}
		}
	    else
	    {
			if (hover)
			{
				super.setText_(underline(this.text));
			}
			else
			{
				super.setText_(this.text);
			}
	    }
	}

	/**
	 * 
	 * 
	 * @param holder
	 */
	public void setTextId(MessageIdHolder holder)
	{
		super.setTextId(holder);

		// Before start_, the new ids are only stored; they take effect when setup or start runs
		// setupMessages.
		if (started)
		{
			setupMessages();
		}
	}

	/**
	 * 
	 * 
	 * @param holder
	 */
	public void setToolTipId(MessageIdHolder holder)
	{
		super.setToolTipId(holder);

		if (started)
		{
			setupMessages();
		}
	}
	
	public void setup() {
		setupMessages();
	}
	
	/**
	 * changes the size of the label depending on
	 * the size of the text with the current font (bold/normal)
	 * and the width of the image.
	 *
	 */
	protected void setupMessages() 
	{
		super.setupMessages();

		// change size of label depending on bold font or normal
		Dimension prefSize = getPreferredSize();
		JLabel label = (JLabel) getJComponent();
		Font font = this.getFont();
		Font compFont = font;
		// change font to Bold
		if (this.bold) 
		{
			// Bold glyphs are wider, so the width is measured with a bold version of the same font
			// and size.
			compFont = new Font(font.getName(), Font.BOLD, font.getSize());
		}

		// Without text, the size keeps its previous value.
		if (text == null)
		{
			return;
		}

		// For text measuring 50 px, width is 60; with a 16 px icon the final width is 60 + 16 + 2
		// = 78, and the height stays the preferred height.
		int width = TEXT_EXTRA + SwingUtilities.computeStringWidth(label.getFontMetrics(compFont), text);
		Dimension newSize = null;
		if (this.getImage() == null) 
		{
			newSize = new Dimension(width, prefSize.height);
		} 
		else 
		{
			// add width of image and gap between image and text
			int imageWidth = this.getImage().getIconWidth();
			imageWidth = imageWidth + FoundationLabel.IMAGE_GAP;
			newSize = new Dimension(width + imageWidth, prefSize.height);
		}
		// set to new computed size
		this.setPreferredSize(newSize);
		// Sets the actual size as well as the preferred one, so the change shows even without a
		// layout pass.
		this.setSize(newSize.width, newSize.height);
	}
	
	/**
	 * 
	 * @param web
	 */
	protected void start_(boolean web)
	{
		super.start_(web);

		started = true;
	}
	
	protected void stop_()
	{
		super.stop_();
		
		started = false;
	}
	
	/**
	 * 
	 * 
	 * @param text
	 * @return
	 */
	protected String underline(String text)
	{
		StringBuffer  rtn = new StringBuffer();

		rtn.append("<html>");

		rtn.append("<u>");
		rtn.append(text);
		rtn.append("</u>");

		rtn.append("</html");

		return rtn.toString();
	}
}

package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.TaskItem;
import com.talvaria.af.foundation.CardView;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.IFoundationListBoxItem;

import javax.swing.ImageIcon;

/**
 * This class is a wrapping of a TaskItem for display. It implements the
 * IFoundationListBoxItem interface to provide common support from the
 * controller and look and feel in the area of list box mouse over, blanks, etc.
 */
public class TaskItemWrapper implements IFoundationListBoxItem
{
	/**
	 * The controller with which this object is associated
	 */
	protected FoundationController controller = null;
	
	/**
	 * A reference to the small quality image that should be associated with
	 * the TaskItem object
	 */
	protected ImageIcon image = null;
	
	/**
	 * True if the user is hovering over this item in a list box
	 */
	protected boolean mouseOver = false;
	
	/**
	 * The task item that this item wraps for use in a ListBoxItem
	 */
	protected TaskItem taskItem = null;
	
	/**
	 * The item's text that is used in display
	 */
	protected String text = null;
	
	/**
	 * The item's text that is used to support the tooltip in display
	 */
	protected String tooltip = null;
	
	/**
	 * The CardView to which this wrapper's task item belongs
	 */
	protected CardView view = null;
	
	/**
	 * Constructs an instance of TaskItemWrapper; a null task item
	 * produces a blank item
	 */
	public TaskItemWrapper(FoundationController controller, CardView view, TaskItem taskItem)
	{
		super();
		this.controller = controller;
		this.view = view;
		this.taskItem = taskItem;
		// A null task item makes a blank. The text is preset to "" so toString never reads the
		// task item.
		if(taskItem == null) //this instance represents a blank
		{
			text = ""; //set up so this item is a blank
		}
	}
	
	/**
	 * Provides the small image for this task item
	 * 
	 * @returns the image
	 */
	public ImageIcon getImage()
	{
		// The image is resolved once and cached.
		if(image == null)
		{
			ImageIcon classIcon = controller.getClassImage(taskItem.getClass(), false);
			image = controller.selectImage(taskItem.getSmallImage(), taskItem.getLargeImage(), classIcon);
		}
		return image;
	}

	/**
	 * Provides the text for inside the item, is a wrapper method for
	 * toString()
	 * 
	 * @return the text
	 */
	public String getText()
	{
		return toString();
	}

	/**
	 * The tool tip to support hovering of the mouse over this item
	 * 
	 * @returns the tool tip
	 */
	public String getTooltip()
	{
		// Blank items get no tooltip. Fallback order: the message-pack text for the tooltip ID,
		// then the plain tooltip, then the form name. An empty string counts as missing. A null
		// result is not cached, so the lookup runs again on the next call.
		if(tooltip == null && !isBlank())
		{
			if(taskItem.getToolTipMsgId() != null)
			{
				tooltip = getMessage(taskItem.getToolTipMsgId());
			}		
			if(tooltip == null || tooltip.length() == 0)
			{
				tooltip = taskItem.getToolTip();
			}
			if((tooltip == null || tooltip.length() == 0) && taskItem instanceof TaskItem)
			{
				tooltip = taskItem.getFormName();
			}
		}
		return tooltip;
	}

	/**
	 * Provides the CardView associated with this item
	 * 
	 * @return the view 
	 */
	public CardView getView()
	{
		return view;
	}
	
	/**
	 * Returns true if the parent list box reports that the user is currently using
	 * the mouse cursor to select this item. False otherwise.
	 * 
	 * @returns true if the user is dragging this item
	 */
	public boolean isMouseOver()
	{
		return mouseOver;
	}

	/**
	 * Returns true if this instance is a blank filler item rather than
	 * a task information wrapper
	 * 
	 * @retunrs true if this item is a blank item
	 */
	public boolean isBlank()
	{
		return taskItem == null;
	}
	
	/**
	 * Indicate to this item whether or not the user is currently using the
	 * mouse cursor to select this item
	 * 
	 * @param isOver true if the user is dragging this item
	 */
	public void setMouseOver(boolean isOver)
	{
		mouseOver = isOver;
	}
	
	/**
	 * Produces the text string to be associated with this item
	 */	
	public String toString()
	{
		// Same fallback order as the tooltip: message-pack text, then short description, then form
		// name. The result is cached once it is non-null.
		if(text == null)
		{
			if(taskItem.getShortDescriptionMsgId() != null) 
			{
				text = getMessage(taskItem.getShortDescriptionMsgId());
			}
			if(text == null || text.length() == 0)
			{
				text = taskItem.getShortDescription();
			}
			if((text == null || text.length() == 0) && taskItem instanceof TaskItem)
			{
				text = taskItem.getFormName();
			}
		}
		return text;
	}

	private String getMessage(String key) 
	{
		String message = null;
		// Messages come from the parent task's message pack, not from the task item.
		DsMessages messages = taskItem.getParentTask().getMessagePack();
		if(messages != null)
		{
			message = messages.getValue(key);
		}
		return message;
	}
}

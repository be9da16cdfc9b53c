package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.User;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.FoundationListBox;
import com.talvaria.af.foundation.IFoundationListBoxItem;

import javax.swing.ImageIcon;

/**
 * This class is a wrapping of a Task for display.
 * It implements the IFoundationListBoxItem interface to provide common
 * support from the controller and look and feel in the area of 
 * list box mouse over, blanks, etc.
 */
public class TaskWrapper implements IFoundationListBoxItem
{
	/**
	 * The controller with which this object is associated
	 */
	protected FoundationController controller = null;
	
	/**
	 * A reference to the small quality image that should be associated with
	 * the Task object
	 */
	protected ImageIcon image = null;
	
	/**
	 * True if the user is hovering over this item in a list box
	 */
	protected boolean mouseOver = false;
	
	/**
	 * The task wrapped by this object
	 */
	protected Task task = null;
	
	/**
	 * The task's text that is used in display
	 */
	protected String text = null;
	
	/**
	 * The task's text that is used to support the tooltip in display
	 */
	protected String tooltip = null;
	
	/**
	 * If the Task is an ActivitySetTask with a paused navigator, this
	 * variable will reference a paused icon
	 */
	protected ImageIcon pauseImage = null;
	
	/**
	 * The runnable list this wrapper belongs to. It is kept while the task sits in the running
	 * list, so the wrapper can be put back.
	 */
	protected FoundationListBox listBox = null;
			
	/**
	 * Constructs an instance of TaskWrapper; a null task
	 * produces a blank item
	 */
	public TaskWrapper(FoundationController controller, Task task, FoundationListBox listBox)
	{
		super();
		this.controller = controller;
		this.task = task;
		this.listBox = listBox;
		// A null task makes a blank. The text is preset to "" so toString never reads the task.
		if(task == null) //this instance represents a blank
		{
			text = ""; //set up so this item is a blank
		}
	}
	
	/**
	 * Provides the small image for this task
	 * 
	 * @returns the image
	 */
	public ImageIcon getImage()
	{
		ImageIcon image = null;
		// For activity set tasks, a paused navigator switches the icon to the pause image.
		// Otherwise the cached task image is shown.
		if(task instanceof ActivitySetTask)
		{
			ActivitySetTask actTask = (ActivitySetTask)task;
			if(actTask.getPausedNavigator() == null)
			{
				if(this.image == null)
				{
					ImageIcon classIcon = controller.getClassImage(task.getClass(), false);
					this.image = controller.selectImage(task.getSmallImage(), task.getLargeImage(), classIcon);
				}
				else
				{
					// Each call resolves the image again, with the previously cached image as the
					// fallback instead of the class icon.
					this.image = controller.selectImage(task.getSmallImage(), task.getLargeImage(), this.image);
				}
				image = this.image;
			}
			else
			{
				if(pauseImage == null)
				{
					// The pause icon is loaded once and reused.
					pauseImage =controller.getFoundationImage("Pause");
				}
				image = pauseImage;
			}
		}
		else
		{
			// For other task types the image is resolved afresh on every call.
			ImageIcon classIcon = controller.getClassImage(task.getClass(), false);
			this.image = controller.selectImage(task.getSmallImage(), task.getLargeImage(), classIcon);
			return this.image;
		}
		return image;
	}

	/**
	 * Get handle on the list box containing this item
	 * 
	 * @return the parent list box
	 */
	public FoundationListBox getListBox()
	{
		return listBox;
	}
	
	/**
	 * Get handle on the object wrapped by this display object
	 * 
	 * @return the task
	 */
	public Task getTask()
	{
		return task;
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
		// Fallback order: message-pack text, then plain tooltip, then short description, then a
		// fixed label for the three known task types. Any other type can end with null, which is
		// looked up again on the next call.
		if(tooltip == null && !isBlank())
		{
			if(task.getToolTipMsgId() != null)
			{
				tooltip = getMessage(task.getToolTipMsgId());
			}
			if(tooltip == null || tooltip.length() == 0)
			{
				tooltip = task.getToolTip();
			}
			if(tooltip == null || tooltip.length() == 0)
			{
				tooltip = task.getShortDescription();
			}
			if(tooltip == null || tooltip.length() == 0)
			{
				if(task instanceof ActivitySetTask)
				{
					tooltip = "Activity Set Task";
				}
				else if(task instanceof FormTask)
				{
					tooltip = "Form Task";
				}
				else if(task instanceof EditorTask)
				{
					tooltip = "Object Editor Task";
				}
			}
		}
		return tooltip;
	}

	/**
	 * Returns true if this instance is a blank filler item rather than
	 * a task information wrapper
	 * 
	 * @retunrs true if this item is a blank item
	 */
	public boolean isBlank()
	{
		return task == null;
	}
	
	/**
	 * Returns true if the parent list box reports that the user is currently using
	 * the mouse cursor. False otherwise.
	 * 
	 * @returns true if the user is dragging this item
	 */
	public boolean isMouseOver()
	{
		return mouseOver;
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
		// Fallback order: message-pack text, then short description, then task name. An empty
		// string counts as missing.
		if(text == null)
		{
			if(task.getShortDescriptionMsgId() != null) 
			{
				text = getMessage(task.getShortDescriptionMsgId());
			}
			if(text == null || text.length() == 0)
			{
				text = task.getShortDescription();
			}
			if(text == null || text.length() == 0)
			{
				text = task.getName();
			}
		}
		return text;
	}

	/**
	 * Check to see if the specified user has privileges to run the task
	 * 
	 * @param user to run the task
	 * @return true if user has privileges, false if denied
	 */
	public boolean isTaskPermitted(User user)
	{
		// A task with no permitted privilege, or a call with no user, is allowed.
		boolean isPermitted = true;
		AccessPrivilege ap = task.getTaskPermittedPrivilege();
		if(ap != null && user != null) // get the task and see if permitted
		{
			isPermitted = ap.isPerformer(user);
		}
		return isPermitted;
	}

	private String getMessage(String key) 
	{
		String message = null;
		// Messages come from the task's own message pack.
		DsMessages messages = task.getMessagePack();
		if(messages != null)
		{
			message = messages.getValue(key);
		}
		return message;
	}
}

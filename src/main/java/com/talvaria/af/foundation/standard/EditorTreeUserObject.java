package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.IAccessControl;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.manager.ServerImpl;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.FoundationClassUtility;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.IObjectDelegate;

import javax.swing.ImageIcon;

/**
 * An object for the user data in a EditorTreeNode
 *
 */
public class EditorTreeUserObject
{

    /**
     * text, tooltip and displayImage are caches. EditorTreeNode sets them to null to force a
     * recompute.
     */
    protected Object dataObject = null;
    protected FoundationController controller = null;
    protected TaskItem editorTaskItem = null;
    private boolean hasChild;
    protected String text = null;
    protected String tooltip = null;
    protected ImageIcon displayImage = null;
    
    private static final char CHECKEDOUT = '\u00A9';
    
    public EditorTreeUserObject(FoundationController controller,  TaskItem task, Object dataObject, boolean hasChild)
    {
        super();
        this.controller = controller;
        this.editorTaskItem = task;
        this.dataObject = dataObject;
        this.hasChild = hasChild;
    }

    /**
     * Get the dataObject
     */
    public Object getDataObject()
    {
        return dataObject;
    }


    /**
     * Return the associated Controller
     */
    public FoundationController getController()
    {
        return controller;
    }
    
    public ImageIcon getDisplayImage()
    {
        // The icon is cached. A failure leaves it null, so the next call tries again.
        if (displayImage == null)
        {
            try
            {
                Class classObj = null;
                if (dataObject instanceof String)
                {
                    // A String data object is a class name, and that class's image is used.
                    classObj = Class.forName((String)dataObject);
                }
                else if (dataObject != null)
                {
                    classObj = dataObject.getClass();
                }
                ImageIcon comps = controller.getClassImage(classObj, hasChild);
                displayImage = controller.selectImage(
                    editorTaskItem.getSmallImage(), 
                    editorTaskItem.getLargeImage(),
                    comps);
            }
            catch(Exception e)
            {
                ;
            }
        }
        return displayImage;
    }
    
    /**
     * Check if the input class supports versioning at the revisioning level specified on the database server.
     * @param classObj: input class object
     * @return true/false.
     */
    private boolean isVersioning(Class classObj)
    {
        // check if the current class support versioning and if the data server supports this versioning revisioning level of that class.
        return IAccessControl.class.isAssignableFrom(classObj) && 
               ServerImpl.getDefaultServer().getDBInfo().getObjectRevisioningLevel() >= 
               (ControllerUtil.isRevisioningLevel1(classObj) ? 1 : 2); 
    }

    /**
     * Returns the corresponding text to be displayed in the editor tree view.
     */
    public String getText()
    {
        // Starts from the cached toString text. The marker is worked out again on every call, so a
        // checkout change shows without clearing the cache.
        String temp = toString();
        if (dataObject instanceof String)
        {
            try
            {
                // For a group node the marker means the listed class supports versioning. For an
                // object it means the object is checked out.
                if (isVersioning(Class.forName((String)dataObject)))
                {
                    temp += " " + CHECKEDOUT;
                }
            }
            catch (Exception ex)
            {
                ControllerUtil.writeException(ex, this, "getText");
            }
        }
        else if (dataObject instanceof Keyed && dataObject instanceof IAccessControl)
        {
            if (((IAccessControl)dataObject).isCheckedOut())
            {
                temp += " " + CHECKEDOUT;
            }
        }
        
        if (temp != null && temp.indexOf(CHECKEDOUT) != -1)
        {
        	// Only text that contains the marker is wrapped in HTML, so that the label renders the
        	// marker in blue. Plain names stay plain text.
        	temp = "<html>" + temp.replaceAll(Character.toString(CHECKEDOUT), "<font color=\"#0000FF\">" + Character.toString(CHECKEDOUT) + "</font>") + "</html>";
        }
        
        return temp;
    }

    /**
     * Get the corresponding tooltip to be displayed in the editor tree view.
     */
    public String getTooltip()
    {
        if (tooltip == null)
        {
            if (dataObject instanceof String)
            {
                if (editorTaskItem.getToolTipMsgId() != null)
                {
                    // An empty or missing message falls back to the task item's plain tooltip.
                    tooltip = getMessage(editorTaskItem.getToolTipMsgId());
                }
                if (tooltip == null || tooltip.length() == 0)
                {
                    tooltip = editorTaskItem.getToolTip();
                }
            }
            else if (dataObject instanceof Keyed)
            {
                tooltip = ((Keyed)dataObject).getName();
            }
            else if (dataObject != null)
            {
                tooltip = dataObject.toString();
            }
        }
        return tooltip;
    }

    /**
     * Gets the taskItem
     * @return Returns a TaskItem
     */
    public TaskItem getTaskItem()
    {
        return editorTaskItem;
    }
    
    /**
     * Determine if the tree object is new and unsaved 
     * @return boolean true if new, false if previously saved
     */
    public boolean isNew()
    {
        // A delegate returned by the controller decides first. Keyed is checked only when there is
        // no delegate.
        IObjectDelegate od = getController().getDelegate(dataObject, IObjectDelegate.ISNEW);
        if (od != null)
        {
            return od.isNew(dataObject);
        }
        if (dataObject instanceof Keyed)
        {
            return ((Keyed)dataObject).isNew();
        }
        return false;
    }
    
    /**
     * Determine if the tree object has unsaved changes
     * @return boolean true if changed, false otherwise
     */
    public boolean isChanged()
    {
        IObjectDelegate od = getController().getDelegate(dataObject, IObjectDelegate.ISCHANGED);
        if (od != null)
        {
            return od.isChanged(dataObject);
        }
        if (dataObject instanceof Keyed)
        {
            return ((Keyed)dataObject).isChanged();
        }
        return false;
    }
    
    /**
     * Returns the corresponding text to be displayed in the editor tree view.
     */
    @Override
    public String toString()
    {
        if (text == null)
        {
            if (dataObject instanceof String)
            {
                // The text falls back in order to the message text, the short description, the
                // class's collection string and finally the raw class name. A null result is
                // recomputed on the next call.
                if (editorTaskItem.getShortDescriptionMsgId() != null)
                {
                    text = getMessage(editorTaskItem.getShortDescriptionMsgId());
                }
                if (text == null || text.length() == 0)
                {
                    text = editorTaskItem.getShortDescription();
                }
                if (text == null || text.length() == 0)
                { // use classname value
                    try
                    {
                        Class classObj = Class.forName((String)dataObject);
                        String plural = FoundationClassUtility.getCollectionString(classObj);
                        text = plural;                        
                    }
                    catch (Exception ex)
                    {
                        text = (String)dataObject;
                    }
                }
            }
            else if (dataObject instanceof Keyed)
            {
                text = ((Keyed)dataObject).toString();
            }
            else if (dataObject != null)
            {
                text = dataObject.toString();
            }
        }
        return text;
    }

    /**
     * Return the message for the given key from the parent task's message pack
     * @param messageKey
     * @return the message, or null if there is no message pack
     */
    private String getMessage(String messageKey)
    {
        String value = null;
        // The task item must have a parent task. A missing message pack gives null.
        DsMessages messages = editorTaskItem.getParentTask().getMessagePack();
        if (messages != null)
        {
            value = messages.getValue(messageKey);
        }
        return value;
    }
}

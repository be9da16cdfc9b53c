package com.talvaria.af.activity.controls;

import com.allevia.client.event.ClientObjectEvent;
import com.allevia.client.event.ClientObjectListener;
import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AbstractClient;
import com.allevia.compatibility.client.IWorkInstruction;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.af.utility.FoundationVersion;

import java.awt.Dimension;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Edits the work instruction list of one IWorkInstruction. It has a list box with drop,
 * double-click add and remove. A deck switches to an N/A card while no object is set, and the
 * control redisplays whenever the object reports a change.
 */
public final class WorkInstructionsControl23 
    extends ActivityControl
    implements
    	IWorkInstructionsControlMessages,
    	IWorkInstructionsControlMessagesDefault, 
    	ClientObjectListener, 
    	KeyedStatusListener
{
    static final String BASE_NAME = "workInstructionsControl";

    /**
     * Null whenever setObject received anything other than an IWorkInstruction. Listeners are
     * registered on it only while it is non-null.
     */
    IWorkInstruction m_object;

    FlatButton btnRemove = new FlatButton();
    ListBox lbWorkInstructions = new ListBox();
    FlatLabel lNA = new FlatLabel();
    Panel pToolBar = new Panel();
    Panel pInner = new Panel();
    Panel pWorkInstructions = new Panel();

    Card cEnabled = new Card();
    Card cDisabled = new Card();

    Deck dWorkInstructions = new Deck();

    public WorkInstructionsControl23() 
    {
        super();
        initialize();

        setDefaultValue();
    }

    /**
     * Called by the ActivityRuntime when the ActivityControl should be executed.
     * 
     * @return This function returns the Response from an activityExecute() call.
     */
    public Response activityExecute() 
    {
        // Execution does no work here; the response is built from null.
        return getFunctions().createResponseObject(null);
    }

    /**
     * When user changes a Configuration Item value on a Script, this method is called.
     * 
     * @param name This is the name that matches one of ItemDescriptor.getName() values.
     * @param value This is the value set on the Script for this item.
     */
    protected void configurationItemSet(String name, Object value) 
    {
    }

    /**
     * Called by ActivityRuntime when all ConfigurationItems have been pushed to ActivityControl.
     */
    protected void configurationLoaded() 
    {
    }

    /**
     * Returns the build info followed by a note that this Activity is for internal use only.
     */
    public String getActivityDescription() 
    {
        return FoundationVersion.getBuildInfo() + 
            " This Activity is for internal use only.";
    }

    /**
     * Override this method to provide event descriptions with different text value.  Otherwise, 
     * the Studio will use the idNames as the text value. When a CTL Script defines 
     * intermediate events using setEventTag() method, this must be overwritten.
     * 
     * @return This returns A String[] each describing EventLink.
     */
    protected String[] getActivityEvents()
    {
        return null;
    }

    /**
     * Get Input ItemDescriptors. This Activity has no input.
     * 
     * @return ItemDescriptor[] This contains ItemDescriptor for each Input.
     */
    public ItemDescriptor[] inputDescriptors()
    {
        return null;
    }

    /**
     * Called after an input is pushed in and before activityExecute() is called. Call 
     * getXxxFromInput methods inside here.
     * 
     * @param name String This is the same name in one of the ItemDescriptor.getName() value 
     * returned by inputDescriptors() method.
     * @param value Object This is the same as one of the ItemDescriptor.getValue() value returned
     * by inputDescriptors() method.
     */
    protected void inputItemSet(String name, Object value) 
    {
    }

    /**
     * Get Output ItemDescriptors. This Activity has no output.
     * 
     * @return ItemDescriptor[] This contains ItemDescriptor for each output.
     */
    public ItemDescriptor[] outputDescriptors()
    {
        return null;
    }

    /**
     * This is called when ActivityControl is unloaded from memory. Use this method to cleanup 
     * anything this object is holding on including calling the removeXXXListener from objects.
     */
    protected void shutdown() 
    {
        // Unregisters from the object, clears the list and switches to the N/A card.
        setObject(null);
    }

    /**
     * This is called when ActivityControl is loaded into memory. Use this method to initialize any 
     * object's listener after the setRuntimeInfo has been set.
     */
    protected void startup()
    {
    }

    /**
     * Called by ActivityRuntime after executeInAsyncThread has been completed. Do any display 
     * update if necessary.
     */
    protected void updateAfterExecute()
    {
    }

    /**
     * Get Configuration ItemDescriptors. To initialize the default value in Script window, set
     * the value field of ItemDescriptor.
     * 
     * @return ItemDescriptor[] This contains ItemDescriptor for each configuration item.
     */
    public ItemDescriptor[] configurationDescriptors()
    {
        // One item. Its name must match the key that setDefaultValue writes.
        ItemDescriptor[] demoItemDescriptors = new ItemDescriptor[1];
        
        demoItemDescriptors[0] = ItemDescriptor.createItemDescriptor(
            getClass(), 
            "ApplicationName", 
            String.class, 
            new Object[] {
                "shortDescription", "Defines the Application Name."
            });
        
        return demoItemDescriptors;
    }

    /**
     * Get a base scriptName identifier. This name will be used to generate script name.
     * 
     * @return String This is the base name for the script name.
     */
    public String getBaseName() 
    {
        return BASE_NAME;
    }

    public void dispatch(ClientObjectEvent event) 
    {
        // Any client-object event redisplays the whole sorted list.
        show(m_object);
    }

    public void objectDeleted(KeyedStatusEvent event) 
    {
        setObject(null);
    }

    public void objectRefreshed(KeyedStatusEvent event) 
    {
        // Passing the current object back in removes and re-adds the listeners and redisplays from
        // fresh data.
        setObject(getObject());
    }

    public void objectSaved(KeyedStatusEvent event) 
    {
    }

    public Keyed getObject()
    {
        return (Keyed)m_object;
    }

    public void setObject(Keyed value) 
    {
        // Listeners come off the old object before m_object changes; otherwise the old object
        // would keep calling this control.
        if (m_object != null) 
        {
            if (m_object instanceof AbstractClient) { ((AbstractClient)m_object).removeClientObjectListener(this); }
            if (m_object instanceof Keyed)          { ((Keyed)m_object).removeKeyedStatusListener(this); }
        }

        // Keyed values of any other type count as null, so the control shows N/A.
        m_object = (value instanceof IWorkInstruction) ? 
            (IWorkInstruction)value : null;

        if (m_object != null) 
        {
            show(m_object);

            if (m_object instanceof Keyed)          { ((Keyed)m_object).addKeyedStatusListener(this); }
            if (m_object instanceof AbstractClient) { ((AbstractClient)m_object).addClientObjectListener(this); }
        }
        else
        {
            // Empties the list so no stale items remain when an object is set later.
            lbWorkInstructions.removeAll();
        }

        // Holds the card to show in either state: 0 is cEnabled and 1 is cDisabled, following the
        // add order in initialize.
        int disabledCardIndex = (m_object != null) ? 0 : 1;

        if (dWorkInstructions.getCurrentIndex() != disabledCardIndex) 
        {
            dWorkInstructions.displayCard(disabledCardIndex);
        }
    }

	/**
	 * Sorts the returned list itself by case-insensitive display name. If the list is null, the
	 * list box keeps its previous items. The remove button is re-checked against the current
	 * selection either way.
	 */
	private void show(IWorkInstruction object)
    {
        List paramValues = object.getWorkInstructions();

        if (paramValues != null)
        {
            Collections.sort(
                paramValues, 
                new Comparator()
                {
                    private String getDisplayName(Object obj)
                    {
                        // Keyed items sort by name; anything else sorts by String.valueOf, so a
                        // null item sorts as "null".
                        return (obj instanceof Keyed) ? ((Keyed)obj).getName() : String.valueOf(obj);
                    }

                    public int compare(Object arg0, Object arg1)
                    {
                        return String.CASE_INSENSITIVE_ORDER.compare(getDisplayName(arg0), getDisplayName(arg1));
                    }
                });
            lbWorkInstructions.setItems(paramValues.toArray());
        }
        btnRemove.setEnabled(lbWorkInstructions.getSelectedItems().length > 0);
    }

    /**
     * Lists are walked recursively, so nested lists flatten. Items that are not WorkInstruction
     * are skipped silently. m_object must be non-null; callers check this through canDrop.
     */
    protected void doDrop(Object item)
    {
        if (item instanceof List)
        {
            List param = (List)item;

            Iterator iter = param.iterator();

            while (iter.hasNext())
            {
                doDrop(iter.next());
            }
        }
        else if (item instanceof WorkInstruction)
        {
            final WorkInstruction object = (WorkInstruction)item;

            m_object.addWorkInstruction(object);
            // Selection is queued on the event thread to run after the current drop or
            // double-click handling returns.
            SwingUtilities.invokeLater(
                new Runnable()
                {
                    public void run()
                    {
                        lbWorkInstructions.setSelectedItem(object);
                    }
                });
        }
    }

    private void drop(DropTargetDropEvent dtde) 
    {
        try
        {
            // A failure anywhere in the drop is logged, not rethrown.
            Object source = TransferableAdapter.toObject(getServer(), dtde.getTransferable());

            if (canDrop(source))
            {
                // The drop is accepted only after the whole payload passes canDrop.
                // dropComplete(true) then reports success to the drag source.
                dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                doDrop(source);
                dtde.dropComplete(true);
            }
            else
            {
                dtde.rejectDrop();
            }
        }
        catch (Exception ex)
        {
            EventLog.dispatchException(ex, this, "drop(...)");
        }
    }

    /**
     * Rules: no object set means false. A list passes only if every element passes, so an empty
     * list passes and adds nothing. A Keyed item with a key of 0 or less fails. Otherwise the item
     * must be a WorkInstruction, so null fails.
     */
    private boolean canDrop(Object source) 
    {
        if (m_object == null)
        {
            return false;
        }

        if (source instanceof List)
        {
            boolean sourceOK = true;
            Iterator iter = ((List)source).iterator();

            // Stops at the first rejected element.
            while (iter.hasNext() && sourceOK)
            {
                sourceOK &= canDrop(iter.next());
            }

            return sourceOK;
        }
        else if (source instanceof Keyed && ((Keyed)source).getKey() <= 0)
        {
            return false;
        }
        else
        {
            return source instanceof WorkInstruction; 
        }
    }

    /**
     * Double-click adds by the same rules as a drop. Failures are logged.
     */
    public void doDoubleClick(Object item)
    {
        try
        {
            if (canDrop(item))
            {
                doDrop(item);
            }
        }
        catch (Exception ex)
        {
            EventLog.dispatchException(ex, this, "doDoubleClick(...)");
        }
    }

    /**
     * Null does nothing. Every element is cast to WorkInstruction, so any other item type throws.
     */
    private void doRemove(Object[] targets)
    {
        if (targets != null)
        {
            for (int i = 0; i < targets.length; i++)
            {
                m_object.removeWorkInstruction((WorkInstruction)targets[i]);
            }
        }
    }

    /**
     * Initialize the class.
     */
    private void initialize() 
    {
        btnRemove.setName("btnRemove");//$NON-NLS-1$
        btnRemove.setActivityName("btnRemove");//$NON-NLS-1$
        btnRemove.setMessages(UIUtilities.getMessagesHolder(btnRemove,WORKINSTRUCTIONS_MESSAGES));
        btnRemove.setEnabled(false);
        btnRemove.setDock(3);
        // The default text is set before the id holder, so the bundle text can replace it.
        btnRemove.setToolTipText(DEFAULT_WORKINSTRUCTIONS_REMOVE_WORKINSTRUCTIONS_TT);
        btnRemove.setToolTipId(UIUtilities.getMessageIdHolder(btnRemove, WORKINSTRUCTIONS_REMOVE_WORKINSTRUCTIONS_TT));
        btnRemove.setImageHolder(UIUtilities.getImage(WorkInstructionsControl23.class,"images/btnDelete.gif"));
        btnRemove.addCComponentEventListener(
            new CComponentEventListener()
            {
                public Object ccomponentEventFired(CComponentEvent e)
                {
                    // Only "click" events remove; every other event is ignored.
                    if ("click".equals(e.getEvent()))
                    {
                        doRemove(lbWorkInstructions.getSelectedItems());
                    }

                    return null;
                }
            });

        UIUtilities.initToolbarButtonLaF(btnRemove);

        pToolBar.setName("pToolBar");
        pToolBar.setActivityName("pToolBar");//$NON-NLS-1$
        pToolBar.setAnchor(13);
        pToolBar.setBorderStyle(0);
        pToolBar.setPreferredSize(new Dimension(400, 28));
        pToolBar.setLocation(15, 15);
        pToolBar.add(btnRemove);

        lbWorkInstructions.setName("lbWorkInstructions");//$NON-NLS-1$
        lbWorkInstructions.setActivityName("lbWorkInstructions");//$NON-NLS-1$
        lbWorkInstructions.setDock(5);
        lbWorkInstructions.setMessages(UIUtilities.getMessagesHolder(lbWorkInstructions,WORKINSTRUCTIONS_MESSAGES));
        lbWorkInstructions.addCComponentEventListener(
            new CComponentEventListener() 
            {
                public Object ccomponentEventFired(CComponentEvent e) 
                {
                    if ("selectedIndexChanged".equals(e.getEvent())) 
                    {
                        // Remove is enabled only while at least one item is selected.
                        btnRemove.setEnabled(lbWorkInstructions.getSelectedItems().length > 0);
                    }

                    return null;
                }
            });
        ((JComponent)lbWorkInstructions.getNativeComponent()).setDropTarget(
            new DropTarget((JComponent)lbWorkInstructions.getNativeComponent(), 
            new DropTargetAdapter()
            {
                public void drop(DropTargetDropEvent dtde)
                {
                    // The outer class is named explicitly; an unqualified call would resolve to
                    // this adapter's own drop and recurse.
                    WorkInstructionsControl23.this.drop(dtde);
                }
            }));

        UIUtilities.initListBoxEditLaF(lbWorkInstructions);

        pInner.setName("pInner");
        pInner.setActivityName("pInner");
        pInner.setAnchor(15);
        pInner.setBorderStyle(0);
        // Width follows the toolbar (400) and height is 400, so the list is 400 by 400.
        pInner.setPreferredSize(new Dimension(pToolBar.getPreferredSize().width, 400));
        pInner.setLayoutStyle(0);
        pInner.setLocation(15, 58);
        pInner.add(lbWorkInstructions);

        pWorkInstructions.setName("pWorkInstructions");
        pWorkInstructions.setActivityName("pWorkInstructions");
        pWorkInstructions.setDock(5);
        pWorkInstructions.setBorderStyle(0);
        // Outer size is the inner panel plus margins: 15 + 400 + 15 = 430 wide and 58 + 400 + 15 =
        // 473 tall. The 58 is the inner panel's y, which is toolbar y 15 + height 28 + gap 15.
        pWorkInstructions.setPreferredSize(
            new Dimension(
                15 + pInner.getPreferredSize().width + 15, 
                58 + pInner.getPreferredSize().height + 15));
        pWorkInstructions.setLayoutStyle(0);
        pWorkInstructions.add(pToolBar);
        pWorkInstructions.add(pInner);

        cEnabled.setName("cEnabled");
        cEnabled.setActivityName("cEnabled");
        cEnabled.add(pWorkInstructions);

        lNA.setName("lNA");//$NON-NLS-1$
        lNA.setActivityName("lNA");//$NON-NLS-1$
        lNA.setDock(5);
        lNA.setMessages(UIUtilities.getMessagesHolder(lNA,WORKINSTRUCTIONS_MESSAGES));
        lNA.setText(DEFAULT_WORKINSTRUCTIONS_NA);
        lNA.setTextId(UIUtilities.getMessageIdHolder(lNA, WORKINSTRUCTIONS_NA));
        lNA.setTextAlign(18);

        cDisabled.setName("cDisabled");
        cDisabled.setActivityName("cDisabled");
        cDisabled.add(lNA);

        dWorkInstructions.setName("dWorkInstructions");
        dWorkInstructions.setActivityName("dWorkInstructions");
        dWorkInstructions.setDock(5);
        // This add order fixes the card indices that setObject relies on.
        dWorkInstructions.add(cEnabled);
        dWorkInstructions.add(cDisabled);

        setName("WorkInstructionsControl");//$NON-NLS-1$
        setActivityName("WorkInstructionsControl");//$NON-NLS-1$
        setLayoutStyle(0);
        add(dWorkInstructions);
        setBorderStyle(0);
        setDock(5);
    }

    private void setDefaultValue()
    {
        // Key must match the "ApplicationName" descriptor declared in configurationDescriptors.
        configurationItems.put("ApplicationName", "Customer_Application");
    }
}

/*
 * Shows the work instructions of an input source object and/or process step in a selector, and
 * displays the chosen one's file in an embedded HTML control. Input slots reach inputItemSet,
 * which stores m_source or m_processstep and calls refreshContents; refreshContents rebuilds the
 * combo items through getAvailable, which filters the sources by m_options. The showViewButton and
 * workInstructionsSource configuration items reach configurationItemSet from configurationLoaded,
 * toggling the View button or changing m_options and refreshing. Choosing an entry either shows it
 * at once, when the View button is hidden, or enables View, whose click calls doView. Done
 * completes the activity, and updateAfterExecute clears the HTML control and detaches it from its
 * panel.
 */
package com.talvaria.af.controls;

import com.allevia.compatibility.client.IWorkInstruction;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ProcessStep;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.HTMLControl;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.EnumPropertyEditor;
import com.allevia.plantops.swing.ie.JIEPanel;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.utility.FoundationVersion;

import java.awt.Dimension;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Activity for browsing Work Instructions of a source object and/or a process step. The Activity has a Done button
 * for completion. A View button can be configured for showing/hiding.
*
 */
public final class WorkInstructionViewer23 extends ActivityControl implements IWorkInstructionViewerMessages,IWorkInstructionViewerMessagesDefault
{
    /**
     * Activity's object holder name (for in-slot)
     */
    public static final String WIVIEWER_IN_SOURCE = "resourceObject";
    /**
     * Activity's object holder name (for in-slot)
     */
    public static final String WIVIEWER_IN_PROCESSSTEP = "processStep";
    /**
     * Activity's object holder name (for config)
     */
    public static final String WIVIEWER_CFG_VIEW = "showViewButton";
    /**
     * Activity's object holder name (for config)
     */
    public static final String WIVIEWER_CFG_SOURCE = "workInstructionsSource";
     
    /**
     * Shared extra data for input object (resource)
     */
    static final String WIVIEWER_IN_SOURCE_DESCRIPTION = "source object";
    /**
     * Shared extra data for input object (process step)
     */
    static final String WIVIEWER_IN_PROCESSSTEP_DESCRIPTION = "process step";
    /**
     * Shared configuration Description
     */
    static final String WIVIEWER_CFG_VIEW_DESCRIPTION = "show/hide view button";
    /**
     * Shared configuration Description
     */
    static final String WIVIEWER_CFG_SOURCE_DESCRIPTION = "work instructions from resource or/and process step";


    /**
     * Width passed to initToolbarButtonLaF for both btnDone and btnView.
     */
    static final int TOOLBAR_BUTTON_WIDTH = 75;
    /**
     * Width passed to initToolbarSeparatorLaF for both toolbar separators.
     */
    static final int TOOLBAR_SEPARATOR_WIDTH = 28;


    /**
     * Option values
     */
    static final short WIVIEWER_CFG_SOURCE_BOTH = 0;
    /**
     * Option values
     */
    static final short WIVIEWER_CFG_SOURCE_RESOURCE_ONLY = 1;
    /**
     * Option values
     */
    static final short WIVIEWER_CFG_SOURCE_PROCESS_STEP_ONLY = 2;


    /**
     * Returned by getBaseName.
     */
    static final String BASE_NAME = "workInstructionViewer";

    /**
     * Source of the Work Instructions
     */
    IWorkInstruction m_source;

    /**
     * Source of the Work Instructions (process step)
     */
    ProcessStep m_processstep;

    /**
     * Source of the Work Instructions from resources and/or process step
     */
    short m_options;

    // UI components
    FlatButton btnDone = new FlatButton();
    /**
     * Its visibility, set from showViewButton, decides in the selector listener whether a
     * selection is shown at once or only enables this button.
     */
    FlatButton btnView = new FlatButton();
    FlatLabel lWISelector = new FlatLabel();
    ComboBox cbWISelector = new ComboBox();
    /**
     * Displays the file path of the selected work instruction; updateAfterExecute resets it and
     * removes it from pInner.
     */
    HTMLControl htmlCntrl = new HTMLControl();
    FlatLabel toolBarSeparator = new FlatLabel();
    FlatLabel toolBarSeparator2 = new FlatLabel();
    Panel pToolBar = new Panel();
    Panel pInner = new Panel();

/**
     * Constructor
     */
    public WorkInstructionViewer23()
    {
        // Builds, wires and lays out the components before the default configuration values are
        // applied.
        initialize();
        setDefaultValue();
    }

    /**
     * @see com.allevia.compatibility.ui.ActivityControl#activityExecute()
     */
    public Response activityExecute()
    {
        // Execution carries no data: the response is created with a null payload, and
        // outputDescriptors declares no outputs.
        return getFunctions().createResponseObject(null);
    }


    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#configurationItemSet (java.lang.String, java.lang.Object)
     */
    protected void configurationItemSet(String name, Object value)
    {
        // Names other than the two options, such as ApplicationName, fall through and are ignored.
        if (WIVIEWER_CFG_VIEW.equals(name))
        {
            setButtonState(value);
        }
        else if (WIVIEWER_CFG_SOURCE.equals(name))
        {
            setOptions(value);
        }
    }

    /**
     * Load all the required configuration items
     */
    protected void configurationLoaded()
    {
        // The view flag is applied before the source option, so the refresh triggered by
        // setOptions runs with the button state already set.
        String[] cfgItems = new String[]
            { WIVIEWER_CFG_VIEW, WIVIEWER_CFG_SOURCE};
        for (int i = 0; i < cfgItems.length; i++)
        {
            Object value = configurationItems.get(cfgItems[i]);
            // An item missing from configurationItems leaves the control's current state untouched
            // rather than resetting it.
            if (value != null)
            {
                configurationItemSet(cfgItems[i], value);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#getActivityDescription ()
     */
    public String getActivityDescription()
    {
        return FoundationVersion.getBuildInfo() + 
        	"- This Activity is for showing Work Instructions for Foundation Object or/and Process Step.";
    }

    /**
     * @see com.allevia.compatibility.ui.ActivityControl#getActivityEvents()
     */
    protected String[] getActivityEvents()
    {
        // No activity events are declared.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#inputDescriptors()
     */
    public ItemDescriptor[] inputDescriptors()
    {
        // The two slot names here must match those tested in inputItemSet, or set inputs are
        // silently ignored.
        return new ItemDescriptor[]
            {
                ItemDescriptor.createItemDescriptor(getClass(), WIVIEWER_IN_SOURCE, IWorkInstruction.class, new Object[]
                    { "shortDescription", WIVIEWER_IN_SOURCE_DESCRIPTION }),
                ItemDescriptor.createItemDescriptor(getClass(), WIVIEWER_IN_PROCESSSTEP, ProcessStep.class, new Object[]
                    { "shortDescription", WIVIEWER_IN_PROCESSSTEP_DESCRIPTION })
                    };
    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#inputItemSet(java.lang.String, java.lang.Object)
     */
    protected void inputItemSet(String name, Object value)
    {
        // The casts throw ClassCastException if a value of another type arrives under these names;
        // null passes the cast and clears the stored field.
        if (WIVIEWER_IN_SOURCE.equals(name))
        {
            setSource((IWorkInstruction)value);
        }
        else if (WIVIEWER_IN_PROCESSSTEP.equals(name))
        {
            setProcessStep((ProcessStep)value);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#outputDescriptors()
     */
    public ItemDescriptor[] outputDescriptors()
    {
        // No output slots are declared.
        return null;
    }

    /**
     * @see com.allevia.compatibility.ui.ActivityControl#shutdown()
     */
    protected void shutdown()
    {
    }

    /**
     * @see com.allevia.compatibility.ui.ActivityControl#startup()
     */
    protected void startup()
    {
    }

    /**
     * @see com.allevia.compatibility.ui.ActivityControl#updateAfterExecute()
     */
    protected void updateAfterExecute()
    {
        try
        {
            // The URL is reset to null only when the native component is a JIEPanel; any other
            // native component is just removed from pInner.
            Object comp = htmlCntrl.getNativeComponent();
            if (comp instanceof JIEPanel)
            {
                ((JIEPanel)comp).setURL(null);
            }
            pInner.remove(htmlCntrl);
        }
        catch (Throwable e)
        {
            // Any Throwable, Errors included, is logged with the method name and swallowed, so the
            // caller continues.
            EventLog.logException(e, this, "updateAfterExecute()");
        }
    }

    /*
     * (non-Javadoc)
     * @see com.allevia.compatibility.ui.ActivityControl#configurationDescriptors()
     */
    public ItemDescriptor[] configurationDescriptors()
    {
        // The source option uses EnumPropertyEditor, whose enumerationValues come in triples of
        // label, Short value and label; ApplicationName is declared here but has no branch in
        // configurationItemSet.
        return new ItemDescriptor[]
            {
        		ItemDescriptor.createItemDescriptor(getClass(), WIVIEWER_CFG_VIEW, boolean.class, new Object[]
                    {"shortDescription", WIVIEWER_CFG_VIEW_DESCRIPTION}),
        		ItemDescriptor.createItemDescriptor(getClass(), WIVIEWER_CFG_SOURCE, short.class, new Object[]
                    {"shortDescription", WIVIEWER_CFG_SOURCE_DESCRIPTION,
                    "propertyEditorClass", EnumPropertyEditor.class,
                    "enumerationValues", new Object[]
                    {
                        "Resource Only", Short.valueOf(WIVIEWER_CFG_SOURCE_RESOURCE_ONLY), "Resource Only",
                        "Process Step Only", Short.valueOf(WIVIEWER_CFG_SOURCE_PROCESS_STEP_ONLY), "Process Step Only",
                        "Both", Short.valueOf(WIVIEWER_CFG_SOURCE_BOTH), "Both"}
                    }),
                    
                    // application name property
            		ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName", String.class,new Object[]{"shortDescription","Defines the Application Name."}),
                    
            };
    }

    @Override
    public String getBaseName()
    {
        return BASE_NAME;
    }

    public void setSource(IWorkInstruction source)
    {
        // Each setter refreshes at once, so setting only the source while the process step is
        // still null already fills the selector.
        m_source = source;
        refreshContents();
    }

    public void setProcessStep(ProcessStep processStep)
    {
        m_processstep = processStep;
        refreshContents();

    }

    private void setButtonState(Object value)
    {
        // Values that are not Boolean are ignored; the second separator is shown or hidden
        // together with the View button.
        if (value instanceof Boolean)
        {
            boolean visible = ((Boolean)value).booleanValue();
            btnView.setVisible(visible);
            toolBarSeparator2.setVisible(visible);
        }
    }

    private void setOptions(Object value)
    {
        // Any Number is accepted and narrowed with shortValue, e.g. Integer 2 selects
        // process-step-only; a value outside 0 to 2, e.g. 5, passes both tests in getAvailable and
        // so behaves like Both.
        if (value instanceof Number)
        {
            m_options = ((Number)value).shortValue();
            refreshContents();
        }
    }

    /**
     * Adds the Work Instructions of the given source to the list, skipping duplicates
     * @param source object holding Work Instructions, may be null
     * @param list list to add to
     */
    private void addAvailable(IWorkInstruction source, List<WorkInstruction> list)
    {
        if (source != null)
        {
            // The cast is unchecked and relies on getWorkInstructions returning a Vector of
            // WorkInstruction; contains uses equals, so an instruction found in both sources is
            // listed once.
            for (WorkInstruction wi : (Vector<WorkInstruction>)source.getWorkInstructions())
            {
                if (list.contains(wi) == false)
                {
                    list.add(wi);
                }
            }
        }
    }

    /**
     * Gets the Array of Work Instructions from the Source and the ProcessStep
     * @return Array of Work Instructions
     */
    private Object[] getAvailable()
    {
        List<WorkInstruction> list = new Vector<WorkInstruction>();

        // Option 2 skips the source object, option 1 skips the process step, and option 0 reads
        // both, source first.
        if (m_options != WIVIEWER_CFG_SOURCE_PROCESS_STEP_ONLY)
        {
            addAvailable(m_source, list);
        }

        if (m_options != WIVIEWER_CFG_SOURCE_RESOURCE_ONLY)
        {
            // The instanceof test doubles as the null check for the process step.
            if (m_processstep instanceof ProcessStep)
            {
                // The instructions are taken from the step's route step, not from the process step
                // object itself.
                addAvailable(m_processstep.getRouteStep(), list);
            }
        }

        // An empty result stays empty, with no blank entry, so the combo box is given a
        // zero-length array.
        if (!list.isEmpty())
        {
            // Sort items before adding the null element at the beginning.
            Collections.sort(list, new Comparator()
            {
                private String getDisplayName(Object o)
                {
                    // Keyed items sort by name, others by String.valueOf; with case ignored,
                    // "beta" and "Alpha" come out as Alpha, beta.
                    return (o instanceof Keyed) ? ((Keyed)o).getName() : String.valueOf(o);
                }

                public int compare(Object o1, Object o2)
                {
                    return String.CASE_INSENSITIVE_ORDER.compare(getDisplayName(o1), getDisplayName(o2));
                }
            });
            
            // Because the blank entry at index 0 is not a WorkInstruction, choosing it shows
            // nothing and leaves View disabled.
            list.add(0, null); // empty first entry
        }

        return list.toArray();
    }

    /**
     * Shows Work Instructions file
     */
    private void doView()
    {
        Object selected = cbWISelector.getSelectedItem();

        // A blank or other non-WorkInstruction selection leaves the document currently displayed
        // unchanged.
        if (selected instanceof WorkInstruction)
        {
            WorkInstruction wi = (WorkInstruction)selected;
            htmlCntrl.setURL(wi.getFilePath());
        }
    }

    /**
     * Refills the selector with the available Work Instructions once a source or process step is set.
     */
    private void refreshContents()
    {
    	// When both source and process step are null the combo keeps its previous items; a later
    	// setOptions also refreshes only if one of them is set.
    	if ( m_source != null || m_processstep != null )
    	{
    		//		refill the combo box items.
        	cbWISelector.setItems(getAvailable());
    	}
    }

    /**
     * Initialize this activity.
     */
    private void initialize()
    {
        // btnDone
        btnDone.setName("btnDone");
        btnDone.setActivityName("btnDone");
        btnDone.setDock(3);
        btnDone.setMessages(UIUtilities.getMessagesHolder(btnDone, "FS_ACTIVITY_MESSAGES"));
        btnDone.setTextId(UIUtilities.getMessageIdHolder(btnDone, "FS_WI_VIEWER_DONE"));
        btnDone.setText( "Done" );
        btnDone.setToolTipId(UIUtilities.getMessageIdHolder(btnDone, "FS_WI_VIEWER_DONE_TT"));
        btnDone.setToolTipText( "Done" );
        btnDone.addCComponentEventListener( new CComponentEventListener()
        {
            public Object ccomponentEventFired( CComponentEvent event )
            {
                // Only click events complete the activity; every event returns null.
                if ( "click".equals( event.getEvent() ) )
                {
                    complete();
                }
                return null;
            }
        } );
        UIUtilities.initToolbarButtonLaF(btnDone, TOOLBAR_BUTTON_WIDTH);
        
        // toolBarSeparator
        toolBarSeparator.setName("toolBarSeparator");
        toolBarSeparator.setActivityName("toolBarSeparator");
        toolBarSeparator.setDock(3);
		UIUtilities.initToolbarSeparatorLaF(toolBarSeparator, TOOLBAR_SEPARATOR_WIDTH);

		// lWISelector
        lWISelector = new FlatLabel();
        lWISelector.setName("lWISelector");
        lWISelector.setActivityName("lWISelector");
        lWISelector.setMessages(UIUtilities.getMessagesHolder(lWISelector, "FS_ACTIVITY_MESSAGES"));
        lWISelector.setTextId(UIUtilities.getMessageIdHolder(lWISelector, "FS_WI_VIEWER_DOCUMENT"));
        lWISelector.setText( "Document to view:" );
        lWISelector.setTextAlign(20);
        lWISelector.setDock(3);
        lWISelector.setPreferredSize(new Dimension(100, 25));
        
        lWISelector.setStyle(0);

        // cbWISelector
        cbWISelector = new ComboBox();
        cbWISelector.setName("cbWISelector");
        cbWISelector.setActivityName("cbWISelector");
        cbWISelector.setMessages(UIUtilities.getMessagesHolder(cbWISelector, "FS_ACTIVITY_MESSAGES"));
        cbWISelector.setToolTipId(UIUtilities.getMessageIdHolder(cbWISelector, "FS_WI_VIEWER_DOCUMENT_TT"));
        cbWISelector.setToolTipText("Select an Work Instruction to view");
        cbWISelector.setDock(5);
        cbWISelector.setStyle(2);
        cbWISelector.addCComponentEventListener(new CComponentEventListener()
        {
        	public Object ccomponentEventFired(CComponentEvent event)
        	{
        		// Both typed text and index changes are handled, so keyboard and list selection
        		// behave alike.
        		if ("textChanged".equals(event.getEvent()) || "selectedIndexChanged".equals(event.getEvent()))
        		{
        			// with a hidden View button the selection is shown at once,
        			// otherwise the View button is enabled only for a Work Instruction
        			if ( ! btnView.isVisible() )
    				{
    					doView();
    				}
        			else
        			{
            			btnView.setEnabled(cbWISelector.getSelectedItem() instanceof WorkInstruction);
        			}
        		}

        		return null;
        	}
        });
        UIUtilities.initComboBoxEditLaF(cbWISelector);
        
        // toolBarSeparator2
        toolBarSeparator2.setName("toolBarSeparator2");
        toolBarSeparator2.setActivityName("toolBarSeparator2");
        toolBarSeparator2.setDock(4);
		UIUtilities.initToolbarSeparatorLaF(toolBarSeparator2, TOOLBAR_SEPARATOR_WIDTH);

		// btnView
        btnView.setName("btnView");
        btnView.setActivityName("btnView");
        btnView.setDock(4);
        // View starts disabled and is enabled by the selector listener only while a
        // WorkInstruction is selected.
        btnView.setEnabled(false);
        btnView.setMessages(UIUtilities.getMessagesHolder(btnView, "FS_ACTIVITY_MESSAGES"));
        btnView.setTextId(UIUtilities.getMessageIdHolder(btnView, "FS_WI_VIEWER_VIEW"));
        btnView.setText( "View" );
        btnView.setToolTipId(UIUtilities.getMessageIdHolder(btnView, "FS_WI_VIEWER_VIEW_TT"));
        btnView.setToolTipText( "View" );
        btnView.addCComponentEventListener( new CComponentEventListener()
        {
            public Object ccomponentEventFired( CComponentEvent event )
            {
                if ( "click".equals( event.getEvent() ) )
                {
                    doView();
                }
                return null;
            }
        } );
        UIUtilities.initToolbarButtonLaF(btnView, TOOLBAR_BUTTON_WIDTH);
        
        // htmlCntrl
        htmlCntrl.setName("htmlCntrl");
        htmlCntrl.setActivityName("htmlCntrl");
        htmlCntrl.setDock(5);

        // pToolBar
        pToolBar.setName("pToolBar");
        pToolBar.setActivityName("pToolBar");
        pToolBar.setAnchor(13);
        pToolBar.setBorderStyle(0);
        pToolBar.setPreferredSize(new Dimension(400, 28));
        pToolBar.setLocation(15, 15);
        // Components are added in this order: Done, separator, label, selector, View, second
        // separator.
        pToolBar.add(btnDone);
        pToolBar.add(toolBarSeparator);
        pToolBar.add(lWISelector);
        pToolBar.add(cbWISelector);
        pToolBar.add(btnView);
        pToolBar.add(toolBarSeparator2);

        // pInner
        pInner.setName("pInner");
        pInner.setActivityName("pInner");
        pInner.setAnchor(15);
        pInner.setBorderStyle(0);

        // The inner panel takes the toolbar's preferred width, 400, with a height of 400.
        pInner.setPreferredSize(new Dimension(pToolBar.getPreferredSize().width, 400));
        pInner.setLayoutStyle(0);
        // The offsets 15 and 58 reappear in this control's preferred size: 15 + 400 + 15 = 430
        // wide and 58 + 400 + 15 = 473 tall.
        pInner.setLocation(15, 58);
        pInner.add(htmlCntrl);

        // WorkInstructionViewer23
        this.setPreferredSize(new Dimension(15 + pInner.getPreferredSize().width + 15, 58 + pInner.getPreferredSize().height + 15 ));
        this.setLayoutStyle(0);
        this.add(pToolBar);
        this.add(pInner);
    }

	/**
	 * Sets the default configuration values.
	 */
	private void setDefaultValue()
	{
		// Defaults hide the View button, so selections display immediately, and read instructions
		// from both the source object and the process step.
		setConfigurationItem(WIVIEWER_CFG_VIEW, Boolean.FALSE);
		setConfigurationItem(WIVIEWER_CFG_SOURCE, Short.valueOf(WIVIEWER_CFG_SOURCE_BOTH));
		// default application name
		setConfigurationItem("ApplicationName", "Customer_Application");
	}

}

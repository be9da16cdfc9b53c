package com.talvaria.af.foundation.stdex;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.AddOn;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Panel;
import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.ActivityContainer;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.NullContainer;
import com.talvaria.af.foundation.ActivityView;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.StepViewControl;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
  * Base class for standard extended navigation UI controls that define how activities are shown in the
  * navigation view in step nodes. This also provides information such as tooltips, text label
  * and images (icons)
  */

public class StdExStepViewControl extends StepViewControl
{
	/** The width of each INDENT for an ActivitySet */
	protected static final int INDENT_WIDTH = 10;
	/** contains the raw generic view for the activity that has to be added to the WorkArea */
	protected ActivityView activityView = null;
	/** Panel to group the View of each step under the Activity being controlled by this StepControl */
    protected Panel content = null;
    /** Panel to group ViewControl objects for the hierarchical set of steps of an AS, if this step maps to AS */
    protected Panel subcontent = null;

	/**
	 * Constructs a new StdExStepViewControl object.
	 */
	public StdExStepViewControl()
	{
		super();

		setLayoutStyle(0);
		setBorderStyle(0);
		setBackColor(null);
	}

	/**
	 * Displays the view.
	 * @param blnShow true to show the view; false to hide the view.
	 */
    protected void doShow(boolean blnShow)
    {
        if (getNavigationView() != null)
		{
			setVisible(blnShow);
			((StdExActivitySetNavigationView) getNavigationView()).setVisible(this, blnShow);
			// The navigation view's running or stopped notice always matches the visibility just
			// set.
			if (blnShow)
			{
				getNavigationView().activityRunning(activityView);
			}
			else
			{
				getNavigationView().activityStopped(activityView);
			}
			if (!activityView.isViewer())
			{
				// Deferred to the Swing event queue so it runs after the current show or hide has
				// finished. It is skipped when this step's own view is a viewer.
				SwingUtilities.invokeLater
				(new Runnable()
				{
					public void run() { ((StdExActivitySetNavigationView) StdExStepViewControl.this.getNavigationView()).makeASViewerInvisible(); }
				});
			}

		}
	} // doShow()

	/**
	 * Called when the activity state becomes Aborted.
	 * @param event The activity state change event.
	 */
	protected void doStateAborted(ActivityStateChangeEvent event)
	{
		// Every terminal or paused state hides the view. Idle leaves visibility unchanged.
		doShow(false);
	}

	/**
	 * Called when the activity state becomes Complete.
	 * @param event The activity state change event.
	 */
	protected void doStateComplete(ActivityStateChangeEvent event)
	{
		doShow(false);
	}

	/**
	 * Called when the activity state becomes Error.
	 * @param event The activity state change event.
	 */
	protected void doStateError(ActivityStateChangeEvent event)
	{
		doShow(false);
	}

	/**
	 * Called when the activity state becomes Held.
	 * @param event The activity state change event.
	 */
	protected void doStateHeld(ActivityStateChangeEvent event)
	{
		doShow(false);
	}

	/**
	 * Called when the activity state becomes Idle.
	 * @param event The activity state change event.
	 */
	protected void doStateIdle(ActivityStateChangeEvent event)
	{
	}

	/**
	 * Called when the activity state becomes Running.
	 * @param event The activity state change event.
	 */
	protected void doStateRunning(ActivityStateChangeEvent event)
	{
		doShow(true);
	}

	/**
	 * Called when the activity state becomes Stopped.
	 * @param event The activity state change event.
	 */
	protected void doStateStopped(ActivityStateChangeEvent event)
	{
		doShow(false);
	}

	/**
	 * Creates the View control for the activity.
	 */
    public void initialize()
    {
		if (getActivity() != null &&
			getController() != null && getWorkArea() != null)
		{
			StdExController CreatingController = (StdExController)getController();
			// Clearing the old children and the old view from the work area lets initialize run
			// again without leaving duplicate views behind.
			removeAll();
			if (activityView != null)
			{
				getWorkArea().remove(activityView);
				activityView = null;
			}
			activityView = (ActivityView)CreatingController.createActivityView(getActivity());
			getWorkArea().add(activityView);

			// Create the controls
			if (getActivity() instanceof ActivitySetContainer)
			{
				ActivitySetContainer activity = (ActivitySetContainer) getActivity();
				ActivitySet activitySet = activity.getActivitySet();

				// Add the main panel to contain the contents of this AS Step, starting with a separator
				content = new Panel();
				content.setBackColor(null);
				content.setLayoutStyle(0);
				content.setBorderStyle(0);
				content.setDock(5);
				add(content);
				// The separator is added before the sub-panel, so it sits above the nested step
				// controls and is INDENT_WIDTH (10) wide.
				content.add(getController().createSeparator(INDENT_WIDTH, 3));

				// Add a panel for containing the steps whose parent is this AS Step
				subcontent = new Panel();
				subcontent.setBackColor(null);
				subcontent.setLayoutStyle(0);
				subcontent.setBorderStyle(0);
				subcontent.setDock(5);
				content.add(subcontent);

				Vector Steps = activitySet.getSteps();
				for (int i = 0; i < Steps.size(); i++)
				{
					// Each step has its own try block, so a step that fails is logged and left out
					// of the tree while the remaining steps still get controls.
					try
					{
						ActivitySetStep aStep = (ActivitySetStep)Steps.get(i);
						IActivity activityContainer = activity.getActivityContainer(aStep);
						StepViewControl stepViewControl =
							CreatingController.createStepViewControl(getNavigationView(), getWorkArea(), activityContainer);
						stepViewControl.setDock(1);
						subcontent.add(stepViewControl);
					}
					catch (Exception e)
					{
						ControllerUtil.writeException(e, this, "initialize");
					}
				}
			}
			else
			{
				ActivitySetStep step = null;
				if (getActivity() instanceof ActivityControl)
				{
					step = ((ActivityControl)getActivity()).getActivitySetStep();
				}
				else if (getActivity() instanceof ActivityContainer)
				{
					step = ((ActivityContainer)getActivity()).getActivitySetStep();
				}
				else if (getActivity() instanceof NullContainer)
				{
					step = ((NullContainer)getActivity()).getActivitySetStep();
				}

                // The view's "shown" and "hidden" events select or deselect this node in the
                // navigation view. Other event names are ignored, and the listener always returns
                // null.
                activityView.addCComponentEventListener(new CComponentEventListener()
                {
                    public Object ccomponentEventFired(CComponentEvent e)
                    {
                        if (e.getEvent().equals("shown"))
                            ((StdExActivitySetNavigationView) StdExStepViewControl.this.getNavigationView()).setSelection(StdExStepViewControl.this, true);
                        else
                        if (e.getEvent().equals("hidden"))
                            ((StdExActivitySetNavigationView) StdExStepViewControl.this.getNavigationView()).setSelection(StdExStepViewControl.this, false);
                        return null;
                    }
            	});
			}
		}

		// This runs even when the setup above was skipped, so every control starts hidden. It
		// becomes visible only when doShow(true) is called on entering the Running state.
		setVisible(false);
		((StdExActivitySetNavigationView) getNavigationView()).setVisible(this, false);
	}

	/**
	 * Get an ancestor of this view control object, of the specified class type.
	 * <P>Most clients will find getAncestorOfClass() to be a convenient method for retrieving the ancestor
	 * of a specific class (such as getAncestorOfClass(ActivityView.class)).
	 * @return CContainer object or null if not found.
	 */
	protected <T> T getAncestorOfClass(Class<T> c)
	{
		T retval = null;
		if (c != null)
		{
			// The search starts at the parent, so this control never matches itself. It returns
			// null when c is null or when no ancestor is an instance of c.
			CContainer aParent = getParent();
			while (aParent != null && !c.isInstance(aParent))
				aParent = aParent.getParent();
			retval = c.cast(aParent);
		}
		return retval;
	}

	protected Object getObject()
	{
		IActivity anActivity = getActivity();
		Keyed anObject = null;
		// The ActivitySetContainer test comes first, so such an activity yields its ActivitySet
		// rather than a step. Activities of any other unlisted type give null, and callers then
		// get their null or default results.
		if (anActivity instanceof ActivitySetContainer)
		{
			ActivitySetContainer activity = (ActivitySetContainer)anActivity;
			anObject = activity.getActivitySet();
		}
		else if (anActivity instanceof ActivityControl)
		{
			ActivitySetStep step = ((ActivityControl)anActivity).getActivitySetStep();
			anObject = step;
		}
		else if (anActivity instanceof ActivityContainer)
		{
			ActivitySetStep step = ((ActivityContainer)anActivity).getActivitySetStep();
			anObject = step;
		}
		else if (anActivity instanceof NullContainer)
		{
			ActivitySetStep step = ((NullContainer)anActivity).getActivitySetStep();
			anObject = step;
		}
		return anObject;
	}
	
	/**
	 * Gets the text for the step node.
	 * @return String text for the step node.
	 */
	protected String getDisplayText()
	{
		Object anObject = getObject();
		String retval = null;
		if (anObject instanceof ActivitySetStep)
			retval = getDisplayText((ActivitySetStep)anObject);
		else if (anObject instanceof ActivitySet)
		{
			retval = getDisplayText((ActivitySet)anObject);
		}
		return retval;
	}

	/**
	 * Gets the image for the step node.
	 * @return ImageIcon image for the step node.
	 */
	protected ImageIcon getImage()
	{
		Object anObject = getObject();
		ImageIcon retval = null;
		if (anObject instanceof ActivitySetStep)
			retval = getImage((ActivitySetStep)anObject);
		else if (anObject instanceof ActivitySet)
			retval = getImage((ActivitySet)anObject);
		return retval;
	}

	/**
	 * Gets the tooltip text for the step node.
	 * @return String text for the step node tooltip.
	 */
	protected String getToolTip()
	{
		Object anObject = getObject();
		String retval = null;
		if (anObject instanceof ActivitySetStep)
			retval = getToolTip((ActivitySetStep)anObject);
		else if (anObject instanceof ActivitySet)
			retval = getToolTip((ActivitySet)anObject);
		return retval;
	}

	/**
	 * Gets the image for the ActivitySet step node.
	 * @return ImageIcon image for the ActivitySet step node.
	 */
	private ImageIcon getImage(ActivitySet aSet)
	{
		ImageIcon retval = null;
		if (retval == null)
			retval = getController().getClassImage(ActivitySet.class, false);
		return retval;
	}

	/**
	 * Gets the image for the top-level step node.
	 * @return ImageIcon image for the top-level step node.
	 */
	private ImageIcon getImage(ActivitySetStep step)
	{
		ImageIcon retval = null;

		if (step != null)
		{
			// Set the step's custom image, if any.
			if (step.getImage() != null && step.getImage().getImage() != null)
				retval = step.getImage().getImage();

			if (retval == null)
			{
				switch (step.getType())
				{
					case 3:
						// For type 3, the AddOn image is used only when a class name is set.
						// Otherwise the step falls through to the generic step image below.
						if (!isEmpty(step.getActivityClassName()))
							retval = getController().getClassImage(AddOn.class, false);
					break;
					case 4:
						retval = getController().getClassImage(ActivitySet.class, false);
					break;
				} // switch
			}
		}
		// This fallback means the step image result is never null as long as the controller
		// supplies the step class image.
		if (retval == null)
			retval = getController().getClassImage(ActivitySetStep.class, false);
		return retval;
	}

	/**
	 * Returns the text for the step node.
	 * @return String text for the step node.
	 */
	private String getDisplayText(ActivitySetStep step)
	{
		String retval = null;
		if (step != null)
		{
			// The fallback order is display name, then name, then the literal "Step", so this
			// method never returns null.
			retval = step.getDisplayName();
			if (isEmpty(retval))
				retval = step.getName();
		}
		if (isEmpty(retval))
			retval = "Step";
		return retval;
	}

	/**
	 * Returns the text for the ActivitySet step node.
	 * @return String text for the ActivitySet step node.
	 */
	private String getDisplayText(ActivitySet aSet)
	{
		String retval = null;
		if (aSet != null)
		{
			// A message-pack lookup by text ID comes first, then the plain text, then the name.
			// The result can still be null when all of these are empty.
			if (aSet.getMessagePack() != null && aSet.getTextID() != null)
				retval = aSet.getMessagePack().getValue(aSet.getTextID());
			if (isEmpty(retval))
				retval = aSet.getText();
			if (isEmpty(retval))
				retval = aSet.getName();
		}
		return retval;
	}

	/**
	 * Returns the tooltip text for the step node.
	 * @return String text for the step node tooltip.
	 */
	private String getToolTip(ActivitySetStep step)
	{
		String retval = null;
		if (step != null)
		{
			// Only types 4 and 3 have a description source, the linked set or add-on. Every other
			// type uses the display text.
			switch (step.getType())
			{
				case 4:
				{
					ActivitySet aASet = step.getActivitySet();
					if (aASet != null)
						retval = aASet.getDescription();
				}
				break;
				case 3:
				{
					AddOn anAddOn = step.getAddOn();
					if (anAddOn != null)
						retval = anAddOn.getDescription();
				}
				break;
			}
		}
		if (isEmpty(retval))
			retval = getDisplayText();
		return retval;
	}

	/**
	 * Returns the tooltip text for the ActivitySet step node.
	 * @return String text for the ActivitySet step node tooltip.
	 */
	private String getToolTip(ActivitySet aSet)
	{
		String retval = null;
		if (aSet != null)
			retval = aSet.getDescription();
		if (isEmpty(retval))
			retval = getDisplayText();
		return retval;
	}

	/**
	 * Returns true if the string is empty.
	 * @param s -  String to test.
	 */
	private boolean isEmpty(String s)
	{
		// A string made only of spaces counts as non-empty here.
		return (s == null || s.length() == 0);
	}
}

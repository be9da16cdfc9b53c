package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.Panel;
import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activity.IActivity;

/**
 * An abstract class that can respond to changes in an activity's state.
 */
public abstract class StepViewControl extends Panel implements
    ActivityStateChangeEventListener
{

    // The activity associated with this step view control
    protected IActivity activity = null;

    // The controller to use for generating views, reports, etc.
    protected FoundationController controller = null;

    // The navigation view associated with this step view control
    protected ActivitySetNavigationView navigationView = null;

    // The work area associated with this step view control
    protected ActivitySetWorkAreaView workArea = null;

    /**
     * Subclasses must implement all seven handlers. stateChanged is the only caller, and it calls
     * one handler per state code.
     */
    protected abstract void doStateAborted( ActivityStateChangeEvent event );

    protected abstract void doStateComplete( ActivityStateChangeEvent event );

    protected abstract void doStateError( ActivityStateChangeEvent event );

    protected abstract void doStateHeld( ActivityStateChangeEvent event );

    protected abstract void doStateIdle( ActivityStateChangeEvent event );

    protected abstract void doStateRunning( ActivityStateChangeEvent event );

    protected abstract void doStateStopped( ActivityStateChangeEvent event );

    public IActivity getActivity()
    {
        return activity;
    }

    public FoundationController getController()
    {
        return controller;
    }

    public ActivitySetNavigationView getNavigationView()
    {
        return navigationView;
    }

    public ActivitySetWorkAreaView getWorkArea()
    {
        return workArea;
    }

    /**
     * Called after the controller has been set in this step view control, and
     * before the view is activated. Use this method to perform any
     * initialization using the resources provided by the controller.
     */
    public abstract void initialize();

    /**
     * Sets the activity associated with this step view control. Generally, a
     * step view control will respond to state changes in the activity
     * associated with it, updating its views as needed.
     * 
     * @param activity
     *            The new value of the activity property.
     */
    public void setActivity( IActivity activity )
    {
        // The old value is kept so the property change event can carry both the old and new
        // activity.
        IActivity oldActivity = this.activity;
        // The listener is removed from the previous activity first, so this control listens to at
        // most one activity. Passing the same activity removes and then re-adds the listener.
        // Passing null only unregisters.
        if ( this.activity != null )
            this.activity.removeActivityStateChangeEventListener( this );
        this.activity = activity;
        // The event fires before the listener is added to the new activity. Any state changes
        // triggered by property change handlers are therefore not delivered to this control.
        firePropertyChange( "activity", oldActivity, this.activity );
        if ( this.activity != null )
            this.activity.addActivityStateChangeEventListener( this );
    }

    /**
     * Sets the controller for use by this step view control. The controller may
     * be used to find reports, views, and various other UI elements.
     * 
     * @param controller
     *            The new value of the controller property.
     */
    public void setController( FoundationController controller )
    {
        // This is stored only. initialize expects it to be set beforehand.
        this.controller = controller;
    }

    /**
     * Sets the navigation view associated with this step view control. A step
     * view control may utilize some of the UI elements in the navigation view,
     * such as taskband, toolbar buttons, and menu items.
     * 
     * @param navigationView
     *            The new value of the navigationView property.
     */
    public void setNavigationView( ActivitySetNavigationView navigationView )
    {
        ActivitySetNavigationView oldNavigationView = this.navigationView;
        this.navigationView = navigationView;
        firePropertyChange( "navigationView", oldNavigationView,
            this.navigationView );
    }

    /**
     * Sets the work area view associated with this step view control. A
     * reference to a work area view may be needed when this step view is
     * activated.
     * 
     * @param workArea
     *            The new value of the workArea property.
     */
    public void setWorkArea( ActivitySetWorkAreaView workArea )
    {
        ActivitySetWorkAreaView oldWorkArea = this.workArea;
        this.workArea = workArea;
        firePropertyChange( "workArea", oldWorkArea, this.workArea );
    }

    /**
     * Called when the state of the step's activity is changed. Dispatches to
     * the handler for the new state.
     * 
     * @param event
     *            the state change event
     */
    public void stateChanged( ActivityStateChangeEvent event )
    {
        // A state code that is not listed below, such as 3, 5, 6 or 8, is ignored and no handler
        // is called.
        switch ( event.getState() )
        {
            case ( 0 ):
            {
                doStateIdle( event );
                break;
            }
            case ( 9 ):
            {
                doStateAborted( event );
                break;
            }
            case ( 2 ):
            {
                doStateComplete( event );
                break;
            }
            case ( 10 ):
            {
                doStateError( event );
                break;
            }
            case ( 4 ):
            {
                doStateHeld( event );
                break;
            }
            case ( 1 ):
            {
                doStateRunning( event );
                break;
            }
            case ( 7 ):
            {
                doStateStopped( event );
                break;
            }
        }
    }
}

/*
 * Hosts one activity inside a card and lets it be replaced through setActivity. setActivity first
 * tears down the previous content, then picks one of three displays: an ActivityControl is added
 * directly, an ActivitySetContainer gets an ActivitySetViewer and registers this view as its step
 * listener, and any other non-null activity gets a placeholder label. Step state events then flow
 * from onStepStateChanged to showState, which colors the step in the viewer and refreshes the
 * layout. getController() is used throughout without a null check, so the controller must be set
 * before setActivity or addActivityPanel runs.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetElement;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.controls.ActivitySetViewer;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.activityset.RuntimeStepEventListener;
import com.talvaria.af.foundation.laf.Theme;

/**
 * An ActivityView is a CardView that contains an Activity/ActivitySet and is used in the
 * ActivitySetNavigationView of a TaskManager.
 * 
 *
 */
public class ActivityView extends CardView implements RuntimeStepEventListener
{
	protected IActivity activity = null;
	/**
	 * When true, an ActivityControl is docked to fill the card; when false, it is anchored at 0,0.
	 */
	protected boolean activityFillEnabled = true;
	/**
	 * These two colors mark a step only while its state is 1, and they default to AQUA.
	 */
	protected Color backgroundColor = Color.AQUA;
	protected Color borderColor = Color.AQUA;
	/**
	 * This is non-null only while the current activity is an ActivitySetContainer, and it is
	 * cleared whenever the activity is replaced.
	 */
	protected com.allevia.compatibility.ui.controls.ActivitySetViewer viewer = null;

	// Constructors

	/**
	 * Constructor
	 */
	public ActivityView() {
		setLayoutStyle( 0 );
	}

	/**
	 * Creates the standard panel for a NonVisual Step and adds it to the ActivityView.
	 */
	protected void addActivityPanel(){
		
		// This fails with a NullPointerException if no controller has been set.
		FoundationLabel nvInfoLabel = getController().createFoundationLabel();
		nvInfoLabel.setText("Non Visual Activity");

		nvInfoLabel.setMessages(getController().createMessagesHolder("Foundation"));
		
		nvInfoLabel.setTextId(getController().createMessageIdHolder("NON_VISUAL_ACTIVITY"));
		nvInfoLabel.setTextAlign( 18 );
		nvInfoLabel.setDock( 5 );
		getController().applyStyle( nvInfoLabel );
		add( nvInfoLabel );
		
	}

	public IActivity getActivity(){
		return activity;
	}

	
	public Color getStepBackgroundColor(){
		return backgroundColor;
	}
	
	public Color getStepBorderColor(){
		return borderColor;
	}

	
	public com.allevia.compatibility.ui.controls.ActivitySetViewer getViewer(){
		return viewer;
	}

	public boolean isActivityFillEnabled(){
		return activityFillEnabled;
	}
	
	public boolean isViewer(){
		return (viewer != null);
	}
	
	/**
	 * The four before/after step hooks do nothing; only onStepStateChanged reacts to step events.
	 */
	@Override
	public void onAfterStepActivated(RuntimeStepEvent event) {
	}

	@Override
	public void onAfterStepDeactivated(RuntimeStepEvent event) {
	}

	@Override
	public void onBeforeStepActivated(RuntimeStepEvent event) {
	}

	@Override
	public void onBeforeStepDeactivated(RuntimeStepEvent event) {
	}

	@Override
	public void onStepStateChanged(RuntimeStepEvent event) {
		showState(event.getRuntimeStep().getActivitySetStep(), event.getState() );
	}

	public void setActivity( IActivity value ){

		// Removing the listener first stops the old container's step events from coloring a viewer
		// that is about to be discarded.
		if ( activity != null ){
			if ( activity instanceof ActivitySetContainer ){
				((ActivitySetContainer) activity).removeRuntimeStepEventListener( this );
			}
			removeAll();
			viewer = null;
		}
		
		IActivity oldValue = activity;
		activity = value;
		// The event fires after the field is updated but before the new content is added, so
		// listeners see the new value on a still-empty card.
		firePropertyChange( "activity", oldValue, activity );

		// The ActivityControl check comes first, so an object that is also an ActivitySetContainer
		// is shown as a control and gets no viewer.
		if ( activity instanceof ActivityControl ){

			if ( activityFillEnabled ){
				((ActivityControl) activity).setDock( 5 );
			} else {
				((ActivityControl) activity).setAnchor( 5 );
				((ActivityControl) activity).setLocation(0,0);
			}
			
			// The control gets the theme's very light color only when a theme is set; otherwise
			// its own back color is kept.
			if ( getController().getTheme() != null ){
				((ActivityControl) activity).setBackColor( getController().getTheme().getVeryLightColor() );
			}
			
			getController().applyStyle( (ActivityControl) activity );
			add( (ActivityControl) activity );
			
		} else if ( activity instanceof ActivitySetContainer ){
			((ActivitySetContainer) activity).addRuntimeStepEventListener( this );
			
			viewer = new ActivitySetViewer();
			viewer.setDock( 5 );
			viewer.setName( ControllerUtil.generateName(null) ); 
			viewer.setShowStepName( true );
			viewer.setShowTransitionCondition( false );
			viewer.setShowTransitionName( false );

			getController().applyStyle( viewer );

			add( viewer );
			
			ActivitySet set = ((ActivitySetContainer) activity).getActivitySet();
			viewer.setObject(set);

			// The viewer is added but left hidden, and isViewer still returns true.
			viewer.setVisible( false );
		} else if ( activity != null ) {
			addActivityPanel();
		}
		
	}
	
	public void setActivityFillEnabled(boolean activityFillEnabled) {
		this.activityFillEnabled = activityFillEnabled;
	}

	/**
	 * This relies on viewer being non-null; within this class it is reached only through step
	 * events, which are registered only when a viewer is created.
	 */
	protected void setProperty(ActivitySetElement element, String property, Object value){
		viewer.setProperty(element, property, value);
	}
	
	public void setStepBackgroundColor( Color value ){
		// A new color affects only later state changes; steps that are already colored keep the
		// old value until their state changes again.
		Color oldValue = backgroundColor;
		backgroundColor = value;
		firePropertyChange( "stepBackgroundColor", oldValue, backgroundColor );
	}
	
	public void setStepBorderColor( Color value ){
		Color oldValue = borderColor;
		borderColor = value;
		firePropertyChange( "stepBorderColor", oldValue, borderColor );
	}
	
	protected void showState(ActivitySetStep element, int state) 
	{
		// Turn the border color and back color on and off
		if (state == 1) {
			// For example, with the defaults, state 1 sets both border and back color to AQUA, and
			// any other state sets both to null.
			setProperty(element, "borderColor", borderColor );
			setProperty(element, "backColor", backgroundColor );
	    } else {
	    	setProperty(element, "borderColor", null );
	    	setProperty(element, "backColor", null );
	    }

		// Any exception while getting or refreshing the layout is caught and ignored, so the step
		// coloring stays and nothing is passed back to the code that sent the event.
		try {
			FoundationLayout layout = getController().getFoundationLayout();
			if ( layout != null ) {
				layout.validate();
				layout.repaint();
			}
		} catch (Exception ex) {
		}
	}	

	/**
	 * Updates the UI when the theme is changed.
	 * 
	 * @param theme
	 */
	public final void updateUI( Theme theme )
	{
		// The method is final, so subclasses cannot change it; a null theme leaves the current
		// back color in place.
		if ( theme != null ){
			setBackColor( theme.getVeryLightColor() );
		}
	}		

}

package com.talvaria.af.foundation;

import com.allevia.compatibility.client.RuntimeActivitySet;
import com.talvaria.activityset.ActivitySetContainer;

/**
 * An ActivitySetNavigationView is a CardView that is shown inside the TaskNavigationArea on the top of a TaskView.
 * ActivitySetNavigationViews are typically initialized with information that has been captured in a ActivitySetInfoView.  
 *
 */
abstract public class ActivitySetNavigationView extends TaskNavigationView
{

	/**
	 * Constructor
	 */
	public ActivitySetNavigationView() {
	}

	/**
	 * This method is called to indicate that the specified ActivityView has started running.  
	 * 
	 * @param activityView The ActivityView that has started to run. 
	 */
	abstract public void activityRunning( ActivityView activityView );
	
	/**
	 * This method is called to indicate that the specified ActivityView has stopped running.  
	 * 
	 * @param activityView The ActivityView that has stopped running or has been cancelled. 
	 */
	abstract public void activityStopped( ActivityView activityView );

	/**
	 * Returns the ActivitySetContainer that is used to run ActivitySets 
	 * inside this ActivitySetNavigationView
	 * 
	 * @return the ActivitySetContainer
	 */
	abstract public ActivitySetContainer getActivitySetContainer();

	/**
	 * This method is called when a saved ActivitySet that is associated with 
	 * an ActivitySetNavigationView has been reloaded as a RuntimeActivitySet.
	 * ActivitySetNavigationViews should capture any information that is needed in order 
	 * to resume the ActivitySet from it's current step when this method is called.  
	 * 
	 * @param runtimeSet the RuntimeActivitySet object that has been reloaded
	 */
	abstract public void setupPersistedActivitySet( RuntimeActivitySet runtimeSet );
	
	/**
	 * Shows the specified ActivityView inside this ActivitySetNavigationView. 
	 * 
	 * @param activityView The ActivityView to show.
	 */
	abstract public void showActivityView(ActivityView activityView);


}

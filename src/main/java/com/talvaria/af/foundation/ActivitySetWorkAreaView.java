package com.talvaria.af.foundation;

/**
 * An ActivitySetWorkAreaView is a CardView that is shown inside the WorkArea of a FoundationLayout.
 * ActivitySetWorkAreaView can optionally show an ActivitySetViewer that can display 
 * the current execution state of an ActivitySet that is being run.
 * 
 *
 */
abstract public class ActivitySetWorkAreaView extends WorkAreaView
{

	/**
	 * Constructor
	 */
	public ActivitySetWorkAreaView() {
	}
}

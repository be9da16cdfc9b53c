package com.talvaria.af.foundation;

/**
 * This view is an abstract base class for a view to be used for navigation
 * in FormTasks.
 */
public abstract class FormTaskNavigationView extends TaskNavigationView {

}

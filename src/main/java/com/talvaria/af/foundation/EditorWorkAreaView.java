package com.talvaria.af.foundation;

/**
 * This view is an abstract base class for a work area (right hand side
 * of Master-Detail views).  It is here simply as a convenience so that
 * classes can be found definitively by other classes.
 */
public abstract class EditorWorkAreaView extends WorkAreaView {

}

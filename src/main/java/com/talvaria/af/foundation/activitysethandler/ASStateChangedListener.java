package com.talvaria.af.foundation.activitysethandler;

/**
 * Custom state listener that users of ActivitySetHandlers can listen when the
 * ActivitySet gets paused/resumed.
 */

public interface ASStateChangedListener
{
    /**
     * Interface fields are implicitly public static final. Neither callback uses them.
     */
    static final int PAUSED = 1;

    static final int RESUMED = 2;

    public void onActivitySetPaused();

    public void onActivitySetResumed();
}

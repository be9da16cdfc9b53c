package com.talvaria.af.foundation.standard;

import com.talvaria.af.foundation.ActivitySetWorkAreaView;

/**
 * The ActivitySetWorkAreaView contains the work area for activity set tasks.
 *
 */
public class StandardActivitySetWorkArea extends ActivitySetWorkAreaView
{
    /**
     * Creates an instance of the component.
     */
    public StandardActivitySetWorkArea()
    {
    }
}

package com.talvaria.af.opconsole.controls;

/**
 * This TOOLBAR_HEIGHT is separate from the one in IOperatorConsoleUIConstants, so changing one
 * does not change the other.
 */
interface ITaskHandlerUIConstants extends ICommonUIConstants {

    ////////// Constants
    //
    // Add all of the SI constants here
    // Each constant must be declared as a public int

    //========== Tool Bar
    public static final int TOOLBAR_HEIGHT = 60;
}

package com.talvaria.af.opconsole.controls;

interface IOperatorConsoleUIConstants extends ICommonUIConstants {

    ////////// Constants
    //
    // Add all of the SI constants here
    // Each constant must be declared as a public int
    //========== Task Group Button
    public static final int TASK_GROUP_BUTTON_WIDTH = 75;
    public static final int TASK_GROUP_BUTTON_HEIGHT = 40;

    //========== Task Button
    public static final int TASK_BUTTON_WIDTH = 75;
    public static final int TASK_BUTTON_HEIGHT = 40;

    //========== Tool Bar
    public static final int TOOLBAR_HEIGHT = 60;
    
    /**
     * 95 = TOOLBAR_BUTTON_WIDTH 75 + 2 x TOOLBAR_HGAP 10. TaskGroupPanel starts its task column at
     * 95 x 60 until tasks are set.
     */
    public static final int TOOLBAR_WIDTH = 95;
}

// Stand-in of the host platform: the designer's live-data browse view; the editors use its
// connection to the live-data network (LDServerWrapper).
package com.allevia.compatibility.buildtime;

public class LDBrowserView {
    private final LDServerWrapper wrapper = new LDServerWrapper();

    /** @param showItems whether the view lists the items of a browsed area (the editors list them themselves) */
    public LDBrowserView(boolean showItems) { }
    public LDServerWrapper getLiveDataWrapper() { return wrapper; }
}

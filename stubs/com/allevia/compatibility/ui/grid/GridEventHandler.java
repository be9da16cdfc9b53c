// Stand-in of the host platform: hears a DsGrid's cell painting (addOnPaintCell).
package com.allevia.compatibility.ui.grid;

public interface GridEventHandler {
    void dispatch(GridEvent event);
}

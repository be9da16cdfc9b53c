// Stand-in of the host platform: hears the cell changes of a DsGrid (addOnCellChanged).
package com.allevia.compatibility.ui.grid;

public interface CellEventHandler {
    void dispatch(CellEvent event);
}

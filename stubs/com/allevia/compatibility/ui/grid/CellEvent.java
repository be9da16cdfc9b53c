// Stand-in of the host platform: a change or selection of a DsGrid cell.
package com.allevia.compatibility.ui.grid;

import java.util.EventObject;

public class CellEvent extends EventObject {
    private final int row, column;
    private final String oldValue, newValue;

    public CellEvent(DsGrid grid, int row, int column, String oldValue, String newValue) {
        super(grid);
        this.row = row;
        this.column = column;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
    public int getRow() { return row; }
    public int getColumn() { return column; }
    public int getNewRow() { return row; }
    public int getNewColumn() { return column; }
    public String getOldValue() { return oldValue; }
    public String getNewValue() { return newValue; }
    public String getValue() { return newValue; }
}

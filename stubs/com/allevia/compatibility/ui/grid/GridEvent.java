// Stand-in of the host platform: a cell of a DsGrid about to be painted; a handler may replace
// the content shown.
package com.allevia.compatibility.ui.grid;

import java.util.EventObject;

public class GridEvent extends EventObject {
    private final int row, column;
    private Object content;

    public GridEvent(DsGrid grid, int row, int column, Object content) {
        super(grid);
        this.row = row;
        this.column = column;
        this.content = content;
    }
    public int getRow() { return row; }
    public int getColumn() { return column; }
    public Object getContent() { return content; }
    public void setContent(Object content) { this.content = content; }
}

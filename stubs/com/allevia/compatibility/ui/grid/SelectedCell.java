// Stand-in of the host platform: the place of a grid's selected cell: x its row, y its column.
package com.allevia.compatibility.ui.grid;

public class SelectedCell {
    private final int x, y;

    public SelectedCell(int x, int y) {
        this.x = x;
        this.y = y;
    }
    public int getX() { return x; }
    public int getY() { return y; }
}

// Stand-in of the host platform: a column of a DsGrid as the grid hands it out (its definition).
package com.allevia.compatibility.ui.grid;

public abstract class Column {
    public abstract int getWidth();
    public abstract void setWidth(int width);
}

// Stand-in of the host platform: one row of a DsGrid: its cells and the object it shows.
package com.allevia.compatibility.ui.grid;

import com.allevia.compatibility.ui.CControl;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class Row implements java.io.Serializable {
    static class Cell implements java.io.Serializable {
        String text;
        Object object;
        CControl control;
        Icon image;
        java.awt.Color back;
        java.awt.Color fore;
        boolean selectable = true;
    }

    final List<Cell> cells = new ArrayList<Cell>();
    Object rowObject;
    int height = -1;

    Cell cell(int column) {
        while (cells.size() <= column) cells.add(new Cell());
        return cells.get(column);
    }
    public Object getRowObject() { return rowObject; }
    public int getHeight() { return height; }
}

// Stand-in of the host platform: a grid layout in which each row is as high as its highest
// component and each column as wide as its widest one (rows or columns 0: as many as needed).
package com.allevia.plantops.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

public class GridLayout2 extends GridLayout {
    public GridLayout2(int rows, int columns, int hgap, int vgap) { super(rows, columns, hgap, vgap); }

    private int[][] sizes(Container parent) {
        int n = parent.getComponentCount();
        // Unlike java.awt.GridLayout, which ignores the column count when rows are non-zero, a
        // positive column count wins here: rows 2, columns 3 and 7 components give 3 rows of 3,
        // not GridLayout's 2 rows of 4.
        int cols = getColumns() > 0 ? getColumns() : (n + Math.max(getRows(), 1) - 1) / Math.max(getRows(), 1);
        cols = Math.max(cols, 1);
        int rows = (n + cols - 1) / cols;
        int[] widths = new int[cols], heights = new int[Math.max(rows, 0)];
        for (int i = 0; i < n; i++) {
            Dimension d = parent.getComponent(i).getPreferredSize();
            widths[i % cols] = Math.max(widths[i % cols], d.width);
            heights[i / cols] = Math.max(heights[i / cols], d.height);
        }
        return new int[][] { widths, heights };
    }

    public Dimension preferredLayoutSize(Container parent) {
        int[][] s = sizes(parent);
        Insets in = parent.getInsets();
        int w = in.left + in.right + Math.max(0, s[0].length - 1) * getHgap(), h = in.top + in.bottom + Math.max(0, s[1].length - 1) * getVgap();
        for (int x : s[0]) w += x;
        for (int y : s[1]) h += y;
        return new Dimension(w, h);
    }

    public void layoutContainer(Container parent) {
        int[][] s = sizes(parent);
        Insets in = parent.getInsets();
        int y = in.top;
        for (int r = 0, i = 0; r < s[1].length; r++) {
            int x = in.left;
            for (int c = 0; c < s[0].length && i < parent.getComponentCount(); c++, i++) {
                Component comp = parent.getComponent(i);
                comp.setBounds(x, y, s[0][c], s[1][r]);
                x += s[0][c] + getHgap();
            }
            y += s[1][r] + getVgap();
        }
    }
}

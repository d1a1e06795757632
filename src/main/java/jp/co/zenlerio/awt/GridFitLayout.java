/*
 * Lays out components in a grid like GridLayout, but each column is as wide as its widest
 * component and each row as tall as its tallest, instead of all cells being equal. The size
 * queries and the layout all take their per-column widths and per-row heights from
 * calculateGridSize while holding the container's tree lock, then add insets and gaps. At layout
 * time the free space is split in proportion to preferred sizes. When a main row or column is set,
 * the other rows or columns keep their preferred size and the main one takes what is left.
 */
package jp.co.zenlerio.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

public class GridFitLayout extends GridLayout {

    /**
     * Index of the row that takes the leftover height; -1, or any index outside the grid, means
     * none, and rows are then scaled in proportion.
     */
    protected int mainRow = -1;

    /**
     * Column counterpart of mainRow, checked the same way against the column count.
     */
    protected int mainCol = -1;

    public GridFitLayout() {
    }

    public GridFitLayout(int rows, int cols) {
	super(rows, cols);
    }

    public GridFitLayout(int rows, int cols, int hgap, int vgap) {
	super(rows, cols, hgap, vgap);
    }

    /**
     * row and col name the main row and column; either can be -1 to keep that direction
     * proportional.
     */
    public GridFitLayout(int rows, int cols, int hgap, int vgap, int row, int col) {
	super(rows, cols, hgap, vgap);
	mainRow = row;
	mainCol = col;
    }

    public Dimension preferredLayoutSize(Container target) {
	synchronized (target.getTreeLock()) {
	    int[][] dim = calculateGridSize(target, false);
	    int[] px = dim[0];
	    int[] py = dim[1];
	    Insets insets = target.getInsets();
	    // Gaps lie only between cells, so n columns add n - 1 horizontal gaps.
	    int width = insets.left + insets.right + accumulate(px) + (px.length - 1) * getHgap();
	    int height = insets.top + insets.bottom + accumulate(py) + (py.length - 1) * getVgap();
	    return new Dimension(width, height);
	}
    }

    public Dimension minimumLayoutSize(Container target) {
	synchronized (target.getTreeLock()) {
	    int[][] dim = calculateGridSize(target, true);
	    int[] mx = dim[0];
	    int[] my = dim[1];

	    Insets insets = target.getInsets();
	    int width = insets.left + insets.right + accumulate(mx) + (mx.length - 1) * getHgap();
	    int height = insets.top + insets.bottom + accumulate(my) + (my.length - 1) * getVgap();
	    return new Dimension(width, height);
	}
    }

    /** Returns the widest width per column and the tallest height per row. */
    private int[][] calculateGridSize(Container parent, boolean minimum) {
	int componentCount = parent.getComponentCount();
	int rows, cols;
	if (componentCount > 0) {
	    rows = getRows();
	    cols = getColumns();
	    // A positive row count wins and the column setting is ignored; for example 5 components in
	    // 2 rows gives (5 + 1) / 2 = 3 columns, and the last row holds only 2.
	    if (rows > 0) {
		cols = (componentCount + rows - 1) / rows;
	    } else {
		rows = (componentCount + cols - 1) / cols;
	    }
	} else {
	    rows = cols = 0;
	}
	int[] mx = new int[cols];
	int[] my = new int[rows];
	// Components fill the grid row by row, left to right; i is the component index shared by both
	// loops, so a short last row stops early.
	for (int i = 0, j = 0; i < componentCount && j < rows; j++) {
	    for (int k = 0; i < componentCount && k < cols; k++, i++) {
		Component c = parent.getComponent(i);
		Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
		if (mx[k] < d.width) {
		    mx[k] = d.width;
		}
		if (my[j] < d.height) {
		    my[j] = d.height;
		}
	    }
	}
	return new int[][] { mx, my };
    }

    private int accumulate(int[] m) {
	int sum = 0;
	for (int s : m) {
	    sum += s;
	}
	return sum;
    }

    public void layoutContainer(Container parent) {
	synchronized (parent.getTreeLock()) {
	    layoutCells(parent);
	}
    }

    /**
     * Lays out the cells. Without a main row/column the free space is shared
     * in proportion to the preferred sizes; otherwise the main row/column
     * takes whatever the others leave.
     */
    private void layoutCells(Container parent) {
	int componentCount = parent.getComponentCount();
	if (componentCount == 0) {
	    return;
	}
	int[][] dim = calculateGridSize(parent, false);
	int[] px = dim[0];
	int[] py = dim[1];

	int rows = py.length;
	int cols = px.length;
	Insets insets = parent.getInsets();

	Dimension size = parent.getSize();

	int hgap = getHgap();
	int vgap = getVgap();

	int dw = insets.left + insets.right + (cols - 1) * hgap;
	int dh = insets.top + insets.bottom + (rows - 1) * vgap;
	// x0 and y0 are the space left for cells after insets and gaps are taken off.
	int x0 = size.width - dw;
	int y0 = size.height - dh;
	boolean multiCols = true;
	int cw0 = accumulate(px);
	// With mainCol set, cw0 is the preferred width of the other columns only. For example x0 of
	// 300 and preferred widths 50, 100, 50 with mainCol 1 gives 50, 200, 50; without a main column
	// it gives 75, 150, 75.
	if (mainCol >= 0 && mainCol < cols) {
	    multiCols = false;
	    cw0 -= px[mainCol];
	}

	boolean multiRows = true;
	int ch0 = accumulate(py);
	if (mainRow >= 0 && mainRow < rows) {
	    multiRows = false;
	    ch0 -= py[mainRow];
	}

	int y = insets.top;
	for (int i = 0, j = 0; i < componentCount && j < rows; j++) {
	    int h;
	    if (multiRows) {
		// Integer division rounds each cell down, so the cells can total a few pixels less than
		// y0. For example, y0 of 100 with heights 1 and 2 gives 33 and 66. A zero total preferred
		// height shares y0 evenly.
		h = (ch0 == 0) ? y0 / rows : y0 * py[j] / ch0;
	    } else if (j == mainRow) {
		h = y0 - ch0;
	    } else {
		h = py[j];
	    }
	    int x = insets.left;
	    for (int k = 0; i < componentCount && k < cols; k++, i++) {
		Component c = parent.getComponent(i);
		int w;
		if (multiCols) {
		    w = (cw0 == 0) ? x0 / cols : x0 * px[k] / cw0;
		} else if (k == mainCol) {
		    w = x0 - cw0;
		} else {
		    w = px[k];
		}
		c.setBounds(x, y, w, h);
		x += w + hgap;
	    }
	    y += h + vgap;
	}
    }
}

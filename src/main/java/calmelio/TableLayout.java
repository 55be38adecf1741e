/*
 * Arranges a container's children in a grid whose column and row counts grow through addColumn and
 * addRow, which must be called before add places a component in a cell. Each child's cell is
 * stored as an int array {column, row} keyed by the component. Sizing takes the largest width per
 * column and the largest height per row over the visible placed children, and layout places
 * children at the summed offsets, with the last column filling the remaining width.
 */
package calmelio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays out components in a grid: each column is as wide as its widest component, each row as
 * high as its highest one.
 */
public class TableLayout implements LayoutManager2 {
	private final Container container;
	/**
	 * Filled by addLayoutComponent when Container.add passes on the int array built in add;
	 * children added without such constraints have no entry and are never sized or placed.
	 */
	private final Map cells = new HashMap();
	private int columns;
	private int rows;

	/** Creates the layout and installs it on the container. */
	public TableLayout(Container container) {
		this.container = container;
		container.setLayout(this);
	}

	public void addColumn() {
		columns++;
	}

	public void addRow() {
		rows++;
	}

	/** Adds the component to the container in the given cell. */
	public void add(Component component, int column, int row) {
		// Rejects a cell outside the current grid, so the arrays indexed by cell in measure and
		// layoutContainer stay in range.
		Checks.check(column >= 0 && column < columns && row >= 0 && row < rows);
		container.add(component, new int[] {column, row});
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		cells.put(comp, constraints);
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		cells.remove(comp);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0f;
	}

	public void invalidateLayout(Container target) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		int[] widths = new int[columns];
		int[] heights = new int[rows];
		// Preferred sizes are used even when the container is smaller, so columns and rows never
		// shrink below their widest or highest child.
		measure(parent, widths, heights, true);
		Insets insets = parent.getInsets();
		int[] xs = new int[columns];
		int[] ys = new int[rows];
		int x = insets.left;
		for (int i = 0; i < columns; i++) {
			xs[i] = x;
			x += widths[i];
		}
		int y = insets.top;
		for (int i = 0; i < rows; i++) {
			ys[i] = y;
			y += heights[i];
		}
		// The last column takes the remaining width.
		if (columns > 0) {
			// For example, widths 50 and 80 in a 300-pixel container without insets put the last
			// column at x 50 with width max(80, 250) = 250.
			widths[columns - 1] = Math.max(widths[columns - 1], parent.getWidth() - insets.right - xs[columns - 1]);
		}
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component component = parent.getComponent(i);
			int[] cell = (int[]) cells.get(component);
			if (cell == null) {
				continue;
			}
			// Hidden children are skipped when measuring but still get the bounds of their cell
			// here.
			component.setBounds(xs[cell[0]], ys[cell[1]], widths[cell[0]], heights[cell[1]]);
		}
	}

	private Dimension size(Container parent, boolean preferred) {
		int[] widths = new int[columns];
		int[] heights = new int[rows];
		measure(parent, widths, heights, preferred);
		Insets insets = parent.getInsets();
		int width = insets.left + insets.right;
		for (int i = 0; i < columns; i++) {
			width += widths[i];
		}
		int height = insets.top + insets.bottom;
		for (int i = 0; i < rows; i++) {
			height += heights[i];
		}
		return new Dimension(width, height);
	}

	private void measure(Container parent, int[] widths, int[] heights, boolean preferred) {
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component component = parent.getComponent(i);
			int[] cell = (int[]) cells.get(component);
			if (cell == null || !component.isVisible()) {
				continue;
			}
			Dimension size = preferred ? component.getPreferredSize() : component.getMinimumSize();
			widths[cell[0]] = Math.max(widths[cell[0]], size.width);
			heights[cell[1]] = Math.max(heights[cell[1]], size.height);
		}
	}
}

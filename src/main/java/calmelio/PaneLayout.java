package calmelio;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * Lays out panes side by side in a row of columns: columns of their own width and columns that
 * share the extra width. Each column is linked to a model, which gives it the width of the
 * columns of other layouts linked to the same model.
 */
public final class PaneLayout {
	/**
	 * Columns are {fills, minimum width, model} and cells {component, row, column}; build reads
	 * them by these indexes.
	 */
	private final List columns = new ArrayList();
	private final List cells = new ArrayList();

	/**
	 * Adds a column at least the size wide (0 for the width of its components).
	 */
	public void setModelAt(int size, EmptyModel model) {
		columns.add(new Object[] {Boolean.FALSE, Integer.valueOf(size), model});
	}

	/**
	 * Adds a column that shares the extra width if the weight is above 0.
	 */
	public void appendModel(int weight, EmptyModel model) {
		// A filling column gets width 0; its width comes from its share of the extra width.
		columns.add(new Object[] {Boolean.valueOf(weight > 0), Integer.valueOf(0), model});
	}

	/**
	 * Removes the components added so far; the columns stay.
	 */
	public void clear() {
		// The columns stay, so the layout can be refilled and built again.
		cells.clear();
	}

	public void add(Component component, int row, int column) {
		cells.add(new Object[] {component, Integer.valueOf(row), Integer.valueOf(column)});
	}

	/**
	 * A new panel with the columns and components; the rows share the height.
	 */
	public JComponent build() {
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		for (Iterator it = columns.iterator(); it.hasNext();) {
			final Object[] column = (Object[]) it.next();
			if (((Boolean) column[0]).booleanValue()) {
				builder.addFillColumn((EmptyModel) column[2]);
			} else {
				builder.addColumn(((Integer) column[1]).intValue(), (EmptyModel) column[2]);
			}
		}
		int rows = 0;
		for (Iterator it = cells.iterator(); it.hasNext();) {
			// One more than the highest row used: cells in rows 0 and 3 give 4 rows, the empty
			// ones included.
			rows = Math.max(rows, ((Integer) ((Object[]) it.next())[1]).intValue() + 1);
		}
		for (int i = 0; i < rows; i++) {
			builder.addFillRow();
		}
		for (Iterator it = cells.iterator(); it.hasNext();) {
			final Object[] cell = (Object[]) it.next();
			builder.add((Component) cell[0], ((Integer) cell[1]).intValue(), ((Integer) cell[2]).intValue());
		}
		return builder.build();
	}
}

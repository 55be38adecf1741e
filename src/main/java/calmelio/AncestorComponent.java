package calmelio;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * The table of the application's list views.
 */
public class AncestorComponent extends JTable {

	/** Adds an entry to the list. */
	public static final KeyStroke ADD_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0);
	/** Deletes the selected entries. */
	public static final KeyStroke DELETE_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
	/** Reloads the list. */
	public static final KeyStroke refreshKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);

	public AncestorComponent(TableModel model) {
		super(model);
	}

	/**
	 * The table that is the given component or contains it, or null.
	 */
	public static AncestorComponent of(Component component) {
		// Checked first because getAncestorOfClass starts at the parent, not the component itself.
		if (component instanceof AncestorComponent) {
			return (AncestorComponent) component;
		}
		return (AncestorComponent) SwingUtilities.getAncestorOfClass(AncestorComponent.class, component);
	}

	/**
	 * Gives the table the look of a plain list: no grid, and the table fills the whole viewport.
	 */
	public static void configure(AncestorComponent table) {
		table.setShowGrid(false);
		// Zero spacing removes the gaps the hidden grid would leave between cells.
		table.setIntercellSpacing(new Dimension(0, 0));
		// The empty area below the last row also belongs to the table.
		table.setFillsViewportHeight(true);
	}

	/** The model, for firing changes. */
	public AbstractTableModel getDataModel() {
		// Throws ClassCastException if the model is not an AbstractTableModel.
		return (AbstractTableModel) getModel();
	}

	/**
	 * The column showing the given model column, or null if that column is hidden.
	 */
	public TableColumn getColumnAt(int modelIndex) {
		// Searches only columns in the view, so a hidden column gives null.
		for (Enumeration e = getColumnModel().getColumns(); e.hasMoreElements();) {
			final TableColumn column = (TableColumn) e.nextElement();
			if (column.getModelIndex() == modelIndex) {
				return column;
			}
		}
		return null;
	}

	/**
	 * Lets the action's accelerator work while the table has the focus.
	 */
	public void registerAction(MenuAction action) {
		final KeyStroke stroke = action.getAccelerator();
		// Without an accelerator there is no key to bind.
		if (stroke == null) {
			return;
		}
		// The action serves as its own key in the action map, linking the input map entry to it.
		getInputMap(WHEN_FOCUSED).put(stroke, action);
		getActionMap().put(action, action);
	}

	/** Makes the preferred viewport as high as the given number of rows. */
	public void setVisibleRowCount(int rows) {
		final Dimension size = getPreferredScrollableViewportSize();
		// E.g. 10 rows of height 16 give a viewport 160 pixels high; the width stays.
		setPreferredScrollableViewportSize(new Dimension(size.width, rows * getRowHeight()));
	}

	/**
	 * Installs the header renderers from {@link #createColumnRenderer(int)} and passes header clicks
	 * to {@link #handleColumnClick(MouseEvent)}. Called once after construction.
	 */
	public void initialize() {
		// Only the columns present now get renderers; columns added later keep the default one.
		for (Enumeration e = getColumnModel().getColumns(); e.hasMoreElements();) {
			final TableColumn column = (TableColumn) e.nextElement();
			column.setHeaderRenderer(createColumnRenderer(column.getModelIndex()));
		}
		// Each call adds another listener, so a second call would handle every click twice.
		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				handleColumnClick(event);
			}
		});
	}

	/**
	 * The header renderer for the given model column; null uses the header's default renderer.
	 */
	protected TableCellRenderer createColumnRenderer(int column) {
		return null;
	}

	/**
	 * Handles a click on the table header. The plain table only lets columns be resized and moved.
	 *
	 * @return true if the click was handled
	 */
	protected boolean handleColumnClick(MouseEvent event) {
		return false;
	}

	/** Repaints the header of the given column; null (a hidden column) is ignored. */
	public void refreshColumn(TableColumn column) {
		// A table shown without a header has nothing to repaint.
		if (column == null || getTableHeader() == null) {
			return;
		}
		// The view index is -1 when the column is not in the view; then nothing is repainted.
		final int viewIndex = convertColumnIndexToView(column.getModelIndex());
		if (viewIndex >= 0) {
			getTableHeader().repaint(getTableHeader().getHeaderRect(viewIndex));
		}
	}
}

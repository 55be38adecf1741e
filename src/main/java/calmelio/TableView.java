package calmelio;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A table in its scroll pane.
 */
final class TableView extends JScrollPane {
	private TableView(JTable table) {
		super(table);
	}

	/**
	 * The table becomes the viewport's view; a shown table puts its header into the column header.
	 */
	static TableView create(JTable table) {
		return new TableView(table);
	}
}

package calmelio;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The scroll pane of a table; the viewport shows the table's background color.
 */
final class TableScrollPane extends JScrollPane {

	private TableScrollPane(JTable table) {
		super(table);
		// Makes the empty area below the last row match the table; the color is taken once, when
		// wrapped.
		getViewport().setBackground(table.getBackground());
	}

	static TableScrollPane wrap(JTable table) {
		return new TableScrollPane(table);
	}
}

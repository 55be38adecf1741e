package calmelio;

import javax.swing.JScrollPane;

/**
 * The table of a profile list in its scroll pane.
 */
final class ProfileTable extends JScrollPane {
	private ProfileTable(AncestorComponent table) {
		super(table);
		// The viewport takes the table's background, so the empty space below the rows matches it.
		getViewport().setBackground(table.getBackground());
	}

	static ProfileTable create(AncestorComponent table) {
		return new ProfileTable(table);
	}
}

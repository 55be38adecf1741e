package calmelio;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * One row of {@link LocationPanels}: its label, text field and button; its popup menu is the
 * row's.
 */
final class LocationField extends PopupHost {
	private final CommandField row;

	LocationField(CommandField row) {
		// The popup host is built on the row's text field, the component the menu belongs to.
		super(row.getField());
		this.row = row;
	}

	public void install(JPopupMenu popup) {
		// The menu is given to the whole row, not only to the field.
		row.install(popup);
	}

	JLabel label() {
		return row.getLabel();
	}

	JTextField field() {
		return row.getField();
	}

	JButton button() {
		return row.getButton();
	}

	void setValue(String value) {
		row.setText(value);
	}
}

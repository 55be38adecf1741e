/*
 * Builds a form of labeled text fields, with a replace row only when a replacement text was given.
 * It refuses to close while the find field is empty and reports that through the error model
 * instead.
 */
package calmelio;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the text to find and, for a replace, its replacement. An empty search text is reported
 * and keeps the dialog open.
 */
final class SearchDialog extends BaseDialog {
	private final ViewModel errors;
	private final JTextField find = new JTextField(24);
	private final JTextField replace;
	private JPanel panel;

	SearchDialog(ViewModel errors, String title, String searchText, String replaceText) {
		this.errors = (ViewModel) Checks.requireNonNull(errors);
		find.setText(searchText != null ? searchText : "");
		// A null replaceText makes a find-only dialog, and getReplaceText then returns null.
		replace = replaceText != null ? new JTextField(replaceText, 24) : null;
		setTitle(title);
	}

	protected JComponent createComponent() {
		// Built once and reused, so repeated calls return the same fields with their current text.
		if (panel == null) {
			panel = new JPanel(new GridLayout(replace != null ? 2 : 1, 2, 5, 5));
			panel.add(new JLabel("Find:"));
			panel.add(find);
			if (replace != null) {
				panel.add(new JLabel("Replace with:"));
				panel.add(replace);
			}
			// Selecting the preset text lets the first keystroke replace it.
			find.selectAll();
		}
		return panel;
	}

	public void performAction() {
		if (find.getText().length() == 0) {
			errors.report(new PrefsException(find, "Please enter the text to find."));
			return;
		}
		super.performAction();
	}

	public String getSearchText() {
		return find.getText();
	}

	public String getReplaceText() {
		return replace != null ? replace.getText() : null;
	}
}

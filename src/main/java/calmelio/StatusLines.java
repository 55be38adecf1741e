package calmelio;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Creates the status lines of windows.
 */
final class StatusLines {
	private StatusLines() {
	}

	/** The label a status line shows its text in. */
	static JLabel createModel() {
		// A single blank, not an empty text, gives the label a text line's height from the start.
		JLabel label = new JLabel(" ");
		label.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		return label;
	}
}

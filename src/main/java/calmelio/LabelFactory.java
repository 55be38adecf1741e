package calmelio;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Labels of forms in a given colour.
 */
final class LabelFactory {
	private LabelFactory() {
	}

	static JComponent create(String text, Color color) {
		JLabel label = new JLabel(text);
		// Only the text colour is set; the font stays the default.
		label.setForeground(color);
		return label;
	}
}

package calmelio;

import javax.swing.JLabel;

/**
 * Makes a renderer label look disabled.
 */
final class DisabledStyle {
	private DisabledStyle() {
	}

	/** Replaces the label's icon with its greyed, disabled version. */
	static void apply(JLabel label) {
		// A label without icon is left as it is.
		if (label.getIcon() != null) {
			label.setIcon(label.getDisabledIcon());
		}
	}
}

package calmelio;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The status line of a window; it shows the description of the selected menu item.
 */
final class StatusLine implements StatusSink {
	private final JLabel label;

	StatusLine(JLabel label) {
		this.label = (JLabel) Checks.requireNonNull(label);
	}

	JComponent getComponent() {
		return label;
	}

	public void setStatus(String text) {
		// A single blank instead of an empty text keeps the label at a text line's height, so
		// clearing the status does not shrink the line.
		label.setText(text != null ? text : " ");
	}

	/** Shows the hints of the window's menus. */
	void attach(JFrame window) {
		MenuHintListener.install(window, this);
	}
}

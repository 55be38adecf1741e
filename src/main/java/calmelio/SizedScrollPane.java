package calmelio;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * A scroll pane of a given preferred size.
 */
final class SizedScrollPane {
	private SizedScrollPane() {
	}

	static JScrollPane create(JComponent view, Dimension size) {
		JScrollPane pane = new JScrollPane(view);
		// Only the preferred size is set; the pane's minimum and maximum stay its own.
		pane.setPreferredSize(size);
		return pane;
	}
}

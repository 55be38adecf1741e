package calmelio;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * A scroll pane around a single view component.
 */
final class ScrollableView extends JScrollPane {

	public ScrollableView(JComponent view) {
		super(view);
	}
}

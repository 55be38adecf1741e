package calmelio;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * A scroll pane around a view, whose preferred height may be fixed.
 */
final class ScrollView extends JScrollPane {
	private ScrollView(JComponent view) {
		super(view);
	}

	static ScrollView create(JComponent view) {
		return new ScrollView(view);
	}

	/** Fixes the preferred height; the width stays that of the view. */
	void setPreferredHeight(int height) {
		// The width is read once; as the preferred size is now fixed, later width changes of the
		// view are not followed.
		setPreferredSize(new Dimension(getPreferredSize().width, height));
	}
}

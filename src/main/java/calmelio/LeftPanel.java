package calmelio;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Lays out a {@link MergeView} with the left side beside the right side. Each side shows its title
 * above its pane, and its change stripe beside it; the view's centre strip lies between the sides.
 */
final class LeftPanel extends PanelFactory {

	LeftPanel(String name) {
		super(name, null);
	}

	/**
	 * Side by side, the left side carries the centre strip on its right edge.
	 */
	public JComponent createPanel(MergeView p) {
		return split(p, JSplitPane.HORIZONTAL_SPLIT);
	}

	/**
	 * The two sides of the view in a split pane of the orientation.
	 */
	static JComponent split(MergeView p, int orientation) {
		JComponent left = side(p.getLeftComponent(), p.getLeftPane(), p.getLeftScroll());
		// Only a horizontal split gets the centre strip; stacked sides are shown without it.
		if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
			// Side by side, the strip between the sides connects their changes.
			final JPanel withStrip = new JPanel(new BorderLayout());
			withStrip.add(left, BorderLayout.CENTER);
			withStrip.add(p.getCenterStrip(), BorderLayout.EAST);
			left = withStrip;
		}
		final JSplitPane split = new JSplitPane(orientation, left, side(p.getRightComponent(), p.getRightPane(),
				p.getRightScroll()));
		// A weight of 0.5 gives each side half of any space gained or lost on resize.
		split.setResizeWeight(0.5);
		split.setBorder(null);
		return split;
	}

	/**
	 * The title sits on top, the pane fills the rest, and the stripe runs down the right edge.
	 */
	private static JComponent side(JComponent title, JComponent pane, JComponent stripe) {
		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(title, BorderLayout.NORTH);
		panel.add(pane, BorderLayout.CENTER);
		panel.add(stripe, BorderLayout.EAST);
		return panel;
	}
}

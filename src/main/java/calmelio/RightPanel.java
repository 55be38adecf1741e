package calmelio;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * Lays out a {@link MergeView} with the left side over the right side.
 */
final class RightPanel extends PanelFactory {

	RightPanel(String name) {
		super(name, null);
	}

	public JComponent createPanel(MergeView p) {
		// VERTICAL_SPLIT stacks the two sides, with the left one on top.
		return LeftPanel.split(p, JSplitPane.VERTICAL_SPLIT);
	}
}

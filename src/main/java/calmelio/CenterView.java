package calmelio;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The view between the two panes of a {@link DualPaneController}: the strip that connects their
 * changes. The wheel over it zooms the panes.
 */
final class CenterView extends JPanel implements DualGraphPane {
	private final DiffPane leftPane;
	private final DiffPane rightPane;

	/**
	 * @param layoutOptions the layout of the panes' text, whose font the view takes
	 */
	CenterView(DiffPane leftPane, DiffPane rightPane, LayoutOptions layoutOptions) {
		super(new BorderLayout());
		this.leftPane = (DiffPane) Checks.requireNonNull(leftPane);
		this.rightPane = (DiffPane) Checks.requireNonNull(rightPane);
		// The strip takes the font of the panes' text; children without a font of their own
		// inherit it.
		setFont(layoutOptions.getFont());
		add(new DualViewPanel(leftPane, rightPane, true, new DiffPreferences(false)), BorderLayout.CENTER);
	}

	/**
	 * The left pane is always the first view and the right pane the second.
	 */
	public GraphView getFirstView() {
		return leftPane;
	}

	public GraphView getSecondView() {
		return rightPane;
	}
}

package calmelio;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Zooms the two panes of a {@link MergeView} together, within the scales the environment allows.
 * Wheel listeners added here hear the wheel over either pane while Ctrl is held; without Ctrl the
 * wheel scrolls the pane as usual.
 */
public final class ZoomHandler implements DualGraphPane {
	private final DiffPane leftPane;
	private final DiffPane rightPane;

	public ZoomHandler(DiffPane leftPane, DiffPane rightPane, MergeEnvironment environment) {
		this.leftPane = (DiffPane) Checks.requireNonNull(leftPane);
		this.rightPane = (DiffPane) Checks.requireNonNull(rightPane);
		// Both models get the environment's limits, so the two panes zoom within the same range.
		leftPane.getModel().setScaleLimits(environment.getMinScale(), environment.getMaxScale());
		rightPane.getModel().setScaleLimits(environment.getMinScale(), environment.getMaxScale());
	}

	/**
	 * One listener goes on both panes, so it hears Ctrl+wheel over either.
	 */
	public void addMouseWheelListener(MouseWheelListener listener) {
		install(leftPane, listener);
		install(rightPane, listener);
	}

	public GraphView getFirstView() {
		return leftPane;
	}

	public GraphView getSecondView() {
		return rightPane;
	}

	private static void install(final DiffPane pane, final MouseWheelListener listener) {
		// Listens on the editor. Swing delivers a wheel event to the deepest component with a
		// wheel listener, so the scroll pane no longer gets it, hence the forwarding below.
		pane.getEditor().addMouseWheelListener(new MouseWheelListener() {
			public void mouseWheelMoved(MouseWheelEvent e) {
				if (e.isControlDown()) {
					// The pane under the mouse takes focus before the listener zooms.
					pane.getEditor().requestFocusInWindow();
					listener.mouseWheelMoved(e);
				} else {
					// The wheel scrolls the pane as it would without this listener.
					pane.getScrollPane().dispatchEvent(javax.swing.SwingUtilities.convertMouseEvent(
							pane.getEditor(), e, pane.getScrollPane()));
				}
			}
		});
	}
}

package calmelio;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Zooms the two panes of a {@link MergeView} together. Wheel listeners added here hear the wheel
 * over either pane while Ctrl is held; without Ctrl the wheel scrolls the pane as usual.
 */
public final class ZoomHandler implements DualGraphPane {
	private final DiffPane leftPane;
	private final DiffPane rightPane;
	private final MergeEnvironment environment;

	public ZoomHandler(DiffPane leftPane, DiffPane rightPane, MergeEnvironment environment) {
		this.leftPane = (DiffPane) Checks.requireNonNull(leftPane);
		this.rightPane = (DiffPane) Checks.requireNonNull(rightPane);
		this.environment = (MergeEnvironment) Checks.requireNonNull(environment);
	}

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

	/**
	 * Zooms both panes in (positive steps) or out, within the environment's limits.
	 */
	public void zoom(int steps) {
		double scale = leftPane.getModel().getScale();
		for (int i = 0; i < Math.abs(steps); i++) {
			scale = steps > 0 ? scale * ZoomLevels.STEP : scale / ZoomLevels.STEP;
		}
		scale = Math.max(environment.getMinScale(), Math.min(environment.getMaxScale(), scale));
		leftPane.getModel().setScale(scale);
	}

	private static void install(final DiffPane pane, final MouseWheelListener listener) {
		pane.getEditor().addMouseWheelListener(new MouseWheelListener() {
			public void mouseWheelMoved(MouseWheelEvent e) {
				if (e.isControlDown()) {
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

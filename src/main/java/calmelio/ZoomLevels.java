package calmelio;

/**
 * The steps of zooming: each step scales by a quarter, within the layout's limits.
 */
public final class ZoomLevels {
	private static final double STEP = 1.25;

	private ZoomLevels() {
	}

	/**
	 * The next larger level, or null if the layout allows none.
	 */
	public static ZoomLevel nextLarger(GraphModel model, ZoomLevel zoom, GraphLayout layout) {
		// 1.0 becomes 1.25, then 1.5625. The 1e-9 slack lets a scale that reaches the maximum only
		// up to rounding still count.
		final double scale = zoom.getScale() * STEP;
		return scale <= layout.getMaxScale() + 1e-9 ? new ZoomLevel(scale, -1) : null;
	}

	/**
	 * The next smaller level, or null if the layout allows none.
	 */
	public static ZoomLevel nextSmaller(GraphModel model, ZoomLevel zoom, GraphLayout layout) {
		// 1.25 / 1.25 gives 1.0 again; the slack works the same way at the minimum. New levels
		// have no anchor.
		final double scale = zoom.getScale() / STEP;
		return scale >= layout.getMinScale() - 1e-9 ? new ZoomLevel(scale, -1) : null;
	}
}

package calmelio;

/**
 * Applies a zoom level to a view.
 */
public final class ZoomApplier {
	private ZoomApplier() {
	}

	/**
	 * @param keepAnchor whether the anchor line of the level stays in place; otherwise the level is
	 *                   applied without one
	 */
	public static void apply(GraphView view, ZoomLevel level, boolean keepAnchor) {
		// -1 means no anchor line.
		view.applyZoom(keepAnchor ? level : new ZoomLevel(level.getScale(), -1));
	}
}

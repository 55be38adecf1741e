package calmelio;

/**
 * Keeps the line under the mouse in place while zooming.
 */
public final class ZoomAnchoring {
	private ZoomAnchoring() {
	}

	/**
	 * The level with the line at the fraction of the view's height as its anchor.
	 */
	public static ZoomLevel anchorAt(ZoomLevel level, ScalableLayout layout, double fraction) {
		// The scale is kept; only the anchor moves, to the layout's line at that fraction, e.g.
		// 0.5 for the middle of the view.
		return new ZoomLevel(level.getScale(), layout.lineAt(fraction));
	}
}

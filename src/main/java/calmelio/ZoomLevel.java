package calmelio;

/**
 * A zoom level: the scale of the content (1 is its normal size) and the line that stays in place
 * when the level is applied (-1 for none).
 */
public final class ZoomLevel {
	private final double scale;
	private final int anchorLine;

	/**
	 * Immutable: another scale or anchor means a new level, as ZoomAnchoring and ZoomApplier make.
	 */
	public ZoomLevel(double scale, int anchorLine) {
		this.scale = scale;
		this.anchorLine = anchorLine;
	}

	public double getScale() {
		return scale;
	}

	public int getAnchorLine() {
		return anchorLine;
	}
}

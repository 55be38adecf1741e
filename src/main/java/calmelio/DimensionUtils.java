package calmelio;

import java.awt.Dimension;

/**
 * Helpers for sizes.
 */
public final class DimensionUtils {
	private DimensionUtils() {
	}

	/**
	 * The size limited to the maximum in each direction.
	 */
	public static Dimension clamp(Dimension size, Dimension maximum) {
		// Each direction is limited on its own, e.g. 800x300 within 640x480 gives 640x300.
		return new Dimension(Math.min(size.width, maximum.width), Math.min(size.height, maximum.height));
	}
}

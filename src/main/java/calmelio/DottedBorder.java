package calmelio;

import java.awt.Graphics;

/**
 * Paints the dotted rectangle that marks the keyboard focus.
 */
public final class DottedBorder {

	private DottedBorder() {
	}

	/**
	 * Paints every other pixel of the outline of the given rectangle in the current colour.
	 */
	public static void paintDots(Graphics g, int x, int y, int width, int height) {
		if (width <= 0 || height <= 0) {
			return;
		}
		// These are the last pixel inside the rectangle. With x=0 and width=5, right is 4 and dots
		// fall on 0, 2 and 4.
		final int right = x + width - 1;
		final int bottom = y + height - 1;
		for (int i = x; i <= right; i += 2) {
			// A line with equal end points paints a single pixel.
			g.drawLine(i, y, i, y);
			g.drawLine(i, bottom, i, bottom);
		}
		for (int j = y; j <= bottom; j += 2) {
			g.drawLine(x, j, x, j);
			g.drawLine(right, j, right, j);
		}
	}
}

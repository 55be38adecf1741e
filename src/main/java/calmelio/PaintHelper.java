package calmelio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints the marks of a line of a {@link TabbedTextView} behind its text: the background of a line
 * whose text is marked all over, and rules above and below the marked part.
 */
final class PaintHelper {
	/**
	 * The background of marked lines when the view is given no other colour.
	 */
	static final Color DEFAULT_HIGHLIGHT = new Color(255, 250, 200);

	private static final Color RULE = Color.GRAY;

	private PaintHelper() {
	}

	/**
	 * Fills the line whose baseline is at y with the colour when all its text is marked.
	 */
	static void paintBackground(TabbedTextView view, Graphics g, LineElement line, int y, LineContext context,
			Color color) {
		// Without a clip there is nothing to fill; the fill spans the clip's width, not just the
		// text.
		final Rectangle clip = g.getClipBounds();
		if (clip == null || !context.isMarked(line)) {
			return;
		}
		final FontMetrics metrics = view.getFontMetrics();
		g.setColor(color);
		// The line box starts one ascent above the baseline: baseline 40, ascent 12 and height 16
		// fill rows 28 to 43.
		g.fillRect(clip.x, y - metrics.getAscent(), clip.width, metrics.getHeight());
	}

	/**
	 * Rules the top of the line where the marked part starts and its bottom where it ends.
	 */
	static void paintHighlight(Graphics g, int y, FontMetrics metrics, TextPoint start, TextPoint end) {
		final Rectangle clip = g.getClipBounds();
		if (clip == null) {
			return;
		}
		final int top = y - metrics.getAscent();
		g.setColor(RULE);
		// A null point draws no rule; only a point at an edge rules the top.
		if (start != null && start.isEdge()) {
			g.drawLine(clip.x, top, clip.x + clip.width, top);
		}
		if (end != null && end.isEdge()) {
			// The bottom rule sits on the last pixel row of the line box, one less than the height
			// below its top.
			g.drawLine(clip.x, top + metrics.getHeight() - 1, clip.x + clip.width, top + metrics.getHeight() - 1);
		}
	}
}

package calmelio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;

/**
 * Paints the text of the lines of a view segment by segment, tabs expanded: selected text on the
 * selection colour, the highlighted part inverted (in the background colour on the text colour).
 * A selected line break stretches the selection to the right end of the painted range.
 */
public final class SegmentPainter {
	private final FontMetrics metrics;
	private final TabExpander expander;
	private final Color background;
	/**
	 * Right end of the painted range; finishLine fills a selected line break up to here.
	 */
	private int rangeEnd;
	private int indent;
	private int lineEnd;
	private int lineX;
	private Color breakColor;

	public SegmentPainter(FontMetrics metrics, TabExpander expander, Color background) {
		this.metrics = (FontMetrics) Checks.requireNonNull(metrics);
		this.expander = (TabExpander) Checks.requireNonNull(expander);
		this.background = background;
	}

	/**
	 * The horizontal range that is painted.
	 */
	public void setRange(int start, int end) {
		rangeEnd = end;
	}

	/**
	 * How far right of the line start the text is painted.
	 */
	public void setOffset(int offset) {
		indent = offset;
	}

	public int getIndent() {
		return indent;
	}

	/**
	 * Starts a line with the offsets of its start and end.
	 */
	public void setLineRange(int start, int end) {
		lineEnd = end;
		// -1 means nothing has been painted on this line yet, so finishLine paints no break.
		lineX = -1;
		breakColor = null;
	}

	/**
	 * Paints the segment, which starts at the offset p0, with its left end at x and its baseline at
	 * y; returns the x after it.
	 */
	public int paint(Segment segment, int x, int y, Graphics g, int p0, Color textColor, GraphicsContext context) {
		final int top = y - metrics.getAscent();
		final int end = x + Utilities.getTabbedTextWidth(segment, metrics, x, expander, p0);
		final Color selection = context.getSelectionColor();
		if (selection != null) {
			g.setColor(selection);
			g.fillRect(x, top, end - x, metrics.getHeight());
			// Only a non-empty segment reaching the line end carries the line break, so only then
			// is the break marked selected.
			if (segment.count > 0 && p0 + segment.count >= lineEnd) {
				breakColor = selection;
			}
		}
		final Highlight highlight = context.getHighlight();
		// The highlight is clipped to this segment, e.g. highlight 5..12 on a segment at 8 of
		// length 10 gives 8..12; with no highlight both are 0 and nothing is inverted.
		final int from = highlight != null ? Math.max(highlight.getStart(), p0) : 0;
		final int to = highlight != null ? Math.min(highlight.getEnd(), p0 + segment.count) : 0;
		int x1 = 0;
		int x2 = 0;
		if (from < to) {
			x1 = x + widthOf(segment, x, p0, from - p0);
			x2 = x + widthOf(segment, x, p0, to - p0);
			g.setColor(textColor);
			g.fillRect(x1, top, x2 - x1, metrics.getHeight());
		}
		g.setColor(textColor);
		// Text goes over the fills; lineX keeps its right end for finishLine.
		lineX = Utilities.drawTabbedText(segment, x, y, g, expander, p0);
		if (from < to && background != null) {
			// Redrawing clipped to the highlight block paints those glyphs in the background
			// colour over the text-coloured fill.
			final Shape clip = g.getClip();
			g.clipRect(x1, top, x2 - x1, metrics.getHeight());
			g.setColor(background);
			Utilities.drawTabbedText(segment, x, y, g, expander, p0);
			g.setClip(clip);
		}
		return lineX;
	}

	/**
	 * Ends the line whose baseline is at y.
	 */
	public void finishLine(Graphics g, int y, GraphicsContext context) {
		// No break fill when unselected, when nothing was painted, or when the text already
		// reaches the range end.
		if (breakColor == null || lineX < 0 || lineX >= rangeEnd) {
			return;
		}
		g.setColor(breakColor);
		g.fillRect(lineX, y - metrics.getAscent(), rangeEnd - lineX, metrics.getHeight());
	}

	private int widthOf(Segment segment, int x, int p0, int count) {
		// Width of the first count characters, with tabs expanded from x.
		return Utilities.getTabbedTextWidth(new Segment(segment.array, segment.offset, count), metrics, x, expander, p0);
	}
}

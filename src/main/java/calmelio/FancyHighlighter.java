package calmelio;

import java.awt.Color;

/**
 * Colours changed lines by the kind of their change: lines only on the left side were removed,
 * lines only on the right side were added, others were changed. The colours are cached per line.
 */
public final class FancyHighlighter implements Highlighter {
	static final Color REMOVED = new Color(255, 215, 215);
	static final Color ADDED = new Color(215, 245, 215);
	static final Color CHANGED = new Color(215, 230, 255);
	/**
	 * Cached for lines without a change, so a cached "no colour" is told apart from a cache miss
	 * (null) and not computed again.
	 */
	private static final Object NONE = new Object();

	private final LineCache cache;

	public static FancyHighlighter create(LineCache cache) {
		return new FancyHighlighter(cache);
	}

	private FancyHighlighter(LineCache cache) {
		this.cache = (LineCache) Checks.requireNonNull(cache);
	}

	public Color getLineColor(ChangeTracker changes, int line) {
		Object color = cache.get(changes, line);
		if (color == null) {
			color = computeColor(changes, line);
			cache.put(changes, line, color != null ? color : NONE);
		}
		// The NONE marker is turned back into null, so callers never see it.
		return color == NONE ? null : (Color) color;
	}

	private static Color computeColor(ChangeTracker changes, int line) {
		final DiffHunk hunk = changes.getChangeAt(line);
		if (hunk == null) {
			return null;
		}
		// An empty new range (end before start) means the lines exist only on the left side.
		if (hunk.getNewEnd() < hunk.getNewStart()) {
			return REMOVED;
		}
		// An empty old range means the lines exist only on the right side. A hunk with both ranges
		// filled is a change.
		if (hunk.getOldEnd() < hunk.getOldStart()) {
			return ADDED;
		}
		return CHANGED;
	}
}

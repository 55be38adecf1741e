/*
 * Colours a line with one fixed colour when the tracker reports a change at it.
 */
package calmelio;

import java.awt.Color;

/**
 * Marks every changed line in the same colour.
 */
public final class PlainHighlighter implements Highlighter {
	static final Color CHANGED = new Color(255, 240, 200);

	private static final PlainHighlighter instance = new PlainHighlighter();

	public static PlainHighlighter getInstance() {
		return instance;
	}

	private PlainHighlighter() {
	}

	/**
	 * Yields null for a line with no change.
	 */
	public Color getLineColor(ChangeTracker changes, int line) {
		return changes.getChangeAt(line) != null ? CHANGED : null;
	}
}

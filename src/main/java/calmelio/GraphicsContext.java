package calmelio;

import java.awt.Color;

/**
 * What the text of a line is painted with besides its colour: the background of selected text,
 * and the highlighted part of the line.
 */
public final class GraphicsContext {
	private final SelectionPainter selectionPainter;
	/**
	 * Holds the value of the last setHighlight call; null means no highlight.
	 */
	private Highlight highlight;

	public GraphicsContext(SelectionPainter selectionPainter) {
		this.selectionPainter = (SelectionPainter) Checks.requireNonNull(selectionPainter);
	}

	/**
	 * The background of the text painted now, or null while it is not selected.
	 */
	public Color getSelectionColor() {
		// Read from the painter on each call, so it follows the painter's current state.
		return selectionPainter.getColor();
	}

	/**
	 * The highlighted part of the line painted now, or null.
	 */
	public Highlight getHighlight() {
		return highlight;
	}

	public void setHighlight(Highlight highlight) {
		this.highlight = highlight;
	}
}

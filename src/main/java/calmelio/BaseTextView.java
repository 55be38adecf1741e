package calmelio;

import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainView;

/**
 * A view of plain text lines that keeps the metrics of its font and tells which part of its text is
 * painted selected.
 */
public class BaseTextView extends PlainView {
	/**
	 * The metrics of the container's font, once known.
	 */
	protected FontMetrics fontMetrics;

	public BaseTextView(Element elem) {
		super(elem);
	}

	/**
	 * The metrics are taken first, as measuring the lines expands their tabs with them.
	 */
	protected void updateMetrics() {
		final Component host = getContainer();
		// Read from the host on every update, so a change of the host's font is picked up.
		fontMetrics = host.getFontMetrics(host.getFont());
		super.updateMetrics();
	}

	/**
	 * The offset where the selected text starts.
	 */
	protected int getVisibleStart() {
		// The container must be a JTextComponent. Start and end are equal when nothing is
		// selected.
		return ((JTextComponent) getContainer()).getSelectionStart();
	}

	/**
	 * The offset where the selected text ends.
	 */
	protected int getVisibleEnd() {
		return ((JTextComponent) getContainer()).getSelectionEnd();
	}

	/**
	 * How much further right than the others the first line starts; plain text lines all start
	 * at the same place.
	 */
	protected int getLeftMargin() {
		return 0;
	}
}

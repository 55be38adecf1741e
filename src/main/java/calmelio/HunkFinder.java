package calmelio;

import java.awt.Rectangle;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/**
 * Finds the change a line of a diff pane is in, and scrolls a pane to a line.
 */
final class HunkFinder {
	private HunkFinder() {
	}

	/**
	 * The change holding the line, or null.
	 */
	static DiffHunk find(DiffEditor editor, LineElement line) {
		final DiffDocument document = editor.getDiffDocument();
		// With no document or no change tracker there is no change to look up.
		if (document == null || document.getChangeTracker() == null) {
			return null;
		}
		return document.getChangeTracker().getChangeAt(line.getLineIndex());
	}

	/**
	 * Scrolls the pane so that the line is in the middle of its view; with moveCaret the caret
	 * goes to the start of the line.
	 */
	static void scrollTo(DiffPane pane, int line, boolean moveCaret) {
		final DiffEditor editor = pane.getEditor();
		final Element root = editor.getDocument().getDefaultRootElement();
		final int offset = root.getElement(Math.max(0, Math.min(line, root.getElementCount() - 1))).getStartOffset();
		try {
			final Rectangle r = editor.modelToView(offset);
			// Null before the editor is laid out; then nothing is scrolled and the caret stays
			// where it is.
			if (r == null) {
				return;
			}
			final Rectangle view = pane.getViewRect();
			// The target is one pixel wide and one view tall, with its top at the line's centre
			// minus half the view, and never above 0. A line at y=1000, 16 high, in a 400-high
			// view gives a top of 808.
			editor.scrollRectToVisible(new Rectangle(view.x, Math.max(0, r.y + r.height / 2 - view.height / 2), 1,
					view.height));
		} catch (BadLocationException ex) {
			// The caret is not moved either.
			return;
		}
		if (moveCaret) {
			editor.setCaretPosition(offset);
		}
	}
}

package calmelio;

import java.awt.Rectangle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Synchronized scrolling of one pane of a {@link MergeView}: while the view's sync scrolling is
 * on, scrolling this pane scrolls the other one to the corresponding line.
 */
public final class CaretHandler implements ChangeListener {
	/**
	 * Static and shared by all handlers: when this pane scrolls the other, the other's handler
	 * sees it set and does not scroll back.
	 */
	private static boolean syncing;
	private final MergeView view;
	private final DiffPane pane;

	public CaretHandler(MergeView view, DiffPane pane) {
		this.view = (MergeView) Checks.requireNonNull(view);
		this.pane = (DiffPane) Checks.requireNonNull(pane);
		pane.getScrollPane().getViewport().addChangeListener(this);
	}

	public void stateChanged(ChangeEvent e) {
		if (syncing || !view.getSyncScrollingModel().isSelected()) {
			return;
		}
		final DiffPane other = pane.isLeft() ? view.getRightPane() : view.getLeftPane();
		final DiffDocument document = pane.getEditor().getDiffDocument();
		if (document == null || document.getChangeTracker() == null || other.getEditor().getDiffDocument() == null) {
			return;
		}
		final Rectangle viewRect = pane.getViewRect();
		// The line at the top of the visible area.
		final int line = pane.getEditor().lineAtPoint(0, viewRect.y);
		if (line < 0) {
			return;
		}
		final int target = correspondingLine(document.getChangeTracker(), line);
		syncing = true;
		try {
			final javax.swing.text.Element root = other.getEditor().getDocument().getDefaultRootElement();
			// Clamped to the other document's lines.
			final int index = Math.max(0, Math.min(target, root.getElementCount() - 1));
			final Rectangle r = other.getEditor().modelToView(root.getElement(index).getStartOffset());
			if (r != null) {
				final Rectangle otherRect = other.getViewRect();
				// Keeps the view from scrolling past the end of the other editor.
				other.getScrollPane().getViewport().setViewPosition(new java.awt.Point(otherRect.x, Math.max(0,
						Math.min(r.y, other.getEditor().getHeight() - otherRect.height))));
			}
		} catch (javax.swing.text.BadLocationException ex) {
			// The line vanished meanwhile; the next scroll syncs again.
		} finally {
			syncing = false;
		}
	}

	/**
	 * The line of the other side that belongs to the line of this side: lines between changes pair
	 * up in order.
	 */
	static int correspondingLine(ChangeTracker tracker, int line) {
		// Lines before the first hunk keep their number; hunks must come in ascending order for
		// the break.
		int delta = 0;
		for (java.util.Iterator it = tracker.getChanges().iterator(); it.hasNext();) {
			final DiffHunk hunk = (DiffHunk) it.next();
			final int start = tracker.startOf(hunk);
			final int otherStart = tracker.isLeft() ? hunk.getNewStart() : hunk.getOldStart();
			if (start > line) {
				break;
			}
			if (tracker.endOf(hunk) >= line) {
				// A line inside a hunk maps to the other side's start of that hunk.
				return otherStart;
			}
			final int otherEnd = tracker.isLeft() ? hunk.getNewEnd() : hunk.getOldEnd();
			delta = (otherEnd + 1) - (tracker.endOf(hunk) + 1);
		}
		return line + delta;
	}
}

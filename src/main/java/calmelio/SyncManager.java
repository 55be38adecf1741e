package calmelio;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/**
 * Synchronized scrolling of the panes ({@link DiffPane}s) of a {@link FocusCycle}: when one pane
 * scrolls, the others scroll to the line of theirs that belongs to its top line.
 */
final class SyncManager implements ChangeListener {
	private final SyncPolicy policy;
	private final List panes = new ArrayList();
	/**
	 * Set while the other panes are moved, so the change events they fire do not start another
	 * round.
	 */
	private boolean syncing;

	static SyncManager create(SyncPolicy policy, FocusCycle cycle) {
		final SyncManager manager = new SyncManager(policy);
		for (Iterator it = cycle.iterator(); it.hasNext();) {
			final DiffPane pane = (DiffPane) it.next();
			manager.panes.add(pane);
			// Every pane reports its scroll changes to this one manager.
			pane.addChangeListener(manager);
		}
		return manager;
	}

	private SyncManager(SyncPolicy policy) {
		this.policy = (SyncPolicy) Checks.requireNonNull(policy);
	}

	public void stateChanged(ChangeEvent e) {
		if (!syncing) {
			follow((DiffPane) e.getSource());
		}
	}

	/**
	 * The panes show new texts: the others follow the first pane again.
	 */
	void reset() {
		if (!panes.isEmpty()) {
			follow((DiffPane) panes.get(0));
		}
	}

	private void follow(DiffPane pane) {
		final DiffDocument document = pane.getEditor().getDiffDocument();
		// There is nothing to follow until a document with a change tracker is shown.
		if (document == null || document.getChangeTracker() == null) {
			return;
		}
		// The line at the top edge of the visible area; a negative value means no line is there.
		final int line = pane.getEditor().lineAtPoint(0, pane.getViewRect().y);
		if (line < 0) {
			return;
		}
		final int target = policy.targetLine(document.getChangeTracker(), line);
		// syncing is reset in finally, so an exception cannot leave it set and stop all later
		// following.
		syncing = true;
		try {
			for (Iterator it = panes.iterator(); it.hasNext();) {
				final DiffPane other = (DiffPane) it.next();
				// Panes without a document stay where they are.
				if (other != pane && other.getEditor().getDiffDocument() != null) {
					scrollToTop(other, target);
				}
			}
		} finally {
			syncing = false;
		}
	}

	private static void scrollToTop(DiffPane pane, int line) {
		final DiffEditor editor = pane.getEditor();
		final Element root = editor.getDocument().getDefaultRootElement();
		try {
			final Rectangle r = editor.modelToView(root.getElement(Math.max(0, Math.min(line, root.getElementCount() - 1)))
					.getStartOffset());
			if (r != null) {
				final Rectangle view = pane.getViewRect();
				// The position is clamped between the top and the point where the last screenful
				// fills the viewport.
				pane.getScrollPane().getViewport().setViewPosition(new Point(view.x, Math.max(0, Math.min(r.y,
						editor.getHeight() - view.height))));
			}
		} catch (BadLocationException ex) {
			// The line vanished meanwhile; the next scroll syncs again.
		}
	}
}

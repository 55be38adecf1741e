/*
 * Draws each change of the pane's current ChangeTracker as a coloured bar, scaled from line
 * numbers to the stripe height, and moves the editor to a change when its bar is clicked. The
 * tracker is looked up again on each paint, and the stripe listens to it and to the editor's
 * document property so that it repaints when either is replaced or the changes are found anew.
 */
package calmelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The change stripe beside the scroller of a {@link DiffPane}: a mark for each change of the
 * pane's side, at its place in the whole text. Clicking a mark moves to the change.
 */
public final class DiffScrollPane extends JComponent implements ChangeListener, PropertyChangeListener {
	private final DiffPane pane;
	private ChangeTracker tracker;

	public DiffScrollPane(DiffPane pane) {
		this.pane = (DiffPane) Checks.requireNonNull(pane);
		setPreferredSize(new Dimension(12, 50));
		setToolTipText("Click to go to a change");
		pane.getEditor().addPropertyChangeListener("document", this);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				gotoChangeAt(e.getY());
			}
		});
	}

	public void propertyChange(PropertyChangeEvent event) {
		repaint();
	}

	public void stateChanged(ChangeEvent e) {
		repaint();
	}

	protected void paintComponent(Graphics g) {
		// Rebinds the listener first, since the shown document and its tracker can change between
		// paints.
		watchTracker();
		g.setColor(getBackground() != null ? getBackground() : Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		final int lines = lineCount();
		if (tracker == null || lines == 0) {
			return;
		}
		final Palette palette = pane.getModel().getPalette();
		for (Iterator it = tracker.getChanges().iterator(); it.hasNext();) {
			final DiffHunk hunk = (DiffHunk) it.next();
			final int start = tracker.startOf(hunk);
			final int end = Math.max(start, tracker.endOf(hunk) + 1);
			final int y1 = start * getHeight() / lines;
			// At least 2 pixels, so a change stays visible in a long text.
			final int y2 = Math.max(y1 + 2, end * getHeight() / lines);
			// An empty new side means removed lines, an empty old side added lines, anything else
			// changed lines.
			g.setColor(hunk.getNewEnd() < hunk.getNewStart() ? palette.getRemovedColor()
					: hunk.getOldEnd() < hunk.getOldStart() ? palette.getAddedColor() : palette.getChangedColor());
			g.fillRect(1, y1, getWidth() - 2, y2 - y1);
			g.setColor(Color.GRAY);
			g.drawRect(1, y1, getWidth() - 3, y2 - y1 - 1);
		}
	}

	/**
	 * Scrolls the pane back to the start of its text.
	 */
	public void reset() {
		pane.getScrollPane().getViewport().setViewPosition(new Point(0, 0));
	}

	private void gotoChangeAt(int y) {
		final int lines = lineCount();
		if (tracker == null || lines == 0) {
			return;
		}
		for (Iterator it = tracker.getChanges().iterator(); it.hasNext();) {
			final DiffHunk hunk = (DiffHunk) it.next();
			final int start = tracker.startOf(hunk);
			final int end = Math.max(start, tracker.endOf(hunk) + 1);
			// Uses the painted bar bounds, accepting 2 pixels above a bar and stretching a short
			// bar to 2 pixels below its top so that it is easy to hit; the first matching change
			// wins.
			if (y >= start * getHeight() / lines - 2 && y <= Math.max(start * getHeight() / lines + 2, end * getHeight() / lines)) {
				pane.getEditor().gotoLine(start);
				pane.getEditor().requestFocusInWindow();
				return;
			}
		}
	}

	private int lineCount() {
		return pane.getEditor().getDocument().getDefaultRootElement().getElementCount();
	}

	private void watchTracker() {
		final DiffDocument document = pane.getEditor().getDiffDocument();
		final ChangeTracker current = document != null ? document.getChangeTracker() : null;
		if (current == tracker) {
			return;
		}
		if (tracker != null) {
			tracker.removeChangeListener(this);
		}
		tracker = current;
		if (tracker != null) {
			tracker.addChangeListener(this);
		}
	}
}

package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The changes of one side of a {@link DiffPanelModel}: {@link DiffHunk}s whose old range is the left
 * side and whose new range is the right side. Listeners hear when the changes were replaced.
 */
public final class ChangeTracker {
	private final DiffPanelModel owner;
	private final List listeners = new ArrayList();
	private List changes = Collections.EMPTY_LIST;
	private boolean left = true;
	private int version;

	public ChangeTracker(DiffPanelModel owner) {
		this.owner = owner;
	}

	public DiffPanelModel getOwner() {
		return owner;
	}

	/**
	 * Forgets all changes.
	 */
	public void clear() {
		changes = Collections.EMPTY_LIST;
		fireChanged();
	}

	void setChanges(List hunks, boolean leftSide) {
		changes = Collections.unmodifiableList(new ArrayList(hunks));
		left = leftSide;
		fireChanged();
	}

	public List getChanges() {
		return changes;
	}

	/**
	 * Whether this is the left side, so the old ranges of the hunks are its lines.
	 */
	public boolean isLeft() {
		return left;
	}

	/**
	 * Counts every replacement of the changes.
	 */
	public int getVersion() {
		return version;
	}

	public int startOf(DiffHunk hunk) {
		return left ? hunk.getOldStart() : hunk.getNewStart();
	}

	public int endOf(DiffHunk hunk) {
		return left ? hunk.getOldEnd() : hunk.getNewEnd();
	}

	/**
	 * The change that holds the line on this side, or null.
	 */
	public DiffHunk getChangeAt(int line) {
		for (Iterator it = changes.iterator(); it.hasNext();) {
			final DiffHunk hunk = (DiffHunk) it.next();
			if (startOf(hunk) <= line && line <= endOf(hunk)) {
				return hunk;
			}
		}
		return null;
	}

	/**
	 * The first line of the first change that starts after the line, or -1.
	 */
	public int nextChange(int line) {
		for (Iterator it = changes.iterator(); it.hasNext();) {
			final int start = startOf((DiffHunk) it.next());
			if (start > line) {
				return start;
			}
		}
		return -1;
	}

	/**
	 * The first line of the last change that starts before the line, or -1.
	 */
	public int previousChange(int line) {
		int result = -1;
		for (Iterator it = changes.iterator(); it.hasNext();) {
			final int start = startOf((DiffHunk) it.next());
			if (start >= line) {
				break;
			}
			result = start;
		}
		return result;
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	private void fireChanged() {
		version++;
		final ChangeEvent event = new ChangeEvent(this);
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((ChangeListener) it.next()).stateChanged(event);
		}
	}
}

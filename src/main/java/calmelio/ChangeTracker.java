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
	/**
	 * Never null: empty until setChanges, then a read-only copy of the hunks.
	 */
	private List changes = Collections.EMPTY_LIST;
	private boolean left = true;
	private int version;
	private List blocks;
	private ChangeBlock unchanged;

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
		// The side flag stays as it was; only the hunks are dropped.
		changes = Collections.EMPTY_LIST;
		fireChanged();
	}

	/**
	 * Copies the hunks, so later edits of the caller's list don't reach this tracker.
	 */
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

	/**
	 * For a hunk with old 3..5 and new 3..8, the end is 5 on the left side and 8 on the right.
	 */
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
		// Returns the first match in list order, so this is the next change only while the hunks
		// are ordered by start.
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
		// Stops at the first start at or after the line, which relies on the hunks being ordered
		// by start.
		for (Iterator it = changes.iterator(); it.hasNext();) {
			final int start = startOf((DiffHunk) it.next());
			if (start >= line) {
				break;
			}
			result = start;
		}
		return result;
	}

	/**
	 * The block of the line on this side: the block of the change holding it, else the block of
	 * the unchanged text. The left side's blocks are {@link SideChange}s, the right side's are
	 * {@link BaseChange}s, and each change's blocks on both sides are linked.
	 */
	public ChangeBlock getBlock(int line) {
		// Built lazily. One build fills the blocks of both sides from the left tracker's hunks.
		if (blocks == null) {
			buildBlocks(owner.getLeftListener(), owner.getRightListener());
		}
		// Binary search, which needs blocks ordered by start and not overlapping. A line between
		// changes gets the unchanged block.
		int low = 0;
		int high = blocks.size() - 1;
		while (low <= high) {
			final int middle = (low + high) >>> 1;
			final ChangeBlock block = (ChangeBlock) blocks.get(middle);
			if (block.getEndLine() < line) {
				low = middle + 1;
			} else if (block.getStartLine() > line) {
				high = middle - 1;
			} else {
				return block;
			}
		}
		return unchanged;
	}

	private static void buildBlocks(ChangeTracker left, ChangeTracker right) {
		left.blocks = new ArrayList();
		right.blocks = new ArrayList();
		// Unchanged blocks span 0..-1, an empty range, and have no hunk.
		left.unchanged = new SideChange(ChangeType.UNCHANGED, null, 0, -1);
		right.unchanged = new BaseChange(ChangeType.UNCHANGED, null, 0, -1, null, null);
		for (Iterator it = left.changes.iterator(); it.hasNext();) {
			final DiffHunk hunk = (DiffHunk) it.next();
			// An empty old range means added and an empty new range means removed. Old 5..4 with
			// new 5..7 is ADDED.
			final ChangeType type = hunk.getOldEnd() < hunk.getOldStart() ? ChangeType.ADDED
					: hunk.getNewEnd() < hunk.getNewStart() ? ChangeType.REMOVED : ChangeType.MODIFIED;
			final SideChange side = new SideChange(type, hunk, hunk.getOldStart(), hunk.getOldEnd());
			final BaseChange base = new BaseChange(type, hunk, hunk.getNewStart(), hunk.getNewEnd(), side, null);
			// Links the two sides, so each block can reach its counterpart.
			side.setBaseChange(base);
			left.blocks.add(side);
			right.blocks.add(base);
		}
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	private void fireChanged() {
		version++;
		// The blocks of both sides are linked, so both are built anew.
		blocks = null;
		// Skipped while the owner or either of its trackers is missing.
		if (owner != null && owner.getLeftListener() != null && owner.getRightListener() != null) {
			owner.getLeftListener().blocks = null;
			owner.getRightListener().blocks = null;
		}
		final ChangeEvent event = new ChangeEvent(this);
		// Iterates over a copy, so a listener may add or remove listeners while being told.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((ChangeListener) it.next()).stateChanged(event);
		}
	}
}

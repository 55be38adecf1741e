package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * The marks beside a change on the strip between two diff panes: a change is marked on the edge
 * beside its pane when it has counterparts in the other pane.
 */
final class MergeMarkers {
	private MergeMarkers() {
	}

	/**
	 * The changes of the other pane that belong to the item: its counterpart and, with merged
	 * changes expanded, the changes that adjoin the counterpart without unchanged lines between.
	 *
	 * @param firstLane whether the item's pane is the first one of the strip
	 */
	static List findRelated(DiffViewport view, DiffViewport otherView, ChangeBlock item, ChangeBlock other,
			boolean firstLane, boolean expandMergedChanges) {
		final List related = new ArrayList();
		// No counterpart, or an unchanged one, gives an empty list and so no marker.
		if (other == null || other.getType() == ChangeType.UNCHANGED) {
			return related;
		}
		related.add(other);
		if (expandMergedChanges) {
			final LineList lines = otherView.getDiffModel().getLines();
			// The lines just before the start and just after the end of the counterpart.
			// addChanged skips a null line.
			addChanged(related, lines.getLine(other.getStartLine() - 1));
			addChanged(related, lines.getLine(other.getEndLine() + 1));
		}
		return related;
	}

	/**
	 * Marks the lines from start to end (in the coordinates of the lane's pane) in the strip's
	 * foreground colour, unless the change has no related changes.
	 */
	static void paintMarkers(boolean firstLane, JComponent strip, int start, int end, ConnectionPainter painter,
			List merges) {
		// A change without related changes gets no marker.
		if (merges.isEmpty()) {
			return;
		}
		painter.addMarker(firstLane, start, end, strip.getForeground());
	}

	private static void addChanged(List related, LineElement line) {
		if (line == null || !(line.getItem() instanceof ChangeBlock)) {
			return;
		}
		final ChangeBlock block = (ChangeBlock) line.getItem();
		// Unchanged blocks end the run. The contains check keeps a block that adjoins at both ends
		// from being listed twice.
		if (block.getType() != ChangeType.UNCHANGED && !related.contains(block)) {
			related.add(block);
		}
	}
}

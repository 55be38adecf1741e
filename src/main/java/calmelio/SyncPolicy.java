package calmelio;

/**
 * How the panes of a two-pane diff view follow each other: which line of the other side belongs to
 * a line, and which line of a range a pane is scrolled to.
 */
final class SyncPolicy {

	/**
	 * The line of the other side that belongs to the line of the tracker's side.
	 */
	int targetLine(ChangeTracker tracker, int line) {
		return CaretHandler.correspondingLine(tracker, line);
	}

	/**
	 * The line at the fraction of the range: 0 is its first line, 1 its last.
	 */
	static int computeTarget(LineRange range, double fraction) {
		final int first = range.getFirst().getIndex();
		final int last = range.getLast().getIndex();
		return first + (int) Math.round((last - first) * fraction);
	}
}

package calmelio;

/**
 * The marked part of a document (for example a selected change), as its lines are painted: where
 * the mark starts and ends in each line.
 */
public final class LineContext {
	private int markStart;
	private int markEnd;

	/**
	 * Marks the text from the start offset to the end offset; an empty range marks nothing.
	 */
	public void setMarked(int start, int end) {
		markStart = start;
		markEnd = end;
	}

	/**
	 * Where the mark starts in the line, at the offset or after it; null if the line holds no
	 * marked text from there.
	 */
	public TextPoint startOf(LineElement line, int offset) {
		final int start = Math.max(offset, markStart);
		// The mark is clipped to the line end, so a line ending at or before the start gives null.
		if (markStart >= markEnd || start >= Math.min(markEnd, line.getEndOffset())) {
			return null;
		}
		// The flag tells whether the mark begins in this line rather than in an earlier one.
		return new TextPoint(start, markStart >= line.getStartOffset());
	}

	/**
	 * Where the mark ends in the line, at the offset or before it; null if the line holds no
	 * marked text up to there.
	 */
	public TextPoint endOf(LineElement line, int offset) {
		final int end = Math.min(offset, markEnd);
		if (markStart >= markEnd || end <= Math.max(markStart, line.getStartOffset())) {
			return null;
		}
		// The flag tells whether the mark ends in this line rather than in a later one.
		return new TextPoint(end, markEnd <= line.getEndOffset());
	}

	/**
	 * The marked text of the line between the two points, or null.
	 */
	public Highlight highlightOf(LineElement line, TextPoint start, TextPoint end) {
		// Points that meet or cross give no highlight.
		if (start == null || end == null || start.getOffset() >= end.getOffset()) {
			return null;
		}
		return new Highlight(start.getOffset(), end.getOffset());
	}

	/**
	 * Whether all text of the line is marked.
	 */
	boolean isMarked(LineElement line) {
		// An empty mark never marks a line, even an empty line.
		return markStart < markEnd && markStart <= line.getStartOffset() && markEnd >= line.getEndOffset();
	}
}

package calmelio;

/**
 * The highlighted text of a line, from a start offset to an end offset.
 */
public final class Highlight {
	private final int start;
	private final int end;

	public Highlight(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}

package calmelio;

/**
 * A place in the text of a line where a marked part starts or ends; at an edge the mark itself
 * starts or ends there, otherwise it goes on into the next or the previous line.
 */
public final class TextPoint {
	/**
	 * Offset within the line's text.
	 */
	private final int offset;
	private final boolean edge;

	public TextPoint(int offset, boolean edge) {
		this.offset = offset;
		this.edge = edge;
	}

	public int getOffset() {
		return offset;
	}

	public boolean isEdge() {
		return edge;
	}
}

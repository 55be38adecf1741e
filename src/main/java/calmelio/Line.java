package calmelio;

/**
 * One line of a byte source: where it starts and its bytes (including its line end).
 */
final class Line {
	private final long offset;
	private final byte[] data;

	/**
	 * The offset is not checked. The array is kept as given, so the caller must not change it
	 * afterwards.
	 */
	public Line(long offset, byte[] data) {
		ArgChecks.checkNotNull(data);
		this.offset = offset;
		this.data = data;
	}

	/** The position of the first byte in the source. */
	public long getOffset() {
		return offset;
	}

	public int getLength() {
		return data.length;
	}

	/** The bytes of the line; the array is shared, not copied. */
	public byte[] getData() {
		return data;
	}
}

package calmelio;

/**
 * Where a patch chunk starts on one side: a 1-based line number, 0 for a chunk before the first
 * line.
 */
public final class ChunkRange {

	private final int line;

	public ChunkRange(int line) {
		this.line = line;
	}

	public int getLine() {
		return line;
	}

	/**
	 * Two ranges are equal when their line numbers match, so the line itself serves as the hash.
	 */
	public boolean equals(Object o) {
		return o instanceof ChunkRange && line == ((ChunkRange) o).line;
	}

	public int hashCode() {
		return line;
	}
}

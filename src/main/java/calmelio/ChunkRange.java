package calmelio;

/**
 * One side of a chunk header (<code>-line,count</code> or <code>+line,count</code>); the line is
 * 1-based and 0 for a chunk before the first line.
 */
public final class ChunkRange {

	private final int line;
	private final int count;

	public ChunkRange(int line, int count) {
		this.line = line;
		this.count = count;
	}

	public int getLine() {
		return line;
	}

	public int getCount() {
		return count;
	}

	public boolean equals(Object o) {
		if (!(o instanceof ChunkRange)) {
			return false;
		}
		final ChunkRange other = (ChunkRange) o;
		return line == other.line && count == other.count;
	}

	public int hashCode() {
		return line * 31 + count;
	}

	public String toString() {
		return line + "," + count;
	}
}

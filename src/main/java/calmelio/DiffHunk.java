package calmelio;

/**
 * One difference between two line sequences, as 0-based inclusive line ranges of both sides. An
 * empty side has end = start - 1; its start is the line before which the other side's lines
 * belong.
 */
public final class DiffHunk {

	private final int oldStart;
	private final int oldEnd;
	private final int newStart;
	private final int newEnd;

	public DiffHunk(int oldStart, int oldEnd, int newStart, int newEnd) {
		this.oldStart = oldStart;
		this.oldEnd = oldEnd;
		this.newStart = newStart;
		this.newEnd = newEnd;
	}

	public int getOldStart() {
		return oldStart;
	}

	public int getOldEnd() {
		return oldEnd;
	}

	public int getNewStart() {
		return newStart;
	}

	public int getNewEnd() {
		return newEnd;
	}

	public boolean equals(Object o) {
		if (!(o instanceof DiffHunk)) {
			return false;
		}
		final DiffHunk other = (DiffHunk) o;
		return oldStart == other.oldStart && oldEnd == other.oldEnd
		       && newStart == other.newStart && newEnd == other.newEnd;
	}

	public int hashCode() {
		// Uses the same four fields as equals, so equal hunks hash alike; int overflow just wraps.
		return ((oldStart * 31 + oldEnd) * 31 + newStart) * 31 + newEnd;
	}

	public String toString() {
		return oldStart + ".." + oldEnd + " -> " + newStart + ".." + newEnd;
	}
}

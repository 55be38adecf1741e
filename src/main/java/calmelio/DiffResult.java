package calmelio;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The {@link DiffHunk}s of two line sequences, in order, together with both sequences.
 */
public final class DiffResult {

	private final List hunks;
	private final LineSequence2 left;
	private final LineSequence2 right;

	public DiffResult(List hunks, LineSequence2 left, LineSequence2 right) {
		// A read-only view over the given list, not a copy; the caller's later changes to it still
		// show.
		this.hunks = Collections.unmodifiableList(hunks);
		this.left = left;
		this.right = right;
	}

	public List getHunks() {
		return hunks;
	}

	public LineSequence2 getLeft() {
		return left;
	}

	public LineSequence2 getRight() {
		return right;
	}

	/**
	 * Closes the sequences that hold resources (file-backed ones).
	 */
	public void close() throws IOException {
		// The right side is closed even if closing the left throws; an exception from the right
		// then replaces the left's.
		try {
			if (left instanceof Closeable) {
				((Closeable) left).close();
			}
		} finally {
			if (right instanceof Closeable) {
				((Closeable) right).close();
			}
		}
	}
}

package calmelio;

import java.util.Collections;
import java.util.List;

/**
 * The patch of one file: the file name, the labels of both sides (a timestamp or
 * "(revision x)", optional) and the {@link PatchChunk}s.
 */
public final class FilePatch {

	private final String fileName;
	private final String oldTimestamp;
	private final String newTimestamp;
	private final List chunks;
	private final boolean trailingNewline;

	public FilePatch(String fileName, String oldTimestamp, String newTimestamp, List chunks,
	                 boolean trailingNewline) {
		this.fileName = (String) Checks.requireNonNull(fileName);
		// Both side labels may be null.
		this.oldTimestamp = oldTimestamp;
		this.newTimestamp = newTimestamp;
		// The list is an unmodifiable view, not a copy, so later changes to the caller's list show
		// through. A null list throws.
		this.chunks = Collections.unmodifiableList(chunks);
		this.trailingNewline = trailingNewline;
	}

	/**
	 * @return the label of the old side, or null
	 */
	public String getHeader() {
		// Only the old side's label is returned; the new side's label is available only through
		// getNewTimestamp.
		return oldTimestamp;
	}

	public String getFileName() {
		return fileName;
	}

	public List getChunks() {
		return chunks;
	}

	/**
	 * @return false if the patched file ends without a line break
	 */
	public boolean hasTrailingNewline() {
		return trailingNewline;
	}

	/**
	 * These static accessors read the fields of the given patch directly.
	 */
	static String getFileName(FilePatch patch) {
		return patch.fileName;
	}

	static String getOldTimestamp(FilePatch patch) {
		return patch.oldTimestamp;
	}

	static String getNewTimestamp(FilePatch patch) {
		return patch.newTimestamp;
	}
}

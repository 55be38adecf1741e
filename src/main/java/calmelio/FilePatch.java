package calmelio;

import java.util.Collections;
import java.util.List;

/**
 * The patch of one file: its header text, the file name, the optional timestamps of both sides
 * and the {@link PatchChunk}s.
 */
public final class FilePatch {

	private final String header;
	private final String fileName;
	private final String oldTimestamp;
	private final String newTimestamp;
	private final List chunks;
	private final boolean trailingNewline;

	public FilePatch(String header, String fileName, String oldTimestamp, String newTimestamp,
	                 List chunks, boolean trailingNewline) {
		this.header = header;
		this.fileName = (String) Checks.requireNonNull(fileName);
		this.oldTimestamp = oldTimestamp;
		this.newTimestamp = newTimestamp;
		this.chunks = Collections.unmodifiableList(chunks);
		this.trailingNewline = trailingNewline;
	}

	/**
	 * @return the text before the --- line (Index line, RCS and diff lines)
	 */
	public String getHeader() {
		return header;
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

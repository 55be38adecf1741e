package calmelio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parsed <tt>log</tt> output of one file: the header fields, tags, locks and revisions.
 */
final class LogFileEntry {
	private final String rcsFile;
	private String head;
	private String branch;
	private String accessList;
	private String comment;
	private KeywordMode2 keywordMode;
	private String description;
	/** Tag name to revision number. */
	private final Map tags = new HashMap();
	/** Locker to locked revision. */
	private final Map locks = new HashMap();
	private final List revisions = new ArrayList();

	/**
	 * @param rcsFile the repository file named on the "RCS file:" line
	 */
	public LogFileEntry(String rcsFile) {
		// The file name must not be null; every other field may stay null until set.
		ArgChecks.checkNotNull(rcsFile);
		this.rcsFile = rcsFile;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public void setAccessList(String accessList) {
		this.accessList = accessList;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setKeywordMode(KeywordMode2 keywordMode) {
		this.keywordMode = keywordMode;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void addTag(String name, String revision) {
		// A repeated tag name keeps the last revision given.
		tags.put(name, revision);
	}

	public void addLock(String locker, String revision) {
		// One lock per locker; a second lock by the same locker replaces the first.
		locks.put(locker, revision);
	}

	public void addRevision(LogEntry2 revision) {
		// Revisions are kept in the order they were added.
		revisions.add(revision);
	}

	public String toString() {
		// The repository file name, the only field that is always set.
		return rcsFile;
	}
}

package calmelio;

/**
 * A row of a change report: the report of one file ({@link FileDiffEntry}) as the selected revision.
 */
final class ReportEntry implements LogEntry, Revision {
	private final FileDiffEntry entry;
	private final String source;

	/**
	 * source may be null; getSource hands it back as given.
	 */
	ReportEntry(FileDiffEntry entry, String source) {
		this.entry = (FileDiffEntry) Checks.requireNonNull(entry);
		this.source = source;
	}

	public Revision getRevision() {
		return this;
	}

	/**
	 * A report row has no tree node of its own; the file's node is reached through the entry.
	 */
	public TreeNode getNode() {
		return null;
	}

	public FileStatus2 getStatus() {
		return entry.getNode() != null ? entry.getNode().getStatus() : null;
	}

	public String getId() {
		return entry.getRemoteRevision();
	}

	public Revision getBranch() {
		return null;
	}

	/** The path of the file below the working copy. */
	public String getDisplayText() {
		// Without a node, the path of the entry's root is shown.
		return entry.getNode() != null ? entry.getNode().getPath() : entry.getRoot().getPath();
	}

	public Object getUserObject() {
		return entry;
	}

	public String getSource() {
		return source;
	}

	public RevisionKind getKind() {
		return RevisionKind.FILE;
	}
}

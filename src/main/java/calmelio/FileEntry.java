package calmelio;

import java.io.File;

/**
 * A file of the working copy tree: its local file, its CVS entry and the status that follows from
 * both.
 */
public final class FileEntry implements FileNode2, CvsFileEntry {
	private final BranchRef parent;
	private final String name;
	private final File file;
	private CvsEntry entry;
	private FileStatus2 status = FileStatus2.unchanged;
	private RevisionId state;
	private String label;

	/**
	 * Creates the node for a file of <code>parent</code>; <code>file</code> or <code>entry</code>
	 * may be null, but not both.
	 */
	public static FileEntry create(BranchRef parent, File file, CvsEntry entry) {
		ArgChecks.checkNotNull(parent);
		// The entry's name takes precedence over the file's name. If both are null, this throws a
		// NullPointerException.
		String name = entry != null ? entry.getName() : file.getName();
		// Without a file, the node uses the path of the name below the parent's directory, so
		// getFile never returns null.
		return new FileEntry(parent, name, file != null ? file : new File(parent.getFile(), name),
				entry);
	}

	private FileEntry(BranchRef parent, String name, File file, CvsEntry entry) {
		this.parent = parent;
		this.name = name;
		this.file = file;
		this.entry = entry;
	}

	public BranchRef getParent() {
		return parent;
	}

	public CvsDirectory getDirectory() {
		return parent;
	}

	public String getName() {
		return name;
	}

	/** The name, followed by the marker label if one is set. */
	public String getDisplayName() {
		return label != null ? name + " (" + label + ")" : name;
	}

	/** The path of the file below the working copy's root. */
	public String getPath() {
		return PathFormatter.joinPath(parent.getRootPath(), name);
	}

	public File getFile() {
		return file;
	}

	/** The file itself if it is a symbolic link, <code>null</code> for a plain file. */
	public File getLink() {
		// The check is made on every call, so the result follows the current state of the file
		// system.
		return FileUtils.isSymlink(file) ? file : null;
	}

	/** The tree node of the file: the entry itself. */
	public FileEntry getNode() {
		return this;
	}

	/**
	 * The top directory of the checkout the file belongs to (see {@link BranchRef#getRoot}),
	 * <code>null</code> when its directory does not count.
	 */
	public BranchRef resolveBranch(boolean fromRepository) {
		// The cast assumes the root of a file's parent is always a BranchRef.
		return (BranchRef) parent.getRoot(fromRepository);
	}

	public FileStatus2 getStatus() {
		return status;
	}

	/** Whether CVS knows the file (it has an entry). */
	public boolean isVersioned() {
		return entry != null;
	}

	/** The revision of the entry, <code>null</code> for a file CVS does not know. */
	public String getRevision() {
		return entry != null ? entry.getRevision() : null;
	}

	/** When the file was checked out or updated (the time of its entry), <code>null</code> if unknown. */
	public java.util.Date getTimestamp() {
		return entry != null ? entry.getTimestamp() : null;
	}

	/** The sticky tag of the entry, <code>null</code> if there is none. */
	public String getStickyTag() {
		return entry != null ? entry.getStickyTag() : null;
	}

	/** The state of the file compared with the repository, <code>null</code> if unknown. */
	public RevisionId getState() {
		return state;
	}

	public void setState(RevisionId state) {
		this.state = state;
	}

	/** True if a marker label is set. */
	public boolean hasMarker() {
		return label != null;
	}

	/** Sets the marker label shown after the name; <code>null</code> removes it. */
	public void setLabel(String label) {
		this.label = label;
	}

	/** Marks the file as gone: it has neither a local file nor an entry any more. */
	public void markRemoved() {
		// Only the entry and the status change; the state and the marker label are kept.
		entry = null;
		status = FileStatus2.missing;
	}

	/**
	 * Recomputes the status from a new scan of the directory.
	 *
	 * @param exists whether the local file exists
	 * @param newEntry the file's entry, <code>null</code> if it has none
	 * @param excludes the ignore rules of the directory
	 */
	public void update(boolean exists, CvsEntry newEntry, IgnoreFilter excludes) {
		// The entry is assigned first because computeStatus reads the field, not the parameter.
		this.entry = newEntry;
		this.status = computeStatus(exists, excludes);
	}

	/**
	 * The order of the checks matters. A missing entry comes first, then added, then removed, then
	 * a missing local file.
	 */
	private FileStatus2 computeStatus(boolean exists, IgnoreFilter excludes) {
		if (entry == null) {
			if (!exists) {
				return FileStatus2.remoteOnly;
			}
			// The ignore rules apply only to local files that have no entry.
			return excludes.isIgnored(this) ? FileStatus2.ignored : FileStatus2.nonCvs;
		}
		if (entry.isAdded()) {
			return exists ? FileStatus2.added : FileStatus2.missingAdded;
		}
		if (entry.isRemoved()) {
			return FileStatus2.removed;
		}
		if (!exists) {
			return FileStatus2.missing;
		}
		// The times are compared in whole seconds, so 5123 ms and 5999 ms are both second 5 and
		// count as unchanged. An entry without a timestamp always counts as changed.
		boolean unchangedSinceEntry = entry.getTimestamp() != null
				&& entry.getTimestamp().getTime() / 1000 == file.lastModified() / 1000;
		if (entry.hasPlusFlag()) {
			// The file had conflicts when it was written; a later change means they were solved.
			return unchangedSinceEntry ? FileStatus2.conflict : FileStatus2.solvedConflict;
		}
		return unchangedSinceEntry ? FileStatus2.unchanged : FileStatus2.modified;
	}

	public String toString() {
		return getPath();
	}
}

package calmelio;

import java.util.Date;

/**
 * One line of a <tt>history</tt> listing: a file revision that was added, modified or removed by
 * a user at a time.
 */
final class HistoryEntry {
	private final RepositoryPath path;
	private final ChangeType type;
	private final String user;
	private final Date date;
	private final Revision revision;

	public HistoryEntry(RepositoryPath path, ChangeType type, String user, Date date, String revision) {
		ArgChecks.checkNotNull(path);
		ArgChecks.checkNotNull(type);
		ArgChecks.checkNotNull(date);
		ArgChecks.checkNotNull(revision);
		this.path = path;
		this.type = type;
		this.user = user;
		this.date = date;
		this.revision = new FileRevision(revision, new FileRevision(path.getPath(), null, this), this);
	}

	public Date getDate() {
		return date;
	}

	/**
	 * The revision of the entry. A history line names no branch, so its branch revision stands for
	 * the file itself and has the file's path as id.
	 */
	public Revision getRevision() {
		return revision;
	}

	public String toString() {
		return type + " " + path + " " + revision.getId() + " " + user;
	}

	private static final class FileRevision implements Revision {
		private final String id;
		private final Revision branch;
		private final HistoryEntry entry;

		FileRevision(String id, Revision branch, HistoryEntry entry) {
			this.id = id;
			this.branch = branch;
			this.entry = entry;
		}

		public String getId() {
			return id;
		}

		/** The file revision for the entry's revision, itself for the file revision. */
		public Revision getBranch() {
			return branch != null ? branch : this;
		}

		public String getDisplayText() {
			return id;
		}

		public Object getUserObject() {
			return entry;
		}

		public String getSource() {
			return entry.path.getPath();
		}

		public RevisionKind getKind() {
			return RevisionKind.FILE;
		}
	}
}

package calmelio;

/**
 * The column of a change report with the revision of each file in the working copy.
 */
final class LocalRevColumn extends BaseRenderer {
	LocalRevColumn(String name) {
		super(name);
	}

	protected String toText(Object value) {
		// The value must be a Revision whose user object is a FileDiffEntry, or the casts throw.
		FileDiffEntry entry = (FileDiffEntry) ((Revision) value).getUserObject();
		// A file unchanged in the working copy has the revision of its node.
		if (entry.getLocalRevision() == null && entry.getNode() != null && entry.getNode().getFile().exists()) {
			return entry.getNode().getRevision();
		}
		// This may be null when there is no local revision.
		return entry.getLocalRevision();
	}

	public int compare(Object left, Object right, boolean ascending) {
		return compareValues(left, right, ascending);
	}
}

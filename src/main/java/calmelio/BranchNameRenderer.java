package calmelio;

/**
 * The column of a change report with the repository revision of each file.
 */
final class BranchNameRenderer extends BaseRenderer {
	BranchNameRenderer(String name) {
		super(name);
	}

	protected String toText(Object value) {
		// The value must be a Revision whose user object is a FileDiffEntry; a null revision text
		// sorts first.
		return ((FileDiffEntry) ((Revision) value).getUserObject()).getRemoteRevision();
	}

	public int compare(Object left, Object right, boolean ascending) {
		return compareValues(left, right, ascending);
	}
}

package calmelio;

/**
 * The column of a change report with the revision of each file in the working copy.
 */
final class LocalRevColumn extends BaseRenderer {
	LocalRevColumn(String name) {
		super(name);
	}

	protected String toText(Object value) {
		return ((FileDiffEntry) ((Revision) value).getUserObject()).getLocalRevision();
	}

	public int compare(Object left, Object right, boolean ascending) {
		return compareValues(left, right, ascending);
	}
}

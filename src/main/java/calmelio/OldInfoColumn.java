package calmelio;

/**
 * A column of {@link SelectFilesToPatchPage}: the label of the old side of the patch (its revision).
 */
final class OldInfoColumn extends BaseRenderer {
	final SelectFilesToPatchPage page;

	OldInfoColumn(SelectFilesToPatchPage page, String name) {
		super(name);
		this.page = page;
	}

	protected String toText(Object row) {
		// Rows must be FilePatch instances, or the cast fails.
		return FilePatch.getOldTimestamp((FilePatch) row);
	}

	public int compare(Object left, Object right, boolean ascending) {
		return compareValues(left, right, ascending);
	}
}

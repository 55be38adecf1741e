package calmelio;

/**
 * A column of {@link SelectFilesToPatchPage}: the label of the new side of the patch (the time of the changed file).
 */
final class NewInfoColumn extends BaseRenderer {
	final SelectFilesToPatchPage page;

	NewInfoColumn(SelectFilesToPatchPage page, String name) {
		super(name);
		this.page = page;
	}

	protected String toText(Object row) {
		// Rows must be FilePatch instances, or the cast fails.
		return FilePatch.getNewTimestamp((FilePatch) row);
	}

	public int compare(Object left, Object right, boolean ascending) {
		return compareValues(left, right, ascending);
	}
}

package calmelio;

/**
 * A column of {@link SelectFilesToPatchPage}: the revision an unchanged file is switched to before it is patched, if the patch does not apply to it as it is.
 */
final class TargetRevisionColumn extends BaseRenderer {
	final SelectFilesToPatchPage page;

	TargetRevisionColumn(SelectFilesToPatchPage page, String name) {
		super(name);
		this.page = page;
	}

	protected String toText(Object row) {
		// A row that has no entry in the page's info map shows null.
		return (String) SelectFilesToPatchPage.getInfoMap(page).get(row);
	}

	public int compare(Object left, Object right, boolean ascending) {
		// Sorting goes by the rows through compareValues, not by the shown text.
		return compareValues(left, right, ascending);
	}
}

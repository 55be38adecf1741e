package calmelio;

import java.util.Set;

/**
 * The first column of {@link SelectFilesToPatchPage}: the name of the patched file with the check
 * box that chooses it.
 */
final class PatchSelectionColumn extends SelectionColumn {
	final SelectFilesToPatchPage page;

	PatchSelectionColumn(SelectFilesToPatchPage page) {
		super("Name");
		this.page = page;
	}

	protected boolean isSelected(Object row) {
		// The selection lives in the page's set, with the row itself as key.
		return SelectFilesToPatchPage.getSelectedFiles(page).contains(row);
	}

	protected void setSelected(Object row, boolean selected) {
		final Set files = SelectFilesToPatchPage.getSelectedFiles(page);
		if (selected) {
			files.add(row);
		} else {
			files.remove(row);
		}
		// Every change rechecks whether the page may go on.
		SelectFilesToPatchPage.updateNextEnabled(page);
	}

	protected String toText(Object row) {
		final String path = ((FilePatch) row).getFileName();
		// Only the last segment: "src/a/B.java" shows as "B.java"; a name without '/' stays whole,
		// as lastIndexOf gives -1.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public int compare(Object left, Object right, boolean ascending) {
		return compareValues(left, right, ascending);
	}
}

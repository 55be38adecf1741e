package calmelio;

/**
 * A column of {@link SelectFilesToPatchPage}: the path of the patched file.
 */
final class PathColumn extends BaseRenderer {
	final SelectFilesToPatchPage page;

	PathColumn(SelectFilesToPatchPage page, String name) {
		super(name);
		this.page = page;
	}

	protected String toText(Object row) {
		// The full path, while the name column shows only the last segment.
		return ((FilePatch) row).getFileName();
	}

	public int compare(Object left, Object right, boolean ascending) {
		return compareValues(left, right, ascending);
	}
}

package calmelio;

/**
 * Creates the {@link TableSortState} for a "TableColumnSortOrder" element.
 */
final class SortOrderFactory implements ContentFactory {

	public Content create() {
		// A new, empty TableSortState for every element read.
		return new TableSortState();
	}
}

package calmelio;

/**
 * Creates the {@link ColumnState} for a "TableColumnWidth" element.
 */
final class ColumnWidthFactory implements ContentFactory {

	/**
	 * Returns a new instance on every call.
	 */
	public Content create() {
		return new ColumnState();
	}
}

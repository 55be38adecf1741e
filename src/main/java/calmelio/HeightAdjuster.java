package calmelio;

/**
 * Adjusts the height of table rows for the cells of one column.
 */
public interface HeightAdjuster {

	/**
	 * @return the row height to use instead of the standard height
	 */
	int adjust(int standardHeight, boolean expanded);
}

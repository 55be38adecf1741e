package calmelio;

/**
 * Finds the label attached to an item.
 */
public interface LabelLookup {

	/**
	 * The label of the item, or null if it has none.
	 */
	LabelEntry find(Object item);
}

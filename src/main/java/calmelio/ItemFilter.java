package calmelio;

/**
 * Decides which items of a traversal are kept.
 */
public interface ItemFilter {

	/**
	 * @param item an item found by the traversal
	 * @return whether the item is kept
	 */
	boolean accepts(Object item);
}

package calmelio;

/**
 * A list model whose items can be removed and reordered.
 */
public interface DeletableList {
	/**
	 * The items in row order; changes are seen by the list's observers.
	 */
	ObservableList getItems();
}

package calmelio;

/**
 * Reads the items of an {@link ObservableList} for a view.
 */
public interface ItemSource {
	/**
	 * The number of items that getItem can be asked for.
	 */
	int size(ObservableList list);

	Object getItem(ObservableList list, int index) throws ItemException;
}

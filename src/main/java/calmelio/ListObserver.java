package calmelio;

/**
 * Notified when an {@link ObservableList} has changed.
 */
public interface ListObserver {

	/**
	 * Called after each change of the observed list.
	 */
	void changed();
}

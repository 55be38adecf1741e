package calmelio;

/**
 * Told when a selection has changed.
 */
public interface SelectionListener {

	/**
	 * Carries no detail; the listener reads the new selection itself.
	 */
	void selectionChanged();
}

package calmelio;

/**
 * Told when a toggle model changes its state.
 */
public interface ToggleModelListener {

	/**
	 * Called after the state changed; the model gives the new state.
	 */
	void modelChanged(ToggleModel model);
}

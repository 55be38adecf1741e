package calmelio;

/**
 * Told when the state it depends on changed.
 */
public interface StateChangeListener {

	/**
	 * Takes no argument; the listener reads again whatever state it needs.
	 */
	void onStateChanged();
}

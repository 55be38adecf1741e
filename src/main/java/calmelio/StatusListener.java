package calmelio;

/**
 * Told when the state it listens to has changed.
 */
public interface StatusListener {
	/**
	 * When fired through StatusNotifier, this is called on the event thread.
	 */
	void onChange();
}

package calmelio;

/**
 * Listener registry of a running CVS command. Listeners of the various response listener types
 * are registered here; the session hands each event to the listeners that understand it.
 */
public interface CommandArguments {

	/**
	 * Takes any object; the events it receives depend on the listener types it implements.
	 */
	void addListener(Object listener);

	void removeListener(Object listener);
}

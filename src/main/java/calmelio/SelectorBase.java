package calmelio;

/**
 * Base of the listeners that follow the output of one command run. Subscribing starts the run for
 * the listener and unsubscribing ends it; both are reported through {@link #setVisible(boolean)}.
 */
public abstract class SelectorBase implements ValueSubscription {

	public void subscribe(CommandArguments arguments) {
		// Both only call setVisible, so subclasses override that single hook.
		setVisible(true);
	}

	public void unsubscribe(CommandArguments arguments) {
		setVisible(false);
	}

	/**
	 * Called with <code>true</code> when the run starts and with <code>false</code> when it has
	 * ended. Subclasses hook in here to flush what they still hold.
	 */
	public void setVisible(boolean visible) {
	}
}

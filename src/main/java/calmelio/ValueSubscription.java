package calmelio;

/**
 * Something that listens to a running command for the duration of one run: it is subscribed to
 * the command's listener registry before the run and unsubscribed afterwards.
 */
public interface ValueSubscription {

	/**
	 * Each subscribe is paired with an unsubscribe on the same arguments after the run.
	 */
	void subscribe(CommandArguments arguments);

	void unsubscribe(CommandArguments arguments);
}

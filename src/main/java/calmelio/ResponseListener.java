package calmelio;

/**
 * Told of the messages of each server response of a command, and reset before the command runs
 * again.
 */
public interface ResponseListener {

	/**
	 * Called once for each server response, with that response's messages.
	 */
	void update(ResponseMessages messages, CommandContext context);

	void reset();
}

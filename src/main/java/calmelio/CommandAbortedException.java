package calmelio;

/**
 * The running CVS command was aborted on the user's request.
 */
public class CommandAbortedException extends CvsException {

	public CommandAbortedException() {
		// The message is fixed, and no cause is attached.
		super("Command aborted.");
	}
}

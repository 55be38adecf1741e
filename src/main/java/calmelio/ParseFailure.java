package calmelio;

/**
 * Signals that an input cannot be compared line by line (binary content).
 */
public class ParseFailure extends Exception {

	public ParseFailure(String message) {
		// Only the message is kept; no cause is attached.
		super(message);
	}
}

package calmelio;

/**
 * Thrown when a text contains a character that is not a digit of the expected encoding.
 */
public class InvalidEncodingException extends Exception {
	public InvalidEncodingException() {
		// The message is fixed and does not name the offending character.
		super("Invalid character in encoded number");
	}
}

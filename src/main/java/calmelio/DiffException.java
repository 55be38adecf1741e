package calmelio;

/**
 * Signals that a diff could not be completed.
 */
public class DiffException extends SequenceException {

	/**
	 * Carries a message only; no cause can be attached through this class.
	 */
	public DiffException(String message) {
		super(message);
	}
}

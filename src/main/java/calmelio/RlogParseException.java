package calmelio;

/**
 * Output of a log command that does not have the expected form.
 */
final class RlogParseException extends Exception {
	/**
	 * Thrown by RlogParser when a block lacks its revision or date line.
	 */
	public RlogParseException(String message) {
		super(message);
	}
}

package calmelio;

import java.io.IOException;

/**
 * Signals that a file patch does not fit the file it should be applied to.
 */
public class PatchException extends IOException {

	private final String expected;
	private final String actual;

	public PatchException(String message) {
		// For a failure that is not about one line: expected and actual stay null.
		this(message, null, null);
	}

	/**
	 * @param expected the line the patch expects
	 * @param actual   the line found in the file
	 */
	public PatchException(String message, String expected, String actual) {
		super(message);
		this.expected = expected;
		this.actual = actual;
	}

	public String getExpected() {
		return expected;
	}

	public String getActual() {
		return actual;
	}
}

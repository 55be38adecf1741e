package calmelio;

import java.io.IOException;

/**
 * Tells about errors that stopped an operation: I/O errors are shown to the user in an error
 * dialog, other failures go to the error sink installed in {@link LogFactory}.
 */
public final class ErrorReporter {

	/**
	 * Created eagerly; the logger is fixed with it.
	 */
	private static final ErrorReporter instance = new ErrorReporter();

	private final Logger log = LogFactory.getLogger("q.errorReporter");

	private ErrorReporter() {
	}

	public static ErrorReporter getInstance() {
		return instance;
	}

	/**
	 * Shows an error dialog with the message of the I/O error.
	 */
	public static void report(IOException ex, DialogDisplayer owner) {
		// getLocalizedMessage may be null; toString then at least names the exception class.
		String message = ex.getLocalizedMessage();
		if (message == null) {
			message = ex.toString();
		}
		Dialogs.showError("I/O Error", "An I/O error has occurred.", message, owner);
	}

	/**
	 * Logs the failure and passes it to the installed error sink.
	 */
	public void report(String message, Throwable throwable) {
		// Logged before being handed on, so the log keeps the failure even if the sink throws.
		log.error(message, throwable);
		LogFactory.reportFailure(message, throwable);
	}
}

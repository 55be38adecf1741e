package calmelio;

/**
 * Shows failures to the user.
 */
public final class ErrorDialogs {
	private ErrorDialogs() {
	}

	/**
	 * Shows the message of the failure in an error dialog.
	 */
	public static void show(Exception e, DialogDisplayer displayer) {
		// Exceptions without a message fall back to toString, so the dialog still names the
		// exception class.
		String message = e.getMessage() != null ? e.getMessage() : e.toString();
		Dialogs.showError(null, Localizer.getErrorCaption(), message, displayer);
	}
}

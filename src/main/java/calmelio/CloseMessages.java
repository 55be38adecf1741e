package calmelio;

/**
 * Texts of the questions asked before a main window closes or the application exits.
 */
public final class CloseMessages {
	private CloseMessages() {
	}

	public static String message(boolean exiting) {
		return exiting ? "Do you really want to exit CalmeLio?" : "Do you really want to close this window?";
	}

	public static String title(boolean exiting) {
		return exiting ? "Exit" : "Close";
	}

	/**
	 * The text shown while commands are still running.
	 */
	public static String cancelLabel(boolean exiting) {
		// Warning shown instead of the plain question while closing would stop running commands.
		return "Commands are still running. " + (exiting ? "Exiting" : "Closing") + " now will stop them.";
	}

	/**
	 * The title of the question asked when the window is idle.
	 */
	public static String saveLabel(boolean exiting) {
		return exiting ? "Confirm Exit" : "Confirm Close";
	}

	/**
	 * The label of the button that continues.
	 *
	 * @param busy whether commands are still running
	 */
	public static String option(boolean exiting, boolean busy) {
		// The busy form, such as "Exit Anyway", matches the warning from cancelLabel.
		String verb = exiting ? "Exit" : "Close";
		return busy ? verb + " Anyway" : verb;
	}
}

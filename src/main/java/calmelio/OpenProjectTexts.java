package calmelio;

/**
 * Texts of the preferences page that chooses where a project is opened (see
 * {@link ProjectPromptOptions}).
 */
public final class OpenProjectTexts {

	/**
	 * Holds only static texts, so no instance is ever created.
	 */
	private OpenProjectTexts() {
	}

	/** @return the label in front of the choice */
	public static String newWindowText() {
		return "Open projects in:";
	}

	/** @return the text of the option for opening in a new window */
	public static String currentWindowText() {
		return "A new window";
	}

	/** @return the text of the option for opening in the current window */
	public static String askText() {
		return "The current window";
	}
}

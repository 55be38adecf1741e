package calmelio;

/**
 * Texts of the question the commit preview asks when a change set holds conflicted files.
 */
final class PreviewMessages {
	private PreviewMessages() {
	}

	public static String title() {
		return "Commit";
	}

	public static String question() {
		return "Some of the files are in conflict. Commit them anyway?";
	}

	public static String yesText() {
		// The title and the yes button both read "Commit".
		return "Commit";
	}

	public static String noText() {
		return "Cancel";
	}
}

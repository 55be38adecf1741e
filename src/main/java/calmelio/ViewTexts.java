package calmelio;

/**
 * Texts of the View menu of the repository file windows.
 */
final class ViewTexts {
	private ViewTexts() {
	}

	public static String getRecursiveName() {
		// The menu item name, as a literal string.
		return "Files From Subdirectories";
	}

	public static String getRecursiveDescription() {
		return "If selected, the files of the subdirectories are shown, too.";
	}
}

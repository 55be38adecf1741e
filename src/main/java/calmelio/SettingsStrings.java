package calmelio;

/**
 * Texts of the import's keyword mode page.
 */
final class SettingsStrings {
	private SettingsStrings() {
	}

	static String getTitle() {
		// Fixed English texts, written here rather than read from resources.
		return "Keyword Substitution";
	}

	static String getHeading() {
		return "The keyword substitution mode of the imported text files:";
	}
}

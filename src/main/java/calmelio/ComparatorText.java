/*
 * Holds the fixed English texts of the file comparators preferences page as static methods; the
 * private constructor keeps the class from being instantiated.
 */
package calmelio;

/**
 * The texts of the file comparators preferences page.
 */
final class ComparatorText {
	private ComparatorText() {
	}

	static String getPrefsTitle() {
		return "File Comparators";
	}

	static String getPatternLabel() {
		return "File Pattern";
	}

	static String getCompareLabel() {
		return "Compare";
	}

	static String getBuiltInLabel() {
		return "Built-in file compare";
	}

	static String getExternalLabel() {
		return "External command";
	}

	static String getDescription() {
		return "The first comparator whose pattern matches the file name (e.g. *.txt, *.doc) compares the file.";
	}

	static String getEmptyPatternMessage() {
		return "Please enter the file pattern.";
	}

	/**
	 * Puts the pattern between single quotes as given, e.g. *.txt gives There is already a
	 * comparator for '*.txt'.
	 */
	static String getDuplicatePatternMessage(String pattern) {
		return "There is already a comparator for '" + pattern + "'.";
	}
}

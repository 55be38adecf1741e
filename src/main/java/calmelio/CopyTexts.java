/*
 * Fixed English label and tooltip for the copy action, reached only through static methods.
 */
package calmelio;

/**
 * Texts of Copy Selected Information.
 */
final class CopyTexts {
	private CopyTexts() {
	}

	public static String label() {
		return "Copy Selected Information";
	}

	public static String tooltip() {
		return "Copy the information of the selected files to the clipboard.";
	}
}

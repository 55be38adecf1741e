/*
 * Supplies fixed English strings for the file options wizard page; the private constructor blocks
 * instances, so callers use only the static getters.
 */
package calmelio;

/**
 * Texts of the {@link FileOptionsPanel} wizard page.
 */
final class FileOptionsText {
	private FileOptionsText() {
	}

	public static String getTitle() {
		return "File Options";
	}

	public static String getDescription() {
		return "The following option is set for the file. Check the option and its meaning before you continue.";
	}

	public static String getFileLabel() {
		return "File:";
	}

	public static String getOptionLabel() {
		return "Option:";
	}

	public static String getValueLabel() {
		return "Meaning:";
	}
}

/*
 * Fixed English texts for the file associations preferences page and for the error shown when a
 * file cannot be opened. Each method returns a literal, and two of them splice in their argument.
 * The private constructor keeps the class from being instantiated, so callers use the static
 * methods only.
 */
package calmelio;

import java.io.File;

/**
 * Texts of the file associations: the external applications that open files, and the errors of
 * opening a file.
 */
public final class ExternalToolStrings {
	private ExternalToolStrings() {
	}

	public static String defaultEditorLabel() {
		return "Open";
	}

	/**
	 * A null file throws NullPointerException here through file.getPath().
	 */
	public static String openFailureMessage(File file) {
		return "Could not open " + file.getPath() + ".";
	}

	public static String externalToolsTitle() {
		return "File Associations";
	}

	public static String externalToolsDescription() {
		return "Define which application opens a file, by the pattern of its name.";
	}

	public static String filePatternLabel() {
		return "File pattern:";
	}

	public static String filePatternPrompt() {
		return "Please enter the file pattern.";
	}

	public static String wildcardHelp() {
		return "Use * for any characters and ? for a single one; separate several patterns by commas.";
	}

	public static String toolNameLabel() {
		return "System edit command";
	}

	public static String toolCommandLabel() {
		return "Following application:";
	}

	public static String runInLabel() {
		return "Run in:";
	}

	/**
	 * String concatenation turns a null directory into the text "null" rather than failing.
	 */
	public static String workingDirectoryLabel(String workingDirectory) {
		return "the working directory (" + workingDirectory + ")";
	}

	public static String fileDirectoryOption() {
		return "the directory of the file";
	}
}

package calmelio;

import java.io.File;

/**
 * Shared user interface texts: standard button labels, common messages, and the suffix that marks
 * labels of actions that continue in a dialog or show a running process.
 */
public final class Localizer {

	/**
	 * The suffix that {@link #localize(String)} appends.
	 */
	public static final String LINE_SEPARATOR = "...";

	/**
	 * No instances; all texts are static.
	 */
	private Localizer() {
	}

	/**
	 * Returns the text with the {@link #LINE_SEPARATOR} suffix, as used for labels of actions that
	 * open a dialog and for messages of a process still running ("Refreshing...").
	 */
	public static String localize(String text) {
		// Appends once per call, so "Loading" gives "Loading..." and an already suffixed text gets
		// the suffix twice.
		return text + LINE_SEPARATOR;
	}

	/**
	 * Button and checkbox labels are shown as given; their mnemonics are chosen by the buttons.
	 */
	public static String toButtonLabel(String text) {
		return text;
	}

	public static String getOkText() {
		return "OK";
	}

	public static String getCancelText() {
		return "Cancel";
	}

	public static String getCloseText() {
		return "Close";
	}

	/**
	 * The name of the key or button that confirms a dialog.
	 */
	public static String getConfirmKeyText() {
		// Same text as the OK button, so a message naming the confirm key matches the button
		// label.
		return getOkText();
	}

	/**
	 * The name of the button that confirms a wizard page.
	 */
	public static String getAlternateConfirmKeyText() {
		return "Next";
	}

	public static String getErrorCaption() {
		return "Error";
	}

	public static String getFilterLabel() {
		return "Filter:";
	}

	public static String getHomeLabel() {
		return "Home";
	}

	public static String getLoadingTitle() {
		return localize("Loading");
	}

	public static String getMoveUpText() {
		return "Move Up";
	}

	public static String getMoveDownText() {
		return "Move Down";
	}

	public static String getNewFolderText() {
		return localize("New Folder");
	}

	public static String allFilesLabel() {
		return "All Files";
	}

	public static String fileNotFound(File file) {
		// The absolute path names the file whatever the working directory is.
		return "The file '" + file.getAbsolutePath() + "' does not exist.";
	}

	public static String fileNotReadable(File file) {
		return "The file '" + file.getAbsolutePath() + "' can't be read.";
	}

	public static String isDirectoryMessage() {
		return "Please select a file, not a directory.";
	}

	public static String invalidNumberMessage(String label) {
		return "The value of '" + label + "' is not a valid number.";
	}

	public static String missingValueMessage(String label) {
		return "Please enter a value for '" + label + "'.";
	}

	/**
	 * A null bound means the range is open on that side.
	 */
	public static String rangeMessage(String label, String min, String max) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("The value of '").append(label).append("' must be ");
		// Both bounds give "between 1 and 10"; only a minimum gives "at least 1"; otherwise the
		// maximum alone gives "at most 10".
		if (min != null && max != null) {
			buffer.append("between ").append(min).append(" and ").append(max);
		} else if (min != null) {
			buffer.append("at least ").append(min);
		} else {
			buffer.append("at most ").append(max);
		}
		// Always ends with a period, e.g. "The value of 'Port' must be between 1 and 65535."
		return buffer.append('.').toString();
	}
}

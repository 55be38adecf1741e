/*
 * Supplies fixed English texts for the log window's actions on a revision; each method returns a
 * constant string, and nothing is built or cached.
 */
package calmelio;

/**
 * Names and descriptions of the actions on a revision of a file (log window).
 */
final class ActionStrings {
	/**
	 * Every member is static; there are no instances.
	 */
	private ActionStrings() {
	}

	public static String getAnnotateName() {
		return "Annotate";
	}

	public static String getAnnotateDescription() {
		return "Show the selected revision line by line with the revision, author and date of each line.";
	}

	public static String getCheckOutAsTitle() {
		return "Check Out As...";
	}

	public static String getCheckOutAsName() {
		return "Check Out";
	}

	public static String getCheckOutAsDescription() {
		return "Save the selected revision as a file.";
	}

	public static String getCompareName() {
		return "Compare";
	}

	public static String getCompareDescription() {
		return "Compare the two selected revisions, or the selected revision with the local file.";
	}

	public static String getOpenRevisionTitle() {
		return "Open";
	}

	public static String getOpenRevisionDescription() {
		return "Open the selected revision.";
	}

	/**
	 * Gives a longer text than getUpdateLabel's "Update"; callers choose which one to show.
	 */
	public static String getUpdateTitle() {
		return "Update to Revision";
	}

	public static String getUpdateLabel() {
		return "Update";
	}

	public static String getUpdateDescription() {
		return "Update the local file to the selected revision (sticky).";
	}
}

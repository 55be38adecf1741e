package calmelio;

/**
 * Texts of the "ignore files" dialogs and task.
 */
final class FileTypes {
	private FileTypes() {
	}

	/** Title of the panel that asks how to ignore the selected files. */
	public static String getTitle() {
		return "Ignore";
	}

	/** Section with the name choice (the names themselves or a pattern). */
	public static String getBranchSectionTitle() {
		return "Ignore";
	}

	/**
	 * Label of the choice that ignores the selected names as they are.
	 */
	public static String getOffLabel() {
		return "Selected names";
	}

	/**
	 * Label of the choice that ignores by a pattern instead of the names.
	 */
	public static String getOnLabel() {
		return "Pattern:";
	}

	/** Section with the scope choice. */
	public static String getCreateSectionTitle() {
		return "Apply to";
	}

	/**
	 * The scope that covers only the selected files' own directory.
	 */
	public static String getHeadLabel() {
		return "This directory only";
	}

	/**
	 * The scope that also covers all subdirectories.
	 */
	public static String getBranchLabel() {
		return "This directory and its subdirectories";
	}

	/** Title of the confirmation for ignoring the current remote file. */
	public static String title() {
		return "Ignore";
	}

	public static String message() {
		return "Add the file to the ignore list of its directory?";
	}

	public static String yesLabel() {
		return "Ignore";
	}

	public static String noLabel() {
		return "Cancel";
	}

	/** Progress message of the task that writes the ignore entries. */
	public static String getIgnoreFilesTitle() {
		return "Ignoring files";
	}
}

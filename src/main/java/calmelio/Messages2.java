package calmelio;

/**
 * Texts of the project and module panels.
 */
public final class Messages2 {

	private Messages2() {
	}

	/**
	 * Milliseconds a pending dialog action waits for its dialog.
	 */
	public static int defaultTimeout() {
		// 500 ms is half a second.
		return 500;
	}

	public static String getTitle() {
		return "Description";
	}

	public static String getDescription() {
		return "Enter a description for this project.";
	}

	public static String getDirectoryAlreadyAdded() {
		return "This directory has already been added as a project.";
	}

	/**
	 * Shown for a project whose directory has gone.
	 */
	public static String getObsoleteMessage() {
		return "The directory of this project does not exist any more.";
	}

	public static String getSelectionMessage() {
		return "Select the projects to remove.";
	}

	public static String getRefreshText() {
		return "Refresh";
	}

	public static String getSelectModuleTitle() {
		return "Select Module";
	}
}

/*
 * Each static getter returns one fixed English string, and the private constructor keeps the class
 * from being instantiated, so callers only read these texts.
 */
package calmelio;

/**
 * Texts of the master password option and of the revision selection dialog.
 */
public final class DialogTexts {
	private DialogTexts() {
	}

	public static String getOptionTitle() {
		return "Master Password";
	}

	public static String getDefaultChoiceLabel() {
		return "Use master password";
	}

	public static String getCustomChoiceLabel() {
		return "Do not use a master password";
	}

	public static String getRevisionDialogTitle() {
		return "Select Revision";
	}

	public static String getRevisionFieldLabel() {
		return "Revision:";
	}

	/**
	 * The hint accepts a number, a tag or a branch name; the two texts below are the messages for
	 * a missing and an unknown revision.
	 */
	public static String getRevisionHint() {
		return "Enter a revision number, a tag or a branch name.";
	}

	public static String getMissingRevisionMessage() {
		return "Please enter a revision.";
	}

	public static String getUnknownRevisionMessage() {
		return "The entered revision does not exist.";
	}
}

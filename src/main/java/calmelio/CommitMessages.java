/*
 * Fixed English texts of the commit dialog: its title, which is also the OK button's text, the
 * labels of the branch choice, the options, the message, previous messages and file list, and the
 * error for an empty message.
 */
package calmelio;

/**
 * Texts of the commit dialogs.
 */
final class CommitMessages {
	private CommitMessages() {
	}

	static String getTitle() {
		return "Commit";
	}

	static String getDescription() {
		return "";
	}

	static String getPickOneLabel() {
		return "Commit to the branch:";
	}

	static String getAltLabel() {
		return "Commit to the current revision";
	}

	static String getRecursiveLabel() {
		return "Recursive";
	}

	static String getSkipBinaryLabel() {
		return "Skip binary files";
	}

	static String getMessageLabel() {
		return "Message:";
	}

	static String getPreviousMessagesLabel() {
		return "Previous messages:";
	}

	static String getFilesLabel() {
		return "Files:";
	}

	static String getRefreshOptionLabel() {
		return "Refresh the remote state afterwards";
	}

	static String getEmptyMessageError() {
		return "Please enter a commit message.";
	}
}

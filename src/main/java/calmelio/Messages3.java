/*
 * Holds the fixed English texts of the User/Password Manager: field labels, column titles and
 * validation messages. Two of the messages insert a repository path or a user name.
 */
package calmelio;

/**
 * The texts of the User/Password Manager.
 */
final class Messages3 {
	private Messages3() {
	}

	static String title() {
		return "User/Password Manager";
	}

	static String repositoryLabel() {
		return "Repository";
	}

	/**
	 * The path is joined in as given, so a null path shows as the word null.
	 */
	static String noRepositoryMessage(String path) {
		return "'" + path + "' is no local repository: it has no CVSROOT directory.";
	}

	static String userNameLabel() {
		return "User Name";
	}

	static String passwordLabel() {
		return "Password";
	}

	static String confirmPasswordLabel() {
		return "Confirm Password";
	}

	static String descriptionLabel() {
		return "Description";
	}

	/** The user name column. */
	static String addEntryLabel() {
		// Returns the same text as userNameLabel.
		return "User Name";
	}

	/** The password column. */
	static String editEntryLabel() {
		return "Password";
	}

	/** The description column. */
	static String removeEntryLabel() {
		return "Description";
	}

	static String passwordMismatchMessage() {
		return "The password and its confirmation differ.";
	}

	/**
	 * The name is inserted without escaping, so quotes inside it appear as typed.
	 */
	static String duplicateUserNameMessage(String userName) {
		return "There is already a user named '" + userName + "'.";
	}

	static String userNameMissingMessage() {
		return "Please enter the user name.";
	}
}

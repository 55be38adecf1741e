package calmelio;

/**
 * A user of a pserver repository, a line of its CVSROOT/passwd: the name, the crypt() hash of the
 * password and the system user the server runs as for it; the description is the manager's.
 */
final class SettingsData {
	private String userName;
	private String password;
	/**
	 * Starts empty, the same as a user without a password.
	 */
	private String hash = "";
	private String systemUser;
	private String description;

	String getUserName() {
		return userName;
	}

	void setUserName(String userName) {
		this.userName = userName;
	}

	/** A new password, stored as its hash; null or empty means no password. */
	void setPassword(String password) {
		this.password = password;
		// Null and empty both give an empty hash, meaning no password; otherwise crypt() produces
		// the stored hash.
		hash = password == null || password.length() == 0 ? "" : PasswdFile.crypt(password);
	}

	String getHash() {
		return hash;
	}

	void setHash(String hash) {
		// Takes a hash as read from a passwd line, without hashing it again.
		this.hash = hash;
	}

	String getSystemUser() {
		return systemUser;
	}

	void setSystemUser(String systemUser) {
		this.systemUser = systemUser;
	}

	String getDescription() {
		return description;
	}

	void setDescription(String description) {
		this.description = description;
	}
}

package calmelio;

/**
 * Receives the choices of the update options (HEAD or a revision) for a command.
 */
public interface PrefsWriter {

	/**
	 * Sets whether sticky tags are reset, i.e. the update goes to HEAD.
	 */
	void setResetSticky(boolean resetSticky);

	/**
	 * Sets the revision or tag to update to; null for none.
	 */
	void setRevision(String revision);
}

package calmelio;

/**
 * Which files a report view shows besides the changed files of its directories.
 */
public interface LookupProvider {
	/**
	 * Both methods take the new state; they do not toggle it.
	 */
	void setShowSubdirectories(boolean show);

	void setShowUnchanged(boolean show);
}

package calmelio;

/**
 * A window whose title shows whether its content was modified and not saved yet.
 */
public interface Titled {

	/**
	 * True while the content has unsaved changes, false otherwise.
	 */
	void setModified(boolean modified);
}

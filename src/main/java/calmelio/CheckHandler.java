package calmelio;

/**
 * Told about the files a {@link FileCheckTask} finds wrong.
 */
public interface CheckHandler {
	/**
	 * Called for a file found wrong, with the reason why.
	 */
	void onFailure(FileEntry file, String reason);
}

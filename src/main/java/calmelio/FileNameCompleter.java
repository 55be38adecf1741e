package calmelio;

/**
 * Completes a file name typed into a save dialog, e.g. with the extension of the chosen filter.
 */
public interface FileNameCompleter {

	/**
	 * @param fileName the typed name
	 * @param matcher the filter chosen in the dialog
	 * @return the completed name, not <code>null</code>
	 */
	String completeFileName(String fileName, FileMatcher matcher);
}

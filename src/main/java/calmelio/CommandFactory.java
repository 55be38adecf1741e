package calmelio;

/**
 * Creates the {@link DirectoryOpener} for a "DirectoryCommand" element of the settings file.
 */
final class CommandFactory implements ContentFactory {

	/**
	 * Every call returns a new opener.
	 */
	public Content create() {
		return new DirectoryOpener();
	}
}

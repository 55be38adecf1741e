package calmelio;

/**
 * Creates the {@link FileStarter} for a "FileStarter" element of the settings file.
 */
final class FileStarterConverter implements ContentFactory {

	/**
	 * Each call gives a new FileStarter without a program; readFrom fills in its values.
	 */
	public Content create() {
		return new FileStarter();
	}
}

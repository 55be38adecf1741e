package calmelio;

/**
 * Creates the {@link FileStarter} of a connection preferences element.
 */
final class FileStarterHandler implements ContentFactory {
	final ConnectionPreferences preferences;

	FileStarterHandler(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	/**
	 * Each call gives a new FileStarter without a program; its values are read afterwards.
	 */
	public Content create() {
		return new FileStarter();
	}
}

package calmelio;

/**
 * Creates the {@link CachingResourceProvider} of a connection preferences element.
 */
final class Ssh1PasswordSettingsHandler implements ContentFactory {
	final ConnectionPreferences preferences;

	Ssh1PasswordSettingsHandler(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	/**
	 * Each call returns a new instance.
	 */
	public Content create() {
		return new CachingResourceProvider();
	}
}

package calmelio;

/**
 * Creates the {@link Ssh2PublicKeySettings} of a connection preferences element.
 */
final class Ssh2PublicKeySettingsHandler implements ContentFactory {
	final ConnectionPreferences preferences;

	Ssh2PublicKeySettingsHandler(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	public Content create() {
		// Each call returns a new instance.
		return new Ssh2PublicKeySettings();
	}
}

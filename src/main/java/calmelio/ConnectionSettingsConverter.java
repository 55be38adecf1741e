package calmelio;

/**
 * Creates the {@link ClientSettings} for a "ConnectionSettings" element of the settings file.
 */
final class ConnectionSettingsConverter implements ContentFactory {

	/**
	 * Returns a new, empty ClientSettings; its state comes from readFrom afterwards.
	 */
	public Content create() {
		return new ClientSettings();
	}
}

package calmelio;

/**
 * Creates the {@link LogSettings} for a "LogSettings" element of the settings file.
 */
final class LogSettingsConverter implements ContentFactory {

	/**
	 * Every element gets a new, empty LogSettings; no instance is shared.
	 */
	public Content create() {
		return new LogSettings();
	}
}

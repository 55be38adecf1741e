package calmelio;

/**
 * Creates the {@link SmartEditSettings} for a "TextActionSettings" element of the settings file.
 */
final class TextActionSettingsFactory implements ContentFactory {

	public Content create() {
		// Each call returns a new settings object.
		return new SmartEditSettings();
	}
}

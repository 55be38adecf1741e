package calmelio;

/**
 * Creates the {@link FontSettings} for a "FontSettings" element of the settings file.
 */
final class FontSettingsFactory implements ContentFactory {

	public Content create() {
		// Starts with the defaults, Monospaced at 12 points.
		return new FontSettings();
	}
}

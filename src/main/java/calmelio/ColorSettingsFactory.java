package calmelio;

/**
 * Creates the {@link ConflictColorSettings} for a "ColorSettings" element of the settings file.
 */
final class ColorSettingsFactory implements ContentFactory {

	/**
	 * Each call returns a new settings object.
	 */
	public Content create() {
		return new ConflictColorSettings();
	}
}

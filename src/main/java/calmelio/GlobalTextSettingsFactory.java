package calmelio;

/**
 * Creates the {@link EditorSettings} for a "GlobalTextSettings" element of the settings file.
 */
final class GlobalTextSettingsFactory implements ContentFactory {

	/**
	 * Each call returns a new instance; none is shared between elements.
	 */
	public Content create() {
		return new EditorSettings();
	}
}

package calmelio;

/**
 * Creates the {@link GeneralSettings} for a "UISettings" element of the settings file.
 */
final class UiSettingsConverter implements ContentFactory {

	/**
	 * Returns a new GeneralSettings on every call.
	 */
	public Content create() {
		return new GeneralSettings();
	}
}

package calmelio;

/**
 * Creates the {@link UserSettings2} for a "GlobalSettings" element of the settings file.
 */
final class GlobalSettingsConverter implements ContentFactory {

	/**
	 * Each call returns a new instance; none is shared between elements.
	 */
	public Content create() {
		return new UserSettings2();
	}
}

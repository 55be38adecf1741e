package calmelio;

/**
 * Creates the {@link UserSettings} for a "ActionSettings" element of the settings file.
 */
final class ActionSettingsConverter implements ContentFactory {

	public Content create() {
		// Each call returns a new UserSettings, so no two elements share one.
		return new UserSettings();
	}
}

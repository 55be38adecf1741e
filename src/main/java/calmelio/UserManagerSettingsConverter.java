package calmelio;

/**
 * Creates the {@link UserManagerSettings} for a "UserManagerSettings" element of the settings file.
 */
final class UserManagerSettingsConverter implements ContentFactory {

	public Content create() {
		// Each call returns a new, empty object that readFrom then fills.
		return new UserManagerSettings();
	}
}

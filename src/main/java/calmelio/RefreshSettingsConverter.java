package calmelio;

/**
 * Creates the {@link RefreshSettings} for a "RefreshSettings" element of the settings file.
 */
final class RefreshSettingsConverter implements ContentFactory {

	public Content create() {
		// Each call gives a new object with no items.
		return new RefreshSettings();
	}
}

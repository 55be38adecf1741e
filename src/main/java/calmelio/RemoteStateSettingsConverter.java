package calmelio;

/**
 * Creates the {@link RemoteStateSettings} for a "RemoteStateSettings" element of the settings file.
 */
final class RemoteStateSettingsConverter implements ContentFactory {

	public Content create() {
		// Always a new object, since it holds no values.
		return new RemoteStateSettings();
	}
}

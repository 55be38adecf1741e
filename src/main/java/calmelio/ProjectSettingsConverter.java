package calmelio;

/**
 * Creates the {@link CvsOptions} for a "ProjectSettings" element of the settings file.
 */
final class ProjectSettingsConverter implements ContentFactory {

	public Content create() {
		// A new instance on every call; none is shared between elements.
		return new CvsOptions();
	}
}

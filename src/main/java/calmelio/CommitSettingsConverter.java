package calmelio;

/**
 * Creates the {@link CommitSettings} for a "CommitSettings" element of the settings file.
 */
final class CommitSettingsConverter implements ContentFactory {

	/**
	 * Every call returns new settings with no messages and a limit of 10.
	 */
	public Content create() {
		return new CommitSettings();
	}
}

package calmelio;

/**
 * Creates the {@link ViewUnchangedPreference} for a "ChangeReportSettings" element of the settings file.
 */
final class ChangeReportSettingsConverter implements ContentFactory {

	public Content create() {
		// A new preference object for each element read.
		return new ViewUnchangedPreference();
	}
}

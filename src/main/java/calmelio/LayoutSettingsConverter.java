package calmelio;

/**
 * Creates the {@link LayoutSettings} for a "LayoutSettings" element of the settings file.
 */
final class LayoutSettingsConverter implements ContentFactory {

	public Content create() {
		// A fresh settings object each time, with nothing to fill in.
		return new LayoutSettings();
	}
}

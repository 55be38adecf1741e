package calmelio;

/**
 * Creates the {@link TextViewSettings} for a "TextViewSettings" element of the settings file.
 */
final class TextViewSettingsConverter implements ContentFactory {

	public Content create() {
		// A new empty instance each time, ready to be filled by readFrom.
		return new TextViewSettings();
	}
}

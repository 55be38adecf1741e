package calmelio;

/**
 * Creates the {@link CompareSettings} of a "CompareEditorSettings" element.
 */
final class SettingsSerializer implements ContentFactory {
    public Content create() {
        // A new, empty CompareSettings for every element read.
        return new CompareSettings();
    }
}

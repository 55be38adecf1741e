package calmelio;

/**
 * Creates the {@link ExportBackupSettings} for a "ExportBackupSettings" element of the settings file.
 */
final class ExportBackupSettingsConverter implements ContentFactory {

	public Content create() {
		// A new empty object for each element; nothing is shared between files.
		return new ExportBackupSettings();
	}
}

package calmelio;

/**
 * The element names of the dialog settings kept in the global settings file.
 */
public final class DialogSettings {

	private DialogSettings() {
	}

	public static Mapping createMapping() {
		MappingRegistry registry = new MappingRegistry();
		// Binds the element name to the class and the converter that reads and writes it.
		registry.register("ExportBackupSettings", ExportBackupSettings.class, new ExportBackupSettingsConverter());
		return registry;
	}
}

package calmelio;

/**
 * The element names of the view settings kept in the global settings file.
 */
public final class ViewSettings {

	private ViewSettings() {
	}

	public static Mapping createMapping() {
		MappingRegistry registry = new MappingRegistry();
		// Elements named "LogSettings" are read and written with this converter.
		registry.register("LogSettings", LogSettings.class, new LogSettingsConverter());
		return registry;
	}
}

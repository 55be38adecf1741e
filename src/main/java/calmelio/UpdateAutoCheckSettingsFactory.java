package calmelio;

/**
 * Creates the {@link ModuleRef} for a "UpdateAutoCheckSettings" element of the settings file.
 */
final class UpdateAutoCheckSettingsFactory implements ContentFactory {

	public Content create() {
		return new ModuleRef();
	}
}

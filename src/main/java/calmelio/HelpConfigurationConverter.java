package calmelio;

/**
 * Creates the {@link HelpConfiguration} for a "HelpConfiguration" element of the settings file.
 */
final class HelpConfigurationConverter implements ContentFactory {

	public Content create() {
		return new HelpConfiguration();
	}
}

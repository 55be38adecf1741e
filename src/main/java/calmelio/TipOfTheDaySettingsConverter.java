package calmelio;

/**
 * Creates the {@link TipOfTheDaySettings} for a "TipOfTheDaySettings" element of the settings file.
 */
final class TipOfTheDaySettingsConverter implements ContentFactory {

	public Content create() {
		// Returns a new object on each call; its index starts at 0.
		return new TipOfTheDaySettings();
	}
}

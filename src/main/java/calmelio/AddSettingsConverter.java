package calmelio;

/**
 * Creates the {@link KeywordSubstitutionOption} for a "AddSettings" element of the settings file.
 */
final class AddSettingsConverter implements ContentFactory {

	public Content create() {
		return new KeywordSubstitutionOption();
	}
}

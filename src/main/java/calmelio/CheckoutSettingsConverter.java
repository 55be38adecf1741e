package calmelio;

/**
 * Creates the {@link RepositoryPreferences} for a "CheckoutSettings" element of the settings file.
 */
final class CheckoutSettingsConverter implements ContentFactory {

	/**
	 * Each call creates new RepositoryPreferences, so no two elements share one.
	 */
	public Content create() {
		return new RepositoryPreferences();
	}
}

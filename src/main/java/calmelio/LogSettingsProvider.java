package calmelio;

/**
 * Ignores the owner; every call creates a new LogSettings.
 */
class LogSettingsProvider implements ContentFactory {
	/**
	 * Kept, but create never reads it.
	 */
	final ContentOwner owner;

	LogSettingsProvider(ContentOwner owner) {
		this.owner = owner;
	}

	public Content create() {
		return new LogSettings();
	}
}

package calmelio;

/**
 * Ignores the owner; every call creates a new TimeRangeSettings.
 */
class ShowTransactionSettingsProvider implements ContentFactory {
	final ContentOwner owner;

	ShowTransactionSettingsProvider(ContentOwner owner) {
		this.owner = owner;
	}

	public Content create() {
		// A new, empty object on every call.
		return new TimeRangeSettings();
	}
}

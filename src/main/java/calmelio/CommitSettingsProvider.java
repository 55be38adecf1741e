package calmelio;

/**
 * Ignores the owner; every call creates a new CommitSettings.
 */
class CommitSettingsProvider implements ContentFactory {
	final ContentOwner owner;

	CommitSettingsProvider(ContentOwner owner) {
		this.owner = owner;
	}

	/**
	 * The owner is never used here.
	 */
	public Content create() {
		return new CommitSettings();
	}
}

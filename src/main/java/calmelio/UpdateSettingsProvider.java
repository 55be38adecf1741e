package calmelio;

/**
 * Ignores the owner; every call creates a new ComboContent.
 */
class UpdateSettingsProvider implements ContentFactory {
	/**
	 * Stored but never read in this class.
	 */
	final ContentOwner owner;

	UpdateSettingsProvider(ContentOwner owner) {
		this.owner = owner;
	}

	public Content create() {
		return new ComboContent();
	}
}

package calmelio;

/**
 * Ignores the owner; every call creates a new PreferencesContent.
 */
class PreferencesContentProvider implements ContentFactory {
	final ContentOwner owner;

	PreferencesContentProvider(ContentOwner owner) {
		this.owner = owner;
	}

	public Content create() {
		return new PreferencesContent();
	}
}

package calmelio;

/**
 * Ignores the owner; every call creates a new DefaultContent, which reads and writes nothing.
 */
class PreferencesContentProvider implements ContentFactory {
	final ContentOwner owner;

	PreferencesContentProvider(ContentOwner owner) {
		this.owner = owner;
	}

	public Content create() {
		return new DefaultContent();
	}
}

package calmelio;

/**
 * Ignores the owner; every call creates a new DefaultContent, which reads and writes nothing.
 */
class ConnectionContentProvider implements ContentFactory {
	final ContentOwner owner;

	ConnectionContentProvider(ContentOwner owner) {
		this.owner = owner;
	}

	public Content create() {
		return new DefaultContent();
	}
}

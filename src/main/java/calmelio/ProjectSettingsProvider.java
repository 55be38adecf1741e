package calmelio;

/**
 * Ignores the owner; every call creates a new CvsOptions.
 */
class ProjectSettingsProvider implements ContentFactory {
	final ContentOwner owner;

	ProjectSettingsProvider(ContentOwner owner) {
		this.owner = owner;
	}

	public Content create() {
		// A new instance on every call, whatever the owner holds.
		return new CvsOptions();
	}
}

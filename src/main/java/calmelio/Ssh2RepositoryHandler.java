package calmelio;

/**
 * Creates the {@link RequestContext} of a connection preferences element, bound to the owner the
 * preferences are read for.
 */
final class Ssh2RepositoryHandler implements ContentFactory {
	final ConnectionPreferences preferences;
	final ChangeAware owner;

	Ssh2RepositoryHandler(ConnectionPreferences preferences, ChangeAware owner) {
		this.preferences = preferences;
		this.owner = owner;
	}

	public Content create() {
		// Each call makes a new instance bound to this owner.
		return new RequestContext(owner);
	}
}

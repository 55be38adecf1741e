package calmelio;

/**
 * Creates the {@link RemoteSettings} of a connection preferences element, bound to the owner the
 * preferences are read for.
 */
final class SshRepositoryHandler implements ContentFactory {
	final ConnectionPreferences preferences;
	final ChangeAware owner;

	SshRepositoryHandler(ConnectionPreferences preferences, ChangeAware owner) {
		this.preferences = preferences;
		this.owner = owner;
	}

	public Content create() {
		// Each call makes a new instance bound to this owner.
		return new RemoteSettings(owner);
	}
}

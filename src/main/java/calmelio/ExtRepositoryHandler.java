package calmelio;

/**
 * Creates the {@link ConnectionConfig} of a connection preferences element, bound to the owner the
 * preferences are read for.
 */
final class ExtRepositoryHandler implements ContentFactory {
	final ConnectionPreferences preferences;
	final ChangeAware owner;

	ExtRepositoryHandler(ConnectionPreferences preferences, ChangeAware owner) {
		this.preferences = preferences;
		this.owner = owner;
	}

	/**
	 * The created config is bound to the owner given at construction; nothing is read from the
	 * preferences here.
	 */
	public Content create() {
		return new ConnectionConfig(owner);
	}
}

package calmelio;

/**
 * Creates the {@link PServerMethod} of a connection preferences element, bound to the owner the
 * preferences are read for.
 */
final class PserverRepositoryHandler implements ContentFactory {
	final ConnectionPreferences preferences;
	final ChangeAware owner;

	PserverRepositoryHandler(ConnectionPreferences preferences, ChangeAware owner) {
		this.preferences = preferences;
		this.owner = owner;
	}

	/**
	 * Each call gives a new method bound to owner; preferences is not passed to it.
	 */
	public Content create() {
		return new PServerMethod(owner);
	}
}

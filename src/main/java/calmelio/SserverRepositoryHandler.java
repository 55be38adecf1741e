package calmelio;

/**
 * Creates the {@link SserverRepository} of a connection preferences element, bound to the owner
 * the preferences are read for.
 */
final class SserverRepositoryHandler implements ContentFactory {
	final ConnectionPreferences preferences;
	final ChangeAware owner;

	SserverRepositoryHandler(ConnectionPreferences preferences, ChangeAware owner) {
		this.preferences = preferences;
		this.owner = owner;
	}

	/**
	 * Each call makes a new profile with every field unset, bound to this owner.
	 */
	public Content create() {
		return new SserverRepository(owner);
	}
}

package calmelio;

/**
 * Creates the {@link RepositoryList} of a connection preferences element, bound to the owner the
 * preferences are read for.
 */
final class RepositoriesHandler implements ContentFactory {
	final ConnectionPreferences preferences;
	final ChangeAware owner;

	RepositoriesHandler(ConnectionPreferences preferences, ChangeAware owner) {
		this.preferences = preferences;
		this.owner = owner;
	}

	/**
	 * Each call returns a new list bound to the owner given at construction.
	 */
	public Content create() {
		return new RepositoryList(owner);
	}
}

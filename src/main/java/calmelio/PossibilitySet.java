package calmelio;

/**
 * The settings a command outside a working copy runs with: the repository settings (text
 * transmission, connection) of its project.
 */
final class PossibilitySet {
	private final RepositoryRoot provider;
	private final ClientSettings connection;

	PossibilitySet(RepositoryRoot provider, ClientSettings connection) {
		// The provider is required; the connection is not checked and may be null.
		this.provider = (RepositoryRoot) Checks.requireNonNull(provider);
		this.connection = connection;
	}

	RepositoryRoot getProvider() {
		return provider;
	}

	ClientSettings getConnection() {
		return connection;
	}
}

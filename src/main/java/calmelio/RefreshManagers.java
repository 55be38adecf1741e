package calmelio;

/**
 * Creates the refresh manager of a main window.
 */
public final class RefreshManagers {
	private RefreshManagers() {
	}

	public static RefreshManager create(ActionContext2 context, RepositoryModel repository) {
		// The context is checked but not kept by the manager.
		Checks.requireNonNull(context);
		return new RefreshManager(repository);
	}
}

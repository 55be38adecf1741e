package calmelio;

import java.io.File;

/**
 * Opens the cache area of a working copy ({@link CheckoutTask}).
 */
final class CacheAreas {

	private CacheAreas() {
	}

	/**
	 * Creates the cache's location if needed; the area gives the repository settings the working
	 * copy of the environment runs with.
	 */
	static CacheArea open(CommandEnvironment environment, UserSettings2 settings, File location) {
		// Fails before anything is created on disk when the environment has no directory.
		Checks.requireNonNull(environment.getDirectory());
		// The result of mkdirs is not checked, and an existing location is fine. The location is
		// not kept in the area.
		location.mkdirs();
		return new CacheArea(OperationHandle.createFromProject(settings));
	}
}

package calmelio;

/**
 * The project a {@link ProjectTreeController} shows the items of.
 */
class Project {
	/** The project; it must not be null. */
	static Project of(Project project) {
		// Rejects null; otherwise the argument itself comes back.
		return (Project) Checks.requireNonNull(project);
	}
}

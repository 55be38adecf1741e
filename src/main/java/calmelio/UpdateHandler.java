package calmelio;

/**
 * The application's update query: whether the check was started by the user, plus the licensee
 * when the task service's formatter knows one.
 */
final class UpdateHandler implements UpdateOptions {
	private final AppFrame app;

	UpdateHandler(AppFrame app) {
		this.app = (AppFrame) Checks.requireNonNull(app);
	}

	public String buildQuery(boolean userInitiated, ModuleRef settings) {
		// The settings argument is not read; the formatter encodes "manual" for a user-started
		// check, otherwise "auto".
		return app.getTaskRunner().getFormatter().encode(userInitiated ? "manual" : "auto");
	}
}

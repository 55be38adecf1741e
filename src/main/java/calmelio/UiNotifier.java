package calmelio;

/**
 * Passes application-wide changes on to the user interface.
 */
public final class UiNotifier {
	private final AppFrame app;

	/**
	 * Receives the application while it is still being built, so only keeps the reference.
	 */
	public UiNotifier(AppFrame app) {
		// A null application fails here rather than at first use.
		this.app = (AppFrame) Checks.requireNonNull(app);
	}
}

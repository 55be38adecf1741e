package calmelio;

/**
 * Carries out {@link BackgroundService} calls on the application; meant to be wrapped by
 * {@link EdtUtil#wrap(Object)} so that it runs on the event dispatch thread.
 */
public final class ServiceHandler implements BackgroundService {
	private final AppFrame app;

	/**
	 * Receives the application while it is still being built, so only keeps the reference.
	 */
	public ServiceHandler(AppFrame app) {
		this.app = (AppFrame) Checks.requireNonNull(app);
	}

	public void refreshListeners() {
		// Fails when reached off the event thread, so the handler must be called through its
		// wrapper.
		EdtUtil.assertEventThread();
		app.refreshListeners();
	}
}

package calmelio;

/**
 * Creates the status notifier of a main window.
 */
public final class NotifierFactory {
	private NotifierFactory() {
	}

	public static StatusNotifier create() {
		// A new notifier is made on every call, and nothing is shared.
		return new StatusNotifier();
	}
}

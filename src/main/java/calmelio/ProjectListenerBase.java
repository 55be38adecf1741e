package calmelio;

/**
 * A listener that handles the notifications it accepts.
 */
abstract class ProjectListenerBase {
	/** @param source what the listener listens to */
	protected ProjectListenerBase(Notification source) {
		// Only checks that the source is not null; it is not kept.
		Checks.requireNonNull(source);
	}

	protected abstract boolean accept(Notification notification);

	protected abstract void handleEvent(Notification notification);

	/** Handles the notification if it is accepted. */
	final void onNotification(Notification notification) {
		// Notifications that are not accepted are dropped without a trace.
		if (accept(notification)) {
			handleEvent(notification);
		}
	}
}

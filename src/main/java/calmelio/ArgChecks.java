package calmelio;

/**
 * Checks of method arguments. A failed check throws an {@link IllegalArgumentException}, so it
 * points at the caller that passed the bad argument.
 */
public final class ArgChecks {

	private ArgChecks() {
	}

	public static void checkNotNull(Object argument) {
		if (argument == null) {
			throw new IllegalArgumentException("Argument must not be null");
		}
	}

	public static void checkTrue(boolean condition) {
		// Fixed generic message. Use checkTrueWithMessage when callers need to tell which argument
		// failed.
		checkTrueWithMessage(condition, "Argument check failed");
	}

	public static void checkTrueWithMessage(boolean condition, String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}
}

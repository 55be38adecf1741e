package calmelio;

/**
 * The application's task service: the background service and the formatter for query values.
 */
public final class TaskService {
	private final BackgroundService service;
	private final EncodingFormatter formatter;

	public TaskService(BackgroundService service, EncodingFormatter formatter) {
		// Both parts are checked for null when the service is built.
		this.service = (BackgroundService) Checks.requireNonNull(service);
		this.formatter = (EncodingFormatter) Checks.requireNonNull(formatter);
	}

	public BackgroundService getService() {
		return service;
	}

	public EncodingFormatter getFormatter() {
		return formatter;
	}
}

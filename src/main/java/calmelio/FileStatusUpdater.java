package calmelio;

import java.util.Set;

/**
 * Writes the file status data of the application in the background, through the session context.
 */
public final class FileStatusUpdater {
	private final String productId;
	private final SessionContext context;

	/**
	 * @param failed the settings files that could not be read
	 */
	public static FileStatusUpdater create(Set failed, String productId, SessionContext context) {
		// A null set fails here.
		Checks.requireNonNull(failed);
		return new FileStatusUpdater(productId, context);
	}

	private FileStatusUpdater(String productId, SessionContext context) {
		// A null product id or context fails at creation, not at the first flush.
		this.productId = (String) Checks.requireNonNull(productId);
		this.context = (SessionContext) Checks.requireNonNull(context);
	}

	/**
	 * Waits until the scheduled writes are done.
	 */
	public void flush() {
		// This blocks the calling thread until the context's scheduled writes are done.
		context.flush();
	}

	public String toString() {
		return "FileStatusUpdater[" + productId + "]";
	}
}

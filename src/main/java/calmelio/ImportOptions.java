package calmelio;

/**
 * Supplies the default response listener for requests whose responses need no handling beyond the
 * session's own.
 */
public final class ImportOptions {
	/**
	 * A single shared instance, so every call of defaults() returns the same listener.
	 */
	private static final CvsResponseListener DEFAULT = new NoOpListener2();

	private ImportOptions() {
	}

	/** A listener that ignores every response and skips file content. */
	public static CvsResponseListener defaults() {
		return DEFAULT;
	}
}

package calmelio;

/**
 * Receives errors that are not handled by the code where they happened: crashes (uncaught
 * throwables) and failures (errors a component could only report).
 */
public interface ErrorSink {

	/**
	 * reportCrash takes uncaught throwables, reportFailure errors a component could only report.
	 */
	void reportCrash(String component, Throwable throwable);

	void reportFailure(String component, Throwable throwable);
}

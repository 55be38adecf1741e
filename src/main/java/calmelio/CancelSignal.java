package calmelio;

/**
 * Polled by running work to learn whether it should stop.
 */
public interface CancelSignal {

	/** @throws CancelledException if stopping was requested */
	void checkCancelled() throws CancelledException;
}

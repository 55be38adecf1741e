package calmelio;

/**
 * A signal for work that is never cancelled.
 */
public final class NoCancelSignal implements CancelSignal {

	/**
	 * It never throws, so every check lets the work go on.
	 */
	public void checkCancelled() {
	}
}

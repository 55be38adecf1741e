package calmelio;

/**
 * Receives the problems found while applying or checking settings.
 */
public interface ViewModel {

	/**
	 * Gets each problem found as its own exception.
	 */
	void report(PrefsException exception);
}

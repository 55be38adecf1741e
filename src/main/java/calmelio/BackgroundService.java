package calmelio;

/**
 * What background threads may ask of the application. {@link AppFrame} hands out a proxy that runs
 * each call on the event dispatch thread.
 */
public interface BackgroundService {

	/**
	 * Makes the application's listeners resynchronize with their data.
	 */
	void refreshListeners();
}

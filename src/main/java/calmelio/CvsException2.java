package calmelio;

/**
 * The encrypted password store could not be read, written or unlocked.
 */
public class CvsException2 extends Exception {

	/**
	 * Always the same message, with no cause kept.
	 */
	public CvsException2() {
		super("The password store could not be accessed.");
	}
}

package calmelio;

/**
 * Thrown by a window's close handling to keep the window open.
 */
public class VetoException extends Exception {
	/**
	 * Has no message or cause; the type alone signals the veto.
	 */
	public VetoException() {
		super();
	}
}

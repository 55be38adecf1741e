package calmelio;

/**
 * The ways a settings element is read: as it is written, or in its alternative form.
 */
public final class AccessModes {
	/**
	 * Modes are compared by identity; the names serve only for display.
	 */
	public static final AccessMode DEFAULT_MODE = new AccessMode("default");
	public static final AccessMode ALT_MODE = new AccessMode("alternative");

	private AccessModes() {
	}
}

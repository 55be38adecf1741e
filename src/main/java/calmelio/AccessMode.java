package calmelio;

/**
 * How a settings element is read ({@link AccessModes}).
 */
public final class AccessMode {
	private final String name;

	/**
	 * Only code of this package can create modes, as AccessModes does.
	 */
	AccessMode(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}

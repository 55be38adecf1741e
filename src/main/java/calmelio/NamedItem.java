package calmelio;

/**
 * Base of items identified by a fixed name, which is also their text for the user.
 */
public abstract class NamedItem {

	private final String name;

	protected NamedItem(String name) {
		// Null is rejected, so getName and toString never return null.
		this.name = (String) Checks.requireNonNull(name);
	}

	public final String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}

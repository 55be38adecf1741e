package calmelio;

/**
 * Base of type-safe enumerations whose constants are told apart by identity and shown by name.
 */
public abstract class NamedType {

	private final String name;

	protected NamedType(String name) {
		// Null is rejected, so toString never returns null; equality stays by identity.
		this.name = (String) Checks.requireNonNull(name);
	}

	/**
	 * The name given to the constant.
	 */
	public String toString() {
		return name;
	}
}

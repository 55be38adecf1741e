package calmelio;

/**
 * Base of type-safe enumerations whose constants are identified by a name, for example in
 * settings files.
 */
public abstract class NamedEnum {

	private final String name;

	protected NamedEnum(String name) {
		// Names identify the constants, so a null name is rejected.
		Checks.requireNonNull(name);
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}

package calmelio;

/**
 * An item of a revision choice: the name shown and used as revision argument, and the object it
 * stands for (a branch or revision of the log, or null).
 */
public final class RevisionItem {
	private final String name;
	private final Object value;

	public RevisionItem(String name, Object value) {
		this.name = (String) Checks.requireNonNull(name);
		// The value may be null, as for a revision typed into a RevisionField.
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public String toString() {
		return name;
	}
}

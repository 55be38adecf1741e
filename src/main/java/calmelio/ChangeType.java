/*
 * A closed set of four change kinds; since the constructor is private, these are the only
 * instances and they can be compared by identity.
 */
package calmelio;

/**
 * How an item changed: added, modified, removed or unchanged.
 */
final class ChangeType {
	public static final ChangeType ADDED = new ChangeType("added");
	public static final ChangeType MODIFIED = new ChangeType("modified");
	public static final ChangeType REMOVED = new ChangeType("removed");
	public static final ChangeType UNCHANGED = new ChangeType("unchanged");

	private final String name;

	private ChangeType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}

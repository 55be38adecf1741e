package calmelio;

/**
 * The kind of a listed entry: a file, or a change to one (added, removed, modified), or an entry
 * that was excluded from the listing.
 */
public final class EntryKind {
	/**
	 * Compared by identity; the private constructor allows no other kinds.
	 */
	public static final EntryKind FILE = new EntryKind("file");
	public static final EntryKind added = new EntryKind("added");
	public static final EntryKind removed = new EntryKind("removed");
	public static final EntryKind modified = new EntryKind("modified");
	public static final EntryKind EXCLUDED = new EntryKind("excluded");

	private final String name;

	private EntryKind(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}

package calmelio;

/**
 * A row of an entry table: a named entry of a file and the kind of its change.
 */
public interface EntryRow {

	String getName();

	Displayable getFile();

	/**
	 * The kind of change, e.g. EntryKind.added.
	 */
	EntryKind getKind();
}

package calmelio;

/**
 * Decides which entries of a table or tree are shown.
 */
public interface EntryFilter {

	/**
	 * Returns true if the entry is to be shown.
	 */
	boolean accept(Object entry);
}

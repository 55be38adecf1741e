package calmelio;

/**
 * A help document with a unique id and an optional short key to look it up by.
 */
public interface Identifiable {

	/**
	 * The unique id, used in messages.
	 */
	String getId();

	/**
	 * The lookup key, or null if the document has none.
	 */
	String getKey();
}

package calmelio;

/**
 * Provides the content shown by a view and how it is compared: the flags of the comparison and the
 * factory of the structure that finds the changes. Subtypes tell in which form the content is.
 */
public interface ContentProvider {

	/**
	 * Whether whitespace is ignored.
	 */
	boolean isHead();

	/**
	 * Whether the case of letters is ignored.
	 */
	boolean isRemote();

	/**
	 * Whether only the whitespace at the start and end of a line is ignored.
	 */
	boolean isTyped();

	/**
	 * Builds the structure that the changes are found with, under the flags above.
	 */
	StructureFactory getStructureFactory();
}

package calmelio;

/**
 * Something that may know the line-end style to write with.
 */
public interface PatchSource {

	/**
	 * @return the line-end style, or null if unknown
	 */
	PatchOptions getPatchOptions();
}

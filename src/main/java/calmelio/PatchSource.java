package calmelio;

/**
 * Something that supplies a patch and, optionally, the line-end style it was written with.
 */
public interface PatchSource {

	/**
	 * @return the line-end style, or null if unknown
	 */
	PatchOptions getPatchOptions();

	Patch getPatch();
}

package calmelio;

/**
 * Creates the operations that fetch the revisions of a compare.
 */
public final class DiffOperations {
	private DiffOperations() {
	}

	/**
	 * @param path the repository path of the file or folder
	 * @param revision2 the second revision, or null to compare with the local files
	 */
	public static CvsOperation create(CvsPath path, boolean ignoreStickyTag, boolean reverse, boolean ignoreCvsIgnore,
			boolean ignoreWhitespace, String revision1, String revision2) {
		// Arguments go over in the same order; swapping two of the booleans still compiles but
		// changes the checkout.
		return new RevisionCheckout(path, ignoreStickyTag, reverse, ignoreCvsIgnore, ignoreWhitespace, revision1,
				revision2);
	}
}

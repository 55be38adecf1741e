package calmelio;

import java.io.File;

/**
 * The repository directory, the name pattern and the options of one listing.
 */
final class ListingSession {
	private File directory;
	private PathMatcher matcher;
	private ListingOptions options;

	/**
	 * Must be called before the other methods, which all use these fields.
	 */
	void configure(String repositoryPath, String pattern, ListingOptions options) {
		this.directory = new File(repositoryPath);
		this.matcher = WildcardMatcher.instance.lookup(pattern);
		this.options = (ListingOptions) Checks.requireNonNull(options);
	}

	File getDirectory() {
		return directory;
	}

	boolean matches(String name) {
		return matcher.matches(name);
	}

	/** Aborts the listing once it was cancelled. */
	void check() throws ListingException {
		try {
			options.check();
		} catch (ComparisonException e) {
			// Only the message is passed on; the cause is dropped.
			throw new ListingException(e.getMessage());
		}
	}
}

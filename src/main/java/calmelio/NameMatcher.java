package calmelio;

/**
 * Creates the matcher for a search pattern.
 */
public interface NameMatcher {

	/**
	 * The matcher for the pattern.
	 */
	PathMatcher lookup(String pattern);
}

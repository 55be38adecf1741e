package calmelio;

/**
 * Tests names or paths against a pattern.
 */
public interface PathMatcher {

	/**
	 * Whether the given name or path fits the pattern.
	 */
	boolean matches(String name);
}

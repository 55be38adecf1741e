/*
 * A NameMatcher whose lookup ignores the pattern and returns one shared PathMatcher that accepts
 * every name. The single instance is reached through the public field.
 */
package calmelio;

/**
 * Ignores the pattern: every name matches.
 */
public final class AnyMatcher implements NameMatcher {

	public static final AnyMatcher instance = new AnyMatcher();

	private static final PathMatcher ALL = new PathMatcher() {
		public boolean matches(String name) {
			return true;
		}
	};

	private AnyMatcher() {
	}

	public PathMatcher lookup(String pattern) {
		return ALL;
	}
}

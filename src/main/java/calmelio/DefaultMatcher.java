package calmelio;

/**
 * Matches names that contain the pattern as plain text (case-sensitive, no wildcards).
 */
public final class DefaultMatcher implements NameMatcher {

	public static final DefaultMatcher instance = new DefaultMatcher();

	private DefaultMatcher() {
	}

	public PathMatcher lookup(final String pattern) {
		return new PathMatcher() {
			public boolean matches(String name) {
				// An empty pattern matches every name; a null name or pattern throws.
				return name.indexOf(pattern) >= 0;
			}
		};
	}
}

package calmelio;

/**
 * Matches the whole name against the pattern with the wildcards '*' and '?'.
 */
public final class WildcardMatcher implements NameMatcher {

	/**
	 * The single shared instance; the constructor is private.
	 */
	public static final WildcardMatcher instance = new WildcardMatcher();

	private WildcardMatcher() {
	}

	public PathMatcher lookup(String pattern) {
		return new ExtensionMatcher(pattern);
	}
}

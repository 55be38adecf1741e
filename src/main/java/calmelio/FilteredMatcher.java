package calmelio;

/**
 * Makes a pattern without wildcards act as a filter: it matches names that contain it anywhere.
 * Patterns with '*' or '?' are passed on unchanged.
 */
public final class FilteredMatcher extends DelegatingResolver {

	public FilteredMatcher(NameMatcher delegate) {
		super(delegate);
	}

	public PathMatcher lookup(String pattern) {
		// For example "foo" becomes "*foo*", while "f*o" is passed on as typed.
		if (pattern.indexOf('*') < 0 && pattern.indexOf('?') < 0) {
			pattern = "*" + pattern + "*";
		}
		return super.lookup(pattern);
	}
}

package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Splits the pattern at ';' into several patterns; a name matches if it matches any of them.
 */
public final class MultiPatternMatcher extends DelegatingResolver {

	public MultiPatternMatcher(NameMatcher delegate) {
		super(delegate);
	}

	public PathMatcher lookup(String pattern) {
		final List matchers = new ArrayList();
		// StringTokenizer skips empty tokens, so ";;" adds nothing; parts that are blank after
		// trimming are dropped too.
		for (StringTokenizer tokens = new StringTokenizer(pattern, ";"); tokens.hasMoreTokens();) {
			final String part = tokens.nextToken().trim();
			if (part.length() > 0) {
				matchers.add(super.lookup(part));
			}
		}
		// A pattern of only separators and blanks is used as it is.
		if (matchers.isEmpty()) {
			return super.lookup(pattern);
		}
		// A single part needs no wrapper, so its own matcher is returned.
		if (matchers.size() == 1) {
			return (PathMatcher) matchers.get(0);
		}
		// Parts are tried in the order written, and the search stops at the first one that
		// matches.
		return new PathMatcher() {
			public boolean matches(String name) {
				for (Iterator it = matchers.iterator(); it.hasNext();) {
					if (((PathMatcher) it.next()).matches(name)) {
						return true;
					}
				}
				return false;
			}
		};
	}
}

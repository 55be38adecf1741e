/*
 * Name matcher that makes each pattern start with a wildcard before the delegate looks it up, so
 * "foo" becomes "*foo"; patterns already starting with '*' or '?' pass unchanged.
 */
package calmelio;

public final class WildcardFilter extends DelegatingResolver {
    public static final NameMatcher ANY = new WildcardFilter(new FilteredMatcher(WildcardMatcher.instance));

    public static NameMatcher wrapIfNeeded(boolean enabled, NameMatcher delegate) {
        // When not enabled, the delegate is returned unwrapped.
        return enabled ? (NameMatcher) new WildcardFilter(delegate) : delegate;
    }

    public WildcardFilter(NameMatcher delegate) {
        super(delegate);
    }

    public PathMatcher lookup(String pattern) {
        if (!pattern.startsWith("*") && !pattern.startsWith("?")) {
            pattern = new StringBuffer()
                    .append("*")
                    .append(pattern)
                    .toString();
        }

        return super.lookup(pattern);
    }
}

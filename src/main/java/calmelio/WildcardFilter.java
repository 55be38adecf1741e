package calmelio;

/**
 * Prefixes '*' unless the pattern already starts with a wildcard, e.g. "foo" becomes "*foo", so
 * names ending in it match.
 */
public final class WildcardFilter extends DelegatingResolver {
    public static final MatcherFactory ANY = new WildcardFilter(PlainMatcherFactory.INSTANCE);

    /**
     * When disabled, returns the delegate unwrapped.
     */
    public static MatcherFactory wrapIfNeeded(boolean enabled, MatcherFactory delegate) {
        return enabled ? (MatcherFactory) new WildcardFilter(delegate) : delegate;
    }

    public WildcardFilter(MatcherFactory delegate) {
        super(delegate);
    }

    public PathMatcher resolve(String pattern) {
        if (!pattern.startsWith("*") && !pattern.startsWith("?")) {
            pattern = new StringBuffer()
                    .append("*")
                    .append(pattern)
                    .toString();
        }

        return super.resolve(pattern);
    }
}

package calmelio;

/**
 * Matches patterns ignoring the case, i.e. makes all text lower case before matching.
 */
public final class LowercaseFilter extends PatternFilter {

    public LowercaseFilter(final PathMatcher filter) {
        super(filter);
    }

    @Override
    public boolean matches(final String item) {
        // Only the item is lowercased, using the default locale; the pattern is used as given.
        return super.matches(item.toLowerCase());
    }
}

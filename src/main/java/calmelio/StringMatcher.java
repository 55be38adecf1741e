package calmelio;

/**
 * Finds a fixed pattern in a text, and compares two strings under match options.
 */
public class StringMatcher {
    protected final String pattern;

    public StringMatcher(String pattern) {
        // Null becomes the empty pattern, so indexOf and toString never see null.
        this.pattern = pattern != null ? pattern : "";
    }

    /**
     * Returns the index of the pattern in text at or after from, or -1.
     */
    public int indexOf(String text, int from) {
        return text.indexOf(pattern, from);
    }

    /**
     * Whether the two strings are equal once normalized by the options.
     */
    public boolean matches(String left, String right, MatchOptions options) throws MatchException {
        if (options == null) {
            // Without options the strings must match exactly; left must not be null.
            return left.equals(right);
        }
        // Both sides go through the same normalization before they are compared.
        return options.normalize(left).equals(options.normalize(right));
    }

    public String toString() {
        return pattern;
    }
}

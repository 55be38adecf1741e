package calmelio;

/**
 * Matches when either of two matchers matches.
 */
public final class CompositeMatcher implements TokenMatcher {
    private final TokenMatcher first;
    private final TokenMatcher second;

    public CompositeMatcher(TokenMatcher first, TokenMatcher second) {
        this.first = (TokenMatcher) Checks.requireNonNull(first);
        this.second = (TokenMatcher) Checks.requireNonNull(second);
    }

    public boolean matches(char left, char right, boolean start) {
        return first.matches(left, right, start) || second.matches(left, right, start);
    }
}

/*
 * Combines two token rules with a logical or, passing the same two characters and edge flag to
 * each.
 */
package calmelio;

/**
 * Matches when either of two rules matches.
 */
public final class CompositeMatcher implements TokenMatcher {
    private final TokenMatcher first;
    private final TokenMatcher second;

    public CompositeMatcher(TokenMatcher first, TokenMatcher second) {
        this.first = (TokenMatcher) Checks.requireNonNull(first);
        this.second = (TokenMatcher) Checks.requireNonNull(second);
    }

    public boolean matches(char a, char b, boolean edge) {
        // The second rule is not asked when the first already matches.
        return first.matches(a, b, edge) || second.matches(a, b, edge);
    }
}

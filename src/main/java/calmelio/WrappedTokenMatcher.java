package calmelio;

/**
 * Own wrapper instance around a shared matcher; delegates every decision.
 */
public final class WrappedTokenMatcher implements TokenMatcher {
    private final TokenMatcher delegate;

    public WrappedTokenMatcher(TokenMatcher delegate) {
        this.delegate = (TokenMatcher) Checks.requireNonNull(delegate);
    }

    public boolean matches(char left, char right, boolean first) {
        return delegate.matches(left, right, first);
    }
}

package calmelio;

/**
 * Own wrapper instance around a shared rule; delegates every decision.
 */
public final class WrappedTokenMatcher implements TokenMatcher {
    private final TokenMatcher delegate;

    public WrappedTokenMatcher(TokenMatcher delegate) {
        // A null rule is rejected here, so matches never meets a null delegate.
        this.delegate = (TokenMatcher) Checks.requireNonNull(delegate);
    }

    public boolean matches(char first, char second, boolean edge) {
        // The arguments are passed through unchanged.
        return delegate.matches(first, second, edge);
    }
}

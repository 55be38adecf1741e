package calmelio;

/**
 * Rule of the "Off" style: nothing matches.
 */
public final class DisabledMatcher implements TokenMatcher {
    public boolean matches(char first, char second, boolean edge) {
        // Always false, whatever the characters or the edge flag.
        return false;
    }
}

package calmelio;

/**
 * Matcher of the "Off" style: never joins characters.
 */
public final class DisabledMatcher implements TokenMatcher {
    public boolean matches(char left, char right, boolean first) {
        return false;
    }
}

package calmelio;

/**
 * The rule of the character-based style: no character stands for another, so only equal
 * characters match.
 */
public class CharacterMatcher extends MatcherBase {
    /**
     * Never reports a match between two characters, whatever edge is.
     */
    public boolean matches(char first, char second, boolean edge) {
        return false;
    }
}

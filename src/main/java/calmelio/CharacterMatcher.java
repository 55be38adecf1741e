package calmelio;

/**
 * Character-based matching: every character is a token of its own.
 */
public class CharacterMatcher extends MatcherBase {
    public boolean matches(char left, char right, boolean first) {
        return false;
    }
}

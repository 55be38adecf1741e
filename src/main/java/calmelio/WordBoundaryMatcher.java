/*
 * Reports a match only when both the left and right characters are letters or digits; the after
 * flag is not consulted.
 */
package calmelio;

/**
 * Matches word boundaries
 */
public final class WordBoundaryMatcher extends CharacterMatcher
{
    public boolean matches(char left, char right, boolean after)
    {
        if (!Character.isLetter(right) && !Character.isDigit(right))
            return false;
        return Character.isLetter(left) || Character.isDigit(left);
    }
}

package calmelio;

/**
 * The character rule of an identifier style: whether a character may stand for another at a
 * position, for example a pattern character for a text character.
 */
public interface TokenMatcher {
    /**
     * @param first the first character, such as the pattern character or the left neighbour
     * @param second the second character, such as the text character or the right neighbour
     * @param edge whether the position is the first (or last) one of the token
     */
    boolean matches(char first, char second, boolean edge);
}

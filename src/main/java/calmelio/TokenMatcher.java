package calmelio;

/**
 * Decides whether two neighbouring characters belong to the same token (identifier part).
 */
public interface TokenMatcher {
    /**
     * @param left  the character before the boundary
     * @param right the character after the boundary
     * @param first true when left is the first character of the token
     */
    boolean matches(char left, char right, boolean first);
}

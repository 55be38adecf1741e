package calmelio;

/**
 * Tells whether a left row and a right row are the same.
 */
public interface RowMatching {
    int getLeftCount();

    int getRightCount();

    /**
     * Both arguments are row indexes; a failed comparison throws MatchException.
     */
    boolean matches(int left, int right) throws MatchException;
}

package calmelio;

/**
 * Text that edits are applied to.
 */
public interface DocumentBuffer {
    /**
     * Inserts the text at the offset, counted in characters from the start.
     */
    void insert(int offset, String text);

    void delete(int offset, int length);
}

package calmelio;

/**
 * A text held as a list of {@link TextLine}s that {@link LineEdit}s change.
 */
public interface LineDocument {
    /**
     * Inserts the line so that it gets the given index.
     */
    void insertLine(TextLine line, int index);

    /**
     * Removes the line (found by identity); returns it, or null if it is not in the document.
     */
    TextLine removeLine(TextLine line);
}

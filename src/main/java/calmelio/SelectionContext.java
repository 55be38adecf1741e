package calmelio;

/**
 * Something with a selection that actions work on; listeners hear when the selection changes.
 */
public interface SelectionContext {
    /**
     * The listener hears every later selection change.
     */
    void addListener(SelectionListener listener);
}

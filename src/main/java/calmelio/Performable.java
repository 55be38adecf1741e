package calmelio;

/**
 * Something that can be performed later.
 */
public interface Performable {
    /**
     * Runs the deferred work; when it runs is up to the caller.
     */
    void perform();
}

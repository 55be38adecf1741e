package calmelio;

/**
 * Marker type of the package constructor of {@link FocusHandler}; never instantiated.
 */
final class FocusOwnerHelper {
    /**
     * Private, so no instance exists and null is the only value that can be passed.
     */
    private FocusOwnerHelper() {
    }
}

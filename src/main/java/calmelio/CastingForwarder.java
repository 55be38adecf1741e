/*
 * Casts each handled value to FileEntry3 before passing it on, so a value of another type fails
 * with ClassCastException even when no delegate is set.
 */
package calmelio;

/**
 * Forwards values to the delegate listener, if there is one.
 */
final class CastingForwarder implements ValueListener {
    
    private final ValueListener delegate;
    
    private CastingForwarder(ValueListener delegate) {
        this.delegate = delegate;
    }

    public void handle(Object value) {
        FileEntry3 entry = (FileEntry3) value;
        if (delegate != null) {
            delegate.handle(entry);
        }
    }

    /**
     * The second parameter only selects this package-visible constructor; its value is not read.
     */
    CastingForwarder(ValueListener delegate, ForwarderAccess access) {
        this(delegate);
    }
}

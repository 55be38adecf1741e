package calmelio;

public final class InternalException extends RuntimeException {
    private InternalException() {
    }

    /**
     * Constructor for package callers; the access argument is ignored.
     */
    InternalException(final AccessMarker access) {
        this();
    }

    /** An internal error described by a message. */
    public InternalException(final String message) {
        super(message);
    }

    /** An internal error caused by an unexpected exception. */
    public InternalException(final Throwable cause) {
        super(cause);
    }
}

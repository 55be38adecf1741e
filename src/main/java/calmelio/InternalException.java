package calmelio;

public final class InternalException extends RuntimeException {
    private InternalException() {
    }

    /**
     * Constructor for package callers; the access argument is ignored.
     */
    InternalException(final InternalExceptionAccess access) {
        this();
    }
}

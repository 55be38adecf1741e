package calmelio;

/**
 * Thrown when two rows cannot be compared.
 */
public class MatchException extends Exception {
    public MatchException(String message) {
        super(message);
    }

    public MatchException(String message, Throwable cause) {
        super(message, cause);
    }
}

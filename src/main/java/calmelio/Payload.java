package calmelio;

/**
 * A value handed out by a {@link ValueSource}.
 */
interface Payload {
}

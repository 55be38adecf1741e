package calmelio;

/**
 * Handed to a {@link ResultHandler} with each entry it handles.
 */
interface HandlerCallback {
}

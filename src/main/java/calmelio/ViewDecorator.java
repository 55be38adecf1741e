package calmelio;

/**
 * Adds to the component of a project window's list.
 */
interface ViewDecorator {
}

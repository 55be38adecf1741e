package calmelio;

/**
 * Renders the gutter beside the text of a view.
 */
public interface Renderer extends TabStopper {
}

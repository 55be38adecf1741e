package calmelio;

/**
 * Provides a node view.
 */
public interface NodeViewProvider {
    /**
     * The view this provider holds.
     */
    NodeView getView();
}

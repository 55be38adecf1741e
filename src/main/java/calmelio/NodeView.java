package calmelio;

import java.util.List;

/**
 * A view of nodes that can be selected and focused.
 */
public interface NodeView {
    /**
     * Replaces the selection by the given nodes.
     */
    void select(List nodes);

    /**
     * Returns false when gaining the focus is sure to fail.
     */
    boolean requestFocusInWindow();
}

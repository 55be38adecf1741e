package calmelio;

import java.util.Collection;

/**
 * The nodes shown by a view.
 */
public interface NodeModel {
    /**
     * The nodes the view currently shows.
     */
    Collection getNodes();
}

package calmelio;

import java.util.Collection;
import java.util.List;

/**
 * The target nodes of a directory graph, and the nodes a change of some nodes affects.
 */
interface TargetProvider {

  /** The target nodes ({@link BranchRef}s). */
  Collection getTargets();

  /**
   * The nodes affected when the source nodes change (or, with removed, are removed).
   */
  Collection getAffectedNodes(BranchRef graph, List sourceNodes, boolean removed);

  /** Whether nodes drop out of the targets. */
  boolean isRemoving();
}

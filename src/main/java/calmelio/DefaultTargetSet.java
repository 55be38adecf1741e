package calmelio;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The targets of a directory with no stored choice: the directory itself, so everything below it
 * is included; a change affects only the changed nodes.
 */
final class DefaultTargetSet implements TargetProvider {

  private final BranchRef root;

  private DefaultTargetSet(BranchRef root) {
    this.root = root;
  }

  static TargetProvider of(BranchRef root) {
    return new DefaultTargetSet((BranchRef) Checks.requireNonNull(root));
  }

  public Collection getTargets() {
    return Collections.singleton(root);
  }

  public Collection getAffectedNodes(BranchRef graph, List sourceNodes, boolean removed) {
    return Collections.unmodifiableList(sourceNodes);
  }

  public boolean isRemoving() {
    return false;
  }
}

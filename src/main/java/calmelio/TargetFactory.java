package calmelio;

import java.util.Collection;

/**
 * Builds the directories an operation on a selection reloads.
 */
final class TargetFactory {

  private TargetFactory() {
  }

  /** The branch with everything below it. */
  static ProjectSource ofBranch(BranchRef branch) {
    return DefaultTargetSet.of(branch);
  }

  /** The branches with everything below them. */
  static ProjectSource ofBranches(Collection branches) {
    // true reloads everything below each branch; false reloads only the listed directories
    // themselves.
    return new DefaultTargetSet(branches, true);
  }

  /** Only the given directories (the parents of selected files). */
  static ProjectSource ofParents(Collection parents) {
    return new DefaultTargetSet(parents, false);
  }
}

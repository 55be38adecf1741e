package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Directories to reload: the given roots, either with everything below them or only themselves
 * (and the child directories a scan newly finds).
 */
final class DefaultTargetSet implements ProjectSource {

  private final Collection roots;
  private final boolean recursive;

  DefaultTargetSet(Collection roots, boolean recursive) {
    // Copied, so later changes to the passed collection do not change the roots, and callers
    // cannot modify them.
    this.roots = Collections.unmodifiableList(new ArrayList(roots));
    this.recursive = recursive;
  }

  /** The directory with everything below it; used when no choice of directories is stored. */
  static ProjectSource of(BranchRef root) {
    return new DefaultTargetSet(Collections.singleton(Checks.requireNonNull(root)), true);
  }

  public Collection getRoots() {
    return roots;
  }

  public boolean isRecursive() {
    return recursive;
  }

  /**
   * Recursively, or below a directory reloaded in full, all child directories; otherwise only the
   * child directories the scan newly created.
   */
  public Collection collectChanges(BranchRef parent, List newChildDirectories,
                                   boolean parentFullReload) {
    if (recursive || parentFullReload) {
      // The scan hands its result to the event thread later, so the directories it just created
      // are not yet among the children.
      Set result = new LinkedHashSet(parent.getChildren());
      result.addAll(newChildDirectories);
      return result;
    }
    // The scan's own list is returned as it is, not copied.
    return newChildDirectories;
  }
}

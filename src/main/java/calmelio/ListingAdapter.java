package calmelio;

import java.util.Collection;
import java.util.Collections;

/**
 * Gives the subdirectories of a directory node, for walking a directory tree: of a working-copy
 * directory ({@link BranchRef}) and of a repository path tree node ({@link AbstractPathNode}).
 */
public final class ListingAdapter implements SuccessorSource {

  public Collection successorsOf(Object current) {
    // Only these two node kinds have subdirectories.
    if (current instanceof BranchRef) {
      return ((BranchRef) current).getChildren();
    }
    if (current instanceof AbstractPathNode) {
      return ((AbstractPathNode) current).getChildren();
    }
    // Any other object is a leaf, so the walk stops there.
    return Collections.EMPTY_LIST;
  }
}

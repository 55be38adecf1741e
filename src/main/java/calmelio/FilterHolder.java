package calmelio;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Remembers which directory nodes were handed out already, so each is handed out only once.
 */
final class FilterHolder {
  /**
   * Keyed by identity, so equal but distinct nodes are marked separately.
   */
  private final Map filtered = new IdentityHashMap();

  /** The filter of the holder; the holder itself keeps the marks. */
  static FilterHolder getFilter(FilterHolder holder) {
    return holder;
  }

  public boolean isFiltered(BranchRef node) {
    // Stays true once marked; nothing clears a mark.
    return filtered.containsKey(node);
  }

  public void markFiltered(BranchRef node) {
    filtered.put(node, Boolean.TRUE);
  }
}

package calmelio;

import java.util.Collections;
import java.util.List;

/**
 * A list of active items kept in the order of their titles.
 */
final class ActiveItemList {

  /** Sorts the {@link ActiveItemProvider}s by title; items without a title go last. */
  public void sort(List items) {
    // Sorts in place, so the caller's list is reordered.
    Collections.sort(items, new TitleComparator(this));
  }
}

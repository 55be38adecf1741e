package calmelio;

import java.util.List;

/**
 * What happens after patches were applied, with the items of the patched files.
 */
interface UpdateTarget {

  /**
   * Receives the items of the files the patches changed.
   */
  void update(List items);
}

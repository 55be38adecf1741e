package calmelio;

import java.util.Set;

/**
 * A content provider whose content is a set of elements.
 */
public interface SetContentProvider extends ContentProvider {

  /**
   * The content as a set, so each element appears at most once.
   */
  Set getElementSet();
}

package calmelio;

import java.util.List;
import java.util.Set;

/**
 * Turns the file entries that patches refer to into the items shown for them.
 */
interface SelectionResolver {

  /**
   * Turns the given entries into the items shown, as a list.
   */
  List resolve(Set fileEntries);
}

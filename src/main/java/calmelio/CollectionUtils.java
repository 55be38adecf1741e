package calmelio;

import java.util.Collection;

/**
 * Helpers for collections.
 */
final class CollectionUtils {

  private CollectionUtils() {
  }

  /** The only element of a collection that must hold exactly one. */
  static Object getOnly(Collection collection) {
    // The check fails for an empty collection and for one with two or more elements.
    Checks.check(collection.size() == 1);
    return collection.iterator().next();
  }
}

/*
 * Compares CacheKey objects by the natural order of their paths; one shared stateless instance is
 * returned by comparator(), and other objects fail the cast.
 */
package calmelio;

import java.util.Comparator;

/**
 * Orders {@link CacheKey}s by their path text.
 */
final class KeyOrder implements Comparator {

  private static final KeyOrder INSTANCE = new KeyOrder();

  private KeyOrder() {
  }

  static Comparator comparator() {
    return INSTANCE;
  }

  public int compare(Object left, Object right) {
    return ((CacheKey) left).getPath().compareTo(((CacheKey) right).getPath());
  }
}

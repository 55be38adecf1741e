package calmelio;

import java.util.List;

/**
 * Finds the objects stored for a key.
 */
public interface ObjectLookup {

  /** @return the objects for the key; empty if there are none */
  List lookup(Object key);
}

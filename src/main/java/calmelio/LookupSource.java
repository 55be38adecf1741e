package calmelio;

import java.util.List;

/**
 * The store a {@link DelegatingLookup} reads from.
 */
public interface LookupSource {

  /**
   * All entries stored under the key, as read by a DelegatingLookup.
   */
  List find(Object key);
}

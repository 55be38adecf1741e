package calmelio;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collects the repository paths of the entries passed to its {@link #createListener() listener}.
 */
final class PathCollector {

  private final Collection collection;

  PathCollector() {
    // The default ArrayList keeps duplicates and the order the paths arrive in.
    this(new ArrayList());
  }

  PathCollector(Collection collection) {
    // The given collection is filled directly, not copied.
    this.collection = collection;
  }

  EntryAcceptor createListener() {
    return new CollectingListener(this);
  }

  Collection getPaths() {
    return collection;
  }

  static Collection getCollection(PathCollector collector) {
    return collector.collection;
  }
}

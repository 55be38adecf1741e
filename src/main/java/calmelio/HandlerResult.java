package calmelio;

import java.util.Collections;
import java.util.Set;

/**
 * What a {@link ResultHandler} gathered: a set of {@link TaggedRevision}s.
 */
final class HandlerResult {
  private final Set revisions;

  private HandlerResult(Set revisions) {
    this.revisions = revisions;
  }

  static HandlerResult of(Set revisions) {
    return new HandlerResult(Collections.unmodifiableSet(revisions));
  }

  Set getRevisions() {
    return revisions;
  }
}

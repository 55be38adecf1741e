package calmelio;

import java.util.Collection;
import java.util.Iterator;

/**
 * Finds out whether any of a collection of {@link StatusEntry}s has a primary or a secondary
 * part.
 */
final class StatusScanner {

  private boolean primaryFound;
  private boolean secondaryFound;

  /** Visits every entry; the results replace those of an earlier scan. */
  void scan(Collection entries) {
    // A fresh tracker on each scan keeps flags from an earlier scan from carrying over.
    StatusFlagTracker tracker = new StatusFlagTracker(this);
    for (Iterator i = entries.iterator(); i.hasNext();) {
      tracker.update(i.next());
    }
    // The flags are assigned only after every entry has been visited.
    primaryFound = StatusFlagTracker.isPrimaryFound(tracker);
    secondaryFound = StatusFlagTracker.isSecondaryFound(tracker);
  }

  boolean isPrimaryFound() {
    return primaryFound;
  }

  boolean isSecondaryFound() {
    return secondaryFound;
  }
}

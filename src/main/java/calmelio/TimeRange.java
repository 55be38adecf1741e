package calmelio;

import java.util.SortedSet;

/**
 * A set of dates that spans a range of time.
 */
public interface TimeRange {
  /** The dates, sorted. */
  SortedSet getDates();
}

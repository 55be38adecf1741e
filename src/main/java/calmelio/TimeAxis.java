package calmelio;

/**
 * Maps dates onto a 0..1 position between the earliest and latest date of a range.
 */
public interface TimeAxis {
  /**
   * A value from 0 to 1 for the entry's date within the range set last.
   */
  float getRelativePosition(TimeEntry entry);

  void setRange(TimeRange range);
}

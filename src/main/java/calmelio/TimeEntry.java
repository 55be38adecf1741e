package calmelio;

import java.util.Date;

/**
 * Something placed on a time axis by its date.
 */
public interface TimeEntry {
  /** The date, or null if there is none. */
  Date getDate();
}

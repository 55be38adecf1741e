package calmelio;

/**
 * Measures the time since it was created.
 */
public final class Stopwatch {
  /**
   * This is wall-clock time, so a changed system clock can make the result jump or go negative.
   */
  private final long start = System.currentTimeMillis();

  /** The milliseconds since creation. */
  public long elapsedMillis() {
    return System.currentTimeMillis() - start;
  }
}

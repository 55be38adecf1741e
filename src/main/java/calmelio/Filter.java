package calmelio;

/**
 * A filter that decides on its own whether it accepts.
 */
public interface Filter {
  /**
   * Takes no argument; the decision rests on the filter's own state.
   */
  boolean accept();
}

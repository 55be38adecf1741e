package calmelio;

/**
 * Told the new value of a flag.
 */
public interface FlagListener {

  /**
   * Given the value the flag has after the change.
   */
  void setFlag(boolean flag);
}

package calmelio;

/**
 * Holds a flag and tells its listeners when it changes.
 */
public interface FlagSource {

  /**
   * The listener is told of each later change of the flag.
   */
  void addFlagListener(FlagListener listener);
}

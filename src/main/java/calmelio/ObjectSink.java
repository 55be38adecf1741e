package calmelio;

/**
 * Receives the objects found by an {@link ObjectGraphWalker}.
 */
public interface ObjectSink {

  /**
   * Called for each object the walker finds.
   */
  void accept(Object object);
}

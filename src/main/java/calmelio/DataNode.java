package calmelio;

/**
 * A tree node that carries a value.
 */
public interface DataNode {
  /**
   * Returns Object, so callers cast to the type they expect.
   */
  Object getValue();
}

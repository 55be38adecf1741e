package calmelio;

/**
 * A tree node that does something when it is double-clicked.
 */
public interface TreeNodeEntry {
  void activate();
}

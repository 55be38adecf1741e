package calmelio;

/**
 * Shows the name chosen for a directory item.
 */
public interface NameRenderer {

  /**
   * The name is passed apart from the item it is shown for.
   */
  void render(DirectoryItem item, String name);
}

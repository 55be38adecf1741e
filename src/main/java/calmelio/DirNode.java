package calmelio;

import java.util.List;

/**
 * A directory node whose child directories actions work on.
 */
public interface DirNode {
  /** Registers an action that depends on this node's children. */
  void addListener(MenuAction action);

  /**
   * The number of children this node has.
   */
  int childCount();

  /** The child directories. */
  List childList();
}

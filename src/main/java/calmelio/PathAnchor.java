package calmelio;

import javax.swing.tree.TreePath;

/**
 * A tree path together with an index within it.
 */
public interface PathAnchor {
  TreePath getPath();

  /**
   * A position within the path returned by getPath().
   */
  int getIndex();
}

package calmelio;

import java.util.List;

import javax.swing.tree.TreePath;

/**
 * The tree paths of a drag.
 */
public interface TreeDragData {
  /** The single dragged path, or null if several are dragged. */
  TreePath getTreePath();

  /** The dragged paths, or null if a single one is dragged. */
  List getTreePaths();

  /** True once the data is too old to be dropped. */
  boolean isExpired();
}

package calmelio;

import javax.swing.tree.TreePath;

/**
 * Decides whether a tree path may be dragged.
 */
public interface DragPolicy {
  boolean canDrag(TreePath path);
}

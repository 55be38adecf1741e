package calmelio;

import javax.swing.tree.TreePath;

/**
 * Something located at a row of a tree.
 */
public interface TreeLocatable {
  TreePath getPath();

  int getRow();
}

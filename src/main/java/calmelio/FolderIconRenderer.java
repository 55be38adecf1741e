/*
 * Tree cell renderer that gives non-leaf directory nodes a folder icon, open while the mouse is
 * over the row and closed otherwise. Leaves and other objects get null from getIconFor, and the
 * selected flag is not consulted.
 */
package calmelio;

import javax.swing.Icon;

final class FolderIconRenderer extends StatusTreeCellRenderer {
  protected Icon getDefaultIcon() {
    return Icons.getFolderIcon();
  }

  protected Icon getIconFor( final Object object, final boolean mouseOver, final boolean selected ) {
    if ( !( object instanceof DirectoryTreeNode ) ) {
      return null;
    }

    final DirectoryTreeNode node = ( DirectoryTreeNode ) object;
    if ( node.isLeaf() ) {
      return null;
    }

    if ( mouseOver ) {
      return Icons.getFolderIcon();
    }
    else {
      return Icons.getClosedFolderIcon();
    }
  }
}

package calmelio;

import javax.swing.Icon;

/**
 * The icons of directories by where they have changes, each for leaf and non-leaf nodes.
 */
public interface ChangeStateIcons {
  /**
   * Each method gives the icon for a leaf node when leaf is true, else for a non-leaf node.
   */
  Icon getUnchangedIcon(boolean leaf);

  Icon getDirectoryChangedIcon(boolean leaf);

  Icon getSubDirectoryChangedIcon(boolean leaf);
}

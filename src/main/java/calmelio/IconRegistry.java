package calmelio;

import javax.swing.Icon;

/**
 * The icons of change tree nodes. A container marked as opened gets the open folder icon from the
 * next {@link #getContainerIcon()} call; other calls give the closed folder icon.
 */
final class IconRegistry {
  private static final IconRegistry INSTANCE = new IconRegistry();

  private boolean opened;

  private IconRegistry() {
  }

  static IconRegistry getInstance() {
    return INSTANCE;
  }

  /** The icon of a node with changes. */
  public Icon getActiveNodeIcon() {
    // Nodes with changes get the focused, darker form of the plain icon.
    return Icons.plain().getIcon(true);
  }

  /** The icon of a node without changes. */
  public Icon getNodeIcon() {
    return Icons.plain().getIcon(false);
  }

  /** Makes the next {@link #getContainerIcon()} call return the open folder icon. */
  public void markOpened() {
    opened = true;
  }

  public Icon getContainerIcon() {
    boolean open = opened;
    // The flag is cleared on every read, so a mark applies to exactly one call. The state is
    // shared by the whole singleton, so markOpened has to come right before the getContainerIcon
    // call for that node.
    opened = false;
    return open ? Icons.getFolderIcon() : Icons.getClosedFolderIcon();
  }
}

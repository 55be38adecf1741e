package calmelio;

import javax.swing.JPopupMenu;

/**
 * The program's place in the system tray (or the dock): shows the tray popup menu.
 */
public interface TrayHandler {

  /**
   * Shows the given menu as the tray (or dock) menu.
   */
  void setPopupMenu(JPopupMenu popupMenu);
}

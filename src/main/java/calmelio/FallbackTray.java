package calmelio;

import javax.swing.JPopupMenu;

/**
 * Used where no system tray can be had (or the tray is turned off): there is no tray icon, so the
 * menu is shown nowhere and the windows keep their own task bar icons.
 */
final class FallbackTray implements TrayHandler {

  /**
   * With no tray icon there is nothing to attach the menu to, so it is dropped.
   */
  public void setPopupMenu(JPopupMenu popupMenu) {
  }
}

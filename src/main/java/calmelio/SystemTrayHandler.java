package calmelio;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JPopupMenu;

/**
 * The program's icon in the platform's system tray, with the tray popup menu.
 */
final class SystemTrayHandler implements TrayHandler {

  private static final Logger LOG = LogFactory.getLogger("sc.systemtray");

  private final TrayIcon trayIcon;

  private SystemTrayHandler(TrayIcon trayIcon) {
    this.trayIcon = trayIcon;
  }

  /**
   * Puts an icon into the system tray.
   *
   * @param taskBarActions {@link ActionListener}s run when the icon is activated (usually a
   * double click).
   * @param trayActions {@link MouseListener}s of the icon.
   * @param popupMenu The menu of the icon.
   * @return The handler, or <code>null</code> when the icon could not be added.
   */
  public static SystemTrayHandler create(Set taskBarActions, Set trayActions, JPopupMenu popupMenu) {
    // getSystemTray throws UnsupportedOperationException on a platform without a tray.
    SystemTray tray = SystemTray.getSystemTray();
    // The image is drawn at the tray's reported size, and the tooltip is the product name.
    TrayIcon icon = new TrayIcon(createImage(tray.getTrayIconSize()), Registry.getInstance().getProductName());
    // Auto size scales the image if the tray shows it at another size.
    icon.setImageAutoSize(true);
    for (Iterator it = taskBarActions.iterator(); it.hasNext();) {
      icon.addActionListener((ActionListener) it.next());
    }
    for (Iterator it = trayActions.iterator(); it.hasNext();) {
      icon.addMouseListener((MouseListener) it.next());
    }
    SystemTrayHandler handler = new SystemTrayHandler(icon);
    // The menu is set before the icon is added, so it is there from the first click.
    handler.setPopupMenu(popupMenu);
    try {
      tray.add(icon);
    } catch (AWTException e) {
      LOG.error(e.getMessage(), e);
      // Callers get null instead of the exception when the tray refuses the icon.
      return null;
    }
    return handler;
  }

  public void setPopupMenu(JPopupMenu popupMenu) {
    // TrayIcon takes only an AWT PopupMenu, so the Swing menu is converted.
    trayIcon.setPopupMenu(TrayPopupSupport.toAwtPopupMenu(popupMenu));
  }

  /**
   * The program brings no icon image of its own: a plain filled square.
   */
  private static BufferedImage createImage(Dimension size) {
    BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
    Graphics g = image.getGraphics();
    g.setColor(new Color(0x33, 0x66, 0x99));
    // This leaves a one-pixel transparent margin, e.g. a 16x16 tray gets a 14x14 square at (1,1).
    g.fillRect(1, 1, size.width - 2, size.height - 2);
    g.dispose();
    return image;
  }
}

/*
 * Splits mouse events on a menu item between its UI and Swing's shared MenuSelectionManager,
 * depending on whether a mouse button is held. With no button down, entering and leaving set the
 * selected path directly; otherwise the manager decides.
 */
package calmelio;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.event.MouseInputListener;

/**
 * Mouse handling of a {@link PlainMenuItemUI}: a release over the item clicks it, entering the
 * item selects it, leaving it deselects it; with a button held down the menu selection manager
 * handles the events.
 */
final class MenuItemMouseHandler implements MouseInputListener {
  /**
   * Any of the three mouse buttons, as extended DOWN masks to match getModifiersEx().
   */
  private static final int BUTTONS = InputEvent.BUTTON1_DOWN_MASK | InputEvent.BUTTON2_DOWN_MASK
      | InputEvent.BUTTON3_DOWN_MASK;

  private final PlainMenuItemUI ui;

  MenuItemMouseHandler(PlainMenuItemUI ui, AccessMarker token) {
    this.ui = ui;
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
    JMenuItem item = (JMenuItem) e.getSource();
    if (!item.isEnabled()) {
      return;
    }
    MenuSelectionManager manager = MenuSelectionManager.defaultManager();
    // Event coordinates are relative to the item, so this tests whether the release lies inside
    // it; a release elsewhere, after dragging out, is left to the manager.
    if (e.getX() >= 0 && e.getX() < item.getWidth() && e.getY() >= 0 && e.getY() < item.getHeight()) {
      ui.doClick(manager);
    } else {
      manager.processMouseEvent(e);
    }
  }

  public void mouseEntered(MouseEvent e) {
    MenuSelectionManager manager = MenuSelectionManager.defaultManager();
    if ((e.getModifiersEx() & BUTTONS) != 0) {
      manager.processMouseEvent(e);
    } else {
      manager.setSelectedPath(ui.getPath());
    }
  }

  public void mouseExited(MouseEvent e) {
    MenuSelectionManager manager = MenuSelectionManager.defaultManager();
    if ((e.getModifiersEx() & BUTTONS) != 0) {
      manager.processMouseEvent(e);
      return;
    }
    MenuElement[] path = manager.getSelectedPath();
    // Only when this item ends the selected path and is not its only element, the last element is
    // dropped, so [bar, menu, popup, item] becomes [bar, menu, popup].
    if (path.length > 1 && path[path.length - 1] == e.getSource()) {
      MenuElement[] parentPath = new MenuElement[path.length - 1];
      System.arraycopy(path, 0, parentPath, 0, parentPath.length);
      manager.setSelectedPath(parentPath);
    }
  }

  public void mouseDragged(MouseEvent e) {
    MenuSelectionManager.defaultManager().processMouseEvent(e);
  }

  public void mouseMoved(MouseEvent e) {
  }
}

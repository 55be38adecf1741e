/*
 * Binds an action to a menu item and handles the small icon property itself, setting it on the
 * item, while every other property goes to the superclass.
 */
package calmelio;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * Binds an action to a menu item and also shows the action's small icon on it.
 */
public final class MenuItemActionBridge extends ActionMenuItem {
  private MenuItemActionBridge(JMenuItem button) {
    super(button, null);
  }

  public void bindAction(AbstractAction action) {
    super.bindAction(action);
    // Pushes the current icon at binding time, with null as the old value, so the item shows it at
    // once.
    applyProperty(Action.SMALL_ICON, null, ActionSupport.getIcon(action));
  }

  protected void applyProperty(String propertyName, Object oldValue, Object value) {
    JMenuItem component = getMenuItem();
    if (propertyName.equals(Action.SMALL_ICON)) {
      component.setIcon((Icon) value);
    } else {
      super.applyProperty(propertyName, oldValue, value);
    }
  }

  /**
   * Package-visible entry that ignores its second argument.
   */
  MenuItemActionBridge(JMenuItem item, BridgeAccess unused) {
    this(item);
  }
}

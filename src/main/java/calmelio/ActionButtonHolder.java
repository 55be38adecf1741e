/*
 * Gives a menu-icon button whose PopupButtonAction calls onAction, which opens a popup menu taken
 * from a MenuBuilder created under the same key as the action's name. The popup is fetched from
 * the builder only on the first click and the same instance is reused for every later click.
 */
package calmelio;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class ActionButtonHolder
{

  private final MenuBuilder menuBuilder;
  private final MenuAction action;

  private JPopupMenu popupMenu;

  public ActionButtonHolder(final String key)
  {
    this.action = new PopupButtonAction(this);
    action.setName(key);
    action.setIcon(Icons.getMenuIcon());

    menuBuilder = new MenuBuilder(key, false);
  }

  public JButton createButton()
  {
    return MenuItemBuilder.createButton(action);
  }

  public MenuBuilder getMenuBuilder()
  {
    return menuBuilder;
  }

  private void showPopup(final ActionEvent e)
  {
    // The popup is created lazily on the first click and then cached in the field.
    if (popupMenu == null)
    {
      popupMenu = menuBuilder.getPopupMenu().getPopupMenu();
    }

    final Object source = e.getSource();
    // Without a component source there is nothing to anchor the popup to, so the click is ignored,
    // though the popup has already been created and cached.
    if (!(source instanceof JComponent))
    {
      return;
    }
    PopupSupport.show((JComponent)source, popupMenu);
  }

  // Called by the button's action to show the popup menu.
  static void onAction(final ActionButtonHolder holder, final ActionEvent e)
  {
    holder.showPopup(e);
  }

}

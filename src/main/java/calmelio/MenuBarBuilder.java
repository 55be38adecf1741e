/*
 * Builds the application menu bar from action items bound to one AppFrame: the app actions plus
 * one menu item action created with this builder. Only on macOS is the bar built, installed
 * natively and returned; elsewhere createMenuBar returns null. close reloads everything in the
 * frame.
 */
package calmelio;

import javax.swing.JMenuBar;

public final class MenuBarBuilder implements MenuBarProvider {

  private final AppFrame context;

  public MenuBarBuilder(AppFrame context) {
    this.context = (AppFrame)Checks.requireNonNull(context);
  }

  @Override
  public void close() {
    context.reloadAll();
  }

  @Override
  public JMenuBar createMenuBar() {
    ActionMenuBar actions = new ActionMenuBar();
    actions.addItem(ActionIds.APP_ACTIONS, new AppActions(context));
    addMenuItem(ActionIds.MENU_ITEM, actions);
    // All items are added before finish, and build comes after it.
    actions.finish();

    return SystemInfo.isMacOs() ? NativeMenuSupport.getInstance().install(actions.build(), null) : null;
  }

  private void addMenuItem(ActionId itemId, ActionMenuBar actions) {
    actions.addItem(itemId, new MenuItemAction(this, itemId));

  }

  static AppFrame contextOf(MenuBarBuilder builder) {
    // Gives package code the frame this builder was created with.
    return builder.context;
  }
  
}

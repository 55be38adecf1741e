package calmelio;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * Creates buttons and menu items that run a {@link MenuAction} and follow its state. Toggle
 * actions get check box items, radio actions radio items.
 */
public final class MenuItemBuilder {
	private MenuItemBuilder() {
	}

	/**
	 * Creates a button showing the action's name, icon and tooltip.
	 */
	public static JButton createButton(MenuAction action) {
		// The button takes its name, icon and tooltip from the action through Swing's Action
		// support.
		return new JButton(action);
	}

	/**
	 * Creates a menu item with the action's name, accelerator, tooltip and icon.
	 */
	public static JMenuItem createFullItem(MenuAction action) {
		JMenuItem item = createItem(action);
		new MenuItemActionBridge(item, null).bindAction(action);
		return item;
	}

	/**
	 * Creates a menu item with the action's name, accelerator and tooltip, without icon.
	 */
	public static JMenuItem createCompactItem(MenuAction action) {
		JMenuItem item = createItem(action);
		new ActionMenuItem(item, null).bindAction(action);
		return item;
	}

	private static JMenuItem createItem(MenuAction action) {
		if (!action.isSelectable()) {
			return new JMenuItem();
		}
		// Radio is only checked for selectable actions. A radio action that is not selectable gets
		// a plain item.
		return action.isRadio() ? (JMenuItem) new JRadioButtonMenuItem() : new JCheckBoxMenuItem();
	}
}

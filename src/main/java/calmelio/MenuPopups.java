package calmelio;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;

/**
 * Shows a popup menu below the button it belongs to.
 */
final class MenuPopups {
	private MenuPopups() {
	}

	/** Shows the menu below the button; nothing for <b>null</b>. */
	static void install(AbstractButton button, JPopupMenu menu) {
		// show() needs the button on screen to place the menu, so a hidden button shows nothing.
		if (menu != null && button.isShowing()) {
			// y equal to the button's height puts the top of the menu at the button's bottom edge.
			menu.show(button, 0, button.getHeight());
		}
	}
}

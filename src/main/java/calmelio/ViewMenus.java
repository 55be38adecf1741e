package calmelio;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * The menus of a view's window: its toolbar and the popup menu of its table, made from the view's
 * action group and the actions the view binds.
 */
public abstract class ViewMenus {
	/**
	 * The arguments are not kept here; a subclass keeps what it needs to build its menus.
	 */
	protected ViewMenus(ActionGroup group, ActionRegistry actions, DialogSource view, Named title) {
	}

	public abstract JComponent createToolBar();

	public abstract JPopupMenu createPopupMenu();
}

package calmelio;

/**
 * The main window's item of the application's own menu bar: shows the main window, or opens it
 * when none is open.
 */
final class MenuItemAction extends MenuAction {
	private final MenuBarBuilder owner;

	MenuItemAction(MenuBarBuilder owner, ActionId id) {
		this.owner = owner;
	}

	public void perform() {
		// The context is read from the owner on each call, not when the action is created.
		AppActions.run(MenuBarBuilder.contextOf(owner));
	}
}

package calmelio;

/**
 * The actions of a window: the implementations bound to the ids of the window's action
 * definitions, from which its menus, tool bar and popup menu are built.
 */
abstract class AbstractActionProvider {
	private final ActionGroup definitions;
	private final ActionRegistry actions = new ActionRegistry();

	protected AbstractActionProvider(ActionGroup definitions) {
		// Every bound action takes its definition from this group, so the group is required.
		this.definitions = (ActionGroup) Checks.requireNonNull(definitions);
	}

	/**
	 * Binds the action to the id; it gets the name, description, shortcut and icon defined for
	 * the id.
	 */
	protected final void setAction(ActionId id, MenuAction action) {
		// The definitions given at construction supply the name, description, shortcut and icon
		// for the id.
		actions.register(id, action, definitions);
	}

	/** The bound actions. */
	public final ActionRegistry getActions() {
		return actions;
	}
}

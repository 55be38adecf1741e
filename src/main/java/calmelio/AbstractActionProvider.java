package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions of a window: the implementations bound to the ids of the window's action
 * definitions, from which its menus, tool bar and popup menu are built.
 */
abstract class AbstractActionProvider {
	private final ActionGroup definitions;
	private final ActionRegistry actions = new ActionRegistry();
	private final List bound = new ArrayList();

	protected AbstractActionProvider(ActionGroup definitions) {
		this.definitions = (ActionGroup) Checks.requireNonNull(definitions);
	}

	/**
	 * Binds the action to the id; it gets the name, description, shortcut and icon defined for
	 * the id.
	 */
	protected final void setAction(ActionId id, MenuAction action) {
		actions.register(id, action, definitions);
		bound.add(action);
	}

	/** The bound actions ({@link MenuAction}), in the order they were bound. */
	protected final List getBoundActions() {
		return bound;
	}

	/** The bound actions. */
	public final ActionRegistry getActions() {
		return actions;
	}
}

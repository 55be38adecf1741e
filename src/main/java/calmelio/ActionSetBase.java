package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The actions of a window opened from a main window: the implementations bound to the ids of the
 * window's shared action definitions, with the key strokes the user chose in the preferences.
 * While the window is attached its actions follow their availability; once detached they are
 * disabled, so their key strokes do nothing.
 */
abstract class ActionSetBase {
	private final ActionGroup definitions;
	private final KeyBindingSettings keyBindings;
	private final ActionRegistry actionTable = new ActionRegistry();
	/**
	 * Holds every action ever bound, including one later replaced under the same id. attach and
	 * detach go over all of them.
	 */
	private final List bound = new ArrayList();

	protected ActionSetBase(ActionGroup definitions, KeyBindingSettings keyBindings) {
		this.definitions = (ActionGroup) Checks.requireNonNull(definitions);
		this.keyBindings = (KeyBindingSettings) Checks.requireNonNull(keyBindings);
	}

	/**
	 * Binds the action to the id; the key stroke the user chose replaces the defined one.
	 */
	protected final void setAction(ActionId id, MenuAction action) {
		actionTable.register(id, action, definitions);
		// Must come after register, which sets the accelerator from the definition. The defined
		// key stroke is passed as the default, so an id the user did not change keeps it.
		action.setAccelerator(keyBindings.get(id, action.getAccelerator()));
		bound.add(action);
	}

	/** The bound actions. */
	public final ActionRegistry getActionTable() {
		return actionTable;
	}

	/** The window shows: each action is enabled when it is available. */
	protected final void attach() {
		for (Iterator it = bound.iterator(); it.hasNext();) {
			MenuAction action = (MenuAction) it.next();
			// Availability is read only at attach. Later changes are not followed from here.
			action.setEnabled(action.isAvailable());
		}
	}

	/** The window is gone: its actions are disabled. */
	protected final void detach() {
		for (Iterator it = bound.iterator(); it.hasNext();) {
			((MenuAction) it.next()).setEnabled(false);
		}
	}
}

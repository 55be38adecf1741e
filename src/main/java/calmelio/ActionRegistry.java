package calmelio;

import java.util.HashMap;
import java.util.Map;

/**
 * The implementations bound to action ids. Binding an action gives it the name, description,
 * shortcut and icon of the id's definition.
 */
public final class ActionRegistry {
	private final Map actions = new HashMap();
	private final Map toolbarTexts = new HashMap();

	public ActionRegistry() {
	}

	/**
	 * Binds the action to the id, replacing an action bound before.
	 *
	 * @param definitions where the id is defined
	 * @throws IllegalArgumentException if the id is not defined there
	 */
	public void register(ActionId id, MenuAction action, ActionContext3 definitions) {
		// The action is checked before the lookup, so a null action fails even for a defined id.
		Checks.requireNonNull(action);
		ActionEntry entry = definitions.getEntry(id);
		if (entry == null) {
			throw new IllegalArgumentException("Action '" + id + "' is not defined");
		}
		action.setName(entry.getName());
		action.setTooltip(entry.getDescription());
		// The accelerator is always overwritten, with null when the definition has no shortcut.
		action.setAccelerator(entry.getKeyStroke());
		// The icon is set only when the definition has one, so an icon the action already carries
		// stays.
		if (entry.getIcon() != null) {
			action.setIcon(entry.getIcon());
		}
		action.setContext(id);
		actions.put(id, action);
		// A null toolbar text is stored as well; getToolbarText then returns null, the same as for
		// an unbound id.
		toolbarTexts.put(id, entry.getToolbarText());
	}

	/**
	 * The action bound to the id, or <b>null</b>.
	 */
	public MenuAction getAction(ActionId id) {
		return (MenuAction) actions.get(id);
	}

	/**
	 * The short text for tool bar buttons of the id, or <b>null</b>.
	 */
	public String getToolbarText(ActionId id) {
		return (String) toolbarTexts.get(id);
	}
}

package calmelio;

/**
 * Gives the definitions of actions by id, for binding implementations to them.
 * Implemented by {@link ActionGroup}.
 */
public interface ActionContext3 {
	/**
	 * The definition of the action, or <b>null</b> if the id is not defined.
	 */
	ActionEntry getEntry(ActionId id);
}

package calmelio;

import java.util.List;

/**
 * A top-level window that shows one active item and offers the action bound to it. The action id
 * {@link #ACTIVE_ITEM} is shared by the action groups of all such windows; each window supplies
 * its own action for it.
 */
public abstract class ActiveItemProvider extends ManagedWindow {

	/**
	 * One id for all such windows; each window binds its own action to it.
	 */
	public static final ActionId ACTIVE_ITEM = ActionId.create("active-item");

	/**
	 * Registers the shared {@link #ACTIVE_ITEM} id in the given group.
	 */
	public static void registerActions(ActionGroup group) {
		// Registers only the id, name and description; the action itself comes from each window.
		group.add(ACTIVE_ITEM, "Active Item", "Acts on the item shown in this window");
	}

	/**
	 * The item this window shows.
	 */
	public abstract ActiveItem getActiveItem();

	/**
	 * The items of the menus' groups when the window's menu bar is built, or null for none.
	 */
	public abstract List getSelectionMenu();
}

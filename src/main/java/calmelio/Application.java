package calmelio;

import java.util.List;

/**
 * What a window of the program takes from the program: the Exit action and the items of its
 * Window menu.
 */
public abstract class Application {
	public static final ActionId exitAction = ActionIds.EXIT;

	/** Defines the actions the windows share: Close and Exit. */
	public static void registerActions(ActionGroup group) {
		// Close and the other shared window actions come from MainFrame; only Exit is added here.
		MainFrame.registerActions(group);
		// The description names the product, so the registry must be ready before actions are
		// registered.
		group.add(exitAction, "Exit", "Exit " + Registry.getInstance().getProductName() + ".");
	}

	public abstract MenuAction getExitAction();

	/** The items of the Window menu's group, or null for none. */
	public abstract List getWindowMenuSupport();
}

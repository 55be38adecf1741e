package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;

/**
 * The application's own menu bar: one menu, named after the program, with the actions added to
 * it in order; they take their names from the main window's action definitions.
 */
final class ActionMenuBar {
	private final ActionRegistry actions = new ActionRegistry();
	private final ToolbarModel menu = new ToolbarModel(Registry.getInstance().getProductName());
	private final List ids = new ArrayList();

	void addItem(ActionId id, MenuAction action) {
		// createDefinitions builds a whole new group on each call, so every item added rebuilds
		// all definitions just to read one entry.
		actions.register(id, action, ActionIds.createDefinitions());
		menu.add(id);
		ids.add(id);
	}

	/** Ends the adding of actions. */
	void finish() {
		// Fails when no item was added, so the menu is never built empty.
		Checks.check(!ids.isEmpty(), "No actions");
	}

	JMenuBar build() {
		JMenuBar bar = new JMenuBar();
		bar.add(menu.createMenu(actions, null));
		return bar;
	}
}

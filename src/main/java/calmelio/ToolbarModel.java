package calmelio;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * The layout of a menu, popup or tool bar: action ids, separators, sub menus and named groups
 * whose items are given when the menu is built. Actions are looked up in an
 * {@link ActionRegistry} when building; ids without a bound action are left out. In menus,
 * separators that would come first, last or twice are left out too; tool bars keep them.
 */
public final class ToolbarModel {
	/**
	 * A unique marker compared by identity, so it can never be mistaken for an id, a model or a
	 * group name.
	 */
	private static final Object SEPARATOR = new Object();

	private final String name;
	private final List items = new ArrayList();
	/** The tool bars filled from this model, each followed by its action registry. */
	private final List filled = new ArrayList();

	public ToolbarModel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The items: {@link ActionId}s, sub menus ({@link ToolbarModel}s), separators and groups.
	 */
	public List getItems() {
		// A read-only view; change the items with the add methods, then call update for tool bars
		// already filled.
		return Collections.unmodifiableList(items);
	}

	public void add(ActionId id) {
		items.add(Checks.requireNonNull(id));
	}

	/** Adds a sub menu. */
	public void add(ToolbarModel menu) {
		items.add(Checks.requireNonNull(menu));
	}

	public void addSeparator() {
		items.add(SEPARATOR);
	}

	/**
	 * Adds a place for the items of a group, such as the open windows.
	 */
	public void addGroup(String group) {
		// Any String item is a group; its entries come from groupItems when the menu is built.
		items.add(Checks.requireNonNull(group));
	}

	/**
	 * Builds a popup menu.
	 *
	 * @param groupItems the {@link MenuAction}s for the groups, may be <b>null</b>
	 */
	public JPopupMenu createPopup(ActionRegistry actions, List groupItems) {
		// The popup of a newly built menu, so separators are dropped as they are in menus.
		return createMenu(actions, groupItems).getPopupMenu();
	}

	/**
	 * Builds a menu named like this model.
	 *
	 * @param groupItems the {@link MenuAction}s for the groups, may be <b>null</b>
	 */
	public JMenu createMenu(ActionRegistry actions, List groupItems) {
		JMenu menu = new JMenu(name);
		// A separator is only noted as pending, and only once the menu already has something in
		// it, so a leading separator is dropped.
		boolean separator = false;
		for (Iterator it = items.iterator(); it.hasNext();) {
			Object item = it.next();
			if (item == SEPARATOR) {
				// Only notes the separator; it is added before the next non-empty item, so
				// trailing and repeated separators disappear.
				separator = menu.getMenuComponentCount() > 0;
				continue;
			}
			List entries = new ArrayList();
			if (item instanceof ActionId) {
				MenuAction action = actions.getAction((ActionId) item);
				if (action != null) {
					entries.add(MenuItemBuilder.createFullItem(action));
				}
			}
			else if (item instanceof ToolbarModel) {
				// Sub menus are built anew on each call, and the sub menu is added even when it is
				// empty.
				entries.add(((ToolbarModel) item).createMenu(actions, groupItems));
			}
			else if (groupItems != null) {
				// Each group place receives the whole groupItems list.
				for (Iterator g = groupItems.iterator(); g.hasNext();) {
					entries.add(MenuItemBuilder.createFullItem((MenuAction) g.next()));
				}
			}
			// Unbound actions and empty or absent groups add nothing and leave a pending separator
			// pending.
			if (entries.isEmpty()) {
				continue;
			}
			if (separator) {
				menu.addSeparator();
				separator = false;
			}
			for (Iterator e = entries.iterator(); e.hasNext();) {
				menu.add((Component) e.next());
			}
		}
		return menu;
	}

	/**
	 * Adds buttons for the actions and the separators of this model to the tool bar; sub menus
	 * and groups are left out.
	 */
	public void fillToolBar(ToolBar toolBar, ActionRegistry actions) {
		// A tool bar is recorded once, with the registry from its first fill, so that update can
		// refill it.
		if (!filled.contains(toolBar)) {
			filled.add(toolBar);
			filled.add(actions);
		}
		for (Iterator it = items.iterator(); it.hasNext();) {
			Object item = it.next();
			if (item == SEPARATOR) {
				// Tool bars keep every separator, including leading, trailing and repeated ones.
				toolBar.addSeparator();
			}
			else if (item instanceof ActionId) {
				MenuAction action = actions.getAction((ActionId) item);
				if (action != null) {
					toolBar.add(action, actions.getToolbarText((ActionId) item));
				}
			}
		}
	}

	/**
	 * Fills the tool bars filled from this model anew, after its items changed.
	 */
	public void update() {
		// filled holds pairs: a tool bar at an even index and its registry at the next index.
		for (int i = 0; i < filled.size(); i += 2) {
			ToolBar toolBar = (ToolBar) filled.get(i);
			// Cleared first, so refilling does not add the buttons twice.
			toolBar.clear();
			// The tool bar is already recorded, so fillToolBar does not record it again.
			fillToolBar(toolBar, (ActionRegistry) filled.get(i + 1));
		}
	}
}

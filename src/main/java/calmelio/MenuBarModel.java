package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuBar;

/**
 * The menus of a menu bar. A model shared by several windows is completed once and then cannot
 * change; each window builds its own menu bar from it.
 */
public final class MenuBarModel {
	private final String name;
	private List menus = new ArrayList();

	public MenuBarModel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Adds a menu; not allowed after {@link #complete()}.
	 */
	public void add(ToolbarModel menu) {
		menus.add(Checks.requireNonNull(menu));
	}

	/**
	 * Ends the definition; later additions fail.
	 */
	public void complete() {
		// After this, add() throws UnsupportedOperationException from the wrapped list.
		menus = Collections.unmodifiableList(menus);
	}

	/**
	 * Builds a menu bar with the actions bound in the registry.
	 *
	 * @param groupItems the {@link MenuAction}s for the groups of the menus, may be <b>null</b>
	 */
	public JMenuBar createMenuBar(ActionRegistry actions, List groupItems) {
		JMenuBar bar = new JMenuBar();
		for (Iterator it = menus.iterator(); it.hasNext();) {
			// Each call creates new menus, so every window gets its own components from the shared
			// model.
			bar.add(((ToolbarModel) it.next()).createMenu(actions, groupItems));
		}
		return bar;
	}
}

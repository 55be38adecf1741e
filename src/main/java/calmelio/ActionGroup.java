package calmelio;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * The definitions of a set of actions, by {@link ActionId}. Defining an id again replaces its
 * earlier definition.
 */
public final class ActionGroup implements ActionContext3 {
	/**
	 * A LinkedHashMap keeps the definitions in the order of their first add. Defining an id again
	 * replaces its entry but keeps its place.
	 */
	private final Map entries = new LinkedHashMap();

	public ActionGroup() {
	}

	/**
	 * Defines an action with a name and description; shortcut and icon can be set on the
	 * returned entry.
	 */
	public ActionEntry add(ActionId id, String name, String description) {
		ActionEntry entry = new ActionEntry(id, name, description);
		entries.put(id, entry);
		return entry;
	}

	/**
	 * Defines an action in one call.
	 *
	 * @param keyStroke the shortcut, may be <b>null</b>
	 * @param name the name; a pattern for {@link MessageFormat} if arguments are given
	 * @param icon the toolbar icon, may be <b>null</b>
	 * @param args the arguments for the name, may be empty
	 */
	public ActionEntry register(ActionId id, KeyStroke keyStroke, String name, String description, Icon icon, Object[] args) {
		// The name goes through MessageFormat only when there are arguments, so a plain name with
		// braces or apostrophes stays as written. A null name is passed on unformatted.
		String text = name != null && args.length > 0 ? MessageFormat.format(name, args) : name;
		ActionEntry entry = add(id, text, description).withKeyStroke(keyStroke);
		if (icon != null) {
			// The toolbar text is the formatted name, not the pattern.
			entry.withToolbarIcon(icon, text);
		}
		return entry;
	}

	public ActionEntry getEntry(ActionId id) {
		return (ActionEntry) entries.get(id);
	}

	/**
	 * Returns a new map from each {@link ActionId} to its {@link ActionEntry}.
	 */
	public Map toMap() {
		// Each call builds a new HashMap, which does not keep the definition order; changing it
		// leaves the group alone.
		Map map = new HashMap();
		for (Iterator it = entries.values().iterator(); it.hasNext();) {
			ActionEntry entry = (ActionEntry) it.next();
			map.put(entry.getId(), entry);
		}
		return map;
	}
}

package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * The action sets of the windows open from a main window ({@link ActionSetBase}).
 */
final class ActionSetRegistry {
	private final List sets = new ArrayList();

	public void add(ActionSetBase set) {
		// A null set is rejected.
		sets.add(Checks.requireNonNull(set));
	}

	public void remove(ActionSetBase set) {
		// Removing a set that is not held does nothing.
		sets.remove(set);
	}
}

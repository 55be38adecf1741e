package calmelio;

import java.util.Collection;
import java.util.Iterator;

/**
 * Checks the entries of collections read from settings files.
 */
public final class EntryTypeChecker {

	private EntryTypeChecker() {
	}

	/**
	 * Removes every entry that is null or not an instance of the given type, so later casts over
	 * the collection hold.
	 */
	public static void removeInstancesNotOf(Collection entries, Class type) {
		// Removes through the iterator, so the collection must support removal and is not modified
		// behind the loop.
		for (Iterator it = entries.iterator(); it.hasNext();) {
			// isInstance is false for null, so null entries are removed too.
			if (!type.isInstance(it.next())) {
				it.remove();
			}
		}
	}
}

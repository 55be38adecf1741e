package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Turns the keys (files) that the entries of a job collected into the list whose view is
 * refreshed after the job.
 */
final class KeyUtil {
	private KeyUtil() {
	}

	/** The keys in a list; none for an empty set. */
	static List normalize(Collection keys) {
		// Always a new list, so callers may change it.
		return new ArrayList(keys);
	}
}

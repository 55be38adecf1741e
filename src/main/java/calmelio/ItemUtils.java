package calmelio;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Helpers for the items of a request.
 */
public final class ItemUtils {

	private ItemUtils() {
	}

	/**
	 * The paths a tag command works on: those given, or the directory itself ("") when the item
	 * has no files.
	 */
	public static Collection collectTags(Collection paths) {
		// Copied, so adding the default never changes the caller's collection.
		Collection result = new ArrayList(paths);
		if (result.isEmpty()) {
			result.add(CvsPathRoot.DEFAULT);
		}
		return result;
	}
}

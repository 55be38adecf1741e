package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * A word of the help with the pages it stands on ({@link TrackedEntry}, one a page).
 */
final class NamedGroup {
	private final String name;
	/**
	 * Entries keep the order they were added in, and duplicates are not filtered out.
	 */
	private final List entries = new ArrayList();

	NamedGroup(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}

	void addEntry(TrackedEntry entry) {
		entries.add(entry);
	}

	/** The {@link TrackedEntry}s of the pages. */
	List getEntries() {
		// This is the live list, so changes made to it show in this group.
		return entries;
	}
}

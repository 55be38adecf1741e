package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * The help search: which pages hold which words, and the pages by their keys.
 */
final class SearchDatabase {
	private final Map words = new HashMap();
	private final Map keys;

	SearchDatabase(Set groups, Map keys) {
		for (Iterator it = groups.iterator(); it.hasNext();) {
			NamedGroup group = (NamedGroup) it.next();
			// A group whose name repeats replaces the earlier one.
			words.put(group.getName(), group);
		}
		this.keys = keys;
	}

	/**
	 * The pages ({@link DocumentRef}) that hold every word of the query, those with the most
	 * occurrences first.
	 */
	List search(String query) {
		final Map counts = new HashMap();
		boolean first = true;
		for (StringTokenizer words = new StringTokenizer(query.toLowerCase(), HelpPage.DELIMITERS); words
				.hasMoreTokens(); first = false) {
			NamedGroup group = (NamedGroup) this.words.get(words.nextToken());
			Map found = new HashMap();
			if (group != null) {
				for (Iterator it = group.getEntries().iterator(); it.hasNext();) {
					TrackedEntry entry = (TrackedEntry) it.next();
					Integer before = (Integer) counts.get(entry.getKey());
					// The first word seeds the counts; each later word keeps only pages already
					// counted and adds its occurrences. For "a b", a page with 3 a and 2 b scores
					// 5; a page with only a drops out.
					if (first || before != null) {
						found.put(entry.getKey(), new Integer(entry.getCount() + (before != null ? before.intValue() : 0)));
					}
				}
			}
			// A word found on no page empties the result, as does an empty query.
			counts.clear();
			counts.putAll(found);
		}
		List pages = new ArrayList(counts.keySet());
		Collections.sort(pages, new Comparator() {
			public int compare(Object left, Object right) {
				return ((Integer) counts.get(right)).intValue() - ((Integer) counts.get(left)).intValue();
			}
		});
		return pages;
	}

	/** The page with the key (case ignored), or null. */
	Identifiable getPage(String key) {
		// Keys must be stored lower-case for this lookup to match.
		return (Identifiable) keys.get(key.toLowerCase());
	}
}

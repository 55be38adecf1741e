/*
 * Removes, in place, every entry whose name the pattern session does not match, checking the
 * progress session for cancellation before each entry.
 */
package calmelio;

import java.util.Iterator;
import java.util.List;

/**
 * Removes the entries whose names don't match the pattern.
 */
final class ListingFilter {
	private final ListingSession pattern;
	private final ListingSession progress;

	ListingFilter(ListingSession pattern, ListingSession progress) {
		this.pattern = (ListingSession) Checks.requireNonNull(pattern);
		this.progress = (ListingSession) Checks.requireNonNull(progress);
	}

	void filter(List entries) throws ListingException {
		for (Iterator i = entries.iterator(); i.hasNext();) {
			progress.check();
			if (!pattern.matches((String) i.next())) {
				// Removing through the iterator keeps the walk valid while the list shrinks.
				i.remove();
			}
		}
	}
}

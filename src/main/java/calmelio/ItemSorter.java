package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The items of a project tree ({@link ProjectItem}s), ordered by their path; the order can be
 * turned round.
 */
final class ItemSorter {
	private final List items = new ArrayList();
	private boolean descending;

	void setItems(List items) {
		this.items.clear();
		// Copied, so later changes to the caller's list do not reach this one.
		this.items.addAll(items);
		sort();
	}

	List getItems() {
		return Collections.unmodifiableList(items);
	}

	/** Turns the order round. */
	void reverse() {
		descending = !descending;
		sort();
	}

	private void sort() {
		Collections.sort(items, new Comparator() {
			public int compare(Object left, Object right) {
				int order = ((ProjectItem) left).getPath().compareTo(((ProjectItem) right).getPath());
				// Negated, so reverse() flips the order on the next sort.
				return descending ? -order : order;
			}
		});
	}
}

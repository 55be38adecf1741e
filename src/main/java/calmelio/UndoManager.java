package calmelio;

import java.util.Collection;
import java.util.Collections;

/**
 * The items selected when a {@link DiffRequest} was made, kept as given so that later changes
 * of the selection show through.
 */
public final class UndoManager {
	private final Collection items;

	public UndoManager(Collection items) {
		// The collection is kept, not copied, so callers get no snapshot.
		this.items = (Collection) Checks.requireNonNull(items);
	}

	/** The selected items, read-only. */
	public Collection getItems() {
		return Collections.unmodifiableCollection(items);
	}
}

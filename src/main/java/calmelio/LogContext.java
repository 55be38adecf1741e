package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The state of a log window that its actions work on: the file and the selected nodes of the
 * graph. The actions are told when the selection changes.
 */
final class LogContext extends ObservableState implements RevisionSelection {
	private final WorkingRoot root;
	private final List selection = new ArrayList();

	LogContext(WorkingRoot root) {
		this.root = (WorkingRoot) Checks.requireNonNull(root);
	}

	public WorkingRoot getRoot() {
		return root;
	}

	/** The selected revision if it is the only selected node, else null. */
	public ViewItem getSelection() {
		// Null for no node, several nodes, or a lone branch node.
		if (selection.size() != 1 || !((ViewItem) selection.get(0)).isRevision()) {
			return null;
		}
		return (ViewItem) selection.get(0);
	}

	/** Selects the {@link ViewItem}s, in this order. */
	public void setSelection(List items) {
		// An equal list fires no event; order counts, so the same items reordered are a change.
		if (selection.equals(items)) {
			return;
		}
		selection.clear();
		// Copied, so later changes to the caller's list leave the selection alone.
		selection.addAll(items);
		fireChanged();
	}

	/** The selected {@link Revision2}s, in the order they were selected. */
	public List getSelectedRevisions() {
		List revisions = new ArrayList();
		for (Iterator it = selection.iterator(); it.hasNext();) {
			ViewItem item = (ViewItem) it.next();
			// Branch nodes are skipped, so the list can be empty while entries are selected.
			if (item.isRevision()) {
				revisions.add(item.getRevision());
			}
		}
		return revisions;
	}

	public Object getRevision() {
		ViewItem item = getSelection();
		return item != null ? item.getRevision() : null;
	}

	/** The selected {@link ViewItem}s. */
	public Collection getEntries() {
		// A read-only view that follows later changes; copy it before setting a new selection from
		// it.
		return Collections.unmodifiableList(selection);
	}

	public int getEntryCount() {
		return selection.size();
	}
}

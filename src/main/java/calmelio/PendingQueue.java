package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The repositories as last saved, taken over from the repository list after each save.
 */
public final class PendingQueue {
	/**
	 * Empty until the first update.
	 */
	private List repositories = Collections.EMPTY_LIST;

	/**
	 * Takes over the repositories of the saved list.
	 */
	public synchronized void update(RepositoryList tree) {
		// A copy that cannot be modified, so later changes to the repository list do not show here
		// and callers cannot change it.
		repositories = Collections.unmodifiableList(new ArrayList(tree.getRepositories()));
	}

	public synchronized List getRepositories() {
		return repositories;
	}
}

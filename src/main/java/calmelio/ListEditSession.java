package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a working copy of a {@link RepositoryList}: the copy is made when the session starts and
 * replaces the profiles of the original list only on {@link #commit()}.
 */
public final class ListEditSession {
	private final RepositoryList original;
	private final RepositoryList workingCopy;
	/** The profiles of the original list when the session started, in list order. */
	private final List originals;

	/**
	 * @param mapping the mapping the profiles are copied with; the copies are bound to the password
	 * store of the mapping
	 */
	public ListEditSession(RepositoryList original, Mapping mapping) {
		this.original = (RepositoryList) Checks.requireNonNull(original);
		// Kept in list order, so a profile's index here finds its copy at the same index in the
		// working copy.
		this.originals = new ArrayList(original.getRepositories());
		try {
			// The copy is made by writing the list out and loading it back through the mapping.
			this.workingCopy = (RepositoryList) XmlStore.load(
					XmlStore.createOutput(original, "CalmeLio-Repositories", mapping), mapping,
					ParserOptions.defaults());
		} catch (XmlParseException e) {
			throw new IllegalStateException("Can't copy the repository profiles: " + e.getMessage());
		} catch (LoadException e) {
			throw new IllegalStateException("Can't copy the repository profiles: " + e.getMessage());
		}
	}

	/** The working copy of the list. */
	public Object getModel() {
		return workingCopy;
	}

	/**
	 * The copy of the given profile of the original list, or null if it is not in the original
	 * list.
	 */
	public Object getWorkingCopy(Object originalEntry) {
		final int index = originals.indexOf(originalEntry);
		// The working copy may now hold fewer profiles, so an index past its end gives null.
		if (index < 0 || index >= workingCopy.getRepositories().size()) {
			return null;
		}
		return workingCopy.getRepositories().get(index);
	}

	/**
	 * Replaces the profiles of the original list by those of the working copy; the selected
	 * profile moves to its copy when it is still there.
	 */
	public void commit() {
		// Resolved before the list is replaced; it is null when the selected profile has no copy.
		final Repository selected = (Repository) getWorkingCopy(original.getSelectedRepository());
		final ObservableList repositories = original.getRepositories();
		// Clear and add-all run in one batch, and the batch ends even when adding fails.
		repositories.getBatch().begin();
		try {
			repositories.clear();
			repositories.addAll(workingCopy.getRepositories());
		} finally {
			repositories.getBatch().end();
		}
		original.setSelectedRepository(selected);
	}
}

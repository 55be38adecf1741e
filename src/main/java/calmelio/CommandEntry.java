package calmelio;

import java.util.Collection;
import java.util.Collections;

/**
 * One directory's share of a job on a selection: the operation on its files, the loader it runs
 * with, and the files (its keys) whose view is refreshed afterwards.
 */
final class CommandEntry {
	/**
	 * The operation run on this directory's files.
	 */
	private final CvsOperation operation;
	private final ItemLoader loader;
	private final Collection keys;

	/**
	 * Operation and loader must not be null. The keys are wrapped as a read-only view, so a null
	 * collection fails here as well.
	 */
	CommandEntry(CvsOperation operation, ItemLoader loader, Collection keys) {
		this.operation = (CvsOperation) Checks.requireNonNull(operation);
		this.loader = (ItemLoader) Checks.requireNonNull(loader);
		this.keys = Collections.unmodifiableCollection(keys);
	}

	CvsOperation getOperation() {
		return operation;
	}

	ItemLoader getLoader() {
		return loader;
	}

	/** The files of the entry ({@link FileEntry}). */
	Collection getKeys() {
		return keys;
	}
}

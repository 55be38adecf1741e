package calmelio;

/**
 * The handle of one entry of an {@link EntrySource}, identified by its id; the value itself is
 * kept (decrypted) in the store.
 */
public final class CachedValue implements EntryHandle {
	private final EntrySource store;
	private final int id;

	CachedValue(EntrySource store, int id) {
		this.store = store;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * True if the store is unlocked and holds a value for this handle.
	 */
	public boolean isLoaded() {
		return store.contains(id);
	}

	/**
	 * While the store is locked the entry may exist, so the handle counts as valid.
	 */
	public boolean isValid() {
		// A locked store cannot tell whether the id exists, so the handle is taken as valid.
		return store.isLocked() || store.contains(id);
	}

	public String getValue(ProgressMonitor monitor) throws CvsException2 {
		// Unlocks the store first, so this may block on the monitor or fail with CvsException2.
		store.ensureUnlocked(monitor);
		return store.getValue(id);
	}

	/**
	 * Stores a new value (null removes it); the file is written with the next save of the
	 * repositories.
	 */
	public void setValue(String value) {
		store.setValue(id, value);
	}
}

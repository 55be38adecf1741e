package calmelio;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

/**
 * A decrypted working copy of the password store, edited together with the repository profiles
 * and written back only when the edit is confirmed.
 */
public final class IdEntryTable implements ChangeAware {
	/**
	 * Unlocks the store (asking for the master password through the tracker if needed) and copies
	 * its entries.
	 *
	 * @throws CvsException2 if the store can't be unlocked
	 */
	public static IdEntryTable load(EntrySource store, ProgressMonitor tracker) throws CvsException2 {
		// The store is unlocked before its entries are read.
		store.ensureUnlocked(tracker);
		return new IdEntryTable(store.getEntries());
	}

	/**
	 * Replaces the entries of the store by the ones of the table and writes the password file.
	 *
	 * @throws CvsException2 if the store can't be unlocked or written
	 */
	public static void sync(EntrySource store, IdEntryTable table, ProgressMonitor tracker) throws CvsException2 {
		store.ensureUnlocked(tracker);
		// The first password stored: the user chooses a master password for the store, or none.
		boolean first = !store.isPasswordSet() && store.getEntries().isEmpty() && !table.entries.isEmpty();
		// The master password is fetched before the store is changed.
		String master = first ? tracker.asReader().fetchTree(store) : null;
		store.setEntries(table.entries);
		try {
			if (first) {
				store.setPassword(master);
			}
			store.retain(table.entries.keySet());
		}
		catch (GeneralSecurityException e) {
			throw new CvsException2();
		}
		catch (IOException e) {
			throw new CvsException2();
		}
	}

	/** Integer id to String value. */
	private final Map entries;

	private IdEntryTable(Map entries) {
		// Copied, so edits stay in the table until sync.
		this.entries = new HashMap(entries);
	}

	/**
	 * Sets (or removes, for null) the value of the entry of a handle of the store; written to the
	 * store by {@link #sync}.
	 */
	public void put(EntryHandle handle, String value) {
		// The handle has to be a CachedValue. The id is wrapped as an Integer to match the map's
		// keys.
		Integer id = new Integer(((CachedValue) handle).getId());
		if (value == null) {
			entries.remove(id);
		}
		else {
			entries.put(id, value);
		}
	}
}

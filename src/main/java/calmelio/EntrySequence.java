package calmelio;

/**
 * Receives the entries of a CVS/Entries file as {@link EntryParser} reads them.
 */
public interface EntrySequence {
	/**
	 * Called once per entry, in file order.
	 */
	void addEntry(CvsEntry entry);

	int getEntryCount();

	/** The flags of the entry at the index. */
	int getFlags(int index);

	CvsEntry getEntry(int index);

	/** Called once all entries are read. */
	void onEnd();
}

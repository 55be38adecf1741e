package calmelio;

/**
 * Receives the entries of a <tt>history</tt> listing.
 */
interface HistoryListener {

	/**
	 * @param entry the next entry, or <code>null</code> for a line that could not be read
	 */
	void add(HistoryEntry entry);
}

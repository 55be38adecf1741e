package calmelio;

/**
 * Where the tip of the day stopped, so that the next showing goes on from there.
 */
public interface TipState {
	/** The index of the tip shown last. */
	int getIndex();

	/**
	 * Set after each move, so the next showing starts from this index.
	 */
	void setIndex(int index);
}

package calmelio;

/**
 * Maps the indices of reduced sequences (rows: first sequence, columns: second sequence) to the
 * indices of the full sequences.
 */
public interface IndexMapper {

	/** @return the length of the full first sequence */
	int rowCount();

	/** @return the length of the full second sequence */
	int columnCount();

	/**
	 * The full first-sequence index of a reduced row.
	 */
	int mapRow(int row);

	int mapColumn(int column);
}

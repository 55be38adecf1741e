package calmelio;

/**
 * The options of a long listing or comparison; {@link #check()} is called between steps and
 * aborts the work once it was cancelled.
 */
public interface ListingOptions {

	/**
	 * Throws once cancelled; otherwise it returns and the work goes on.
	 */
	void check() throws ComparisonException;
}

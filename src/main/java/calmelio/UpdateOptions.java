package calmelio;

/**
 * Supplies the query the update check appends to the feed URL.
 */
public interface UpdateOptions {

	/**
	 * userInitiated tells a check the user started from an automatic one.
	 */
	String buildQuery(boolean userInitiated, ModuleRef settings);
}

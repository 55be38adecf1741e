package calmelio;

/**
 * The application console that working-copy views are opened from; gives access to the
 * application configuration.
 */
public interface Console {

	/**
	 * The configuration of the application, not that of a single view.
	 */
	Configuration getConfig();
}

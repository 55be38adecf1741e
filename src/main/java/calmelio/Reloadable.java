package calmelio;

/**
 * Work that is done again each time it is asked to reload.
 */
public interface Reloadable {

	/**
	 * May be called many times, and each call does the whole work again.
	 */
	void reload();
}

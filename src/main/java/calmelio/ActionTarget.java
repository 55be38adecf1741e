package calmelio;

/**
 * A view that actions can close or refresh.
 */
public interface ActionTarget {
	/**
	 * Implementations decide what closing and refreshing mean; actions only call them.
	 */
	void close();

	void refresh();
}

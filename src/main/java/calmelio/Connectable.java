package calmelio;

/**
 * A connection that can be opened ahead of the commands that use it ({@link ConnectAction}).
 */
public interface Connectable {
	/**
	 * Opens the connection so that later commands find it ready.
	 */
	void connect();
}

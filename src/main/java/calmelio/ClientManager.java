package calmelio;

/**
 * Receives the connection options of a repository (see {@link CvsOptions#applyTo}) that are sent
 * with every request: read-only checkout (<code>-r</code>), no history logging (<code>-l</code>)
 * and gzip compression of the connection.
 */
public interface ClientManager {

	/**
	 * True makes checkouts read-only; it is sent with every request as -r.
	 */
	void setCheckoutReadOnly(boolean checkoutReadOnly);

	void setNoHistoryLogging(boolean noHistoryLogging);

	void setUseGzip(boolean useGzip);
}

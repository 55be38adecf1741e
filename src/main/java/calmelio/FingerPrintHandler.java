package calmelio;

/**
 * Creates the {@link FingerPrint} of a connection preferences element.
 */
final class FingerPrintHandler implements ContentFactory {
	final ConnectionPreferences preferences;

	FingerPrintHandler(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	/**
	 * A new, empty fingerprint each time; it has no values until it is read.
	 */
	public Content create() {
		return new FingerPrint();
	}
}

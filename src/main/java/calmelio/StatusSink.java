package calmelio;

/**
 * Shows a one-line status text, for example the description of the selected menu item.
 */
public interface StatusSink {

	/**
	 * @param text the text to show, or <b>null</b> to clear the status
	 */
	void setStatus(String text);
}

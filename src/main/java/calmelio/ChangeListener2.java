package calmelio;

/**
 * Receives the message lines of a running CVS command (the M and E responses).
 */
public interface ChangeListener2 {

	/**
	 * @param line the message text
	 * @param error whether the line came on the error channel (E)
	 * @param replace whether the text is a fragment (MT) of a line still being built; a fragment ending with a newline completes it
	 */
	void setSelection(String line, boolean error, boolean replace);
}

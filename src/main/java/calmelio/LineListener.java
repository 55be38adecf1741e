package calmelio;

/**
 * Told which line became the current one.
 */
public interface LineListener {
	/**
	 * The argument is the line index.
	 */
	void lineSelected(int line);
}

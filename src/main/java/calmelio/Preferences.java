package calmelio;

/**
 * The output console that shows the command lines run and their output.
 */
public interface Preferences {

	/**
	 * Adds a line to the output. Can be called from any thread.
	 */
	void appendLine(String line);
}

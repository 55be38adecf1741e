package calmelio;

/**
 * Where a {@link LogOutputHandler} shows the lines of a log command.
 */
public interface LogDisplay {
	/**
	 * Called once for each line of the command's output.
	 */
	void show(String line);
}

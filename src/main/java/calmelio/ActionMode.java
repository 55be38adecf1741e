package calmelio;

/**
 * Handles the output of a helper process the program starts, such as the Finder: the lines go
 * to the log.
 */
final class ActionMode implements OutputHandler {
	/** Logs the standard output at debug level and the error output as warnings. */
	static final ActionMode DEFAULT = new ActionMode(LogFactory.getLogger("q.process"));

	private final Logger logger;

	/**
	 * Private: the only instance is DEFAULT, which logs under "q.process".
	 */
	private ActionMode(Logger logger) {
		this.logger = logger;
	}

	public void outputLine(String line) {
		logger.debug(line);
	}

	public void errorLine(String line) {
		logger.warn(line);
	}
}

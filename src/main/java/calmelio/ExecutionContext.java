package calmelio;

/**
 * Firing side of a command session: parsers and response handlers report what the server said and
 * what changed in the working copy.
 */
public interface ExecutionContext {

	/**
	 * A message line from the server.
	 *
	 * @param error <code>true</code> for an error line (E), <code>false</code> for a message line
	 * @param tagged <code>true</code> for a tagged line (MT)
	 */
	void addMessage(String message, boolean error, boolean tagged);

	/**
	 * The entry of a file was written (or removed, when <code>entry</code> is null).
	 */
	void entryChanged(RepositoryPath path, CvsEntry entry);

	/** The static flag of a directory was set or cleared. */
	void staticChanged(CvsPathRoot directory, boolean isStatic);

	/** Plain text output (e.g. a module expansion). */
	void addText(String text);

	/** The server finished the request, with an error or with ok. */
	void complete(boolean error);

	/** Hands a parsed result (log, file event, ...) to the listeners that accept its type. */
	void fireEvent(Object event);
}

package calmelio;

/**
 * The request that names a CVS command (for example <code>update</code>). It is sent after the
 * arguments and file state and makes the server run the command and answer.
 */
public final class CommandKind extends CvsRequest {
	private final String name;

	CommandKind(String name) {
		// A null name is rejected here, because describe() would otherwise send the literal
		// "null".
		ArgChecks.checkNotNull((Object) name);
		this.name = name;
	}

	/** The name of the command, as sent. */
	public String getName() {
		return name;
	}

	/**
	 * A request line ends with a newline, so "update" is written as "update\n".
	 */
	public String describe() {
		return name + '\n';
	}

	public String toString() {
		return name;
	}
}

package calmelio;

/**
 * Command listener that writes the message lines of a running CVS command to the output console.
 * Subclasses may handle the error-channel lines themselves by overriding {@link #logWarning}.
 */
public class ForwardingOutput implements ChangeListener2 {
	private final Preferences output;

	public ForwardingOutput(Preferences output) {
		this.output = (Preferences) Checks.requireNonNull(output);
	}

	public void setSelection(String line, boolean error, boolean replace) {
		// Error-channel lines go through logWarning, so subclasses can handle them; other lines go
		// straight to the console.
		if (error) {
			logWarning(line);
		}
		else {
			output.appendLine(line);
		}
	}

	/**
	 * Writes a line of the error channel to the console.
	 */
	protected void logWarning(String line) {
		output.appendLine(line);
	}
}

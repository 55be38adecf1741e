package calmelio;

/**
 * Shows in the output of the main window that the ssh connection is open ({@link ConnectionHandler}).
 */
final class ConnectTask implements Runnable {
	private final ConnectionHandler handler;

	ConnectTask(ConnectionHandler handler) {
		this.handler = handler;
	}

	public void run() {
		show("The ssh connection is open.");
	}

	/** Adds the line to the output of the open main window, if there is one. */
	static void show(String line) {
		MainFrame main = MainFrame.getInstance();
		// With no main window open the line is dropped; nothing is queued or thrown.
		if (main != null) {
			main.getMainPanel().getOutput().appendLine(line);
		}
	}
}

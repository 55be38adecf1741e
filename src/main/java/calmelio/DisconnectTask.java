package calmelio;

/**
 * Shows in the output of the main window that the ssh connection is closed ({@link ConnectionHandler}).
 */
final class DisconnectTask implements Runnable {
	private final ConnectionHandler handler;

	DisconnectTask(ConnectionHandler handler) {
		this.handler = handler;
	}

	public void run() {
		// The same fixed message is shown for every connection.
		ConnectTask.show("The ssh connection is closed.");
	}
}

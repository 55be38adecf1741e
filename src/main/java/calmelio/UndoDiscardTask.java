package calmelio;

/**
 * Clears the undo history of the host of a {@link DiscardListener}.
 */
final class UndoDiscardTask implements Runnable {
	private final DiscardListener listener;

	UndoDiscardTask(DiscardListener listener) {
		this.listener = listener;
	}

	public void run() {
		// Empties the whole shared history, so none of the host's text components can undo past
		// this point.
		UndoHost.undoManagerOf(listener.owner).discardAllEdits();
	}
}

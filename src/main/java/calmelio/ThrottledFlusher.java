package calmelio;

/**
 * Moves the pending lines of an output panel into its text area.
 */
final class ThrottledFlusher extends Flusher {
	final OutputPanel panel;

	ThrottledFlusher(OutputPanel panel, int delay, boolean repeats) {
		super(delay, repeats);
		this.panel = panel;
	}

	protected void flush() {
		// Hands over to the panel's static flush, which moves the pending lines into the text
		// area.
		OutputPanel.flushToView(panel);
	}
}

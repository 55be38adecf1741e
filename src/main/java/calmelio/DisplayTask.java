package calmelio;

/**
 * Shows a dialog request through a frame displayer on the event thread, for a caller on another
 * thread that waits for it.
 */
final class DisplayTask implements Runnable {
	private final FrameDisplayer displayer;
	private final DialogRequest request;

	DisplayTask(FrameDisplayer displayer, DialogRequest request) {
		this.displayer = displayer;
		this.request = request;
	}

	/**
	 * On the event thread the displayer shows the request directly.
	 */
	public void run() {
		// Shown through the displayer given at construction.
		displayer.show(request);
	}
}

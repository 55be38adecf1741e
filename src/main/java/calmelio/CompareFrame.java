package calmelio;

/**
 * The frame of a compare window (a {@link DocumentWindow}), opened from a main window.
 */
public final class CompareFrame extends SubFrame {

	/**
	 * When created by CompareFrames.create, the manager is that CompareFrames, which lists the
	 * frame.
	 */
	public CompareFrame(DialogSource content, FrameManager manager) {
		super(content, manager);
	}

	/** Places the frame at the bounds last stored in <code>bounds</code>, and stores its own there. */
	public void applyBounds(WindowBoundsKey bounds) {
		setState(bounds);
	}
}

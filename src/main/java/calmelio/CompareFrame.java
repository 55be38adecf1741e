package calmelio;

/**
 * The frame of a compare window (a {@link DocumentWindow}), opened from a main window.
 */
public final class CompareFrame extends SubFrame {

	public CompareFrame(DialogSource content, FrameManager manager) {
		super(content, manager);
	}
}

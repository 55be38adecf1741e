package calmelio;

/**
 * Keeps track of the sub frames opened in one frame context.
 */
public interface FrameManager {
	/**
	 * The context whose sub frames this manager tracks.
	 */
	FrameContext getContext();

	/**
	 * Called each time the frame becomes visible.
	 */
	void frameShown(SubFrame frame);

	/**
	 * Called once after the frame has closed.
	 */
	void frameClosed(SubFrame frame);
}

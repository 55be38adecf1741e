package calmelio;

/**
 * The frame a {@link Presenter} is shown in, as the presenter sees it.
 */
public interface FrameHandle {
	/** The presenter's work is done: the frame closes. */
	void accept();
}

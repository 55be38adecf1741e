package calmelio;

/**
 * A window run by a {@link FrameManager}: the manager attaches, shows and hides it and asks it
 * before closing.
 */
public interface ManagedFrame {
	DialogHolder getFrame();

	FrameContext getFrameContext();

	/**
	 * The manager decides when to attach, show and hide the frame. The frame only answers
	 * canClose.
	 */
	void doAttach();

	void doShow();

	void doHide();

	/**
	 * Closes the window unless its content refuses; <b>force</b> is passed on to the content.
	 */
	boolean canClose(boolean force);
}

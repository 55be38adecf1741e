package calmelio;

import javax.swing.JFrame;

/**
 * The context sub frames are opened in.
 */
public interface FrameContext {
	/**
	 * The frame the sub frames belong to, may be <b>null</b>.
	 */
	JFrame getParentFrame();
}

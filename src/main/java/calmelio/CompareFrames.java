package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;

/**
 * The compare windows opened from a main window; they are listed below it in the Window menu.
 */
public final class CompareFrames implements FrameManager, FrameContext, ChildWindows {
	private final JFrame parent;
	private final List frames = new ArrayList();

	public CompareFrames(JFrame parent) {
		this.parent = parent;
	}

	/**
	 * Opens a frame that shows the content.
	 */
	public CompareFrame create(DialogSource content) {
		// Must run on the event thread; frames is a plain ArrayList with no locking.
		EdtUtil.assertEventThread();
		final CompareFrame frame = new CompareFrame(content, this);
		frame.ensureInitialized();
		return frame;
	}

	public FrameContext getContext() {
		return this;
	}

	public JFrame getParentFrame() {
		return parent;
	}

	public void frameShown(SubFrame frame) {
		// A frame shown again after being hidden is not listed twice.
		if (!frames.contains(frame)) {
			frames.add(frame);
		}
	}

	public void frameClosed(SubFrame frame) {
		frames.remove(frame);
	}

	public Collection getChildren() {
		// A read-only view, not a copy: frames opened or closed later show up in it.
		return Collections.unmodifiableList(frames);
	}
}

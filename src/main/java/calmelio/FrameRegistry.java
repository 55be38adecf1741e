package calmelio;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Knows the application's frames and the dialogs shown over them, so every dialog finds the
 * right owner window. All state is read and changed on the event thread only.
 */
public final class FrameRegistry {

	/**
	 * The single shared registry; the constructor is private.
	 */
	public static final FrameRegistry INSTANCE = new FrameRegistry();

	/** Frame to the list of windows that belong to it; a frame's dialogs go on its first one. */
	private final Map frameGroups = new HashMap();

	/** Windows being set up that are not shown yet; they take dialogs when no frame is known. */
	private final List pendingWindows = new ArrayList();

	/** The owners of the dialogs being shown, the latest last. */
	private final List activeWindows = new ArrayList();

	/**
	 * Created by getDefaultGroup on first use, then reused.
	 */
	private DialogDisplayer defaultGroup;

	private FrameRegistry() {
	}

	/**
	 * The displayer for dialogs that belong to no particular frame: they go on the top dialog, a
	 * pending window or any visible frame.
	 */
	public synchronized DialogDisplayer getDefaultGroup() {
		// The method is synchronized, so concurrent first calls still create only one displayer.
		if (defaultGroup == null) {
			defaultGroup = new FrameDisplayer(this, null, null);
		}
		return defaultGroup;
	}

	/**
	 * The displayer for dialogs over the given frame. The frame is known to the registry until it
	 * is closed.
	 */
	public DialogDisplayer forFrame(final JFrame frame) {
		Checks.requireNonNull(frame);
		EdtUtil.assertEventThread();
		// Only the first call for a frame registers it and adds the close listener; later calls
		// reuse the entry.
		if (!frameGroups.containsKey(frame)) {
			frameGroups.put(frame, new ArrayList());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e) {
					// Window events arrive on the event thread, so this removal keeps to the
					// registry's thread rule.
					frameGroups.remove(frame);
				}
			});
		}
		// A new displayer on every call; all of them share this registry's state.
		return new FrameDisplayer(this, frame, null);
	}

	/**
	 * Shows the request over the owner and returns when it is closed (for a modal request). While
	 * it is shown, the owner counts as active.
	 *
	 * @param toFront whether the owner is brought to the front first
	 * @param owner may be <b>null</b>
	 * @param active the registry's list of active owners
	 */
	static void invokeInScope(DialogRequest request, boolean toFront, Window owner, List active) {
		EdtUtil.assertEventThread();
		if (toFront && owner != null) {
			owner.toFront();
		}
		// The owner, even null, is pushed before showing, so a dialog opened while this one shows
		// sees it as the latest owner.
		active.add(owner);
		try {
			request.show(owner);
		} finally {
			// Pops the last entry, which holds while nested calls end in reverse order; runs even
			// if showing throws.
			active.remove(active.size() - 1);
		}
	}

	static List getActiveWindows(FrameRegistry registry) {
		return registry.activeWindows;
	}

	static Map getFrameGroups(FrameRegistry registry) {
		return registry.frameGroups;
	}

	static List getPendingWindows(FrameRegistry registry) {
		return registry.pendingWindows;
	}

	/**
	 * The dialog shown last that is still showing and has no showing dialog over it, or null.
	 */
	static ModalDialog getTopItem(FrameRegistry registry) {
		// The first matching window in the order of Window.getWindows() is returned.
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof ModalDialog && windows[i].isShowing() && !hasShowingDialog(windows[i])) {
				return (ModalDialog) windows[i];
			}
		}
		return null;
	}

	/**
	 * A visible frame, preferring a known one, or null when none is visible.
	 */
	static Window getFallbackWindowOf(FrameRegistry registry) {
		Frame[] frames = Frame.getFrames();
		Window visible = null;
		for (int i = 0; i < frames.length; i++) {
			if (!frames[i].isShowing()) {
				continue;
			}
			// A showing frame known to the registry wins over any unknown one found earlier.
			if (registry.frameGroups.containsKey(frames[i])) {
				return frames[i];
			}
			if (visible == null) {
				visible = frames[i];
			}
		}
		return visible;
	}

	private static boolean hasShowingDialog(Window window) {
		Window[] owned = window.getOwnedWindows();
		for (int i = 0; i < owned.length; i++) {
			// Only dialogs owned directly count, not dialogs owned by those.
			if (owned[i] instanceof ModalDialog && owned[i].isShowing()) {
				return true;
			}
		}
		return false;
	}
}

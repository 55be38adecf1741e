package calmelio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Common additions to the content of a window.
 */
public final class FrameDecorations {
	private FrameDecorations() {
	}

	/**
	 * Binds the standard close keystroke of {@link ManagedWindow} in <b>content</b> to a close
	 * request of <b>window</b>. Does nothing for <b>null</b> content.
	 */
	public static void install(final ManagedWindow window, JComponent content) {
		if (content == null) {
			return;
		}
		// The action name is the key that links the input map entry to the action map entry.
		String key = ManagedWindow.closeAction.toString();
		// WHEN_IN_FOCUSED_WINDOW makes the keystroke work wherever the focus is in the window.
		content.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ManagedWindow.closeKeyStroke, key);
		content.getActionMap().put(key, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				window.requestClose();
			}
		});
	}
}

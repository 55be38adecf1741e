/*
 * Binds Escape on a frame's component to an action that closes the frame.
 */
package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * The key bindings every presenter frame has: Escape closes it.
 */
final class FrameActions {
	private static final String CLOSE = "close-frame";

	private FrameActions() {
	}

	static void register(final ContentFrame frame, JComponent component) {
		// With WHEN_IN_FOCUSED_WINDOW, Escape works whichever component inside the window has the
		// focus.
		component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				CLOSE);
		component.getActionMap().put(CLOSE, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				frame.closeWindow();
			}
		});
	}
}

/*
 * Ties a change listener on the shared MenuSelectionManager to window activation: it is added when
 * the window becomes active and removed when the window is deactivated or closed, so it hears menu
 * selection changes only while its window is active.
 */
package calmelio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.MenuSelectionManager;
import javax.swing.event.ChangeListener;

/**
 * Registers a listener with the menu selection manager while its frame is active.
 */
final class FrameListenerAdapter extends WindowAdapter {
	private final ChangeListener listener;

	FrameListenerAdapter(ChangeListener listener) {
		this.listener = listener;
	}

	public void windowActivated(WindowEvent e) {
		MenuSelectionManager.defaultManager().addChangeListener(listener);
	}

	public void windowDeactivated(WindowEvent e) {
		MenuSelectionManager.defaultManager().removeChangeListener(listener);
	}

	public void windowClosed(WindowEvent e) {
		MenuSelectionManager.defaultManager().removeChangeListener(listener);
	}
}

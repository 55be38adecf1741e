package calmelio;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JToolBar;

/**
 * Puts toolbars on frames.
 */
public final class Toolbars {
	private Toolbars() {
	}

	/**
	 * Fixes the toolbar to the frame; on macOS the frame gets the unified toolbar look.
	 */
	public static void install(JFrame frame, JComponent toolbar) {
		if (toolbar instanceof JToolBar) {
			((JToolBar) toolbar).setFloatable(false);
		}
		if (SystemInfo.isMacOs()) {
			// Set on the root pane, so it only has an effect on macOS.
			frame.getRootPane().putClientProperty("apple.awt.brushMetalLook", Boolean.TRUE);
		}
	}
}

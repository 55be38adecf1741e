package calmelio;

import java.awt.Desktop;

import javax.swing.JMenuBar;

/**
 * The system's menu bar that shows while no window of the application has the focus (macOS).
 */
final class NativeMenuSupport {
	private static final NativeMenuSupport INSTANCE = new NativeMenuSupport();

	private NativeMenuSupport() {
	}

	static NativeMenuSupport getInstance() {
		return INSTANCE;
	}

	/**
	 * Makes the menu bar the system's default one where the system supports that.
	 *
	 * @param window the window the menu bar belongs to, or <b>null</b> for the application
	 * @return the menu bar
	 */
	JMenuBar install(JMenuBar menuBar, Object window) {
		// Only the application-wide bar (null window) becomes the default, and only where the
		// desktop supports APP_MENU_BAR; otherwise nothing is installed.
		if (window == null && Desktop.isDesktopSupported()
				&& Desktop.getDesktop().isSupported(Desktop.Action.APP_MENU_BAR)) {
			Desktop.getDesktop().setDefaultMenuBar(menuBar);
		}
		// The bar is returned in every case, so callers can still set it on a window.
		return menuBar;
	}
}

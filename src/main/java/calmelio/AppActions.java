package calmelio;

import java.awt.Frame;

/**
 * The application item, as in the system tray menu: brings the main window to the front, or
 * opens it when none is open.
 */
public final class AppActions extends MenuAction {
	private final AppFrame application;

	public AppActions(AppFrame application) {
		// Labelled with the product name.
		super(Registry.getInstance().getProductName());
		this.application = (AppFrame) Checks.requireNonNull(application);
		setTooltip("Show the main window.");
	}

	/**
	 * The application item of the system tray menu.
	 */
	public static MenuAction trayItem(AppFrame application) {
		return new AppActions(application);
	}

	/**
	 * Brings the main window to the front, restoring it when iconified; opens it when none is
	 * open. Must run on the event thread.
	 */
	public static void run(AppFrame application) {
		MainFrame frame = MainFrame.getInstance();
		if (frame == null) {
			// With no main window yet, a new one is created and nothing else is done.
			MainFrame.create(application);
			return;
		}
		if ((frame.getExtendedState() & Frame.ICONIFIED) != 0) {
			// Clears only the iconified bit, so a maximized state is kept.
			frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
		}
		frame.toFront();
		// Focus is requested after toFront, since bringing a window to the front may not give it
		// focus.
		frame.requestFocus();
	}

	public void perform() {
		run(application);
	}
}

package calmelio;

import java.text.DateFormat;

/**
 * The About item of the system tray menu: shows the version, build date, settings directory and
 * the license the program runs under.
 */
final class TrayMenus extends MenuAction {
	private final AppFrame application;
	private final DialogDisplayer displayer;

	private TrayMenus(AppFrame application, DialogDisplayer displayer) {
		super(AboutStrings.getTitle());
		this.application = (AppFrame) Checks.requireNonNull(application);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	/**
	 * Both arguments must be non-null; the constructor rejects null.
	 */
	public static MenuAction create(AppFrame application, DialogDisplayer displayer) {
		return new TrayMenus(application, displayer);
	}

	public void perform() {
		// A new pane is built on each call, with the date in the default locale's format.
		displayer.show(new AboutPane(application.getOptions(), DateFormat.getDateInstance(),
				application.getApp().getLicenseInfo()));
	}
}

package calmelio;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a URL in the system's web browser; a failure is shown in a message.
 */
final class OpenUrlAction extends MenuAction {
	private final String url;
	private final String title;
	private final DialogDisplayer displayer;

	/**
	 * @param title the title of the failure message
	 */
	OpenUrlAction(String name, String url, String title, DialogDisplayer displayer) {
		super(name);
		this.url = url;
		this.title = title;
		this.displayer = displayer;
	}

	public void perform() {
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			// The URL is shown, so the user can open it by hand.
			Dialogs.showInfo(title, "The web browser could not be opened.",
					"Please open " + url + " manually.", displayer);
		}
	}
}

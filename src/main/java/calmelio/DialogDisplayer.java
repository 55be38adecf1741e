package calmelio;

/**
 * Shows dialog requests relative to some owner window.
 */
public interface DialogDisplayer {
	/**
	 * Displays the request and returns its result once the dialog is done.
	 */
	int show(DialogRequest request);

	/**
	 * Brings the window this displayer places its dialogs on to the front.
	 */
	void bringToFront();
}

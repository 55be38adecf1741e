package calmelio;

/**
 * The window a {@link DialogSource} is attached to; the source drives it through these calls.
 */
public interface DialogHost {
	/**
	 * The window component that shows the source.
	 */
	DialogHolder getWindowComponent();

	/**
	 * Builds and displays the window once the source is attached.
	 */
	void displayWindow();

	/**
	 * Brings the window to the front when the source is shown.
	 */
	void activate();

	/**
	 * Lets go of the window when the source is hidden.
	 */
	void release();
}

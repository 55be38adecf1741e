package calmelio;

/**
 * Creates the window that shows a {@link DialogSource}.
 */
public interface DialogFactory {
	/**
	 * Each call makes the window for the given source.
	 */
	DialogHolder create(DialogSource source);
}

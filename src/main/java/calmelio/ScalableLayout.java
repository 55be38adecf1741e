package calmelio;

/**
 * A layout that keeps a part of its content in place while it is zoomed.
 */
public interface ScalableLayout {

	/**
	 * The line shown at the fraction (0 top, 1 bottom) of the view's height.
	 */
	int lineAt(double fraction);
}

package calmelio;

/**
 * A window part that shows application data and resynchronizes with it on request.
 */
public interface FrameListener {

	/**
	 * Called to bring the shown data back in line with the application.
	 */
	void refresh();
}

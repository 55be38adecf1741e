package calmelio;

/**
 * Tells whether a window is busy.
 */
public interface BusyState {
	boolean isIdle();
}

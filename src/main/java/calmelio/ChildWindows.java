package calmelio;

import java.util.Collection;

/**
 * The sub frames opened from a window.
 */
public interface ChildWindows {

	/** The open {@link SubFrame}s. */
	Collection getChildren();
}

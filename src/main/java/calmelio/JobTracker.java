package calmelio;

/**
 * A view that shows the changes of a file line by line and moves between them.
 */
public interface JobTracker {
	/** Moves to the next change after the caret, or the one before it. */
	void gotoChange(boolean next);
}

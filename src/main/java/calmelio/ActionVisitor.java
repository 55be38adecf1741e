package calmelio;

/**
 * Told by a {@link DiffSelection} step what to do with it.
 */
public interface ActionVisitor {
	/** The step is complete. */
	void complete();

	/** The step is to be released. */
	void release();
}

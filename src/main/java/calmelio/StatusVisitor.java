package calmelio;

/**
 * Called back by {@link FileStatus2#accept(StatusVisitor)} with the kind of the status.
 */
public interface StatusVisitor {

	void visitAdded();

	void visitConflict();

	void visitModified();
}
